package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**

 A class called ReportData represents the data used for generating reports.*/

public class ReportData {

    /**
     * Amounts start non-null at ZERO, lists start empty, and precision defaults to 2.
     */
    public int mode = 0;
    public BigDecimal totalPaid = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public int periods = 0;
    public int years = 0;
    public int months = 0;

    public BigDecimal balance;
    public BigDecimal principal;
    public BigDecimal rate;
    public BigDecimal extra;
    public BigDecimal tax;
    public ArrayList<AmortizationRow> summary;
    public ArrayList<ScheduleEntry> schedule;
    public int precision = 2;

    public ReportData() {
        summary = new ArrayList<>();
        schedule = new ArrayList<>();
        principal = BigDecimal.ZERO;
        rate = BigDecimal.ZERO;
        extra = BigDecimal.ZERO;
        tax = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
    }

    public int getPeriods() {
        return periods;
    }

    public int getYears() {
        return years;
    }

    /**
     * Returns the live list, so changes made by the caller affect this object.
     */
    public ArrayList<ScheduleEntry> getSchedule() {
        return schedule;
    }

    public int getPrecision() {
        return precision;
    }
}
