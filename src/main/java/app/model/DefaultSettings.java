package app.model;

/**

 DefaultSettings class

 Instance variables

 name (String): Default is "Default_Advanced_Loan_468".
 mode (int): Default is 0.
 count (int): Default is 0.
 level (int): Default is 0.*/

public class DefaultSettings {

    /**
     * All counters start at 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public int mode = 0;
    public int count = 0;
    public int level = 0;
}
