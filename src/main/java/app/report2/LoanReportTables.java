/*
 * Builds Android TableRow lists for the loan reports from static header arrays and a Report's
 * yearly summaries. Each header array has a title row at index 0 and a column-heading row at index
 * 1, and the length of that heading row sets the table's column count. buildYearlyLoanTable writes
 * its headings through addHeaderRows, then one striped row per year and a totals footer.
 * addYearHeaderRows and addTitleRow serve tables whose title carries a year number or stands
 * alone, and addSpacerRow separates sections. Callers add the returned rows to a table in list
 * order.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.model.Report;
import app.model.YearSummary;
import app.util.HtmlBuilder;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Builds yearly and monthly loan report table views.
 */
public class LoanReportTables {

    /**
     * Every heading in a row is padded with leading newlines to the same line count, four here, so
     * the labels line up at the bottom of equal-height cells.
     */
    public static final String[][] loanYearlyHeaders1 = {
        {"Loan - Yearly Report 1"},
        {"\n\n\nYear", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Year\nEnd\nLoan\nBalance"}
    };
    /**
     * These headings are padded to three lines each, one fewer than the first report.
     */
    public static final String[][] loanYearlyHeaders2 = {
        {"Loan - Yearly Report 2"},
        {"\n\nYear", "\nRepayment\nPaid", "Extra\nRepayment\nPaid", "Loan\nExpenses\nPaid"}
    };
    public static final String[][] loanYearlyHeaders3 = {
        {"Loan - Yearly Report 3"},
        {"\n\nYear", "Annual\nInterest\nRate (%)", "Offset\nAccount\nDeposit", "Offset\nAccount\nBalance"}
    };

    public static final String[] loanMonthlyTitles = {
        "Loan - Monthly Report 1",
        "Loan - Monthly Report 2",
        "Loan - Monthly Report 3"
    };

    /**
     * The title ends in a space so that a year number appended after it reads cleanly.
     */
    public static final String[][] loanMonthlyHeaders1 = {
        {"Year - "},
        {"\n\n\nMonth", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Month\nEnd\nLoan\nBalance"}
    };
    public static final String[][] loanMonthlyHeaders2 = {
        {"Year - "},
        {"\n\nMonth", "\nRepayment\nPaid", "Extra\nRepayment\nPaid", "Loan\nExpenses\nPaid"}
    };
    public static final String[][] loanMonthlyHeaders3 = {
        {"Year - "},
        {"\n\nMonth", "Annual\nInterest\nRate", "Offset\nAccount\nDeposit", "Offset\nAccount\nBalance"}
    };

    /**
     * Builds the yearly loan detail table from report data.
     */
    public static ArrayList<TableRow> buildYearlyLoanTable(Context ctx, Report report) {
        // Only loanYearlyHeaders1 is used here, and its four headings fix the column count for the
        // data rows and the footer.
        ArrayList<TableRow> tblRows = new ArrayList<>();
        String[][] data = loanYearlyHeaders1;
        int headers1Cols = data[1].length;

        addHeaderRows(ctx, tblRows, data);

        TableRow dataRow;
        TextView tvData;
        // rowno numbers the years from 1 and picks the stripe: odd rows use the odd-row drawable
        // and even rows the even one, so row 1 is odd.
        int rowno = 1;

        for (final YearSummary ele : report.yearSummaries) {
            dataRow = new TableRow(ctx);
            int rowid = R.drawable.custom_table_odd_row;
            if (rowno % 2 == 0) {
                rowid = R.drawable.custom_table_even_row;
            }

            // Each cell is right-aligned black text on the stripe background, filled by its
            // position through the switch.
            for (int colno = 0; colno < headers1Cols; colno++) {
                tvData = new TextView(ctx);
                tvData.setBackgroundResource(rowid);
                tvData.setGravity(Gravity.RIGHT);
                tvData.setTextColor(Color.BLACK);

                switch (colno) {
                    case 0:
                        tvData.setText(String.valueOf(rowno));
                        break;
                    case 1:
                        tvData.setText(AmountFormatter.formatAmount(ele.yearInterest));
                        break;
                    case 2:
                        tvData.setText(AmountFormatter.formatAmount(ele.yearTax));
                        break;
                    case 3:
                        tvData.setText(AmountFormatter.formatAmount(ele.yearStart));
                        break;
                }
                dataRow.addView(tvData);
            }
            tblRows.add(dataRow);
            rowno++;
        }

        // Footer row
        dataRow = new TableRow(ctx);
        // The footer uses the footer drawable with centred white text and shows report totals
        // rather than sums of the rows above, and the balance column is always formatted zero.
        for (int colno = 0; colno < headers1Cols; colno++) {
            TextView tvFooter = HtmlBuilder.createCell(ctx, R.drawable.custom_table_footer, Color.WHITE, Gravity.CENTER);

            switch (colno) {
                case 0:
                    tvFooter.setText("Total");
                    break;
                case 1:
                    tvFooter.setText(AmountFormatter.formatAmount(report.totalInsurance));
                    break;
                case 2:
                    tvFooter.setText(AmountFormatter.formatAmount(report.totalInterest));
                    break;
                case 3:
                    tvFooter.setText(AmountFormatter.formatAmount(BigDecimal.ZERO));
                    break;
            }
            dataRow.addView(tvFooter);
        }
        tblRows.add(dataRow);

        return tblRows;
    }

    /**
     * Adds an empty spacer row between sections.
     */
    public static void addSpacerRow(Context ctx, ArrayList<TableRow> tblRows) {
        // The row holds one empty TextView so that it takes up a line of height between sections.
        TableRow tr = new TableRow(ctx);
        TextView tv = new TextView(ctx);
        tv.setText("");
        tr.addView(tv);
        tblRows.add(tr);
    }

    /**
     * Adds the header rows of a monthly table; the title row gets the year number appended.
     */
    public static void addYearHeaderRows(Context ctx, ArrayList<TableRow> tblRows, int yearNum, int span, String[][] headers) {
        // Row 0 becomes one cell spanning span columns, holding the title plus the year number;
        // every later row must hold at least span headings, or indexing past its end throws.
        int headRows = headers.length;
        for (int rowi = 0; rowi < headRows; rowi++) {
            TableRow tr = new TableRow(ctx);
            if (rowi == 0) {
                TableRow.LayoutParams lp = new TableRow.LayoutParams();
                lp.span = span;
                TextView tv = new TextView(ctx);
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.custom_table_header);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                // String concatenation turns the int into text, so "Year - " with yearNum 3 gives
                // "Year - 3".
                tv.setText(headers[rowi][0] + yearNum);
                tr.addView(tv);
            } else {
                // The loop advances only through addCell's return value, with one heading per cell
                // and a column span of 1.
                for (int colno = 0; colno < span; ) {
                    TextView tv = HtmlBuilder.createCell(ctx, R.drawable.custom_table_header, Color.WHITE, Gravity.CENTER);
                    // addCell returns the next column index
                    colno = HtmlBuilder.addCell(tv, headers[rowi][colno], tr, tv, colno, 1);
                }
            }
            tblRows.add(tr);
        }
    }

    /**
     * Adds a bold title row spanning the given number of columns.
     */
    public static void addTitleRow(Context ctx, ArrayList<TableRow> tblRows, int span, String title) {
        // Unlike addYearHeaderRows, the title is bold and used as given, with no year number
        // appended.
        TableRow tr = new TableRow(ctx);
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        lp.span = span;
        TextView tv = new TextView(ctx);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.custom_table_header);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        tr.addView(tv);
        tblRows.add(tr);
    }

