package app.report;

/**
 * Headers and page opening for simple interest reports, using the same columns as compound
 * interest.
 */
public class SimpleInterestHeaders {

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
        // An unknown frequency leaves the title empty; a null frequency throws.
        if (frequency.equals("YEARLY")) {
            title = "Simple Interest - Yearly Report";
        } else if (frequency.equals("MONTHLY")) {
            title = "Simple Interest - Monthly Report";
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
