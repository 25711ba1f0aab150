package app.model;

import java.math.BigDecimal;

/**

 CarLoanPreset
 Description:
 This is a class representing a car loan preset. It contains information about the name of the loan, the amount, the start month, and the end month.
 Fields:

 name: name of the loan
 amount: amount of the loan
 startMonth: start month
 endMonth: end month*/

public class CarLoanPreset {

    /**
     * startMonth and endMonth start at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;
    public int endMonth = 1;
}
