/*
 * Builds Android TableRow lists for a yearly report and a monthly report of a compound-interest
 * schedule, styled with header, odd/even-row and footer drawables. The yearly table samples one
 * entry per year the same way the growth charts do and closes with grand totals taken from
 * CalcSettings. The monthly table walks every entry: it emits a year heading and column titles
 * before each block of up to 12 months, and a year-total row after it. Both methods return rows in
 * display order, and every money cell is rendered through AmountFormatter.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.model.CalcSettings;
import app.model.PaymentEntry;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TableBuilder {

	/**
	 * Row 0 is the spanning title and row 1 holds the column titles. Leading newlines pad each
	 * column title to three lines, so all header cells share one height and their text lines up at
	 * the bottom.
	 */
	public static final String[][] YEAR_ROW_HEADERS = { { "Yearly Report" }, { "\n\nYear", "\nAmount\nDeposited", "\nInterest\nEarned", "Year\nEnd\nBalance", } };
	
	/**
	 * Row 0's text gets the year number appended, e.g. "Year - 2"; row 1 matches the yearly titles
	 * with Month in place of Year.
	 */
	public static final String[][] MONTH_ROW_HEADERS = { { "Year - " }, { "\n\nMonth", "\nAmount\nDeposited", "\nInterest\nEarned", "Month\nEnd\nBalance", } };
		
	public static ArrayList<TableRow> buildYearlyRows(Context context, CalcSettings calcSettings) {
		
		// The column count comes from the title row, and the data and footer loops use it. A
		// column beyond the four handled cases falls to default and shows blank.
		int columns = YEAR_ROW_HEADERS[1].length;
		
		ArrayList<TableRow> rows = new ArrayList<TableRow>();
		
		TableRow row;
		TextView textView;
		TableRow.LayoutParams params;
		String text;
		int background;
		int color;
		
		// Titles
		String[][] headerRows = YEAR_ROW_HEADERS;
		int rowCount = headerRows.length;
		int colCount = headerRows[1].length;
		int i, j;
		
		// Row 0 becomes one cell spanning all columns; every other row gets one cell per column
		// title.
		for (i = 0; i < rowCount; i++) {
			row = new TableRow(context);
			
			if(i == 0) {
				params = new TableRow.LayoutParams();
				params.span = colCount;
				
				textView = new TextView(context);
				textView.setLayoutParams(params);
				textView.setBackgroundResource(R.drawable.custom_table_header);
				textView.setTextColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER);
				textView.setTypeface(null, Typeface.BOLD);
				textView.setText(headerRows[i][0]);
				row.addView(textView);
				
			} else {
				for (j = 0; j < colCount; j++) {
					color = Color.WHITE;
															
					textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.custom_table_header);
					textView.setTextColor(color);
					textView.setGravity(Gravity.CENTER);
					text = headerRows[i][j];
					textView.setText(text);
					row.addView(textView);
				}
			}
			
			rows.add(row);
		}
		
		ArrayList<PaymentEntry> entries = calcSettings.entries;
		int months = entries.size();
		PaymentEntry entry;
		BigDecimal amount;
		
		// one row per year; the last row takes the final month
		int yearEnd;
		// Uses the same year sampling as the growth charts: i1 is the year, and the row comes from
		// the entry at month i1*12, or from the last entry once that index reaches the end. For
		// example, 30 entries give rows for years 1 to 3 from entries 12, 24 and 30.
		for (int i1 = 1; i1 <= months; i1 = yearEnd + 1) {
			int monthIndex = i1 * 12;
			if (monthIndex >= months) {
				monthIndex = months;
				yearEnd = months + 1;
			} else {
				yearEnd = i1;
			}

			entry = entries.get(monthIndex - 1);

			row = new TableRow(context);

			// The stripe drawable alternates by year number, and year 1 gets the odd drawable.
			if (i1 % 2 == 0) {
				background = R.drawable.custom_table_even_row;
			} else {
				background = R.drawable.custom_table_odd_row;
			}

			for (int i2 = 0; i2 < columns; i2++) {

				textView = new TextView(context);
				textView.setBackgroundResource(background);
				textView.setGravity(Gravity.RIGHT);
				textView.setTextColor(Color.BLACK);

				switch (i2) {
				case 0:
					text = String.valueOf(i1);
					break;
				case 1:
					// The per-year columns read the year-end entry's yearDeposit and yearInterest,
					// while the balance column is that entry's running balance.
					amount = entry.yearDeposit;
					text = AmountFormatter.formatAmount(amount);
					break;
				case 2:
					amount = entry.yearInterest;
					text = AmountFormatter.formatAmount(amount);
					break;
				case 3:
					amount = entry.balance;
					text = AmountFormatter.formatAmount(amount);
					break;

				default:
					text = "";
				}

				textView.setText(text);
				row.addView(textView);
			}
			rows.add(row);
		}

		// Last Row
		row = new TableRow(context);
		// The footer takes its totals from calcSettings rather than summing the rows above, so
		// they agree with the rows only if both were computed from the same entries.
		for (int i3 = 0; i3 < columns; i3++) {
			color = Color.WHITE;
			
			textView = new TextView(context);
			textView.setBackgroundResource(R.drawable.custom_table_footer);
			textView.setTextColor(color);
			textView.setGravity(Gravity.CENTER);
						
			switch (i3) {
			case 0:
				text = "Total";
				break;
			case 1:
				amount = calcSettings.totalDeposit;
				text = AmountFormatter.formatAmount(amount);
				break;
			case 2:
				amount = calcSettings.totalInterest;
				text = AmountFormatter.formatAmount(amount);
				break;
			case 3:
				amount = calcSettings.balance;
				text = AmountFormatter.formatAmount(amount);
				break;

			default:
				text = "";
			}

			textView.setText(text);
			row.addView(textView);
		}

		rows.add(row);

		return rows;
	}
	
	/**
	 * Rows come out as a title and a spacer, then for each year a "Year - k" heading, column
	 * titles, month rows, a total row and a spacer. With 14 entries, year 1 holds months 1 to 12
	 * with its total after entry 12, and year 2 holds months 1 and 2 with its total after entry
	 * 14. With no entries only the title and spacer rows are returned.
	 */
	public static ArrayList<TableRow> buildMonthlyRows(Context context, CalcSettings settings) {
		
		int columns = MONTH_ROW_HEADERS[1].length;
		
		ArrayList<TableRow> rows = new ArrayList<TableRow>();
		
		// Starts true so the first entry opens year 1's headings, and is set again after each
		// total row.
		boolean indicateNextYear = true;
		
		TableRow row;
		TextView textView;
		TableRow.LayoutParams params;
		String text;
		int background;
		
		// Titles
		row = new TableRow(context);
		params = new TableRow.LayoutParams();
		params.span = columns;
		textView = new TextView(context);
		textView.setLayoutParams(params);
		textView.setBackgroundResource(R.drawable.custom_table_header);
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setText("Monthly Report");
		row.addView(textView);
		rows.add(row);
		
		//White space line
		row = new TableRow(context);
		// A row holding a single empty cell serves as the blank line.
		textView = new TextView(context);
		textView.setText("");
		row.addView(textView);
		rows.add(row);
		
		ArrayList<PaymentEntry> entries = settings.entries;
		int months = entries.size();
		BigDecimal amount;
		int j = 1; // month number within the current year
		int k = 1; // year number
		int l = 1; // overall month counter
		
		for (PaymentEntry entry : entries) {
			
			if (indicateNextYear) { 
				indicateNextYear = false;
				
				String monthHeaderRows[][] = MONTH_ROW_HEADERS;
				int rowCount = monthHeaderRows.length;
				int colCount = columns;
				
				for (int i = 0; i < rowCount; i++) {
					row = new TableRow(context);
					
					if(i == 0 ) {
						params = new TableRow.LayoutParams();
						params.span = colCount;
						
						textView = new TextView(context);
						textView.setLayoutParams(params);
						textView.setBackgroundResource(R.drawable.custom_table_header);
						textView.setTextColor(Color.WHITE);
						textView.setGravity(Gravity.CENTER);
						// Appends the current year number k to the "Year - " text.
						textView.setText(monthHeaderRows[i][0] + k);
						row.addView(textView);
						
					} else {
						for(int j2 = 0; j2< colCount; j2++) {
							textView = new TextView(context);
							textView.setBackgroundResource(R.drawable.custom_table_header);
							textView.setTextColor(Color.WHITE);
							textView.setGravity(Gravity.CENTER);
							text = monthHeaderRows[i][j2];
							textView.setText(text);
							row.addView(textView);
						}
					}
					
					rows.add(row);
				}
				
			}
			
			// Month Data Line
			
			row = new TableRow(context);

			// The stripes restart with each year, because j goes back to 1 after every total row.
			if (j % 2 == 0) {
				background = R.drawable.custom_table_even_row;
			} else {
				background = R.drawable.custom_table_odd_row;
			}

			for (int i2 = 0; i2 < columns; i2++) {

				textView = new TextView(context);
				textView.setBackgroundResource(background);
				textView.setTextColor(Color.BLACK);
				textView.setGravity(Gravity.RIGHT);

				switch (i2) {
				case 0:
					text = String.valueOf(j);
					break;
				case 1:
					// Month cells show the entry's own deposit and interest, whereas the total row
					// reads the year fields.
					amount = entry.deposit;
					text = AmountFormatter.formatAmount(amount);
					break;
				case 2:
					amount = entry.interest;
					text = AmountFormatter.formatAmount(amount);
					break;
				case 3:
					amount = entry.balance;
					text = AmountFormatter.formatAmount(amount);
					break;

				default:
					text = "";
				}

				textView.setText(text);
				row.addView(textView);
			}
			rows.add(row);
			
			// A year closes after every twelfth entry overall, or at the last entry so that a
			// partial final year still gets its total row. Both conditions can hold at once, as at
			// entry 24 of 24, and only one total row is emitted.
			if(l % 12 == 0 || l == months) {
				
				// Year total row

				row = new TableRow(context);
				
				for (int i3 = 0; i3 < columns; i3++) {
					textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.custom_table_footer);
					textView.setTextColor(Color.WHITE);
					textView.setGravity(Gravity.RIGHT);
					
					switch (i3) {
					case 0:
						text = "Total";
						break;
					case 1:
						// The closing month's yearDeposit, yearInterest and balance are read as
						// the whole year's figures.
						amount = entry.yearDeposit;
						text = AmountFormatter.formatAmount(amount);
						break;
					case 2:
						amount = entry.yearInterest;
						text = AmountFormatter.formatAmount(amount);
						break;
					case 3:
						amount = entry.balance;
						text = AmountFormatter.formatAmount(amount);
						break;

					default:
						text = "";
					}
					textView.setText(text);
					row.addView(textView);
				}
				rows.add(row);
				
				//White space line
				row = new TableRow(context);
				textView = new TextView(context);
				textView.setText("");
				row.addView(textView);
				rows.add(row);
				
				// Moves to the next year and re-arms the headings; j restarts at 1 so the next
				// block numbers its months from 1.
				k++;
				indicateNextYear = true;
				j = 1;
			} else {
				j++;
			}
			l++;
			
		}
		
		return rows;
	}
	
}
