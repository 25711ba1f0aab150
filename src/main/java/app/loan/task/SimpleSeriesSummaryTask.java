/*
 * Builds a yearly table and then a monthly table from a CalcInput off the main thread.
 * onPostExecute, on the main thread, passes the two-item list in that order to the simple interest
 * screen's showReportTables.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

import java.util.ArrayList;

import app.model.CalcInput;
import app.report2.SavingsReportTables;

public class SimpleSeriesSummaryTask extends AsyncTask {

    public SimpleInterestActivity activity;

    public SimpleSeriesSummaryTask(Context activity) {
        // The cast throws ClassCastException unless the Context is a SimpleInterestActivity.
        this.activity = (SimpleInterestActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is read, and it must be a CalcInput.
        CalcInput calcInput = (CalcInput) objects[0];
        ArrayList toAdd = new ArrayList<>();
        toAdd.add(SavingsReportTables.buildYearlyTable(activity, calcInput));
        toAdd.add(SavingsReportTables.buildMonthlyTable(activity, calcInput));
        return toAdd;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList toAdd = (ArrayList) o;
        activity.showReportTables(toAdd);
    }
}
