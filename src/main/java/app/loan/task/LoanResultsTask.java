/*
 * Runs a loan amortisation off the UI thread and builds the results table for it. doInBackground
 * copies a Report's inputs into a fresh LoanSchedule2 and walks the schedule month by month,
 * taking one of two branches depending on whether settings.period is non-zero. It then copies the
 * scheduler's totals, ranges and row lists back into the same Report. Next it builds TableRow
 * views with TableBuilder2, using the activity as context. onPostExecute, which AsyncTask runs on
 * the main thread, passes the rows and the Report to LoanAdvancedActivity.addResultRow; AsyncTask
 * allows one execute per instance, and rows is never cleared.
 */
package app.loan.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.calculation.LoanCalculator;
import app.calculation.LoanSchedule2;
import app.constants.FinanceConstants;
import app.format.AmountFormatter;
import app.format.DateFormatter;
import app.model.AmortizationRow;
import app.model.Report;
import app.model.ReportData;
import app.model.ScheduleEntry;
import app.report2.TableBuilder2;
import shared.util.Annuity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Raw AsyncTask type, so parameters and result are plain Object and are cast to Report inside each
 * method.
 */
public class LoanResultsTask extends AsyncTask {
    /**
     * Filled in display order during doInBackground and read only in onPostExecute, after the
     * background work has finished.
     */
    public ArrayList<TableRow> rows;
    /**
     * Context for every TableBuilder2 call and the receiver of the finished rows.
     */
    public LoanAdvancedActivity activity;

    public LoanResultsTask(Context activity) {
        // The cast makes construction throw ClassCastException for any Context that is not a
        // LoanAdvancedActivity.
        this.activity = (LoanAdvancedActivity) activity;
        this.rows = new ArrayList<>();
    }

    /**
     * Produces the figures in two passes in the period branch and one pass otherwise. The running
     * balance is pendingFee and the running installment is the local installment; principal,
     * interest, extra repayments and charges are summed into separate scheduler totals. Each month
     * also adds a row through addEntry.
     */
    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first element of the varargs is read;
        // the same Report is mutated in place and returned, so the caller sees the computed totals
        // on its own object.
        Report report = (Report) objects[0];
        // A new scheduler per call, so every total accumulated below starts from LoanSchedule2's
        // own initial values.
        LoanSchedule2 scheduler = new LoanSchedule2();
        // Field names on the two sides differ; the loops below read rate as the starting balance
        // and baseRate as the rate given to normalize and Annuity.payment.
        scheduler.rate = report.startAmount;
        scheduler.baseRate = report.endAmount;
        scheduler.termMonths = report.periodCount;
        scheduler.startDate = report.createdAt;
        scheduler.feeEntries = report.expenses;
        scheduler.rangeCharges = report.extendedPresets;
        scheduler.rateTiers = report.loanPresets;
        scheduler.adjustmentEntries = report.debits;
        scheduler.oneOffCharges = report.carPresets;
        scheduler.settings = report.defaults;
        scheduler.recurringEntries = report.credits;
        scheduler.extraCharges = report.savingsPresets;
        scheduler.flags = report.settings;
        // Any non-zero settings.period selects the branch with a leading period; zero selects the
        // LoanCalculator branch further down.
        scheduler.hasOverride = !(scheduler.settings.period == 0);

