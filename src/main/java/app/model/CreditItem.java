package app.model;

import java.math.BigDecimal;

/**

 A class called CreditItem that represents a credit item.

 Instance variables:

 name (String): The name of the credit item.
 frequency (String): The frequency name of the credit item.
 amount (BigDecimal): The amount of the credit item.
 startMonth (int): The start month of the credit item.*/

public class CreditItem {

    /**
     * Same defaults as ExpenseItem and DebitItem.
     */
    public String name = "Default_Advanced_Loan_468";
    public String frequency = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;
}
