package app.model;

import java.math.BigDecimal;

/**

 This class represents an expense item with a given name, frequency, amount, and start month.
 Variables

 name (String): The name of the expense item (default is "Default_Advanced_Loan_468")
 frequency (String): The frequency name of the expense item (default is an empty string)
 amount (BigDecimal): The amount of the expense item (default is BigDecimal.ZERO)
 startMonth (int): The start month of the expense item (default is 1) */
public class ExpenseItem {

    /**
     * Starts with an empty frequency string and a start month of 1.
     */
    public String name = "Default_Advanced_Loan_468";
    public String frequency = "";
    public BigDecimal amount = BigDecimal.ZERO;
    public int startMonth = 1;
}
