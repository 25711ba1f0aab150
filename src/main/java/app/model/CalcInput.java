package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Inputs for a calculation. Every BigDecimal starts at ZERO and precision at 8.
 */
public class CalcInput {

    public BigDecimal principal;
    public BigDecimal monthlyPayment;
    public BigDecimal extra;
    public BigDecimal balance;
    public BigDecimal fee;
    public BigDecimal insurance;
    public BigDecimal taxRate;
    public BigDecimal rate;
    public ArrayList<PaymentEntry> entries;

    /**
     * years and frequency are never set in the constructor and stay 0 until assigned.
     */
    public int years;
    public int frequency;
    public int decimalPlaces = 3;
    public int timing = 0;

    public int precision;

    public CalcInput() {
        entries = new ArrayList<>();
        principal = BigDecimal.ZERO;
        rate = BigDecimal.ZERO;
        monthlyPayment = BigDecimal.ZERO;
        fee = BigDecimal.ZERO;
        taxRate = BigDecimal.ZERO;
        insurance = BigDecimal.ZERO;
        extra = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
        precision = 8;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setMonthlyPayment(BigDecimal monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
