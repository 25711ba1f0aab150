/*
 * Holds the extra repayments table header: a title row, then four heading rows whose cells, read
 * top to bottom, form three column labels.
 */
package app.report2;

import app.constants.FinanceConstants;

/**
 * Extra repayments table headers.
 */
public class ExtraRepaymentsHeaders {

    public static final int headerColor = FinanceConstants.accentColor;

    public static final String[][] extraRepaymentHeaders = {
        {"Extra Repayments - Regular"},
        {"", "", "Starts"}, {"Extra", "", "From"}, {"Amount", "Extra", "Month"}, {"Frequency", "Amount", "(No.)"}
    };

}
