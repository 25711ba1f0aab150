package app.model;

import java.math.BigDecimal;

/**

 CarLoanPreset
 Description:
 This is a class representing a car loan preset. It contains information about the name of the loan, the amount, the term, and the frequency.
 Fields:

 name: name of the loan
 amount: amount of the loan
 term: term of the loan
 frequency: frequency of the loan*/

public class CarLoanPreset {

    /**
     * term and frequency start at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int term = 1;
    public int frequency = 1;
}
