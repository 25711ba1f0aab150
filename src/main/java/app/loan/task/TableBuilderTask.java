/*
 * Builds, on AsyncTask's background thread, the row lists for six report tables from a Report and
 * passes them to the activity's showReport. doInBackground adds the tables in a fixed order: the
 * yearly loan table from LoanReportTables, then two yearly summary tables, then three monthly
 * tables. Each summary table has one row per YearSummary and a footer of report-wide totals. Each
 * monthly table walks the same breakdown list in sections of up to twelve rows, with year header
 * rows at the start and a totals footer and spacer at the end. onPostExecute runs after
 * doInBackground and hands its list on unchanged to the activity stored by the constructor.
 */
package app.loan.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.format.AmountFormatter;
import app.format.DateFormatter;
import app.model.PaymentBreakdown;
import app.model.Report;
import app.model.YearSummary;
import app.report2.LoanReportTables;

public class TableBuilderTask extends AsyncTask
{
	/**
	 * Every TableRow and TextView is created with this activity as its Context, and it also
	 * receives the finished tables.
	 */
	public LoanAdvancedActivity activity;


	public TableBuilderTask(Context activity)
	{
		// Throws ClassCastException unless the Context is a LoanAdvancedActivity, because
		// showReport is called on it later.
		this.activity = (LoanAdvancedActivity) activity;
	}


	@Override
	public Object doInBackground(Object[] objects)
	{
		// Only element 0, the Report, is read.
		Report report = (Report) objects[0];
		// The outer list holds one inner list of rows per table, and each inner list is in display
		// order.
		ArrayList<ArrayList<TableRow>> tables = new ArrayList<ArrayList<TableRow>>();

		// showReport gets the tables in the order they are added here.
		tables.add(LoanReportTables.buildYearlyLoanTable(activity, report));

		// summary display
		ArrayList<TableRow> summary = new ArrayList<TableRow>();
		{
			String[][] titles = LoanReportTables.loanYearlyHeaders2;
			// rowSize comes from the second header row and sets the cell count of every data and
			// footer row, but the switch fills only indices 0 to 3.
			int rowSize = titles[1].length;
			LoanReportTables.addHeaderRows(activity, summary, titles);

			// counter is the 1-based year number shown in column 0, and its parity picks the row
			// background: year 1 uses the odd-row drawable, year 2 the even one, and so on.
			int counter = 1;
			for (YearSummary yearSummary : report.yearSummaries)
			{
				TableRow row = new TableRow(activity);
				int bgResourceId = (counter % 2 == 0) ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
				for (int i = 0; i < rowSize; i++)
				{
					TextView tv = new TextView(activity);
					tv.setBackgroundResource(bgResourceId);
					tv.setGravity(Gravity.RIGHT);
					tv.setTextColor(Color.BLACK);

					String text = null;
					switch (i)
					{
						case 0: text = String.valueOf(counter); break;
						case 1: text = AmountFormatter.formatAmount(yearSummary.getYearTotal()); break;
						case 2: text = AmountFormatter.formatAmount(yearSummary.yearPaid); break;
						case 3: text = AmountFormatter.formatAmount(yearSummary.yearCumulative); break;
					}
					tv.setText(text);
					row.addView(tv);
				}

				summary.add(row);
				counter++;
			}
			// add footer
			TableRow footer = new TableRow(activity);
			for (int i = 0; i < rowSize; i++)
			{
				TextView tv = new TextView(activity);
				tv.setBackgroundResource(R.drawable.custom_table_footer);
				tv.setTextColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);

				String text = null;
				switch (i)
				{
					case 0: text = "Total"; break;
					// Footer cells use report-wide totals from the Report rather than sums of the
					// yearly rows above.
					case 1: text = AmountFormatter.formatAmount(report.totalFees); break;
					case 2: text = AmountFormatter.formatAmount(report.totalTax); break;
					case 3: text = AmountFormatter.formatAmount(report.monthlyPrincipal); break;
				}
				tv.setText(text);
				footer.addView(tv);
			}
			summary.add(footer);
		}
		tables.add(summary);

