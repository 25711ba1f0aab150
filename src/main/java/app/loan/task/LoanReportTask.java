/*
 * Builds two HTML loan reports from one Report in the background: a yearly table from its
 * yearSummaries and a monthly table from its breakdowns, each headed by the same loan table. Each
 * report is saved to its own file and the URIs of the saved files are collected. onPostExecute
 * then shares that list from the activity on the UI thread.
 */
package app.loan.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.format.AmountFormatter;
import app.format.DateFormatter;
import app.model.PaymentBreakdown;
import app.model.Report;
import app.model.YearSummary;
import app.report.LoanReportBuilder;
import app.util.HtmlBuilder;
import shared.util.Annuity;

import java.util.ArrayList;

public class LoanReportTask extends AsyncTask {

    public LoanAdvancedActivity activity;

    /**
     * The context must be a LoanAdvancedActivity or the cast throws; it is kept for saving and
     * sharing the files.
     */
    public LoanReportTask(Context activity) {
        this.activity = (LoanAdvancedActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first argument, the Report, is used.
        Report report = (Report) objects[0];
        // Holds only files whose save returned a URI, so it ends with zero, one or two entries.
        ArrayList<Uri> urisToShare = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Generate Yearly Report
        LoanReportBuilder.appendHtmlHeader(sb, "YEARLY");
        sb.append("<br><br>");
        // Append Longn Information table
        LoanReportBuilder.appendLoanTable(report, sb);
        sb.append("<br><br>");
        // Append yearly table
        sb.append("<table border=\"1\" align=\"center\">");
        sb.append("<tr>");
        int columnCount = LoanReportBuilder.yearlyColumns.length;
        // Each call writes one header cell and returns the next column index
        for (int c = 0; c < columnCount; c = HtmlBuilder.appendHeaderCell(HtmlBuilder.openTag("<th>"), LoanReportBuilder.yearlyColumns[c], "</th>", sb, c, 1)) {
        }
        sb.append("</tr>");

        // Year numbers count from 1 in the list order of yearSummaries, not from any date.
        int i = 1;
        for (final YearSummary yearlySummary : report.yearSummaries) {
            sb.append(HtmlBuilder.appendTag(sb, "<tr>", "<td align=\"right\">").append(String.valueOf(i)).append("</td>").toString());
            StringBuilder interestCell = new StringBuilder().append("<td align=\"right\">");
            // Each appendCell call takes a value and a builder already holding an opening cell
            // tag, and returns a builder that the following value is written into; this chain
            // writes interest, tax and then the year total.
            StringBuilder taxCell = HtmlBuilder.appendCell(yearlySummary.yearInterest, interestCell, "</td>", sb, "<td align=\"right\">");
            sb.append(HtmlBuilder.appendCell(yearlySummary.yearTax, taxCell, "</td>", sb, "<td align=\"right\">").append(AmountFormatter.formatAmount(yearlySummary.getYearTotal())).append("</td>").toString());
            StringBuilder paidCell = new StringBuilder().append("<td align=\"right\">");
            // Same chain for paid, cumulative and insurance; the next line adds the extra column.
            StringBuilder cumulativeCell = HtmlBuilder.appendCell(yearlySummary.yearPaid, paidCell, "</td>", sb, "<td align=\"right\">");
            sb.append(HtmlBuilder.appendCell(yearlySummary.yearCumulative, cumulativeCell, "</td>", sb, "<td align=\"right\">").append(AmountFormatter.formatAmount(yearlySummary.getYearInsurance())).append("</td>").toString());
            sb.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlySummary.getYearExtra()) + "</td>");
            StringBuilder feesCell = new StringBuilder().append("<td align=\"right\">");
            StringBuilder balanceCell = HtmlBuilder.appendCell(yearlySummary.yearFees, feesCell, "</td>", sb, "<td align=\"right\">");
            sb.append(HtmlBuilder.appendCell(yearlySummary.yearBalance, balanceCell, "</td>", sb, "<td align=\"right\">").append(AmountFormatter.formatAmount(yearlySummary.yearRemaining)).append("</td>").toString());
            // When yearPrincipal and yearMonthly compare equal, a single percentage is written,
            // such as 5%; otherwise a range is written, such as 5% to 6%.
            if (yearlySummary.yearPrincipal.compareTo(yearlySummary.yearMonthly) == 0)
                sb.append("<td align=\"right\">").append(yearlySummary.yearPrincipal + "%").append("</td>").toString();
            else
                sb.append("<td align=\"right\">").append(yearlySummary.yearPrincipal + "% to " + yearlySummary.yearMonthly + "%").append("</td>").toString();
            sb.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlySummary.getYearEnd()) + "</td>");
            sb.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlySummary.yearStart) + "</td>");
            sb.append("</tr>");
            i++;
        }
        sb.append("</table>");
        Annuity.closeHtml(sb);
        // A null URI leaves the yearly file out of the share list but does not stop the monthly
        // report.
        Uri yearlyFile = Annuity.saveHtmlFile(activity, "loan_yearly_report.html", sb.toString());
        if (yearlyFile != null)
            urisToShare.add(yearlyFile);
        // Generate Monthly Report
        StringBuilder sbMonthly = new StringBuilder();
        // Reads the same first argument again, so both reports describe one loan.
        Report rptLoanMonthly = (Report) objects[0];
        int l = 0;
        // k is the monthly column count, used as the colspan so each end-of-year row spans the
        // full table width.
        int k = LoanReportBuilder.monthlyColumns.length;
        LoanReportBuilder.appendHtmlHeader(sbMonthly, "MONTHLY");
        sbMonthly.append("<br><br>");
        LoanReportBuilder.appendLoanTable(rptLoanMonthly, sbMonthly);
        sbMonthly.append("<br><br>");
        sbMonthly.append("<table border=\"1\" align=\"center\">");
        sbMonthly.append("<tr>");
        int monthlyColumnCount = LoanReportBuilder.monthlyColumns.length;
        for (; l < monthlyColumnCount; l = HtmlBuilder.appendHeaderCell(HtmlBuilder.openTag("<th>"), LoanReportBuilder.monthlyColumns[l], "</th>", sbMonthly, l, 1)) {
        }
        sbMonthly.append("</tr>");
        ArrayList<PaymentBreakdown> breakdowns = rptLoanMonthly.breakdowns;
        int size = breakdowns.size();
        // month numbers breakdown rows from 1; year is the label of the next end-of-year row.
        int month = 1;
        int year = 1;
        for (PaymentBreakdown lmdBreakDwn : breakdowns) {
            // The first cell is the breakdown date, formatted by DateFormatter.
            sbMonthly.append(HtmlBuilder.appendTag(sbMonthly, "<tr>", "<td align=\"right\">").append(DateFormatter.formatDate(lmdBreakDwn.createdAt)).append("</td>").toString());
            StringBuilder interestCell = new StringBuilder().append("<td align=\"right\">");
            StringBuilder taxCell = HtmlBuilder.appendCell(lmdBreakDwn.interestPaid, interestCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder baseCell = HtmlBuilder.appendCell(lmdBreakDwn.taxPaid, taxCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder totalCell = HtmlBuilder.appendCell(lmdBreakDwn.basePay, baseCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder cumulativeCell = HtmlBuilder.appendCell(lmdBreakDwn.totalPaid, totalCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder insuranceCell = HtmlBuilder.appendCell(lmdBreakDwn.cumulative, cumulativeCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder extraCell = HtmlBuilder.appendCell(lmdBreakDwn.insurancePaid, insuranceCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder feesCell = HtmlBuilder.appendCell(lmdBreakDwn.extraPaid, extraCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder balanceCell = HtmlBuilder.appendCell(lmdBreakDwn.feesPaid, feesCell, "</td>", sbMonthly, "<td align=\"right\">");
            StringBuilder remainingCell = HtmlBuilder.appendCell(lmdBreakDwn.balanceStart, balanceCell, "</td>", sbMonthly, "<td align=\"right\">");
            // Closes the chain from interestPaid to remaining; balanceEnd is written with a
            // percent sign after it.
            sbMonthly.append(HtmlBuilder.appendCell(lmdBreakDwn.remaining, remainingCell, "</td>", sbMonthly, "<td align=\"right\">").append(lmdBreakDwn.balanceEnd).append("%</td>").toString());
            StringBuilder rateCell = new StringBuilder().append("<td align=\"right\">");
            sbMonthly.append(HtmlBuilder.appendCell(lmdBreakDwn.interestRate, rateCell, "</td>", sbMonthly, "<td align=\"right\">").append(AmountFormatter.formatAmount(lmdBreakDwn.monthlyRate)).append("</td>").toString());
            sbMonthly.append("</tr>");
            // A marker row follows each twelfth breakdown and the last one: with 30 breakdowns,
            // markers come after rows 12, 24 and 30, labelled years 1 to 3. If the count is a
            // multiple of 12, the last row meets both tests but gets only one marker.
            if (month % 12 == 0 || month == size) {
                sbMonthly.append("<tr>");
                sbMonthly.append("<td align=\"center\" colspan=\"" + k + "\">End of Year - " + year + "</td>");
                sbMonthly.append("</tr>");
                year++;
            }
            month++;
        }
        sbMonthly.append("</table>");
        Annuity.closeHtml(sbMonthly);
        Uri monthlyFile = Annuity.saveHtmlFile(activity, "loan_monthly_report.html", sbMonthly.toString());
        if (monthlyFile != null)
            urisToShare.add(monthlyFile);

        return urisToShare;

    }

    @Override
    public void onPostExecute(Object o) {
        // The list comes from doInBackground and can be empty when neither file was saved.
        ArrayList<Uri> uris = (ArrayList<Uri>) o;
        Annuity.shareFiles(activity, "Loan Calculator Reports", uris);
    }
}
