package app.model;

import java.math.BigDecimal;

/**

 This class represents an expense item with a given name, notes, amount, and quantity.
 Variables

 name (String): The name of the expense item (default is "Default_Advanced_Loan_468")
 notes (String): Notes associated with the expense item (default is an empty string)
 amount (BigDecimal): The amount of the expense item (default is BigDecimal.ZERO)
 quantity (int): The quantity of the expense item (default is 1) */
public class ExpenseItem {

    /**
     * Starts with an empty notes string and a quantity of 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public String notes = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int quantity = 1;
}
