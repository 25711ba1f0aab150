/*
 * Shared BigDecimal constants, rounding modes, month-name arrays and Android colour ints for the
 * finance calculations and screens.
 */
package app.constants;

import android.graphics.Color;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Constants for commonly used values in calucation
 */
public class FinanceConstants {

    public static final BigDecimal two = new BigDecimal("2");
    public static final BigDecimal four = new BigDecimal("4");
    public static final BigDecimal six = new BigDecimal("6");

    public static final BigDecimal twelve = new BigDecimal("12");
    public static final BigDecimal seventy = new BigDecimal("70");
    /**
     * Turns fractions into percentages, e.g. 0.8 times 100 gives 80.
     */
    public static final BigDecimal hundred = new BigDecimal("100");

    public static final BigDecimal daysInYear = new BigDecimal("365");
    public static final BigDecimal quarterlyDivisor = new BigDecimal("400");
    public static final BigDecimal thousandValue = new BigDecimal("1000");
    /**
     * Divides an annual percentage into a monthly fraction: 6 / 1200 = 0.005.
     */
    public static final BigDecimal annualDivisor = new BigDecimal("1200");
    public static final BigDecimal dailyDivisor = new BigDecimal("36500");

    /**
     * HALF_UP rounds ties away from zero, e.g. 2.345 to 2.35 and -2.345 to -2.35.
     */
    public static final RoundingMode roundingMode = RoundingMode.HALF_UP;
    /**
     * Same mode as roundingMode and used for the final setScale steps, so changing roundingMode
     * changes both.
     */
    public static final RoundingMode scaleRoundingMode = roundingMode;

    /**
     * Month Names
     */
    public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Financial Year Month Names
     */
    public static final String[] financialYearMonthNames = {"Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar"};

    /**
     * App Colors
     */
    public static final int primaryColor = Color.parseColor("#3F51B5");
    /**
     * Color.parseColor turns each #RRGGBB string into an opaque ARGB int when the class loads; a
     * malformed string would throw IllegalArgumentException.
     */
    public static final int accentColor = Color.parseColor("#5C6BC0");
    public static final int secondaryColor = Color.parseColor("#C5CAE9");
    public static final int principalColor = Color.parseColor("#ffff99");
    public static final int interestColor = Color.parseColor("#E0E0E0");
}