        if (scheduler.hasOverride) {
            // Decides where period interest goes: added straight to totalDue when prepaid, or
            // collected in amount and later added to the balance.
            boolean isPrepaid = scheduler.isPrepaid();
            BigDecimal installment = BigDecimal.ZERO;
            BigDecimal currentBalance;
            BigDecimal tempBalance;
            // Sums non-prepaid period interest over the whole period; it is added to tempBalance
            // once, at month getPeriodMonths().
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal interestPlusFee;
            int remaining;

            // Project the balance month by month for the yearly summary rows
            tempBalance = scheduler.rate;

            for (int i = 1; i <= scheduler.termMonths; i++) {

                currentBalance = tempBalance;

                // Months left including this one: with 120 months, i = 1 gives 120 and i = 120
                // gives 1.
                remaining = scheduler.termMonths - i + 1;

                ScheduleEntry item;
                if (scheduler.isValidMonth(i)) {
                    // If normalize yields 0.005, a balance of 10000 accrues 50 this month.
                    interestPlusFee = currentBalance.multiply(scheduler.normalize(scheduler.baseRate));

                    if (isPrepaid) {
                        scheduler.totalDue = scheduler.totalDue.add(interestPlusFee);
                    } else {
                        amount = amount.add(interestPlusFee);
                    }

                    // Capitalise the accrued interest at the end of the period
                    if (i == scheduler.getPeriodMonths() && !isPrepaid) {
                        // With a period of 3 months at 50 a month, a balance of 10000 becomes
                        // 10150 at month 3; later months start from that amount.
                        tempBalance = tempBalance.add(amount);
                    }

                    item = new ScheduleEntry();
                } else {
                    // Work out the installment for the rest of the term once the period is over
                    if (i == scheduler.getPeriodMonths() + 1) {
                        // Runs only in the first month after the period, and the resulting
                        // installment is reused for every later month of this pass. interestTotal
                        // is installment × remaining, and the excess over the balance is the
                        // annuity-phase interest. Example: 200 × 60 = 12000 on a balance of 10000
                        // adds 2000 to totalDue.
                        installment = Annuity.payment(currentBalance, scheduler.baseRate, remaining);
                        scheduler.interestTotal = installment.multiply(new BigDecimal(remaining));
                        interestPlusFee = scheduler.interestTotal.subtract(currentBalance);
                        scheduler.totalDue = scheduler.totalDue.add(interestPlusFee);
                    }

                    // Lowers the balance by the principal part, installment minus this month's
                    // interest; the subtraction uses whatever installment holds, which is zero
                    // until the month after the period.
                    tempBalance = tempBalance.subtract(installment.subtract(currentBalance.multiply(scheduler.normalize(scheduler.baseRate))));
                    item = new ScheduleEntry();
                }

                // Each entry keeps only the closing balance in fee, and one entry is added per
                // month of termMonths.
                item.fee = tempBalance;
                scheduler.notices.add(item);
            }

            // Add a summary row every twelve months and at the month matching the entry count
            int numberOfMonths = scheduler.notices.size();
            int count = 0;
            for (ScheduleEntry code : scheduler.notices) {

                count++;
                if (count % 12 == 0) {
                    AmortizationRow summary = new AmortizationRow();
                    summary.balance = code.fee;
                    scheduler.adjustments.add(summary);
                } else if (numberOfMonths == count) {
                    AmortizationRow summary = new AmortizationRow();
                    summary.balance = code.fee;
                    scheduler.adjustments.add(summary);
                }
            }

            // Second pass starts again from the starting balance, and pendingFee is the running
            // balance from here on.
            scheduler.pendingFee = scheduler.rate;

            // Local copy of the term, because a rate change can lengthen or shorten it during the
            // loop.
            int term = scheduler.termMonths;
            BigDecimal accruedInterest = BigDecimal.ZERO;

            // Same meaning as isPrepaid above; it is asked of the scheduler again here.
            boolean swfBalance;
            if (scheduler.isPrepaid()) {
                swfBalance = true;
            } else {
                swfBalance = false;
            }

            // Called before the loop's first rateForMonth lookup.
            scheduler.sortRateTiers();

            Calendar d = Calendar.getInstance();
            // The calendar is advanced at the top of each month, so the first row is dated one
            // month after startDate.
            d.setTime(scheduler.startDate);

            installment = BigDecimal.ZERO;

            int month = 1;

            // Loop through the monthly rows
            while (month <= term && scheduler.pendingFee.compareTo(BigDecimal.ZERO) == 1) {

                // Counts rows produced, including the optional extra month after the loop; it
                // becomes report.months.
                scheduler.elapsedMonths++;

                d.add(Calendar.MONTH, 1);
                scheduler.createdAt = d.getTime();

                // Months already passed and months left including this one. With a term of 120 at
                // month 13, these are 12 and 108.
                int repaymentFrequencyCount = month - 1;
                int presentPeriod = term - repaymentFrequencyCount;

                // princ is this month's extra repayment, score is this month's rate, and fixedfee
                // is this month's charges, which are summed into miscTotal.
                BigDecimal princ = scheduler.sumChargesInRange(month, term);
                BigDecimal score = scheduler.rateForMonth(month);
                BigDecimal fixedfee = scheduler.chargesForMonth(month);

                scheduler.miscTotal = scheduler.miscTotal.add(fixedfee);

                if (scheduler.isValidMonth(month)) {

                    // Called before outstanding is read, and outstanding is compared on the very
                    // next line.
                    interestPlusFee = scheduler.applyMonthlyPayment(month);

                    // No interest while the outstanding amount exceeds the balance
                    if (scheduler.outstanding.compareTo(scheduler.pendingFee) == 1) {
                        scheduler.pendingInterest = BigDecimal.ZERO;
                    } else {
                        scheduler.pendingInterest = (scheduler.pendingFee.subtract(scheduler.outstanding)).multiply(scheduler.normalize(score));
                    }

                    if (!swfBalance) {
                        accruedInterest = accruedInterest.add(scheduler.pendingInterest);
                    }

                    // Capitalise the accrued interest at the end of the period
                    if (month == scheduler.getPeriodMonths() && !swfBalance) {
                        // Non-prepaid period interest joins the balance once, in the last month of
                        // the period.
                        scheduler.pendingFee = scheduler.pendingFee.add(accruedInterest);
                    }

                    // Caps the extra repayment at the balance: a balance of 300 with princ 500
                    // gives princ 300 and a balance of zero.
                    if (scheduler.pendingFee.compareTo(princ) == -1) {
                        princ = scheduler.pendingFee;
                        scheduler.pendingFee = princ.subtract(princ);
                    } else {
                        scheduler.pendingFee = scheduler.pendingFee.subtract(princ);
                    }

                    Date entryDate;
                    BigDecimal entryInterest;
                    // Both arms add to the same totals. The non-prepaid arm first zeroes
                    // pendingInterest, so period interest is not counted as paid and the row shows
                    // zero interest. pendingPrincipal is not set in either arm and contributes
                    // whatever value it already holds.
                    if (swfBalance) {
                        scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                        scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                        scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                        // principal is the grand total of everything paid: the principal part,
                        // interest, the extra repayment and charges. It is copied to
                        // report.totalPayment.
                        scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                        scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                        scheduler.principal = scheduler.principal.add(princ);
                        scheduler.principal = scheduler.principal.add(fixedfee);

                        entryDate = d.getTime();
                        entryInterest = scheduler.pendingInterest;
                    } else {
                        scheduler.pendingInterest = BigDecimal.ZERO;
                        scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                        scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                        scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                        scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                        scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                        scheduler.principal = scheduler.principal.add(princ);
                        scheduler.principal = scheduler.principal.add(fixedfee);

                        entryDate = d.getTime();
                        entryInterest = BigDecimal.ZERO;
                    }

                    // Arguments in order are date, amount shown, extra repayment, rate, charges
                    // and the applyMonthlyPayment result.
                    scheduler.addEntry(entryDate, entryInterest, princ, score, fixedfee, interestPlusFee);

                } else {

                    // Determine the installment once the period has ended
                    if (month == (scheduler.getPeriodMonths() + 1)) {
                        // First month after the period: the installment is found from the balance,
                        // this month's rate and the months left. It is also stored as
                        // scheduler.amount, which becomes report.principal.
                        scheduler.amount = Annuity.payment(scheduler.pendingFee, score, presentPeriod);
                        installment = scheduler.amount;
                    }

                    // The rate changed since the previous month
                    if (score.compareTo(scheduler.rateForMonth(repaymentFrequencyCount)) != 0) {

                        // Recalculate the term for the same installment
                        if (scheduler.flags.rateChangesEffect == 0) {
                            // Keeps the installment and moves the loop bound. Example: 12 months
                            // passed and 100 payments needed gives a term of 112. Values other
                            // than 0 or 1 change nothing.
                            term = Annuity.paymentCount(scheduler.pendingFee, score, installment) + repaymentFrequencyCount;
                            presentPeriod = term - repaymentFrequencyCount;
                        } else if (scheduler.flags.rateChangesEffect == 1) {
                            // Recalculate the installment for the same term
                            installment = Annuity.payment(scheduler.pendingFee, score, presentPeriod);
                        }
                    }

                    // Called again for annuity months; its result is passed into the row.
                    BigDecimal interestPlusFee2 = scheduler.applyMonthlyPayment(month);

                    // No interest while the outstanding amount exceeds the balance
                    if (scheduler.outstanding.compareTo(scheduler.pendingFee) == 1) {
                        scheduler.pendingInterest = BigDecimal.ZERO;
                    } else {
                        scheduler.pendingInterest = (scheduler.pendingFee.subtract(scheduler.outstanding)).multiply(scheduler.normalize(score));
                    }

                    // The remaining balance is smaller than the installment: pay it off
                    if (scheduler.pendingFee.compareTo(installment) == -1) {

                        // The balance is below one installment, so the whole balance is paid, no
                        // extra repayment is made, and installment becomes principal plus
                        // interest. Later months and the check after the loop use this smaller
                        // amount.
                        scheduler.pendingPrincipal = scheduler.pendingFee;

                        scheduler.pendingFee = scheduler.pendingPrincipal.subtract(scheduler.pendingPrincipal);
                        princ = BigDecimal.ZERO;

                        scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                        scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                        scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                        scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                        scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                        scheduler.principal = scheduler.principal.add(princ);
                        scheduler.principal = scheduler.principal.add(fixedfee);

                        installment = scheduler.pendingPrincipal.add(scheduler.pendingInterest);

                        scheduler.balanceTotal = scheduler.balanceTotal.add(installment);
                    } else {

                        // Normal month: the principal part is the installment minus this month's
                        // interest.
                        scheduler.pendingPrincipal = installment.subtract(scheduler.pendingInterest);

                        scheduler.pendingFee = scheduler.pendingFee.subtract(scheduler.pendingPrincipal);

                        // The extra repayment cannot exceed the remaining balance
                        if (scheduler.pendingFee.compareTo(princ) == -1) {
                            // Same cap as in the period months: the extra repayment cannot take
                            // the balance below zero.
                            princ = scheduler.pendingFee;
                            scheduler.pendingFee = princ.subtract(princ);
                        } else {
                            scheduler.pendingFee = scheduler.pendingFee.subtract(princ);
                        }

                        scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                        scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                        scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                        scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                        scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                        scheduler.principal = scheduler.principal.add(princ);
                        scheduler.principal = scheduler.principal.add(fixedfee);

                        // balanceTotal sums the installments paid; it becomes report.totalFees.
                        scheduler.balanceTotal = scheduler.balanceTotal.add(installment);

                    }

                    scheduler.addEntry(d.getTime(), installment, princ, score, fixedfee, interestPlusFee2);

                    // After an extra repayment, recalculate the installment if so configured
                    if (princ.compareTo(BigDecimal.ZERO) != 0) {

                        // With a setting of 0 the installment stays the same, so extra repayments
                        // only shorten the loan through the balance.
                        if (scheduler.flags.extraRepaymentsEffect == 0) {

                        } else if (scheduler.flags.extraRepaymentsEffect == 1) {

                            // With a setting of 1, the installment is spread over one fewer month;
                            // for example, 60 months left gives 59. At zero the recalculation is
                            // skipped, so the last installment is kept.
                            presentPeriod--;

                            if (presentPeriod != 0) {

                                installment = Annuity.payment(scheduler.pendingFee, score, presentPeriod);
                            }
                        }
                    }
                }

                month++;

            }

            // Pay off a remainder smaller than the installment in one extra month
            if (scheduler.pendingFee.compareTo(BigDecimal.ZERO) == 1) {
                if (scheduler.pendingFee.compareTo(installment) == -1) {
                    scheduler.elapsedMonths++;

                    int finalMonth = term + 1;

                    d.add(Calendar.MONTH, 1);
                    scheduler.createdAt = d.getTime();

                    // Rate and charges are looked up for the month after the term.
                    BigDecimal score = scheduler.rateForMonth(finalMonth);
                    BigDecimal fixedfee = scheduler.chargesForMonth(finalMonth);

                    scheduler.miscTotal = scheduler.miscTotal.add(fixedfee);

                    interestPlusFee = scheduler.applyMonthlyPayment(finalMonth);

                    if (scheduler.outstanding.compareTo(scheduler.pendingFee) == 1) {
                        scheduler.pendingInterest = BigDecimal.ZERO;
                    } else {
                        scheduler.pendingInterest = (scheduler.pendingFee.subtract(scheduler.outstanding)).multiply(scheduler.normalize(score));
                    }

                    // The whole remainder is paid as principal, with no extra repayment, so
                    // serviceTotal is unchanged.
                    scheduler.pendingPrincipal = scheduler.pendingFee;
                    scheduler.pendingFee = scheduler.pendingPrincipal.subtract(scheduler.pendingPrincipal);

                    scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                    scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);

                    scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                    scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                    scheduler.principal = scheduler.principal.add(fixedfee);

                    BigDecimal finalRepayment = scheduler.pendingPrincipal.add(scheduler.pendingInterest);

                    scheduler.balanceTotal = scheduler.balanceTotal.add(finalRepayment);

                    scheduler.addEntry(d.getTime(), finalRepayment, BigDecimal.ZERO, score, fixedfee, interestPlusFee);

                }
            }

