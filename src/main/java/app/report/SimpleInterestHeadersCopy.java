package app.report;

/**
 * Same headers and page opening as SimpleInterestHeaders.
 */
public class SimpleInterestHeadersCopy {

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
        // An unknown frequency leaves the title empty; null throws.
        if (frequency.equals("YEARLY")) {
            title = "Simple Interest - Yearly Report";
        } else if (frequency.equals("MONTHLY")) {
            title = "Simple Interest - Monthly Report";
        }
        // Leaves body and html open for the caller to close.
        htmlReport.append("<html>");
        htmlReport.append("<head>");
        htmlReport.append("<title>" + title + "</title>");
        htmlReport.append("</head>");
        htmlReport.append("<body>");
        htmlReport.append("<h1 align=\"center\">" + title + "</h1>");
    }
}
