/*
 * Writes two HTML pages from a CalcInput's payment entries, one with a row per year and one with a
 * row per month, using the simple interest column headers. Each page is built in a fresh
 * StringBuilder, closed with Annuity.closeHtml and saved, and the returned URIs are collected.
 * onPostExecute then shares the saved files through Annuity.shareFiles on the main thread.
 */
package app.loan.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

import java.util.ArrayList;

import shared.util.Annuity;
import app.format.AmountFormatter;
import app.model.CalcInput;
import app.model.PaymentEntry;
import app.report.SimpleInterestHeaders;
import app.util.HtmlBuilder;

public class SimpleReportTask extends AsyncTask {

    public SimpleInterestActivity activity;

    public SimpleReportTask(Context activity) {
        // The cast throws ClassCastException unless the Context is a SimpleInterestActivity.
        this.activity = (SimpleInterestActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is read, and it must be a CalcInput.
        CalcInput calcInput = (CalcInput) objects[0];
        ArrayList<Uri> reports = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        String[] headersArray = SimpleInterestHeaders.yearlyColumns;
        SimpleInterestHeaders.appendHtmlHeader(stringBuilder, "YEARLY");

        stringBuilder.append("<table border=\"1\" align=\"center\">");
        stringBuilder.append("<tr>");
        int headerLength = headersArray.length;
        // With no increment clause, i advances only through the index that appendHeaderCell
        // returns. The loop ends when that index reaches headerLength.
        for (int i = 0; i < headerLength; ) {

            String value = headersArray[i];
            // returns the index of the next header column
            i = HtmlBuilder.appendHeaderCell(HtmlBuilder.openTag("<th>"), value, "</th>", stringBuilder, i, 1);
        }

        stringBuilder.append("</tr>");

        CalcInput yearly = calcInput;

        ArrayList<PaymentEntry> entries = yearly.entries;
        int loopSize = entries.size();
        int last;
        // Each normal pass sets last to i, so the next pass is year i + 1. Once i*12 reaches or
        // passes the entry count, the final entry is read and last jumps past loopSize, ending the
        // loop. With 30 entries, years 1 and 2 read entries 11 and 23, and year 3 reads entry 29.
        // An empty list leaves only the header row.
        for (int i = 1; i <= loopSize; i = last + 1) {

            // one row per year, taken from the last month of that year
            int index = i * 12;
            if (index >= loopSize) {
                index = loopSize;
                last = loopSize + 1;
            } else {
                last = i;
            }

            PaymentEntry paymentEntry = entries.get(index - 1);
            // The row begins with the year number i. The year's deposit, year's interest, total
            // deposit, total interest and the formatted balance follow, fed in that order through
            // chained HtmlBuilder calls.
            stringBuilder.append(HtmlBuilder.appendTag(stringBuilder, "<tr>", "<td align=\"right\">").append(String.valueOf(i)).append("</td>").toString());
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.yearDeposit, cell, "</td>", stringBuilder, "<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.yearInterest, cell, "</td>", stringBuilder, "<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.totalDeposit, cell, "</td>", stringBuilder, "<td align=\"right\">");
            stringBuilder.append(HtmlBuilder.appendCell(paymentEntry.totalInterest, cell, "</td>", stringBuilder, "<td align=\"right\">").append(AmountFormatter.formatAmount(paymentEntry.balance)).append("</td>").toString());
            stringBuilder.append("</tr>");

        }

        stringBuilder.append("</table>");

        Annuity.closeHtml(stringBuilder);
        // A null URI is skipped, so the shared list holds between zero and two files.
        Uri uri = Annuity.saveHtmlFile(activity, "simple_yearly_report.html", stringBuilder.toString());
        if (uri != null) {
            reports.add(uri);
        }

        stringBuilder = new StringBuilder();
        headersArray = SimpleInterestHeaders.monthlyColumns;
        // The count of monthly columns becomes the colspan, so each end-of-year row spans the
        // table.
        int headerCount = headersArray.length;

        SimpleInterestHeaders.appendHtmlHeader(stringBuilder, "MONTHLY");
        stringBuilder.append("<table border=\"1\" align=\"center\">");
        stringBuilder.append("<tr>");
        int headerLen = SimpleInterestHeaders.monthlyColumns.length;
        for (int i = 0; i < headerLen; ) {

            String value = SimpleInterestHeaders.monthlyColumns[i];
            i = HtmlBuilder.appendHeaderCell(HtmlBuilder.openTag("<th>"), value, "</th>", stringBuilder, i, 1);
        }

        stringBuilder.append("</tr>");
        yearly = calcInput;

        // monthCount restarts each year, yearCount labels the summary rows, and j is the 1-based
        // position across all entries.
        int yearCount = 1;
        int monthCount = 1;
        int j = 1;
        ArrayList<PaymentEntry> paymentEntries = yearly.entries;
        int size = paymentEntries.size();
        for (PaymentEntry paymentEntry : paymentEntries) {
            stringBuilder.append("<tr>");
            stringBuilder.append((new StringBuilder("<td align=\"right\">")).append(monthCount).append("</td>").toString());
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.deposit, cell, "</td>", stringBuilder, "<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.interest, cell, "</td>", stringBuilder, "<td align=\"right\">");
            cell = HtmlBuilder.appendCell(paymentEntry.totalDeposit, cell, "</td>", stringBuilder, "<td align=\"right\">");
            stringBuilder.append(HtmlBuilder.appendCell(paymentEntry.totalInterest, cell, "</td>", stringBuilder, "<td align=\"right\">").append(AmountFormatter.formatAmount(paymentEntry.balance)).append("</td>").toString());
            stringBuilder.append("</tr>");
            // A summary row follows every twelfth entry and the final entry, so a partial last
            // year is still closed. With 14 entries: months 1 to 12, End of Year - 1, months 1 and
            // 2, End of Year - 2.
            if (j % 12 == 0 || j == size) {
                stringBuilder.append("<tr>");
                stringBuilder.append((new StringBuilder("<td align=\"center\" colspan=\"")).append(headerCount).append("\">End of Year - ").append(yearCount).append("</td>").toString());
                stringBuilder.append("</tr>");
                yearCount++;
                // This is set to 0 because the increment right below makes the next month 1.
                monthCount = 0;
            }
            monthCount++;
            j++;
        }

        stringBuilder.append("</table>");
        Annuity.closeHtml(stringBuilder);
        uri = Annuity.saveHtmlFile(activity, "simple_monthly_report.html", stringBuilder.toString());
        if (uri != null) {
            reports.add(uri);
        }

        return reports;
    }

    @Override
    public void onPostExecute(Object o) {

        // The unchecked cast matches the URI list returned by doInBackground.
        ArrayList<Uri> reports = (ArrayList<Uri>) o;
        Annuity.shareFiles(activity, "Simple Interest Calculator Reports", reports);

    }
}
