/*
 * Runs a loan calculation off the UI thread and turns its result into table rows for display.
 * doInBackground passes the ReportData to LoanCalculator.calculate, reads its mode to pick which
 * figure to headline, and builds rows with TableBuilder2 from that same object's fields. The rows
 * are kept in the rows field and the ReportData is returned; onPostExecute then hands both to the
 * activity's showResults. The constructor's context must be a LoanActivity.
 */
package app.loan.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TableRow;

import app.calculation.LoanCalculator;
import app.format.AmountFormatter;
import app.model.ReportData;
import app.report2.TableBuilder2;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;
import shared.util.Annuity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanResultTask extends AsyncTask {
    /**
     * Receives the results, and is also the context used to create every row.
     */
    public LoanActivity activity;
    /**
     * Rows built by the last doInBackground run; replaced there as a whole and read in
     * onPostExecute.
     */
    public ArrayList<TableRow> rows;

    @Override
    public Object doInBackground(Object[] objects) {
        // The first argument must be a ReportData. The one-element array only wraps it, so the
        // calculation, the reads and the return all use the same object.
        ReportData[] params = {(ReportData) objects[0]};
        new LoanCalculator().calculate(params[0]);
        // Local reference used as the context for each TableBuilder2 call below.
        LoanActivity activity = this.activity;
        ReportData reportData = params[0];
        // Stays empty for any mode outside 0 to 3, so showResults then receives no rows.
        ArrayList rows = new ArrayList();
        // mode tells which value was calculated: 0 repayment, 1 loan amount, 2 interest rate, 3 loan term
        int mode = reportData.mode;
        // Each branch builds a fresh list. On a results path this is an accent title row, then
        // label and value row pairs separated by divider rows, with the headline value styled in
        // red.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        rows = new ArrayList();
                        StringBuilder stringBuilder;
                        TableRow tr;

                        // A month count of 0 takes the error path: only the Input Error title and
                        // one message row are shown.
                        if (reportData.months == 0) {
                            rows.add(TableBuilder2.accentRow(activity, "Input Error"));
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("The given Monthly Repayment (EMI) is not sufficient to pay off the Loan.\n\n");
                            stringBuilder.append("So, you have to increase the Monthly Repayment (EMI) amount and then try again");
                            tr = TableBuilder2.headerRow(activity, stringBuilder.toString());
                        } else {
                            rows.add(TableBuilder2.accentRow(activity, "Results"));
                            rows.add(TableBuilder2.valueRow(activity, "Loan Term", Color.BLACK));
                            StringBuilder stringBuilder2 = new StringBuilder();
                            // The term shows the formatted months followed by the raw count; for
                            // example, 30 months ends in (30 Months).
                            stringBuilder2.append(Annuity.formatMonths(reportData.months));
                            stringBuilder2.append(" (");
                            stringBuilder2.append(reportData.months);
                            stringBuilder2.append(" Months)");
                            rows.add(TableBuilder2.styledRow(activity, stringBuilder2.toString(), Color.RED));
                            tr = TableBuilder2.divider(activity);
                            rows.add(tr);
                            rows.add(TableBuilder2.valueRow(activity, "Principal Paid (P)", Color.BLACK));
                            tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.loanAmount), Color.BLUE);
                            rows.add(tr);
                            tr = TableBuilder2.divider(activity);
                            rows.add(tr);
                            rows.add(TableBuilder2.valueRow(activity, "Interest Paid (I)", Color.BLACK));
                            tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalInterest), Color.parseColor("#006400"));
                            rows.add(tr);
                            rows.add(TableBuilder2.divider(activity));
                            tr = TableBuilder2.valueRow(activity, "Total Repayments Paid (P + I)", Color.BLACK);
                            rows.add(tr);
                            tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalPaid), Color.RED);
                            rows.add(tr);
                            tr = TableBuilder2.divider(activity);
                        }
                        // Adds the last row of whichever path ran: either the error message or the
                        // closing divider after Total Repayments. This gives 2 rows on error and
                        // 13 on success.
                        rows.add(tr);
                    }
                } else {
                    rows = new ArrayList();
                    TableRow tr;
                    // BigDecimal.compareTo returns -1 exactly when annualRate is below zero, so
                    // only a negative rate takes the error path; a zero rate still shows results.
                    if (reportData.annualRate.compareTo(BigDecimal.ZERO) == -1) {
                        rows.add(TableBuilder2.accentRow(activity, "Input Error"));
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append("The given Monthly Repayment (EMI) is not sufficient to pay off the Loan within the given tenure.\n\n");
                        stringBuilder3.append("So, you have to increase the Monthly Repayment (EMI) amount and then try again");
                        tr = TableBuilder2.headerRow(activity, stringBuilder3.toString());
                    }  else {
                        rows.add(TableBuilder2.accentRow(activity, "Results"));
                        rows.add(TableBuilder2.valueRow(activity, "Annual Interest Rate (%)", Color.BLACK));
                        // The rate is formatted the same way as an amount, with a percent sign
                        // appended.
                        rows.add(TableBuilder2.styledRow(activity, AmountFormatter.formatAmount(reportData.annualRate)+"%", Color.RED));
                        tr = TableBuilder2.divider(activity);
                        rows.add(tr);
                        rows.add(TableBuilder2.valueRow(activity, "Principal Paid (P)", Color.BLACK));
                        tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.loanAmount), Color.BLUE);
                        rows.add(tr);
                        tr = TableBuilder2.divider(activity);

                        rows.add(tr);
                        rows.add(TableBuilder2.valueRow(activity, "Interest Paid (I)", Color.BLACK));
                        tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalInterest), Color.parseColor("#006400"));
                        rows.add(tr);
                        tr = TableBuilder2.divider(activity);

                        rows.add(tr);
                        tr = TableBuilder2.valueRow(activity, "Total Repayments Paid (P + I)", Color.BLACK);
                        rows.add(tr);
                        tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalPaid), Color.RED);

                        rows.add(tr);
                        tr = TableBuilder2.divider(activity);

                    }
                    // As in mode 3, this adds either the error message row or the closing divider.
                    rows.add(tr);
                }
            } else {
                // This branch has no error case; the loan amount is shown from loanAmount.
                rows = new ArrayList();
                // Mode 1 has one label and value pair fewer than modes 0, 2 and 3, because the
                // Loan Amount headline takes the place of Principal Paid. This gives 10 rows
                // against 13.
                rows.add(TableBuilder2.accentRow(activity, "Results"));
                rows.add(TableBuilder2.valueRow(activity, "Loan Amount (P)", Color.BLACK));
                TableRow tr = TableBuilder2.styledRow(activity, AmountFormatter.formatAmount(reportData.loanAmount), Color.RED);

                rows.add(tr);
                tr = TableBuilder2.divider(activity);

                rows.add(tr);
                rows.add(TableBuilder2.valueRow(activity, "Interest Paid (I)", Color.BLACK));
                tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalInterest), Color.parseColor("#006400"));

                rows.add(tr);
                tr = TableBuilder2.divider(activity);

                rows.add(tr);
                tr = TableBuilder2.valueRow(activity, "Total Repayments Paid (P + I)", Color.BLACK);
                rows.add(tr);
                tr = TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalPaid), Color.BLUE);
                rows.add(tr);
                tr = TableBuilder2.divider(activity);
                rows.add(tr);
            }
        } else {
            // Mode 0 headlines the repayment field. Its rows are added directly rather than
            // through the tr variable used in the other branches.
            rows = new ArrayList();
            // Labels and fields pair the same way in every branch: Principal Paid from loanAmount,
            // Interest Paid from totalInterest, Total Repayments from totalPaid. Keep that pairing when
            // editing any branch.
            rows.add(TableBuilder2.accentRow(activity, "Results"));
            rows.add(TableBuilder2.valueRow(activity, "Monthly Repayment (EMI)", Color.BLACK));
            rows.add(TableBuilder2.styledRow(activity, AmountFormatter.formatAmount(reportData.repayment), Color.RED));
            rows.add(TableBuilder2.divider(activity));
            rows.add(TableBuilder2.valueRow(activity, "Principal Paid (P)", Color.BLACK));
            rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.loanAmount), Color.BLUE));
            rows.add(TableBuilder2.divider(activity));
            rows.add(TableBuilder2.valueRow(activity, "Interest Paid (I)", Color.BLACK));
            rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalInterest), Color.parseColor("#006400")));
            rows.add(TableBuilder2.divider(activity));
            rows.add(TableBuilder2.valueRow(activity, "Total Repayments Paid (P + I)", Color.BLACK));
            rows.add(TableBuilder2.valueRow(activity, AmountFormatter.formatAmount(reportData.totalPaid), Color.RED));
            rows.add(TableBuilder2.divider(activity));
        }
        // Stored on the field because onPostExecute receives only the returned ReportData.
        this.rows = rows;
        return params[0];
    }

    @Override
    public void onPostExecute(Object obj) {
        ReportData param = (ReportData) obj;
        // Runs on the UI thread with the rows from doInBackground and the calculated ReportData.
        this.activity.showResults(this.rows, param);
    }

    public LoanResultTask(Context context) {
        this.activity = (LoanActivity) context;
        // Starting with an empty list keeps rows non-null before the task has run.
        this.rows = new ArrayList();
    }
}
