package app.model;

import java.math.BigDecimal;

/**

 This class is used to represent an extended loan preset.
 Variables:

 name (String): the name of the loan preset (default value is "Default_Advanced_Loan_468")
 amount (BigDecimal): the amount of the loan (default value is 0)
 term (int): the term of the loan (default value is 1)
 frequency (int): the frequency of the loan (default value is 1)*/

public class LoanPresetExtended {

    /**
     * Same defaults as LoanPreset plus a frequency that also starts at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int term = 1;
    public int frequency = 1;
}
