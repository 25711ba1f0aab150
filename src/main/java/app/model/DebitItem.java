package app.model;

import java.math.BigDecimal;

/**

 DebitItem class
 Represents a debit item with a name, frequency, amount, and start month.

 Fields

 name: The name of the debit item. Default value is "Default_Advanced_Loan_468".
 frequency: The frequency name of the debit item. Default value is an empty string.
 amount: The amount of the debit item. Default value is BigDecimal.ZERO.
 startMonth: The start month of the debit item. Default value is 1.*/

public class DebitItem {

    /**
     * startMonth starts at 1 and frequency starts empty.
     */
    public String name = "Default_Advanced_Loan_468";
    public String frequency = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;

}
