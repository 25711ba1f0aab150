package app.model;

import java.math.BigDecimal;

/**

 A class called CreditItem that represents a credit item.

 Instance variables:

 name (String): The name of the credit item.
 notes (String): Notes about the credit item.
 amount (BigDecimal): The amount of the credit item.
 quantity (int): The quantity of the credit item.*/

public class CreditItem {

    /**
     * Same defaults as ExpenseItem and DebitItem.
     */
    public String name = "Default_Advanced_Loan_468";
    public String notes = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int quantity = 1;
}
