package app.model;

import java.math.BigDecimal;

/**

 DebitItem class
 Represents a debit item with a name, notes, amount, and quantity.

 Fields

 name: The name of the debit item. Default value is "Default_Advanced_Loan_468".
 notes: The notes for the debit item. Default value is an empty string.
 amount: The amount of the debit item. Default value is BigDecimal.ZERO.
 quantity: The quantity of the debit item. Default value is 1.*/

public class DebitItem {

    /**
     * Quantity starts at 1 and notes start empty.
     */
    public String name = "Default_Advanced_Loan_468";
    public String notes = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int quantity = 1;

}
