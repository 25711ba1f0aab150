package app.model;

import java.math.BigDecimal;

/**

 SavingsPreset
 Description:
 This is a model class representing a savings preset. It contains information about the name of the preset, the amount, the term and the frequency.
 Fields:

 name: the name of the preset
 amount: the amount of the preset
 term: the term of the preset
 frequency: the frequency of the preset*/

public class SavingsPreset {
    /**
     * term and frequency both start at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int term = 1;
    public int frequency = 1;
}
