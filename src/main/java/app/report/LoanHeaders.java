package app.report;

/**
 * Six-column headers for basic loans, without the extra repayment, expense and offset columns.
 */
public class LoanHeaders {

    /**
     * Column Headers
     */
    public static final String[] yearlyColumns = {"Year", "Yearly Principal Paid", "Yearly Interest Paid",
            "Total Principal Paid", "Total Interest Paid", "Year End Loan Balance"};

    public static final String[] monthlyColumns = {"Month", "Monthly Principal Paid", "Monthly Interest Paid",
            "Total Principal Paid", "Total Interest Paid", "Month End Loan Balance"};

    /**
     * Appends header information to the given String Builder
     *
     * @param htmlReport String Builder to append header information to
     * @param frequency  Either "YEARLY" or "MONTHLY" - to determine the header type
     */
    public static void appendHtmlHeader(StringBuilder htmlReport, String frequency) {
        String title = "";
        // An unrecognised frequency gives an empty title; null throws NullPointerException.
        if (frequency.equals("YEARLY")) {
            title = "Loan - Yearly Report";
        } else if (frequency.equals("MONTHLY")) {
            title = "Loan - Monthly Report";
        }
        // Leaves body and html open for the caller to append content and close.
        htmlReport.append("<html>");
        htmlReport.append("<head>");
        htmlReport.append("<title>" + title + "</title>");
        htmlReport.append("</head>");
        htmlReport.append("<body>");
        htmlReport.append("<h1 align=\"center\">" + title + "</h1>");
    }
}
