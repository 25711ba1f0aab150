package app.model;

import java.math.BigDecimal;

/**

 This class is used to represent an extended loan preset.
 Variables:

 name (String): the name of the loan preset (default value is "Default_Advanced_Loan_468")
 amount (BigDecimal): the amount of the loan (default value is 0)
 startMonth (int): the start month (default value is 1)
 endMonth (int): the end month (default value is 1)*/

public class LoanPresetExtended {

    /**
     * Same defaults as LoanPreset plus an endMonth that also starts at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;
    public int endMonth = 1;
}
