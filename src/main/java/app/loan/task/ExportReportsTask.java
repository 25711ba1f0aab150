/*
 * Writes two HTML reports from one ReportData: a yearly table from the summary rows and a monthly
 * table from getSchedule(). Each report is a LoanHeaders header, a table, and a closing from
 * Annuity.closeHtml, and is saved with Annuity.saveHtmlFile. Each saved file's Uri is collected,
 * and onPostExecute shares the list through Annuity.shareFiles on the UI thread. A save that
 * returns null is left out, so the share gets zero, one or two files.
 */
package app.loan.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.ArrayList;

import app.format.AmountFormatter;
import app.model.ReportData;
import app.model.ScheduleEntry;
import app.report.LoanHeaders;
import shared.util.Annuity;
import app.model.AmortizationRow;

public class ExportReportsTask extends AsyncTask<ReportData, Void, ArrayList<Uri>> {

    public LoanActivity activity;

    /**
     * The context must be a LoanActivity, and the same activity is later passed to the save and
     * share calls.
     */
    public ExportReportsTask(Context context) {
        this.activity = (LoanActivity) context;
    }

    @Override
    public ArrayList<Uri> doInBackground(ReportData... params) {

        final ArrayList<Uri> uriList = new ArrayList<>();

        StringBuilder htmlBuilder = new StringBuilder();
        Uri uri;

        /*
         * Yearly report
         */
        ReportData yearlyReport = params[0];

        LoanHeaders.appendHtmlHeader( htmlBuilder, "YEARLY" );

        /*
         * yearlyHeaders
         */
        htmlBuilder.append( "<table border=\"1\" align=\"center\">" );
        htmlBuilder.append( "<tr>" );
        // The header cells come from LoanHeaders.yearlyColumns as written. Each body row has six
        // cells (year, year principal, year interest, total principal, total interest, balance),
        // so the column list needs six entries for the header to line up.
        for (final String header : LoanHeaders.yearlyColumns) {
            htmlBuilder.append( "<th>" + header + "</th>" );
        }
        htmlBuilder.append( "</tr>" );
        // The year number is the row's position counted from 1, not a value stored on the row.
        int year = 1;
        for (final AmortizationRow amortization : yearlyReport.summary) {
            htmlBuilder.append( "<tr>" );
            htmlBuilder.append( "<td align=\"right\">" ).append( String.valueOf( year ) ).append( "</td>" );
            htmlBuilder.append( "<td align=\"right\">" + AmountFormatter.formatAmount( amortization.yearPrincipal ) + "</td>" );
            htmlBuilder.append( "<td align=\"right\">" + AmountFormatter.formatAmount( amortization.yearInterest ) + "</td>" );
            htmlBuilder.append( "<td align=\"right\">" + AmountFormatter.formatAmount( amortization.totalPrincipal ) + "</td>" );
            htmlBuilder.append( "<td align=\"right\">" + AmountFormatter.formatAmount( amortization.totalInterest ) + "</td>" );
            htmlBuilder.append( "<td align=\"right\">" + AmountFormatter.formatAmount( amortization.balance ) + "</td>" );
            htmlBuilder.append( "</tr>" );
            year++;
        }

        htmlBuilder.append( "</table>" );
        Annuity.closeHtml( htmlBuilder );

        uri = Annuity.saveHtmlFile( activity, "loan_yearly_report.html", htmlBuilder.toString() );
        // A null Uri means the file was not saved, so it is not added to the list to share.
        if (uri != null) {
            uriList.add( uri );
        }

        /*
         * Monthly report
         */
        StringBuilder htmlBuilder2 = new StringBuilder();
        // This is the same params[0] as the yearly report, read this time through its monthly
        // schedule.
        ReportData monthlyReport = params[0];

        LoanHeaders.appendHtmlHeader( htmlBuilder2, "MONTHLY" );

        htmlBuilder2.append( "<table border=\"1\" align=\"center\">" );
        htmlBuilder2.append( "<tr>" );
        for (final String header : LoanHeaders.monthlyColumns) {
            htmlBuilder2.append( "<th>" + header + "</th>" );
        }
        htmlBuilder2.append( "</tr>" );
        int months, years;
        // months is the month within the current year and is printed in the first column. years
        // numbers the end-of-year rows.
        months = years = 1;
        // running month count across all years
        int monthCount = 1;
        final ArrayList<ScheduleEntry> list = monthlyReport.getSchedule();
        final int totalMonths = list.size();
        for (final ScheduleEntry monthlyLoanScheduleValues : list) {

            htmlBuilder2.append( "<tr>" );
            htmlBuilder2.append( "<td align=\"right\">" + months + "</td>" );
            htmlBuilder2.append( "<td align=\"right\">" + AmountFormatter.formatAmount( monthlyLoanScheduleValues.principalPaid ) + "</td>" );
            htmlBuilder2.append( "<td align=\"right\">" + AmountFormatter.formatAmount( monthlyLoanScheduleValues.interestPaid ) + "</td>" );
            htmlBuilder2.append( "<td align=\"right\">" + AmountFormatter.formatAmount( monthlyLoanScheduleValues.totalPrincipal ) + "</td>" );
            htmlBuilder2.append( "<td align=\"right\">" + AmountFormatter.formatAmount( monthlyLoanScheduleValues.totalInterest ) + "</td>" );
            htmlBuilder2.append( "<td align=\"right\">" + AmountFormatter.formatAmount( monthlyLoanScheduleValues.balance ) + "</td>" );
            htmlBuilder2.append( "</tr>" );

            // An end-of-year row follows every twelfth entry and the last entry. A 26-entry
            // schedule gets rows after 12, 24 and 26, and a 24-entry schedule gets only two rows,
            // because both tests hit at 24. months is set to 0 and then incremented, so the next
            // year starts at month 1.
            if (monthCount % 12 == 0 || monthCount == totalMonths) {
                htmlBuilder2.append( "<tr>" );
                // colspan 6 makes the year marker span the six cells of a monthly row.
                htmlBuilder2.append( "<td align=\"center\" colspan=\"6\">End of Year - " + years + "</td>" );
                htmlBuilder2.append( "</tr>" );
                years++;
                months = 0;
            }

            months++;
            monthCount++;
        }

        htmlBuilder2.append( "</table>" );
        Annuity.closeHtml( htmlBuilder2 );

        uri = Annuity.saveHtmlFile(activity, "loan_monthly_report.html", htmlBuilder2.toString());
        if (uri != null) {
            uriList.add( uri );
        }

        return uriList;
    }

    @Override
    public void onPostExecute(ArrayList<Uri> uriList) {
        // shareFiles is called even when both saves failed and the list is empty.
        Annuity.shareFiles(activity, "Loan Calculator Reports", uriList);
    }
}