            // The interest total is the sum of pendingInterest accumulated in paidPrincipal; it
            // becomes report.totalInterest.
            scheduler.taxTotal = scheduler.paidPrincipal;

        } else {

            // Branch with no leading period: LoanCalculator fills the ReportData passed to it with
            // the repayment, totals and summary rows, which seed the scheduler.
            ReportData modifiedReport = new ReportData();
            modifiedReport.mode = 0;
            modifiedReport.loanAmount = scheduler.rate;
            modifiedReport.annualRate = scheduler.baseRate;
            modifiedReport.months = scheduler.termMonths;

            LoanCalculator calc = new LoanCalculator();
            calc.calculate(modifiedReport);

            // repayment becomes the installment, totalPaid becomes interestTotal, totalInterest
            // becomes totalDue, and summary becomes the summary rows later stored in report.rows.
            scheduler.amount = modifiedReport.repayment;
            scheduler.interestTotal = modifiedReport.totalPaid;
            scheduler.totalDue = modifiedReport.totalInterest;
            scheduler.adjustments = modifiedReport.summary;

            scheduler.pendingFee = scheduler.rate;

            int term = scheduler.termMonths;
            // The installment starts from the calculator's repayment; the other branch starts from
            // zero and sets it after the period.
            BigDecimal installment = scheduler.amount;

            Calendar d = Calendar.getInstance();
            d.setTime(scheduler.startDate);

            scheduler.sortRateTiers();

            int month = 1;

            // Loop through the monthly rows
            while (month <= term && scheduler.pendingFee.compareTo(BigDecimal.ZERO) == 1) {

                scheduler.elapsedMonths++;

                d.add(Calendar.MONTH, 1);
                scheduler.createdAt = d.getTime();

                int repaymentFrequencyCount = month - 1;
                int presentPeriod = term - repaymentFrequencyCount;

                BigDecimal princ = scheduler.sumChargesInRange(month, term);

                BigDecimal score = scheduler.rateForMonth(month);
                // At month 1 this is rateForMonth(0), so the month 1 comparison depends on what
                // that lookup returns.
                BigDecimal scorePrior = scheduler.rateForMonth(repaymentFrequencyCount);

                BigDecimal fixedfee = scheduler.chargesForMonth(month);

                scheduler.miscTotal = scheduler.miscTotal.add(fixedfee);

                // The rate changed since the previous month
                if (score.compareTo(scorePrior) != 0) {

                    // Recalculate the term for the same installment
                    if (scheduler.flags.rateChangesEffect == 0) {
                        // A setting of 0 keeps the installment and recomputes the term:
                        // paymentCount plus months passed, for example 100 + 12 = 112.
                        term = Annuity.paymentCount(scheduler.pendingFee, score, installment) + repaymentFrequencyCount;
                        presentPeriod = term - repaymentFrequencyCount;
                    } else if (scheduler.flags.rateChangesEffect == 1) {
                        // Recalculate the installment for the same term
                        installment = Annuity.payment(scheduler.pendingFee, score, presentPeriod);
                    }
                }

                BigDecimal interestPlusFee2 = scheduler.applyMonthlyPayment(month);

                // No interest while the outstanding amount exceeds the balance
                if (scheduler.outstanding.compareTo(scheduler.pendingFee) == 1) {
                    scheduler.pendingInterest = BigDecimal.ZERO;
                } else {
                    // Interest applies only to the balance above outstanding, the value read right
                    // after applyMonthlyPayment.
                    scheduler.pendingInterest = (scheduler.pendingFee.subtract(scheduler.outstanding)).multiply(scheduler.normalize(score));
                }

                // The remaining balance is smaller than the installment: pay it off
                if (scheduler.pendingFee.compareTo(installment) == -1) {

                    // The final payment clears the balance; installment is set to principal plus
                    // interest, so the check after the loop sees this amount.
                    scheduler.pendingPrincipal = scheduler.pendingFee;

                    scheduler.pendingFee = scheduler.pendingPrincipal.subtract(scheduler.pendingPrincipal);
                    princ = BigDecimal.ZERO;

                    scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                    scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                    scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                    scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                    scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                    scheduler.principal = scheduler.principal.add(princ);
                    scheduler.principal = scheduler.principal.add(fixedfee);

                    installment = scheduler.pendingPrincipal.add(scheduler.pendingInterest);
                    scheduler.balanceTotal = scheduler.balanceTotal.add(installment);
                } else {

                    // Normal month: the principal part is the installment minus interest, and the
                    // extra repayment is then taken from what is left.
                    scheduler.pendingPrincipal = installment.subtract(scheduler.pendingInterest);

                    scheduler.pendingFee = scheduler.pendingFee.subtract(scheduler.pendingPrincipal);

                    // The extra repayment cannot exceed the remaining balance
                    if (scheduler.pendingFee.compareTo(princ) == -1) {
                        princ = scheduler.pendingFee;
                        scheduler.pendingFee = princ.subtract(princ);
                    } else {

                        scheduler.pendingFee = scheduler.pendingFee.subtract(princ);
                    }

                    scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                    scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);
                    scheduler.serviceTotal = scheduler.serviceTotal.add(princ);

                    scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                    scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                    scheduler.principal = scheduler.principal.add(princ);
                    scheduler.principal = scheduler.principal.add(fixedfee);

                    scheduler.balanceTotal = scheduler.balanceTotal.add(installment);

                }

                // One row per month, dated by the calendar after it has been advanced.
                scheduler.addEntry(d.getTime(), installment, princ, score, fixedfee, interestPlusFee2);

                // After an extra repayment, recalculate the installment if so configured
                if (princ.compareTo(BigDecimal.ZERO) != 0) {
                    if (scheduler.flags.extraRepaymentsEffect == 0) {

                    } else if (scheduler.flags.extraRepaymentsEffect == 1) {

                        // A setting of 1 spreads the remaining balance over one fewer month, and
                        // nothing is recalculated once no months remain.
                        presentPeriod--;

                        if (presentPeriod != 0) {

                            installment = Annuity.payment(scheduler.pendingFee, score, presentPeriod);
                        }
                    }
                }

                month++;

            }

            // Pay off a remainder smaller than the installment in one extra month
            if (scheduler.pendingFee.compareTo(BigDecimal.ZERO) == 1) {
                if (scheduler.pendingFee.compareTo(installment) == -1) {
                    scheduler.elapsedMonths++;

                    int finalMonth = term + 1;

                    d.add(Calendar.MONTH, 1);
                    scheduler.createdAt = d.getTime();

                    BigDecimal score = scheduler.rateForMonth(finalMonth);
                    BigDecimal fixedfee = scheduler.chargesForMonth(finalMonth);

                    scheduler.miscTotal = scheduler.miscTotal.add(fixedfee);

                    BigDecimal interestPlusFee = scheduler.applyMonthlyPayment(finalMonth);

                    if (scheduler.outstanding.compareTo(scheduler.pendingFee) == 1) {
                        scheduler.pendingInterest = BigDecimal.ZERO;
                    } else {
                        scheduler.pendingInterest = (scheduler.pendingFee.subtract(scheduler.outstanding)).multiply(scheduler.normalize(score));
                    }

                    scheduler.pendingPrincipal = scheduler.pendingFee;

                    // subtracting the value from itself leaves zero balance.
                    scheduler.pendingFee = scheduler.pendingPrincipal.subtract(scheduler.pendingPrincipal);

                    scheduler.insuranceTotal = scheduler.insuranceTotal.add(scheduler.pendingPrincipal);
                    scheduler.paidPrincipal = scheduler.paidPrincipal.add(scheduler.pendingInterest);

                    scheduler.principal = scheduler.principal.add(scheduler.pendingPrincipal);
                    scheduler.principal = scheduler.principal.add(scheduler.pendingInterest);
                    scheduler.principal = scheduler.principal.add(fixedfee);

                    BigDecimal finalRepayment = scheduler.pendingPrincipal.add(scheduler.pendingInterest);

                    scheduler.balanceTotal = scheduler.balanceTotal.add(finalRepayment);

                    scheduler.addEntry(d.getTime(), finalRepayment, BigDecimal.ZERO, score, fixedfee, interestPlusFee);

                }
            }

            // Interest total for this branch, taken from the accumulated pendingInterest.
            scheduler.taxTotal = scheduler.paidPrincipal;

        }

        // Run once after either branch on the accumulated entries and totals; the fields they set
        // are copied into the report below.
        scheduler.updatePercentages();
        scheduler.updateRemaining();
        scheduler.updateBalanceRange();
        scheduler.updateRateRange();
        scheduler.buildAnnualSummaries();
        scheduler.buildQuarterlySummaries();
        // Report field names differ from what they hold. The rows below read totalSavings and
        // averageRate as the lowest and highest repayment, and averagePayment and maxPayment as
        // the lowest and highest rate. years is read as the months saved and monthlyPrincipal as
        // total expenses.
        report.principal = scheduler.amount;
        report.totalPayment = scheduler.principal;
        report.totalInterest = scheduler.taxTotal;
        report.totalTax = scheduler.serviceTotal;
        report.totalFees = scheduler.balanceTotal;
        report.totalInsurance = scheduler.insuranceTotal;
        report.totalExtra = scheduler.cumulativeInterest;
        report.monthlyPayment = scheduler.paidTotal;
        report.monthlyInterest = scheduler.outstanding;
        report.monthlyPrincipal = scheduler.miscTotal;
        report.endDate = scheduler.createdAt;
        report.months = scheduler.elapsedMonths;
        report.years = scheduler.remainingMonths;
        report.totalCost = scheduler.remainingDue;
        report.totalSavings = scheduler.minAmount;
        report.averageRate = scheduler.maxAmount;
        report.averagePayment = scheduler.minRate;
        report.maxPayment = scheduler.maxRate;
        report.minPayment = scheduler.insurancePct;
        report.startBalance = scheduler.taxPct;
        report.endBalance = scheduler.servicePct;
        report.targetBalance = scheduler.miscPct;
        report.breakdowns = scheduler.entries;
        report.yearSummaries = scheduler.annualSummaries;
        report.rows = scheduler.adjustments;

        // Rows are added in display order: a heading, then label and value pairs separated by
        // dividers.
        rows.add(TableBuilder2.accentRow(activity, "Results"));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.accentRow(activity, "Repayments"));
        rows.add(TableBuilder2.valueRow(activity, "Monthly Repayment (EMI)", Color.BLACK));

        // Compares the two bounds at two decimals under FinanceConstants.scaleRoundingMode. If
        // they match, one amount is shown; otherwise the row reads "low to high".
        String repayment = report.totalSavings.setScale(2, FinanceConstants.scaleRoundingMode).compareTo(
                report.averageRate.setScale(2, FinanceConstants.scaleRoundingMode)
        ) == 0 ? AmountFormatter.formatAmount(report.totalSavings) : AmountFormatter.formatAmount(report.totalSavings) + " to " + AmountFormatter.formatAmount(report.averageRate);
        rows.add(TableBuilder2.styledRow(activity, repayment, (Color.RED)));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Principal Paid (P)", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.totalInsurance), Color.BLUE));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Interest Paid (I)", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.totalInterest), Color.parseColor("#006400")));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Extra Repayments Paid (E)", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.totalTax), (Color.MAGENTA)));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Expenses Paid (X)", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.monthlyPrincipal), (Color.DKGRAY)));
        rows.add(TableBuilder2.divider(activity));
        rows.add(TableBuilder2.valueRow(activity, "Total Repayments Paid (P + I + E + X)", (Color.BLACK)));
        // The total comes from Report.getTotalPayment rather than a field set here.
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.getTotalPayment()), (Color.RED)));

        rows.add(TableBuilder2.accentRow(activity, "Term"));
        rows.add(TableBuilder2.valueRow(activity, "Loan Term", (Color.BLACK)));
        // Shows the months actually produced, including any extra payoff month.
        rows.add(TableBuilder2.valueRow(activity, Annuity.formatMonths(report.months), Color.BLUE));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Loan Start Date", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, DateFormatter.formatDate(report.createdAt), Color.BLUE));
        rows.add(TableBuilder2.divider(activity));

        rows.add(TableBuilder2.valueRow(activity, "Loan End Date", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, DateFormatter.formatDate(report.endDate), Color.BLUE));

        rows.add(TableBuilder2.accentRow(activity, "Interest Rate"));
        rows.add(TableBuilder2.valueRow(activity, "Annual Interest Rate (%)", (Color.BLACK)));

        // compareTo ignores scale, so 5.0 and 5.00 count as one rate; the values are printed
        // unrounded with toString.
        String averageRateRange = report.averagePayment.compareTo(report.maxPayment) == 0 ? report.averagePayment.toString() + "%" : report.averagePayment.toString() + "% to " + report.maxPayment.toString() + "%";
        rows.add(TableBuilder2.valueRow(activity, averageRateRange, Color.parseColor("#006400")));

        rows.add(TableBuilder2.accentRow(activity, "Loan Offset Account"));
        rows.add(TableBuilder2.valueRow(activity, "Amount Deposited", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.totalExtra), Color.parseColor("#006400")));

        rows.add(TableBuilder2.divider(activity));
        rows.add(TableBuilder2.valueRow(activity, "Amount Withdrawn", (Color.BLACK)));
        // monthlyPayment holds paidTotal and is negated for display, so a stored negative amount
        // is shown as positive.
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.monthlyPayment.multiply(new BigDecimal("-1"))), Color.BLUE));

        rows.add(TableBuilder2.divider(activity));
        rows.add(TableBuilder2.valueRow(activity, "Account Balance", (Color.BLACK)));
        rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(report.monthlyInterest), Color.parseColor("#006400")));

        rows.add(TableBuilder2.accentRow(activity, "Savings"));

        // Zero counts as a reduction; a negative count is shown as an increase with its sign
        // flipped, so exactly one branch always runs.
        int monthsSaved = report.years;
        if (monthsSaved >= 0) {
            rows.add(TableBuilder2.valueRow(activity, "Loan Term Reduced By", Color.BLACK));
            rows.add(TableBuilder2.styledRow(activity, Annuity.formatMonths(report.years), Color.parseColor("#006400")));
        } else if (monthsSaved < 0) {
            rows.add(TableBuilder2.valueRow(activity, "Loan Term Increased By", Color.BLACK));
            rows.add(TableBuilder2.styledRow(activity, Annuity.formatMonths(report.years * -1), Color.RED));
        }

        rows.add(TableBuilder2.divider(activity));
        // Rounded to two decimals before the sign test, so a value that rounds to zero is shown as
        // a saving of zero.
        BigDecimal savings = report.getTotalCost().setScale(2, FinanceConstants.scaleRoundingMode);
        if (savings.compareTo(BigDecimal.ZERO) >= 0) {
            rows.add(TableBuilder2.valueRow(activity, "Interest Reduced by (Savings)", Color.BLACK));
            rows.add(TableBuilder2.styledRow(activity, AmountFormatter.formatAmount(savings), Color.parseColor("#006400")));
        } else if (savings.compareTo(BigDecimal.ZERO) == -1) {
            rows.add(TableBuilder2.valueRow(activity, "Interest Increased by (Expenses)", Color.BLACK));
            rows.add(TableBuilder2.styledRow(activity, AmountFormatter.formatAmount(savings.multiply(new BigDecimal("-1"))), Color.RED));
        }

        rows.add(TableBuilder2.divider(activity));

        // The same Report that arrived as objects[0], now holding the computed figures.
        return (Report) objects[0];
    }

    /**
     * Runs on the main thread after doInBackground, so the activity receives the completed rows
     * together with the report.
     */
    @Override
    public void onPostExecute(Object o) {
        Report mRep = (Report) o;
        activity.addResultRow(this.rows, mRep);
    }
}
