package app.model;

import java.math.BigDecimal;

/**

 SavingsPreset
 Description:
 This is a model class representing a savings preset. It contains information about the name of the preset, the amount, the start month and the end month.
 Fields:

 name: the name of the preset
 amount: the amount of the preset
 startMonth: the start month of the preset
 endMonth: the end month of the preset*/

public class SavingsPreset {
    /**
     * startMonth and endMonth both start at 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;
    public int endMonth = 1;
}
