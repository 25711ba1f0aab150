package app.constants;

import java.math.BigDecimal;

/**
 * Constants for commonly used values in calucation
 */
public class OptionConstants {

    /**
     * Tab Names
     */
    public static final String tabNames[] = {"Input", "Report", "Graph", "Save"};

    /**
     * Frequency names and term units
     */
    public static final String[] frequencyNames = {"Monthly", "Bi-Monthly", "Quarterly", "Thrice Yearly", "Half Yearly", "Yearly"};
    /**
     * Indexed by a term unit code: 0 gives years, 1 gives months.
     */
    public static final String[] frequencyUnits = {"Years", "Months"};

    /**
     * Amount limits
     */
    public static final BigDecimal zeroAmount = BigDecimal.ZERO;
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");

    public static final BigDecimal hundred = new BigDecimal("100");

    /**
     * Rate limits
     */
    public static final BigDecimal zeroRate = BigDecimal.ZERO;
    /**
     * Rates share the same ten integer digit ceiling as amounts.
     */
    public static final BigDecimal maxRate = new BigDecimal("9999999999.00");
}
