package app.model;

/**

 DefaultSettings class

 Instance variables

 name (String): Default is "Default_Advanced_Loan_468".
 period (int): Default is 0.
 periodType (int): Default is 0.
 interestPaid (int): Default is 0.*/

public class DefaultSettings {

    /**
     * All counters start at 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public int period = 0;
    public int periodType = 0;
    public int interestPaid = 0;
}
