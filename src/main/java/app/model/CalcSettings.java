package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Calculation inputs. Every BigDecimal starts at ZERO and the list starts empty, so the fields are
 * non-null until a setter passes null.
 */
public class CalcSettings {

    public BigDecimal principal;
    public BigDecimal annualReturn;
    public BigDecimal contribution;
    public BigDecimal fee;
    public BigDecimal startingBalance;
    public BigDecimal taxRate;
    public BigDecimal monthlyRate;
    public BigDecimal targetAmount;
    public BigDecimal surcharge;
    public ArrayList<PaymentEntry> entries;

    /**
     * Defaults to 3 here, while precision separately defaults to 8; the two are independent
     * fields.
     */
    public int decimalPlaces = 3;
    public int periodCount = 0;
    public int frequency = 0;
    public int timing = 0;
    public int startYear = 0;
    public int extraPayments = 0;
    public int cycle = 0;
    public int startMonth = 0;

    public int precision = 8;

    public BigDecimal rate;


    public CalcSettings() {
        entries = new ArrayList<>();
        principal = BigDecimal.ZERO;
        annualReturn = BigDecimal.ZERO;
        contribution = BigDecimal.ZERO;
        fee = BigDecimal.ZERO;
        startingBalance = BigDecimal.ZERO;
        taxRate = BigDecimal.ZERO;
        monthlyRate = BigDecimal.ZERO;
        targetAmount = BigDecimal.ZERO;
        surcharge = BigDecimal.ZERO;
        rate = BigDecimal.ZERO;
    }

    /**
     * The setters store their arguments without checking them, so negative or null values are kept
     * as given.
     */
    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setContribution(BigDecimal contribution) {
        this.contribution = contribution;
    }

    public void setPeriodCount(int periodCount) {
        this.periodCount = periodCount;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setExtraPayments(int extraPayments) {
        this.extraPayments = extraPayments;
    }
}
