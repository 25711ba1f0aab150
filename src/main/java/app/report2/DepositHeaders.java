/*
 * Holds the offset account deposits table header: a title row, then four heading rows whose cells,
 * read top to bottom, form three column labels.
 */
package app.report2;

import app.constants.FinanceConstants;

/**
 * Offset account regular deposits table headers.
 */
public class DepositHeaders {

    public static final int headerColor = FinanceConstants.accentColor;

    public static final String[][] depositHeaders = {
        {"Offset Account - Regular Deposits"},
        {"", "", "Starts"}, {"", "", "From"}, {"Deposit", "Deposit", "Month"}, {"Frequency", "Amount", "(No.)"}
    };

}
