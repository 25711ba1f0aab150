/*
 * Writes loan results as HTML. appendHtmlHeader opens the document and adds a title heading, and
 * appendLoanTable adds one two-column table of inputs, repayments, term, rate, offset account and
 * savings read from a Report. Neither method closes body or html, so those closing tags must be
 * appended elsewhere after the table. Report fields are mapped to labels by their position in the
 * code, not by their names; e.g. startAmount is shown as the loan amount and totalSavings as the
 * monthly repayment.
 */
package app.report;

import shared.util.Annuity;

import app.constants.FinanceConstants;
import app.constants.OptionConstants;
import app.format.AmountFormatter;
import app.format.DateFormatter;
import app.model.Report;

import java.math.BigDecimal;

/**
 * Generates HTML table containing all the loan information
 */
public class LoanReportBuilder {

    /**
     * Column Headers
     */
    public static final String[] yearlyColumns = {"Year", "Yearly Principal Paid", "Yearly Interest Paid",
            "Yearly Repayment (EMI) Paid", "Yearly Extra Repayment Paid", "Yearly Loan Expenses Paid",
            "Total Principal Paid", "Total Interest Paid", "Total Monthly Repayment Paid",
            "Total Extra Repayment Paid", "Total Loan Expenses Paid", "Annual Interest Rate (%)",
            "Year End Loan Offset Account Balance", "Year End Loan Balance"};

    /**
     * Holds 14 labels in the same order as yearlyColumns, differing only in the period word.
     */
    public static final String[] monthlyColumns = {"Month", "Monthly Principal Paid", "Monthly Interest Paid",
            "Monthly Repayment Paid", "Monthly Extra Repayment Paid", "Monthly Loan Expenses Paid",
            "Total Principal Paid", "Total Interest Paid", "Total Monthly Repayment Paid",
            "Total Extra Repayment Paid", "Total Loan Expenses Paid", "Annual Interest Rate (%)",
            "Month End Loan Offset Account Balance", "Month End Loan Balance"};

