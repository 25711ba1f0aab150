package app.model;

/**

 AppSettings class

 Instance variables

 name: A string variable. Default value is "Default_Advanced_Loan_468".
 extraRepaymentsEffect: An integer variable. Default value is 0.
 rateChangesEffect: An integer variable. Default value is 0.*/

public class AppSettings {

    /**
     * extraRepaymentsEffect and rateChangesEffect start at 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public int extraRepaymentsEffect = 0;
    public int rateChangesEffect = 0;
}
