/*
 * Collects one report's results: money totals and averages, start and end amounts and balances,
 * per-payment breakdowns, yearly summaries and amortization rows, along with the preset and item
 * lists and the settings objects behind them. The constructor sets every BigDecimal field to ZERO,
 * creates every list empty and builds fresh DefaultSettings and AppSettings, so a fresh object can
 * be read or appended to without null checks. The getters only return fields; all state is public
 * and can be changed directly.
 */
package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**

 A class called Report holds the results and presets of a report.

 expenses: an array list of ExpenseItem objects
 extendedPresets: an array list of LoanPresetExtended objects
 loanPresets: an array list of LoanPreset objects
 debits: an array list of DebitItem objects
 carPresets: an array list of CarLoanPreset objects
 defaults: an object of type DefaultSettings
 credits: an array list of CreditItem objects
 savingsPresets: an array list of SavingsPreset objects
 settings: an object of type AppSettings*/

public class Report {

    public BigDecimal totalCost;
    public BigDecimal totalSavings;
    public BigDecimal averageRate;
    public BigDecimal averagePayment;
    public BigDecimal maxPayment;
    public BigDecimal minPayment;
    public BigDecimal startAmount;
    public BigDecimal endAmount;
    public BigDecimal startBalance;
    public BigDecimal endBalance;
    public BigDecimal targetBalance;
    /**
     * Three result lists: per-payment breakdowns, per-year summaries and amortization rows. The
     * constructor creates each one empty, and they are filled in place.
     */
    public ArrayList<PaymentBreakdown> breakdowns;
    public ArrayList<YearSummary> yearSummaries;
    public ArrayList<AmortizationRow> rows;
    /**
     * startYear, endYear and periodCount take 0 from their field initializers, and the constructor
     * leaves them untouched.
     */
    public int startYear = 0;
    public int endYear = 0;
    public int periodCount = 0;
    public Date createdAt;
    public ArrayList<ExpenseItem> expenses;
    public ArrayList<LoanPresetExtended> extendedPresets;
    public ArrayList<LoanPreset> loanPresets;
    public ArrayList<DebitItem> debits;
    public ArrayList<CarLoanPreset> carPresets;
    public DefaultSettings defaults;
    public ArrayList<CreditItem> credits;
    public ArrayList<SavingsPreset> savingsPresets;
    public AppSettings settings;
    public BigDecimal principal;
    /**
     * Defaults to 2, the same as in ReportData and LoanRecord, and the constructor does not change
     * it.
     */
    public int repaymentFrequency = 2;
    public BigDecimal totalPayment;
    public BigDecimal totalInterest;
    public BigDecimal totalTax;
    public BigDecimal totalFees;
    public BigDecimal totalInsurance;
    public BigDecimal totalExtra;
    public BigDecimal monthlyPayment;
    public BigDecimal monthlyInterest;
    public BigDecimal monthlyPrincipal;
    public Date endDate;
    /**
     * months and years have no initializer and the constructor skips them, so they hold Java's
     * default of 0 until assigned.
     */
    public int months;
    public int years;


    public Report() {
        this.totalCost = BigDecimal.ZERO;
        this.totalSavings = BigDecimal.ZERO;
        this.averageRate = BigDecimal.ZERO;
        this.averagePayment = BigDecimal.ZERO;
        this.maxPayment = BigDecimal.ZERO;
        this.minPayment = BigDecimal.ZERO;
        this.startBalance = BigDecimal.ZERO;
        this.endAmount = BigDecimal.ZERO;
        this.endBalance = BigDecimal.ZERO;
        this.startAmount = BigDecimal.ZERO;
        this.targetBalance = BigDecimal.ZERO;

        this.breakdowns = new ArrayList<>();
        this.yearSummaries = new ArrayList<>();
        this.expenses = new ArrayList<>();
        this.rows = new ArrayList<>();
        this.extendedPresets = new ArrayList<>();
        this.loanPresets = new ArrayList<>();
        this.debits = new ArrayList<>();
        this.carPresets = new ArrayList<>();
        this.defaults = new DefaultSettings();
        this.credits = new ArrayList<>();
        this.savingsPresets = new ArrayList<>();
        this.settings = new AppSettings();

        this.principal = BigDecimal.ZERO;
        this.totalPayment = BigDecimal.ZERO;
        this.totalInterest = BigDecimal.ZERO;
        this.totalTax = BigDecimal.ZERO;
        this.totalFees = BigDecimal.ZERO;
        this.totalInsurance = BigDecimal.ZERO;
        this.totalExtra = BigDecimal.ZERO;
        this.monthlyPayment = BigDecimal.ZERO;
        this.monthlyInterest = BigDecimal.ZERO;
        this.monthlyPrincipal = BigDecimal.ZERO;

        // Each date is a separate Date read from the clock during construction, so endDate starts
        // at roughly the creation moment rather than null.
        this.endDate = new Date();
        this.createdAt = new Date();

        new ArrayList<>();
        new ArrayList<>();
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public BigDecimal getPrincipal() {
        return principal;
    }

    public int getRepaymentFrequency() {
        return repaymentFrequency;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }
}
