/*
 * Solves one unknown of a fixed-payment loan, chosen by report.mode, through Annuity, then replays
 * the loan month by month into schedule entries. It also groups those entries into year-end
 * summary rows and works out principal and interest as shares of the total paid. All working
 * values live in public fields shared by the helper methods, so they must run in the order
 * computeMonthlyRate, buildSchedule, buildYearlySummary, computePercentages. Results are written
 * back into the same ReportData that was passed in.
 */
package app.calculation;

import shared.util.Annuity;

import app.constants.FinanceConstants;
import app.model.AmortizationRow;
import app.model.ReportData;
import app.model.ScheduleEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A class to calculate loan variables based on user inputs
 */
public class LoanCalculator {

    // Inputs
    public BigDecimal principal = BigDecimal.ZERO;          // P
    /**
     * Annual rate as a percentage, e.g. 6 for 6%; computeMonthlyRate divides it by 1200 to get the
     * per-month fraction.
     */
    public BigDecimal annualRate = BigDecimal.ZERO;           // r%
    /**
     * Upper bound on schedule months; the schedule can stop earlier once the balance reaches zero.
     */
    public int termMonths = 0;               // number of monthly payments

    // Monthly
    public BigDecimal repayment = BigDecimal.ZERO;

    // Totals
    public BigDecimal totalPaid = BigDecimal.ZERO;            // P + I
    public BigDecimal totalInterest = BigDecimal.ZERO;        // Total Interest

    // Percentages
    public BigDecimal principalPercent = BigDecimal.ZERO;     // P%
    /**
     * Left unchanged when totalPaid is zero, since computePercentages then skips its divisions.
     */
    public BigDecimal interestPercent = BigDecimal.ZERO;      // I%

    // Output state
    public ArrayList<ScheduleEntry> rows = new ArrayList<>();
    /**
     * One entry for every twelfth schedule row plus one for the final row, each copied from the
     * matching ScheduleEntry.
     */
    public ArrayList<AmortizationRow> yearlyRows = new ArrayList<>();

    // Temporary variables
    public BigDecimal principalPaid = BigDecimal.ZERO;      // PP
    public BigDecimal interestPaid = BigDecimal.ZERO;       // Interest Paid
    /**
     * Running sums for the current year; buildSchedule resets both to zero after every twelfth
     * month and after month termMonths.
     */
    public BigDecimal yearPrincipal = BigDecimal.ZERO;      // Yearly Principal
    public BigDecimal yearInterest = BigDecimal.ZERO;       // Yearly Interest
    public BigDecimal totalPrincipal = BigDecimal.ZERO;     // PPTot
    public BigDecimal cumulativeInterest = BigDecimal.ZERO; // Total Interest
    public BigDecimal balance = BigDecimal.ZERO;            // Current Loan Balance
    /**
     * Per-month fraction at scale 8, e.g. 6 / 1200 = 0.00500000.
     */
    public BigDecimal monthlyRate = BigDecimal.ZERO;        // Monthly rate

    /**
     * Calculates loan parameters based on given inputs
     *
     * @param report Loan report containing all input and output fields
     */
    public void calculate(ReportData report) {
        // Mode picks the unknown: 0 repayment, 1 loan amount, 2 annual rate, 3 term in months;
        // each case copies the three known inputs from the report, solves the fourth and then
        // rebuilds the schedule.
        switch (report.mode) {
            case 0: // Calculate repayment
                principal = report.loanAmount;
                annualRate = report.annualRate;
                termMonths = report.months;
                // A failing Annuity call is caught and the solved value becomes zero, so the
                // schedule is still built and the report still filled.
                try {
                    repayment = Annuity.payment(principal, annualRate, termMonths);
                } catch (Exception e) {
                    repayment = BigDecimal.ZERO;
                }
                // Order matters: the schedule reads monthlyRate, and the summary and percentages
                // read the rows and totals the schedule produces.
                computeMonthlyRate();
                buildSchedule();
                buildYearlySummary();
                computePercentages();

                report.repayment = repayment;
                report.totalPaid = totalPaid;
                report.totalInterest = totalInterest;
                report.principalPercent = principalPercent;
                report.interestPercent = interestPercent;
                report.schedule = rows;
                break;

            case 1: // Calculate loan (P)
                annualRate = report.annualRate;
                termMonths = report.months;
                repayment = report.repayment;
                try {
                    principal = Annuity.principal(annualRate, termMonths, repayment);
                } catch (Exception e) {
                    principal = BigDecimal.ZERO;
                }
                computeMonthlyRate();
                buildSchedule();
                buildYearlySummary();
                computePercentages();

                report.loanAmount = principal;
                report.totalPaid = totalPaid;
                report.totalInterest = totalInterest;
                report.principalPercent = principalPercent;
                report.interestPercent = interestPercent;
                report.schedule = rows;
                break;

            case 2: // Calculate interest rate (r)
                principal = report.loanAmount;
                termMonths = report.months;
                repayment = report.repayment;
                try {
                    annualRate = Annuity.rate(principal, termMonths, repayment);
                } catch (Exception e) {
                    annualRate = BigDecimal.ZERO;
                }
                computeMonthlyRate();
                buildSchedule();
                buildYearlySummary();
                computePercentages();

                report.annualRate = annualRate;
                report.totalPaid = totalPaid;
                report.totalInterest = totalInterest;
                report.principalPercent = principalPercent;
                report.interestPercent = interestPercent;
                report.schedule = rows;
                break;

            case 3: // Calculate term (n)
                principal = report.loanAmount;
                annualRate = report.annualRate;
                repayment = report.repayment;
                try {
                    termMonths = Annuity.paymentCount(principal, annualRate, repayment);
                } catch (Exception e) {
                    termMonths = 0;
                }
                computeMonthlyRate();
                buildSchedule();
                buildYearlySummary();
                computePercentages();

                report.months = termMonths;
                // The solved term is also the saved one, in months (unit index 1).
                report.term = termMonths;
                report.termType = 1;
                report.totalPaid = totalPaid;
                report.totalInterest = totalInterest;
                report.principalPercent = principalPercent;
                report.interestPercent = interestPercent;
                report.schedule = rows;
                break;

            default:
                // Any other mode returns without touching the report, including its summary.
                return;
        }
        report.summary = yearlyRows;
    }

