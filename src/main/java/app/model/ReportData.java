/*
 * Holds a loan's amount, rate, term and term unit, and the calculated repayment, totals and
 * percentages. It also carries a summary list of AmortizationRow and a schedule list of
 * ScheduleEntry. The getters return the stored values and the schedule list itself, not a copy, so
 * changes made through that list show up here.
 */
package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**

 A class called ReportData represents the data used for generating reports.*/

public class ReportData {

    /**
     * Amounts start non-null at ZERO, lists start empty, and repaymentFrequency defaults to 2.
     */
    public int mode = 0;
    public BigDecimal loanAmount = BigDecimal.ZERO;
    public BigDecimal annualRate = BigDecimal.ZERO;
    public int term = 0;
    /**
     * The term unit is an int code here, while LoanRecord stores its term type as a String.
     */
    public int termType = 0;
    public int months = 0;

    public BigDecimal repayment;
    public BigDecimal totalPaid;
    public BigDecimal principalPercent;
    public BigDecimal totalInterest;
    public BigDecimal interestPercent;
    public ArrayList<AmortizationRow> summary;
    public ArrayList<ScheduleEntry> schedule;
    public int repaymentFrequency = 2;

    public ReportData() {
        summary = new ArrayList<>();
        schedule = new ArrayList<>();
        totalPaid = BigDecimal.ZERO;
        principalPercent = BigDecimal.ZERO;
        totalInterest = BigDecimal.ZERO;
        interestPercent = BigDecimal.ZERO;
        repayment = BigDecimal.ZERO;
    }

    public int getTerm() {
        return term;
    }

    public int getTermType() {
        return termType;
    }

    public ArrayList<ScheduleEntry> getSchedule() {
        return schedule;
    }

    public int getRepaymentFrequency() {
        return repaymentFrequency;
    }
}
