package app.model;

import java.math.BigDecimal;

/**

 Class LoanPreset

 Default Values:

 name: String, default value is "Default_Advanced_Loan_468"
 amount: BigDecimal, default value is BigDecimal.ZERO
 term: int, default value is 1*/

public class LoanPreset {

    /**
     * term starts at 1, not 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int term = 1;
}