    /**
     * Adds the bold title row and the column header rows of a table.
     */
    public static void addHeaderRows(Context ctx, ArrayList<TableRow> tblRows, String[][] headers) {
        // headers must have at least two rows, since the column count comes from headers[1]; a
        // one-row array throws ArrayIndexOutOfBoundsException here.
        int headRows = headers.length;
        int headColumns = headers[1].length;
        // Row 0 is a bold title spanning all columns; each later row adds one header-styled cell
        // per heading, so multi-row arrays stack their headings vertically.
        for (int rowi = 0; rowi < headRows; rowi++) {
            TableRow tr = new TableRow(ctx);
            if (rowi == 0) {
                TableRow.LayoutParams lp = new TableRow.LayoutParams();
                lp.span = headColumns;
                TextView tv = new TextView(ctx);
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.custom_table_header);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(headers[rowi][0]);
                tr.addView(tv);
            } else {
                for (int colno = 0; colno < headColumns; ) {
                    TextView tv = HtmlBuilder.createCell(ctx, R.drawable.custom_table_header, Color.WHITE, Gravity.CENTER);
                    // addCell returns the next column index
                    colno = HtmlBuilder.addCell(tv, headers[rowi][colno], tr, tv, colno, 1);
                }
            }
            tblRows.add(tr);
        }
    }

}