    /**
     * Appends loan information to the given String Builder
     *
     * @param loan       Loan object to fetch loan information
     * @param htmlReport String Builder to append the loan table to
     */
    public static void appendLoanTable(Report loan, StringBuilder htmlReport) {
        // Each row is a right-aligned label cell followed by a left-aligned value cell; section
        // headings span both columns.
        htmlReport.append("<table border=\"1\" align=\"center\">");
        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Inputs </b> </td></tr>");
        htmlReport.append("<tr><td align=\"right\">Loan Amount </td>");
        // Amounts go through AmountFormatter.formatAmount, while rates such as endAmount are
        // printed in BigDecimal's own string form followed by a percent sign.
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.startAmount) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Annual Interest Rate  </td>");
        htmlReport.append("<td align=\"left\">" + loan.endAmount + "%</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Loan Term </td>");
        // endYear indexes frequencyUnits, so it must be 0 (Years) or 1 (Months); e.g. startYear 5
        // with endYear 0 prints "5 Years".
        htmlReport.append("<td align=\"left\">" + loan.startYear + " " + OptionConstants.frequencyUnits[loan.endYear] + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Loan Start Date </td>");
        // createdAt is printed here and again in the Loan Term section.
        htmlReport.append("<td align=\"left\">" + DateFormatter.formatDate(loan.createdAt) + "</td> </tr>");

        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Results </b> </td></tr>");
        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Repayments </b> </td></tr>");
        htmlReport.append("<tr><td align=\"right\">Monthly Repayment (EMI) </td>");
        // compareTo ignores scale, so 100.0 and 100.00 count as equal and a single amount is
        // shown; otherwise the cell holds two formatted amounts joined by "to".
        if (loan.totalSavings.compareTo(loan.averageRate) == 0) {
            htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalSavings) + "</td> </tr>");
        } else {
            String paymentAmount = AmountFormatter.formatAmount(loan.totalSavings) + " to " + AmountFormatter.formatAmount(loan.averageRate);
            htmlReport.append("<td align=\"left\">" + paymentAmount + "</td> </tr>");
        }
        htmlReport.append("<tr><td align=\"right\">Principal Paid (P) </td>");
        // Principal paid comes from totalInsurance, interest from totalInterest, extras from
        // totalTax, expenses from monthlyPrincipal and the grand total from totalPayment.
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalInsurance) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Interest Paid (I) </td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalInterest) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Extra Repayments Paid (E)</td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalTax) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Expenses Paid (X)</td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.monthlyPrincipal) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Total Repayments Paid (P + I + E + X)</td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalPayment) + "</td> </tr>");

        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Loan Term </b> </td></tr>");
        htmlReport.append("<tr><td align=\"right\">Loan Term </td>");
        // The month count in months is passed to Annuity.formatMonths for display.
        htmlReport.append("<td align=\"left\">" + Annuity.formatMonths(loan.months) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Loan Start Date </td>");
        htmlReport.append("<td align=\"left\">" + DateFormatter.formatDate(loan.createdAt) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Loan End Date </td>");
        htmlReport.append("<td align=\"left\">" + DateFormatter.formatDate(loan.endDate) + "</td> </tr>");

        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Interest Rate </b> </td></tr>");
        htmlReport.append("<tr><td align=\"right\">Annual Interest Rate (%) </td>");
        // Same single-or-range rule as the repayment, applied to rates, e.g. "5.5% to 6.0%" when
        // the two differ.
        if (loan.averagePayment.compareTo(loan.maxPayment) == 0) {
            htmlReport.append("<td align=\"left\">" + loan.averagePayment.toString() + "%</td> </tr>");
        } else {
            String paymentAmount = loan.averagePayment.toString() + "% to " + loan.maxPayment.toString() + "%";
            htmlReport.append("<td align=\"left\">" + paymentAmount + "</td> </tr>");
        }

        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Loan Offset Account </b> </td></tr>");
        htmlReport.append("<tr><td align=\"right\">Amount Deposited </td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.totalExtra) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Amount Withdrawn </td>");
        // monthlyPayment is negated before formatting, so e.g. -300 is shown as 300 and 300 as
        // -300.
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.monthlyPayment.negate()) + "</td> </tr>");
        htmlReport.append("<tr><td align=\"right\">Account Balance </td>");
        htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(loan.monthlyInterest) + "</td> </tr>");

        htmlReport.append("<tr><td align=\"center\" colspan=\"2\"> <b>Savings </b> </td></tr>");
        // years is shown as a month count: zero or positive appears as a reduction, negative as an
        // increase by its magnitude, e.g. -5 is formatted as 5.
        if (loan.years >= 0) {
            htmlReport.append("<tr><td align=\"right\">Loan Term Reduced By </td>");
            htmlReport.append("<td align=\"left\">" + Annuity.formatMonths(loan.years) + "</td> </tr>");
        } else if (loan.years < 0) {
            htmlReport.append("<tr><td align=\"right\">Loan Term Increased By </td>");
            htmlReport.append("<td align=\"left\">" + Annuity.formatMonths(loan.years * -1) + "</td> </tr>");
        }

        // Rounded to two places with HALF_UP before the sign test, so -0.004 becomes 0.00 and
        // reads as zero savings, while -12.345 becomes -12.35 and is shown as 12.35 under the
        // increase label.
        BigDecimal totalSavings = loan.totalCost.setScale(2, FinanceConstants.scaleRoundingMode);
        if (totalSavings.compareTo(BigDecimal.ZERO) >= 0) {
            htmlReport.append("<tr><td align=\"right\">Interest Reduced by (Savings)</td>");
            htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(totalSavings) + "</td> </tr>");
        } else if (totalSavings.compareTo(BigDecimal.ZERO) == -1) {
            totalSavings = totalSavings.multiply(new BigDecimal("-1"));
            htmlReport.append("<tr><td align=\"right\">Interest Increased by (Expenses) </td>");
            htmlReport.append("<td align=\"left\">" + AmountFormatter.formatAmount(totalSavings) + "</td> </tr>");
        }

        // Only the table is closed; body and html stay open.
        htmlReport.append("</table>");
    }

    /**
     * Appends header information to the given String Builder
     *
     * @param htmlReport String Builder to append header information to
     * @param frequency  Either "YEARLY" or "MONTHLY" - to determine the header type
     */
    public static void appendHtmlHeader(StringBuilder htmlReport, String frequency) {
        // Any frequency other than YEARLY or MONTHLY leaves the title empty, giving empty title
        // and heading tags; a null frequency throws NullPointerException from equals.
        String title = "";
        if (frequency.equals("YEARLY")) {
            title = "Loan - Yearly Report";
        } else if (frequency.equals("MONTHLY")) {
            title = "Loan - Monthly Report";
        }
        htmlReport.append("<html>");
        htmlReport.append("<head>");
        htmlReport.append("<title>" + title + "</title>");
        htmlReport.append("</head>");
        htmlReport.append("<body>");
        htmlReport.append("<h1 align=\"center\">" + title + "</h1>");
    }
}
