package app.model;

/**

 AppSettings class

 Instance variables

 name: A string variable. Default value is "Default_Advanced_Loan_468".
 theme: An integer variable. Default value is 0.
 version: An integer variable. Default value is 0.*/

public class AppSettings {

    /**
     * theme and version start at 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public int theme = 0;
    public int version = 0;
}
