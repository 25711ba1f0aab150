/*
 * Mutable set of calculation inputs: amounts and rates as BigDecimal, periods and frequencies as
 * ints, and a list of PaymentEntry items. The constructor gives each reference field a non-null
 * starting value, so sums and appends work on a fresh object. Setters assign their argument
 * directly, with no range or null checks.
 */
package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Inputs for a calculation. Every BigDecimal starts at ZERO and compounding at 8.
 */
public class CalcInput {

    public BigDecimal principal;
    public BigDecimal annualRate;
    public BigDecimal depositPercent;
    public BigDecimal interestPercent;
    public BigDecimal balance;
    public BigDecimal totalInterest;
    public BigDecimal totalDeposit;
    public BigDecimal deposit;
    /**
     * Starts as an empty, mutable list owned by this object, and callers add to it in place.
     */
    public ArrayList<PaymentEntry> entries;

    /**
     * years and days are never set in the constructor and stay 0 until assigned.
     */
    public int years;
    public int days;
    /**
     * Set by its field initializer rather than the constructor, so it is already 3 before the
     * constructor body runs.
     */
    public int depositFrequency = 3;
    public int months = 0;

    public int compounding;

    public CalcInput() {
        entries = new ArrayList<>();
        principal = BigDecimal.ZERO;
        deposit = BigDecimal.ZERO;
        annualRate = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
        totalDeposit = BigDecimal.ZERO;
        totalInterest = BigDecimal.ZERO;
        depositPercent = BigDecimal.ZERO;
        interestPercent = BigDecimal.ZERO;
        compounding = 8;
    }

    public void setCompounding(int compounding) {
        this.compounding = compounding;
    }

    public void setAnnualRate(BigDecimal annualRate) {
        this.annualRate = annualRate;
    }

    public void setDepositFrequency(int depositFrequency) {
        this.depositFrequency = depositFrequency;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
