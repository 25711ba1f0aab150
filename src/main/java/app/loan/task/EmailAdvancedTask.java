/*
 * Builds two HTML reports in the background from the same CalcSettings entries: a yearly table
 * with one row per year, and a monthly table with every entry plus an end-of-year row after each
 * year. Each report is closed and saved through Annuity.saveHtmlFile under a fixed file name, and
 * its URI is collected when the save returns one. onPostExecute passes the collected URIs to
 * Annuity.shareFiles along with the activity. That activity is cast from the constructor's
 * context, which must be a SimpleInterestActivity.
 */
package app.loan.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.format.AmountFormatter;
import app.model.CalcSettings;
import app.model.PaymentEntry;
import app.report.SimpleInterestHeaders;
import app.util.HtmlBuilder;
import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;
import shared.util.Annuity;

import java.util.ArrayList;

public class EmailAdvancedTask extends AsyncTask {
	public SimpleInterestActivity activity;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object doInBackground(Object[] objects) {
		ArrayList attachments = new ArrayList();
		// The argument array is cast to CalcSettings[], and only its first element is read, here
		// and again for the monthly report.
		CalcSettings[] paramArray = (CalcSettings[]) objects;
		CalcSettings settings = paramArray[0];
		StringBuilder sb = new StringBuilder();
		int numCols = SimpleInterestHeaders.yearlyColumns.length;
		SimpleInterestHeaders.appendHtmlHeader(sb, "YEARLY");
		sb.append("<table border=\"1\" align=\"center\">");
		sb.append("<tr>");
		// Headers: appendIndexedCell writes one cell and returns the next index
		for (int i = 0; i < numCols; i = HtmlBuilder.appendHeaderCell(HtmlBuilder.openTag("<th>"),
				SimpleInterestHeaders.yearlyColumns[i], "</th>", sb, i, 1)) {
		}
		sb.append("</tr>");
		// Records: one row per year, taken from the last month of that year
		ArrayList<PaymentEntry> recordsList = settings.entries;
		int records = recordsList.size();
		int nextYear;
		// Each pass reports the entry that ends the given year, at index year*12-1. For example,
		// with 30 entries year 1 uses entry 12, year 2 uses entry 24, and year 3 clamps to entry
		// 30 and sets nextYear past the end. An empty list writes no rows.
		for (int year = 1; year <= records; year = nextYear + 1) {
			int item = year * 12;
			if (item >= records) {
				// the last (possibly partial) year ends the loop
				nextYear = records + 1;
				item = records;
			} else {
				nextYear = year;
			}
			PaymentEntry rec = recordsList.get(item - 1);
			sb.append(HtmlBuilder.appendTag(sb, "<tr>", "<td align=\"right\">")
					.append(String.valueOf(year)).append("</td>").toString());
			StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.yearDeposit, cell, "</td>", sb, "<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.yearInterest, cell, "</td>", sb, "<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.totalDeposit, cell, "</td>", sb, "<td align=\"right\">");
			String html = HtmlBuilder.appendCell(rec.totalInterest, cell, "</td>", sb, "<td align=\"right\">")
					.append(AmountFormatter.formatAmount(rec.balance)).append("</td>").toString();
			sb.append(html);
			sb.append("</tr>");
		}
		sb.append("</table>");
		Annuity.closeHtml(sb);
        String fileName = "simple_yearly_report.html";
		Uri contentUri = Annuity.saveHtmlFile(activity, fileName,
				sb.toString());
		// A null URI is skipped, so the attachment list can hold fewer than two entries, or none.
		if (contentUri != null) {
			attachments.add(contentUri);
		}

		StringBuilder sb2 = new StringBuilder();
		CalcSettings settings2 = ((CalcSettings[]) objects)[0];
		// period is the month number within the current year, month is the 1-based position in the
		// whole list, and year is the year being filled.
		int period = 1;
		int month = 1;
		int year = 1;
		int numCols2 = SimpleInterestHeaders.monthlyColumns.length;
		SimpleInterestHeaders.appendHtmlHeader(sb2, "MONTHLY");
		sb2.append("<table border=\"1\" align=\"center\">");
		sb2.append("<tr>");
		for (int i = 0; i < SimpleInterestHeaders.monthlyColumns.length; i = HtmlBuilder.appendHeaderCell(
				HtmlBuilder.openTag("<th>"), SimpleInterestHeaders.monthlyColumns[i], "</th>", sb2, i, 1)) {
		}
		sb2.append("</tr>");

		// Records
		ArrayList<PaymentEntry> recordsList2 = settings2.entries;
		int records2 = recordsList2.size();
		for (PaymentEntry rec : recordsList2) {
			sb2.append("<tr>");
			sb2.append("<td align=\"right\">" + period + "</td>");
			StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.deposit, cell, "</td>", sb2, "<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.interest, cell, "</td>", sb2, "<td align=\"right\">");
			cell = HtmlBuilder.appendCell(rec.totalDeposit, cell, "</td>", sb2, "<td align=\"right\">");
			String html = HtmlBuilder.appendCell(rec.totalInterest, cell, "</td>", sb2, "<td align=\"right\">")
					.append(AmountFormatter.formatAmount(rec.balance)).append("</td>").toString();
			sb2.append(html);
			sb2.append("</tr>");

			// A year ends after every twelfth entry or after the final one. For example, 14
			// entries give periods 1 to 12, End of Year - 1, periods 1 and 2, then End of Year -
			// 2. When the count is a multiple of 12, both tests hit the same entry and only one
			// row is written.
			if (month % 12 == 0 || month == records2) {
				sb2.append("<tr>");
				String html2 = "<td align=\"center\" colspan=\"" + numCols2 + "\">End of Year - " + year + "</td>";
				sb2.append(html2);
				sb2.append("</tr>");
				// Set to 0 so that the increment below starts the next year at period 1.
				period = 0;
				year++;
			}
			period++;
			month++;
		}
		sb2.append("</table>");
		Annuity.closeHtml(sb2);
		fileName = "simple_monthly_report.html";
		Uri contentUri2 = Annuity.saveHtmlFile(activity, fileName,
				sb2.toString());
		if (contentUri2 != null) {
			attachments.add(contentUri2);
		}
		return attachments;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onPostExecute(Object obj) {
		// Shares whatever was collected, even an empty list.
		ArrayList attachments = (ArrayList) obj;
		Annuity.shareFiles(activity,
				"Simple Interest Calculator Reports", attachments);
	}

	public EmailAdvancedTask(Context context) {
		this.activity = (SimpleInterestActivity) context;
	}
}
