/*
 * Holds tab labels and BigDecimal bounds of plus or minus one thousand and plus or minus
 * 9999999999.00.
 */
package app.constants;

import java.math.BigDecimal;

public class AppConstants {

    /**
     * Tab Names
     */
    public static final String tabNames[] = {"Input", "Report", "Graph", "Info"};

    /**
     * Value limits
     */
    public static final BigDecimal thousand = new BigDecimal("1000");
    public static final BigDecimal negativeThousand = new BigDecimal("-1000");
    public static final BigDecimal maxValue = new BigDecimal("9999999999.00");
    public static final BigDecimal minValue = new BigDecimal("-9999999999.00");
}
