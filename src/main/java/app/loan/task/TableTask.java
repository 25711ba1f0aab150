/*
 * Builds the loan screen's table content in the background. Index 0 holds the yearly table from
 * LoanYearlyTable.buildLoanTable, and index 1 holds a list of TableRows for the monthly schedule.
 * Both go to LoanActivity.showChartTables. The monthly list is a title row and a spacer, then for
 * each year a heading row, the column header rows, one row per month, a totals row and a spacer.
 * The column count and header text come from LoanYearlyTable.monthlyHeaders.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.ArrayList;

import app.format.AmountFormatter;
import app.model.ReportData;
import app.model.ScheduleEntry;
import app.report2.LoanYearlyTable;

public class TableTask extends AsyncTask<ReportData, Void, ArrayList<Object>> {

    public LoanActivity activity;

    /**
     * The context must be a LoanActivity. It is also the Context for every TableRow and TextView
     * built here.
     */
    public TableTask(Context context) {
        this.activity = (LoanActivity) context;
    }

    @Override
    public ArrayList<Object> doInBackground(ReportData... params) {

        final ArrayList<Object> list = new ArrayList<>();
        list.add( LoanYearlyTable.buildLoanTable(activity, params[0]) );

        ReportData reportData = params[0];
        // Header row 1 sets the column count for every data, header and totals row, so
        // monthlyHeaders needs at least two rows. Data and totals rows fill text only in columns 0
        // to 3, and any further column gets a styled cell with no text.
        int columnCount = LoanYearlyTable.monthlyHeaders[1].length;
        final ArrayList<TableRow> tableList = new ArrayList<>();

        // Title row spanning all columns
        TableRow titleRow = new TableRow(activity);
        TableRow.LayoutParams titleParams = new TableRow.LayoutParams();
        // Spanning all columns lets the title stretch across the whole table.
        titleParams.span = columnCount;
        TextView titleView = new TextView(activity);
        titleView.setLayoutParams(titleParams);
        titleView.setBackgroundResource(R.drawable.custom_table_header);
        titleView.setTypeface(null, 1);
        titleView.setTextColor(-1);
        titleView.setGravity(17);
        titleView.setText("Loan - Monthly Report");
        titleRow.addView(titleView);
        tableList.add(titleRow);
        LoanYearlyTable.addSpacerRow(activity, tableList);

        ArrayList<ScheduleEntry> entries = reportData.getSchedule();
        int totalMonths = entries.size();
        // addHeader starts true so the first month is preceded by a heading. It is set true again
        // after each totals row, so every year gets its own heading.
        boolean addHeader = true;
        int month = 1;
        int year = 1;
        int monthCount = 1;
        for (ScheduleEntry entry : entries) {
            if (addHeader) {
                // Year heading followed by the column headers
                int headerRows = LoanYearlyTable.monthlyHeaders.length;
                for (int headerRow = 0; headerRow < headerRows; headerRow++) {
                    TableRow headerTableRow = new TableRow(activity);
                    // Row 0 becomes one spanning cell: its first entry with the year number added,
                    // so year 3 ends in 3. The other header rows make one cell per column, so each
                    // needs at least columnCount entries.
                    if (headerRow == 0) {
                        TableRow.LayoutParams headingParams = new TableRow.LayoutParams();
                        headingParams.span = columnCount;
                        TextView headingView = new TextView(activity);
                        headingView.setLayoutParams(headingParams);
                        headingView.setBackgroundResource(R.drawable.custom_table_header);
                        headingView.setTextColor(-1);
                        headingView.setGravity(17);
                        headingView.setText(LoanYearlyTable.monthlyHeaders[headerRow][0] + year);
                        headerTableRow.addView(headingView);
                    } else {
                        for (int column = 0; column < columnCount; column++) {
                            TextView headerView = new TextView(activity);
                            headerView.setBackgroundResource(R.drawable.custom_table_header);
                            headerView.setTextColor(-1);
                            headerView.setGravity(17);
                            headerView.setText(LoanYearlyTable.monthlyHeaders[headerRow][column]);
                            headerTableRow.addView(headerView);
                        }
                    }
                    tableList.add(headerTableRow);
                }
                addHeader = false;
            }

            TableRow row = new TableRow(activity);
            int background = R.drawable.custom_table_odd_row;
            // month is the month within the year, so the odd and even backgrounds alternate by
            // month and each year starts again with the odd style.
            if (month % 2 == 0) {
                background = R.drawable.custom_table_even_row;
            }
            for (int column = 0; column < columnCount; column++) {
                TextView view = new TextView(activity);
                view.setBackgroundResource(background);
                view.setTextColor(-16777216);
                view.setGravity(5);
                switch (column) {
                    case 0:
                        view.setText(String.valueOf(month));
                        break;
                    case 1:
                        view.setText(AmountFormatter.formatAmount(entry.principalPaid));
                        break;
                    case 2:
                        view.setText(AmountFormatter.formatAmount(entry.interestPaid));
                        break;
                    case 3:
                        view.setText(AmountFormatter.formatAmount(entry.balance));
                        break;
                }
                row.addView(view);
            }
            tableList.add(row);

            // A totals row closes every 12 months and the final month. For example, a 14-month
            // schedule closes years after months 12 and 14. The totals shown are the principal and
            // interest paid in that year.
            if (monthCount % 12 == 0 || monthCount == totalMonths) {
                TableRow totalRow = new TableRow(activity);
                for (int column = 0; column < columnCount; column++) {
                    TextView view = new TextView(activity);
                    view.setBackgroundResource(R.drawable.custom_table_footer);
                    view.setTextColor(-1);
                    view.setGravity(5);
                    switch (column) {
                        case 0:
                            view.setText("Total");
                            break;
                        case 1:
                            view.setText(AmountFormatter.formatAmount(entry.yearPrincipal));
                            break;
                        case 2:
                            view.setText(AmountFormatter.formatAmount(entry.yearInterest));
                            break;
                        case 3:
                            // The balance cell repeats the balance of the month that closed the
                            // year.
                            view.setText(AmountFormatter.formatAmount(entry.balance));
                            break;
                    }
                    totalRow.addView(view);
                }
                tableList.add(totalRow);
                LoanYearlyTable.addSpacerRow(activity, tableList);
                year++;
                // month is reset to 0 and then incremented, so the next year's first row shows 1.
                // year++ gives the next heading its number.
                month = 0;
                addHeader = true;
            }
            month++;
            monthCount++;
        }

        list.add( tableList );
        return list;
    }

    @Override
    public void onPostExecute(ArrayList<Object> result) {
        // The result is passed as a raw ArrayList, with the monthly row list still at index 1.
        activity.showChartTables( (ArrayList) result );
    }
}
