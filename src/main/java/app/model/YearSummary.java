package app.model;

import java.math.BigDecimal;

/**

 YearSummary Class
 This class represents a summary of a year's financial information.

 Instance Variables
 yearTotal: BigDecimal value representing the total amount for the year
 yearInterest: BigDecimal value representing the interest amount for the year
 yearTax: BigDecimal value representing the tax amount for the year
 yearFees: BigDecimal value representing the fees amount for the year
 yearInsurance: BigDecimal value representing the insurance amount for the year
 yearExtra: BigDecimal value representing the extra amount for the year
 yearPaid: BigDecimal value representing the paid amount for the year
 yearBalance: BigDecimal value representing the balance amount for the year
 yearRate: BigDecimal value representing the rate of interest for the year
 yearEnd: BigDecimal value representing the end value for the year
 yearStart: BigDecimal value representing the start value for the year
 yearPrincipal: BigDecimal value representing the principal amount for the year
 yearMonthly: BigDecimal value representing the monthly amount for the year
 yearCumulative: BigDecimal value representing the cumulative amount for the year
 yearRemaining: BigDecimal value representing the remaining amount for the year*/

public class YearSummary {

    /**
     * The constructor sets every field to ZERO, so no field is null after construction.
     */
    public BigDecimal yearTotal;
    public BigDecimal yearInterest;
    public BigDecimal yearTax;
    public BigDecimal yearFees;
    public BigDecimal yearInsurance;
    public BigDecimal yearExtra;
    public BigDecimal yearPaid;
    public BigDecimal yearBalance;
    public BigDecimal yearRate;
    public BigDecimal yearEnd;
    public BigDecimal yearStart;
    public BigDecimal yearPrincipal;
    public BigDecimal yearMonthly;
    public BigDecimal yearCumulative;
    public BigDecimal yearRemaining;

    public YearSummary() {
        this.yearTotal = BigDecimal.ZERO;
        this.yearInterest = BigDecimal.ZERO;
        this.yearTax = BigDecimal.ZERO;
        this.yearFees = BigDecimal.ZERO;
        this.yearInsurance = BigDecimal.ZERO;
        this.yearExtra = BigDecimal.ZERO;
        this.yearPaid = BigDecimal.ZERO;
        this.yearBalance = BigDecimal.ZERO;
        this.yearRate = BigDecimal.ZERO;
        this.yearEnd = BigDecimal.ZERO;
        this.yearStart = BigDecimal.ZERO;
        this.yearPrincipal = BigDecimal.ZERO;
        this.yearMonthly = BigDecimal.ZERO;
        this.yearCumulative = BigDecimal.ZERO;
        this.yearRemaining = BigDecimal.ZERO;
    }

    /**
     * The getters cover only four of the fields; the rest are read directly.
     */
    public BigDecimal getYearEnd() {
        return yearEnd;
    }

    public BigDecimal getYearExtra() {
        return yearExtra;
    }

    public BigDecimal getYearInsurance() {
        return yearInsurance;
    }

    public BigDecimal getYearTotal() {
        return yearTotal;
    }
}