		// summary display
		ArrayList<TableRow> summary2 = new ArrayList<TableRow>();
		{
			String[][] titles = LoanReportTables.loanYearlyHeaders3;
			int rowSize = titles[1].length;
			LoanReportTables.addHeaderRows(activity, summary2, titles);

			int counter = 1;
			for (YearSummary yearSummary : report.yearSummaries)
			{
				TableRow row = new TableRow(activity);
				int bgResourceId = (counter % 2 == 0) ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
				for (int i = 0; i < rowSize; i++)
				{
					TextView tv = new TextView(activity);
					tv.setBackgroundResource(bgResourceId);
					tv.setGravity(Gravity.RIGHT);
					tv.setTextColor(Color.BLACK);

					String text = null;
					switch (i)
					{
						case 0: text = String.valueOf(counter); break;
						case 1:
							// compareTo is used because it ignores BigDecimal scale, so 100.0 and
							// 100.00 count as equal, which equals would not allow. Equal values
							// show once, and different ones show as a range. For example, 500 and
							// 520 give "500 to 520", printed with toString rather than
							// AmountFormatter.
							text = (yearSummary.yearPrincipal.compareTo(yearSummary.yearMonthly) == 0)
									? yearSummary.yearPrincipal.toString()
									: yearSummary.yearPrincipal + " to " + yearSummary.yearMonthly;
							break;
						case 2: text = AmountFormatter.formatAmount(yearSummary.yearRate); break;
						case 3: text = AmountFormatter.formatAmount(yearSummary.getYearEnd()); break;
					}
					tv.setText(text);
					row.addView(tv);
				}

				summary2.add(row);
				counter++;
			}
			// add footer
			TableRow footer = new TableRow(activity);
			for (int i = 0; i < rowSize; i++)
			{
				TextView tv = new TextView(activity);
				tv.setBackgroundResource(R.drawable.custom_table_footer);
				tv.setTextColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);

				String text = null;
				switch (i)
				{
					case 0: text = "Total"; break;
					case 1:
						// The footer follows the same single-value-or-range rule, using the
						// report's average and maximum payment.
						text = (report.averagePayment.compareTo(report.maxPayment) == 0)
								? report.averagePayment.toString()
										: report.averagePayment + " to " + report.maxPayment;
						break;
					// This footer cell shows the sum of totalExtra and monthlyPayment as one
					// formatted amount.
					case 2: text = AmountFormatter.formatAmount(report.totalExtra.add(report.monthlyPayment)); break;
					case 3: text = AmountFormatter.formatAmount(report.monthlyInterest); break;
				}
				tv.setText(text);
				footer.addView(tv);
			}
			summary2.add(footer);
		}
		tables.add(summary2);

		// month1 display
		ArrayList<TableRow> month1 = new ArrayList<TableRow>();
		{
			// titleNo indexes loanMonthlyTitles; the three monthly tables use 0, 1 and 2.
			int titleNo = 0;
			String[][] titles = LoanReportTables.loanMonthlyHeaders1;
			int rowSize = titles[1].length;
			LoanReportTables.addTitleRow(activity, month1, rowSize, LoanReportTables.loanMonthlyTitles[titleNo]);
			LoanReportTables.addSpacerRow(activity, month1);

			ArrayList<PaymentBreakdown> breakdowns = report.breakdowns;
			// The total breakdown count lets the last section close with a footer even when it has
			// fewer than twelve rows.
			int itemsCtr = breakdowns.size();
			// subCtr is the 1-based section number passed to addYearHeaderRows, and it goes up by
			// one after each footer.
			int subCtr = 1;
			// row number within the current section, used for alternating row colours
			int rowCtr = 1;
			// counter is the 1-based position across all breakdowns, and a footer follows when it
			// is a multiple of 12 or the last item. With 30 breakdowns, footers come after items
			// 12, 24 and 30, giving sections of 12, 12 and 6 rows. With no breakdowns the loop
			// never runs, and the table holds only its title and spacer rows.
			int counter = 1;
			BigDecimal totalInt = BigDecimal.ZERO;
			BigDecimal totalTax = BigDecimal.ZERO;
			// Starting true makes the first breakdown open a section with header rows, and each
			// footer sets it true again.
			boolean newSection = true;
			for (PaymentBreakdown breakdown : breakdowns)
			{
				if (newSection)
				{
					LoanReportTables.addYearHeaderRows(activity, month1, subCtr, rowSize, titles);
					newSection = false;
				}

				TableRow row = new TableRow(activity);
				// rowCtr counts rows within the current section, so stripes restart in each
				// section instead of following counter.
				int bgResourceId = (rowCtr % 2 == 0) ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
				for (int i = 0; i < rowSize; i++)
				{
					TextView tv = new TextView(activity);
					tv.setBackgroundResource(bgResourceId);
					tv.setTextColor(Color.BLACK);
					tv.setGravity(Gravity.RIGHT);

					String text = null;
					switch (i)
					{
						case 0: text = DateFormatter.formatDate(breakdown.createdAt); break;
						// Section totals are added inside the switch while each cell is built, so
						// they only grow if rowSize reaches columns 1 and 2.
						case 1: text = AmountFormatter.formatAmount(breakdown.interestPaid); totalInt = totalInt.add(breakdown.interestPaid); break;
						case 2: text = AmountFormatter.formatAmount(breakdown.taxPaid); totalTax = totalTax.add(breakdown.taxPaid); break;
						case 3: text = AmountFormatter.formatAmount(breakdown.monthlyRate); break;
					}
					tv.setText(text);
					row.addView(tv);
				}
				month1.add(row);

				// footer: 12th month or the last item
				if (counter % 12 == 0 || counter == itemsCtr)
				{
					// add footer
					TableRow footer = new TableRow(activity);
					for (int i = 0; i < rowSize; i++)
					{
						TextView tv = new TextView(activity);
						tv.setBackgroundResource(R.drawable.custom_table_footer);
						tv.setTextColor(Color.WHITE);
						tv.setGravity(Gravity.RIGHT);

						String text = null;
						switch (i)
						{
							case 0: text = "Total"; break;
							case 1: text = AmountFormatter.formatAmount(totalInt); break;
							case 2: text = AmountFormatter.formatAmount(totalTax); break;
							// Column 3 of the footer is not a sum; it repeats the monthlyRate of
							// the breakdown that closes the section.
							case 3: text = AmountFormatter.formatAmount(breakdown.monthlyRate); break;
						}
						tv.setText(text);
						footer.addView(tv);
					}
					month1.add(footer);
					// add space
					LoanReportTables.addSpacerRow(activity, month1);
					newSection = true;
					subCtr++;
					totalInt = BigDecimal.ZERO;
					totalTax = BigDecimal.ZERO;
					// Setting rowCtr to 0 and then incrementing it below makes the next section's
					// first row 1, so it again gets the odd-row drawable.
					rowCtr = 0;
				}
				rowCtr++;
				counter++;
			}
		}
		tables.add(month1);

		// month2 display
		ArrayList<TableRow> month2 = new ArrayList<TableRow>();
		{
			int titleNo = 1;
			String[][] titles = LoanReportTables.loanMonthlyHeaders2;
			int rowSize = titles[1].length;
			LoanReportTables.addTitleRow(activity, month2, rowSize, LoanReportTables.loanMonthlyTitles[titleNo]);
			LoanReportTables.addSpacerRow(activity, month2);

			ArrayList<PaymentBreakdown> breakdowns = report.breakdowns;
			int itemsCtr = breakdowns.size();
			int subCtr = 1;
			// row number within the current section, used for alternating row colours
			int rowCtr = 1;
			int counter = 1;
			// All three totals are cleared after each footer, so every footer covers only its own
			// section of up to twelve months.
			BigDecimal totalBase = BigDecimal.ZERO;
			BigDecimal totalPaid = BigDecimal.ZERO;
			BigDecimal totalAccum = BigDecimal.ZERO;
			boolean newSection = true;
			for (PaymentBreakdown breakdown : breakdowns)
			{
				if (newSection)
				{
					LoanReportTables.addYearHeaderRows(activity, month2, subCtr, rowSize, titles);
					newSection = false;
				}

				TableRow row = new TableRow(activity);
				int bgResourceId = (rowCtr % 2 == 0) ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
				for (int i = 0; i < rowSize; i++)
				{
					TextView tv = new TextView(activity);
					tv.setBackgroundResource(bgResourceId);
					tv.setTextColor(Color.BLACK);
					tv.setGravity(Gravity.RIGHT);

					String text = null;
					switch (i)
					{
						case 0: text = DateFormatter.formatDate(breakdown.createdAt); tv.setText(text); break;
						case 1: text = AmountFormatter.formatAmount(breakdown.basePay); tv.setText(text); totalBase = totalBase.add(breakdown.basePay); break;
						case 2: text = AmountFormatter.formatAmount(breakdown.totalPaid); tv.setText(text); totalPaid = totalPaid.add(breakdown.totalPaid); break;
						// totalAccum adds each month's cumulative value, so the footer shows the
						// sum of the section's cumulative figures, not the last one.
						case 3: text = AmountFormatter.formatAmount(breakdown.cumulative); tv.setText(text); totalAccum = totalAccum.add(breakdown.cumulative); break;
					}
					row.addView(tv);
				}

				month2.add(row);

				// footer: 12th month or the last item
				if (counter % 12 == 0 || counter == itemsCtr)
				{
					// add footer
					TableRow footer = new TableRow(activity);
					for (int i = 0; i < rowSize; i++)
					{
						TextView tv = new TextView(activity);
						tv.setBackgroundResource(R.drawable.custom_table_footer);
						tv.setTextColor(Color.WHITE);
						tv.setGravity(Gravity.RIGHT);

						String text = null;
						switch (i)
						{
							case 0: text = "Total"; break;
							case 1: text = AmountFormatter.formatAmount(totalBase); break;
							case 2: text = AmountFormatter.formatAmount(totalPaid); break;
							case 3: text = AmountFormatter.formatAmount(totalAccum); break;
						}
						tv.setText(text);
						footer.addView(tv);
					}
					month2.add(footer);
					// add space
					LoanReportTables.addSpacerRow(activity, month2);
					newSection = true;
					subCtr++;
					totalBase = BigDecimal.ZERO;
					totalPaid = BigDecimal.ZERO;
					totalAccum = BigDecimal.ZERO;
					rowCtr = 0;
				}
				rowCtr++;
				counter++;
			}
		}
		tables.add(month2);

		// month3 display
		ArrayList<TableRow> month3 = new ArrayList<TableRow>();
		{
			int titleNo = 2;
			String[][] titles = LoanReportTables.loanMonthlyHeaders3;
			int rowSize = titles[1].length;
			LoanReportTables.addTitleRow(activity, month3, rowSize, LoanReportTables.loanMonthlyTitles[titleNo]);
			LoanReportTables.addSpacerRow(activity, month3);

			ArrayList<PaymentBreakdown> breakdowns = report.breakdowns;
			int itemsCtr = breakdowns.size();
			int subCtr = 1;
			// row number within the current section, used for alternating row colours
			int rowCtr = 1;
			int counter = 1;
			BigDecimal totalPrin = BigDecimal.ZERO;
			boolean newSection = true;
			for (PaymentBreakdown breakdown : breakdowns)
			{
				if (newSection)
				{
					LoanReportTables.addYearHeaderRows(activity, month3, subCtr, rowSize, titles);
					newSection = false;
				}

				TableRow row = new TableRow(activity);
				int bgResourceId = (rowCtr % 2 == 0) ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
				for (int i = 0; i < rowSize; i++)
				{
					TextView tv = new TextView(activity);
					tv.setBackgroundResource(bgResourceId);
					tv.setTextColor(Color.BLACK);
					tv.setGravity(Gravity.RIGHT);

					String text = null;
					switch (i)
					{
						case 0: text = DateFormatter.formatDate(breakdown.createdAt); break;
						// balanceEnd is shown with toString rather than AmountFormatter, and the
						// footer leaves this column empty.
						case 1: text = breakdown.balanceEnd.toString(); break;
						case 2: text = AmountFormatter.formatAmount(breakdown.principalPaid); totalPrin = totalPrin.add(breakdown.principalPaid); break;
						case 3: text = AmountFormatter.formatAmount(breakdown.interestRate); break;
					}
					tv.setText(text);
					row.addView(tv);
				}
				month3.add(row);

				// footer: 12th month or the last item
				if (counter % 12 == 0 || counter == itemsCtr)
				{
					// add footer
					TableRow footer = new TableRow(activity);
					for (int i = 0; i < rowSize; i++)
					{
						TextView tv = new TextView(activity);
						tv.setBackgroundResource(R.drawable.custom_table_footer);
						tv.setTextColor(Color.WHITE);
						tv.setGravity(Gravity.RIGHT);

						String text = null;
						switch (i)
						{
							case 0: text = "Total"; break;
							case 1: text = ""; break;
							case 2: text = AmountFormatter.formatAmount(totalPrin); break;
							// As in the first monthly table, the footer repeats the interestRate
							// of the section's last breakdown instead of a total.
							case 3: text = AmountFormatter.formatAmount(breakdown.interestRate); break;
						}
						tv.setText(text);
						footer.addView(tv);
					}
					month3.add(footer);

					// add space
					LoanReportTables.addSpacerRow(activity, month3);
					newSection = true;
					subCtr++;
					totalPrin = BigDecimal.ZERO;
					rowCtr = 0;
				}
				rowCtr++;
				counter++;
			}
		}
		tables.add(month3);

		return tables;
	}


	@Override
	public void onPostExecute(Object result)
	{
		// result is the list that doInBackground returned; onPostExecute runs on the UI thread,
		// where the activity can attach the rows.
		ArrayList<ArrayList<TableRow>> tables = (ArrayList<ArrayList<TableRow>>) result;
		// showReport gets the tables in the order they were added: yearly loan table, the two
		// summaries, then the three monthly tables.
		activity.showReport(tables);
	}
}
