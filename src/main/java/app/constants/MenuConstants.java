/*
 * Holds menu entries as two-element string arrays, each pairing a short code or name with its
 * label text.
 */
package app.constants;

public class MenuConstants {

    /**
     * Menu items
     */
    public static final String[][] loanTypes = {{"EMI", "Loan - Basic"}, {"EMI", "Loan - Advanced"}};
    public static final String[][] interestTypes = {{"SI", "Simple Interest"}, {"CI", "Compound Interest"}};
    public static final String[][] menuItems = {{"rating_logo", "Rate & Feedback"}, {"share_logo", "Tell Your Friends"}, {"RK", "Our Apps"},
            {"about_logo", "About Us"}};
}
