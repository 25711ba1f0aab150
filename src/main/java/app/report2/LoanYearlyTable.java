/*
 * Builds the yearly loan summary as a list of TableRows: a bold title row and a heading row from
 * yearlyHeaders, one striped row per AmortizationRow in report.summary, and a totals footer. The
 * column count comes from the heading row, so the data rows and the footer each have four cells.
 * addSpacerRow appends a blank row that callers can place between sections.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.model.AmortizationRow;
import app.model.ReportData;
import app.util.HtmlBuilder;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Builds the yearly loan summary table.
 */
public class LoanYearlyTable {

    /**
     * Each heading is padded with leading newlines to four lines, so the labels sit at the bottom
     * of equal-height header cells.
     */
    public static final String[][] yearlyHeaders = {
        {"Loan - Yearly Report"},
        {"\n\n\nYear", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Year\nEnd\nLoan\nBalance"}
    };

    public static final String[][] monthlyHeaders = {
        {"Year - "},
        {"\n\n\nMonth", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Month\nEnd\nLoan\nBalance"}
    };

    public static ArrayList<TableRow> buildLoanTable(Context ctx, ReportData report) {
        ArrayList<TableRow> tblRows = new ArrayList<TableRow>();

        String[][] headers = yearlyHeaders;
        int headArrSize = headers.length;
        // headColumns is the length of the heading row, four here, and it sizes the title span,
        // the heading loop, and both the data rows and the footer row.
        int headColumns = headers[1].length;

        TableRow tr;
        TextView tv;

        // Headers
        for (int rowi = 0; rowi < headArrSize; rowi++) {
            // Row 0 is the bold spanning title, and row 1 adds one header cell per heading through
            // addCell.
            tr = new TableRow(ctx);
            if (rowi == 0) {
                TableRow.LayoutParams lp = new TableRow.LayoutParams();
                lp.span = headColumns;
                tv = new TextView(ctx);
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.custom_table_header);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(headers[rowi][0]);
                tr.addView(tv);
            } else {
                for (int i = 0; i < headColumns; ) {
                    TextView tv2 = HtmlBuilder.createCell(ctx, R.drawable.custom_table_header, Color.WHITE, Gravity.CENTER);
                    // addCell returns the next column index
                    i = HtmlBuilder.addCell(tv2, headers[rowi][i], tr, tv2, i, 1);
                }
            }
            tblRows.add(tr);
        }

        // Data rows
        TableRow tr_data;
        TextView tv_data;
        int rowno = 1;
        // rowno and rowNo start together and increase together, so rowno picks the stripe while
        // rowNo prints the same year number.
        int rowNo = 1;

        for (final AmortizationRow ele : report.summary) {
            tr_data = new TableRow(ctx);
            int rowid = R.drawable.custom_table_odd_row;
            // Even-numbered years use the even-row drawable, so year 1 is odd-striped and the
            // stripes alternate from there.
            if (rowno % 2 == 0) {
                rowid = R.drawable.custom_table_even_row;
            }

            for (int colno = 0; colno < headColumns; colno++) {
                tv_data = new TextView(ctx);
                tv_data.setBackgroundResource(rowid);
                tv_data.setGravity(Gravity.RIGHT);
                tv_data.setTextColor(Color.BLACK);

                // Columns map by position: the year number, the row's yearPrincipal, its
                // yearInterest, then its balance.
                switch (colno) {
                    case 0:
                        tv_data.setText(String.valueOf(rowNo));
                        break;
                    case 1:
                        tv_data.setText(AmountFormatter.formatAmount(ele.yearPrincipal));
                        break;
                    case 2:
                        tv_data.setText(AmountFormatter.formatAmount(ele.yearInterest));
                        break;
                    case 3:
                        tv_data.setText(AmountFormatter.formatAmount(ele.balance));
                        break;
                }
                tr_data.addView(tv_data);
            }
            tblRows.add(tr_data);
            rowno++;
            rowNo++;
        }

        // Footer row
        tr_data = new TableRow(ctx);
        // The footer repeats the heading column count and shows loanAmount and totalInterest from
        // the report rather than sums of the rows, with zero as the closing balance.
        for (int colno = 0; colno < headColumns; colno++) {
            TextView tv_c = HtmlBuilder.createCell(ctx, R.drawable.custom_table_footer, Color.WHITE, Gravity.CENTER);

            switch (colno) {
                case 0:
                    tv_c.setText("Total");
                    break;
                case 1:
                    tv_c.setText(AmountFormatter.formatAmount(report.loanAmount));
                    break;
                case 2:
                    tv_c.setText(AmountFormatter.formatAmount(report.totalInterest));
                    break;
                case 3:
                    tv_c.setText(AmountFormatter.formatAmount(BigDecimal.ZERO));
                    break;
            }
            tr_data.addView(tv_c);
        }
        tblRows.add(tr_data);

        // Rows come back in display order: headings, one row per summary entry, then the footer;
        // an empty summary gives only the headings and the footer.
        return tblRows;
    }

    /**
     * Helper to add an empty spacer row between sections.
     */
    public static void addSpacerRow(Context ctx, ArrayList<TableRow> tblRows) {
        // A single empty TextView gives the spacer row one line of height.
        TableRow tr_data = new TableRow(ctx);
        TextView tv_data = new TextView(ctx);
        tv_data.setText("");
        tr_data.addView(tv_data);
        tblRows.add(tr_data);
    }

}
