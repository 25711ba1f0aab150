/*
 * Holds the regular expenses table header: a title row, then four heading rows whose cells, read
 * top to bottom, form three column labels.
 */
package app.report2;

import app.constants.FinanceConstants;

/**
 * Regular expenses table headers.
 */
public class ExpenseHeaders {

    public static final int headerColor = FinanceConstants.accentColor;

    public static final String[][] expenseHeaders = {
        {"Regular Expenses (Fees, Insurance, Tax, etc)"},
        {"", "", "Starts"}, {"", "", "From"}, {"Expense", "Expense", "Month"}, {"Frequency", "Amount", "(No.)"}
    };

}
