/*
 * Mutable settings for a deposit-style calculation: starting amounts, a periodic contribution with
 * its increase, rates, running totals, a PaymentEntry list and two separate sets of year, month
 * and day counts. Unlike CalcInput, the ints here get their defaults from field initializers, and
 * the constructor fills only the reference fields, so a fresh object has no null BigDecimal or
 * list. Setters store their argument unchanged, including null or negative values.
 */
package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalcSettings {

    public BigDecimal principal;
    public BigDecimal balance;
    public BigDecimal contribution;
    public BigDecimal depositIncrease;
    public BigDecimal totalDeposit;
    public BigDecimal annualRate;
    public BigDecimal totalInterest;
    public BigDecimal depositPercent;
    public BigDecimal interestPercent;
    public ArrayList<PaymentEntry> entries;

    /**
     * Defaults to 3 here, while compounding separately defaults to 8; the two are independent
     * fields.
     */
    public int depositFrequency = 3;
    /**
     * A second duration, kept apart from years, months and days below; nothing here ties the two
     * sets together or converts between units.
     */
    public int depositYears = 0;
    public int depositMonths = 0;
    public int depositDays = 0;
    public int increaseType = 0;
    public int years = 0;
    public int months = 0;
    public int days = 0;

    public int compounding = 8;

    /**
     * Declared apart from the other amounts, but the constructor still sets it to ZERO.
     */
    public BigDecimal lumpSum;


    /**
     * Gives each of the ten BigDecimal fields ZERO and creates an empty list, so arithmetic on a
     * fresh object starts from zero instead of throwing NullPointerException.
     */
    public CalcSettings() {
        entries = new ArrayList<>();
        principal = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
        contribution = BigDecimal.ZERO;
        depositIncrease = BigDecimal.ZERO;
        totalDeposit = BigDecimal.ZERO;
        annualRate = BigDecimal.ZERO;
        totalInterest = BigDecimal.ZERO;
        depositPercent = BigDecimal.ZERO;
        interestPercent = BigDecimal.ZERO;
        lumpSum = BigDecimal.ZERO;
    }

    public void setCompounding(int compounding) {
        this.compounding = compounding;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setDepositFrequency(int depositFrequency) {
        this.depositFrequency = depositFrequency;
    }

    public void setAnnualRate(BigDecimal annualRate) {
        this.annualRate = annualRate;
    }

    public void setDepositDays(int depositDays) {
        this.depositDays = depositDays;
    }

    public void setLumpSum(BigDecimal lumpSum) {
        this.lumpSum = lumpSum;
    }

    public void setDepositMonths(int depositMonths) {
        this.depositMonths = depositMonths;
    }

    public void setContribution(BigDecimal contribution) {
        this.contribution = contribution;
    }

    public void setDepositYears(int depositYears) {
        this.depositYears = depositYears;
    }

    public void setDepositIncrease(BigDecimal depositIncrease) {
        this.depositIncrease = depositIncrease;
    }

    public void setIncreaseType(int increaseType) {
        this.increaseType = increaseType;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