    public final void buildSchedule() {
        balance = principal;

        // Runs while months remain and the balance is positive; e.g. with 10000 at 6% and
        // repayment 200, month 1 charges 50 interest, 150 goes to principal and the balance
        // becomes 9850.
        for (int month = 1; month <= termMonths && balance.compareTo(BigDecimal.ZERO) == 1; month++) {
            interestPaid = balance.multiply(monthlyRate);
            // When the balance is below one repayment, the whole remaining balance is taken as
            // principal for that month, so it reaches zero and the loop stops.
            if (balance.compareTo(repayment) == -1) {
                principalPaid = balance;
            } else {
                principalPaid = repayment.subtract(interestPaid);
            }
            balance = balance.subtract(principalPaid);

            yearPrincipal = yearPrincipal.add(principalPaid);
            yearInterest = yearInterest.add(interestPaid);
            totalPrincipal = totalPrincipal.add(principalPaid);
            cumulativeInterest = cumulativeInterest.add(interestPaid);
            // Total paid grows by each month's principal plus interest rather than by the nominal
            // repayment, so a shorter final payment counts at its true size.
            totalPaid = totalPaid.add(principalPaid);
            totalPaid = totalPaid.add(interestPaid);
            // Each entry copies the year sums and running totals at this point, before the
            // year-end reset below.
            ScheduleEntry entry = new ScheduleEntry();
            entry.principalPaid = principalPaid;
            entry.interestPaid = interestPaid;
            entry.yearPrincipal = yearPrincipal;
            entry.yearInterest = yearInterest;
            entry.totalPrincipal = totalPrincipal;
            entry.totalInterest = cumulativeInterest;
            entry.balance = balance;
            rows.add(entry);

            // Reset the yearly totals at the end of each year and after the last month
            int monthInYear = month % 12;
            // For termMonths 30, resets happen after months 12, 24 and 30.
            if (monthInYear != 0) {
                if (month != termMonths) {
                    continue;
                }
            }
            yearInterest = yearPrincipal = BigDecimal.ZERO;
        }

        // E.g. totalPaid 12500 on principal 10000 gives 2500.
        totalInterest = totalPaid.subtract(principal);
    }

    public final void buildYearlySummary() {
        int rowsSize = rows.size();
        int index = 0;

        for (ScheduleEntry row : rows) {
            index++;
            // Keeps rows 12, 24, and so on, plus the last; for 30 rows that is rows 12, 24 and 30,
            // and for 24 rows just 12 and 24, because the last row is also a year end. No rows
            // gives no summary.
            int remainder = index % 12;
            // One summary row per full year, plus one for the last row
            if (remainder != 0 && index != rowsSize) {
                continue;
            }
            AmortizationRow summaryRow = new AmortizationRow();
            // Row 12's year sums cover months 1 to 12 because its ScheduleEntry captured them
            // before the reset.
            summaryRow.yearPrincipal = row.yearPrincipal;
            summaryRow.yearInterest = row.yearInterest;
            summaryRow.totalPrincipal = row.totalPrincipal;
            summaryRow.totalInterest = row.totalInterest;
            summaryRow.balance = row.balance;
            yearlyRows.add(summaryRow);
        }
    }

    public final void computeMonthlyRate() {
        // A fixed scale of 8 with HALF_UP lets non-terminating quotients such as 7 / 1200 round
        // instead of throwing.
        monthlyRate = annualRate.divide(FinanceConstants.annualDivisor, 8, FinanceConstants.roundingMode);
    }

    public final void computePercentages() {
        // Skipped when totalPaid is zero to avoid dividing by zero, e.g. when no schedule rows
        // were made.
        if (totalPaid.compareTo(BigDecimal.ZERO) != 0) {
            // E.g. 10000 / 12500 = 0.8, times 100 gives 80.00 at two places; interest of 2500
            // gives 20.00.
            principalPercent = principal.divide(totalPaid, 8, FinanceConstants.roundingMode);
            principalPercent = principalPercent.multiply(FinanceConstants.hundred);
            principalPercent = principalPercent.setScale(2, FinanceConstants.scaleRoundingMode);

            interestPercent = totalInterest.divide(totalPaid, 8, FinanceConstants.roundingMode);
            interestPercent = interestPercent.multiply(FinanceConstants.hundred);
            interestPercent = interestPercent.setScale(2, FinanceConstants.scaleRoundingMode);
        }
    }
}
