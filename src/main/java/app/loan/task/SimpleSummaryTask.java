/*
 * Builds yearly rows and then monthly rows from a CalcSettings off the main thread. onPostExecute
 * runs on the main thread and hands the two-item list, in that order, to the simple interest
 * screen's showReportTables.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

import java.util.ArrayList;

import app.model.CalcSettings;
import app.report2.TableBuilder;

public class SimpleSummaryTask extends AsyncTask {

    public SimpleInterestActivity activity;

    public SimpleSummaryTask(Context activity) {
        // The cast throws ClassCastException unless the Context is a SimpleInterestActivity.
        this.activity = (SimpleInterestActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is read, and it must be a CalcSettings.
        CalcSettings calcSettings = (CalcSettings) objects[0];
        ArrayList toAdd = new ArrayList<>();
        toAdd.add(TableBuilder.buildYearlyRows(activity, calcSettings));
        toAdd.add(TableBuilder.buildMonthlyRows(activity, calcSettings));
        return toAdd;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList toAdd = (ArrayList) o;
        activity.showReportTables(toAdd);
    }
}
