package app.report;

/**
 * Column headers and page opening for simple compound interest reports.
 */
public class CompoundInterestHeaders {

    /**
     * Column Headers
     */
    public static final String[] yearlyColumns = {"Year", "Amount Deposited", "Interest Earned",
            "Total Deposit", "Total Interest", "Year End Balance"};

    public static final String[] monthlyColumns = {"Month", "Amount Deposited", "Interest Earned",
            "Total Deposit", "Total Interest", "Month End Balance"};

    /**
     * Appends header information to the given String Builder
     *
     * @param htmlReport String Builder to append header information to
     * @param frequency  Either "YEARLY" or "MONTHLY" - to determine the header type
     */
    public static void appendHtmlHeader(StringBuilder htmlReport, String frequency) {
        String title = "";
        // Any other frequency yields an empty title; a null frequency throws.
        if (frequency.equals("YEARLY")) {
            title = "Compound Interest - Yearly Report";
        } else if (frequency.equals("MONTHLY")) {
            title = "Compound Interest - Monthly Report";
        }
        // Opens html and body without closing them, so the caller must append the closing tags.
        htmlReport.append("<html>");
        htmlReport.append("<head>");
        htmlReport.append("<title>" + title + "</title>");
        htmlReport.append("</head>");
        htmlReport.append("<body>");
        htmlReport.append("<h1 align=\"center\">" + title + "</h1>");
    }
}
