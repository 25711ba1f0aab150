package app.model;

import java.math.BigDecimal;

/**

 Class LoanPreset

 Default Values:

 name: String, default value is "Default_Advanced_Loan_468"
 rate: BigDecimal, default value is BigDecimal.ZERO
 startMonth: int, default value is 1*/

public class LoanPreset {

    /**
     * startMonth starts at 1, not 0.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal rate = BigDecimal.ZERO;
    public int startMonth = 1;
}
