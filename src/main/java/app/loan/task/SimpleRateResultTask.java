/*
 * Builds two chart sets from a CalcSettings off the main thread and gives them to the simple
 * interest screen. The returns charts are built first and the growth charts second. onPostExecute,
 * which AsyncTask runs on the main thread, passes the two-item list to addGraphPanels.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

import java.util.ArrayList;

import app.model.CalcSettings;
import app.report2.CompoundChartBuilder;

public class SimpleRateResultTask extends AsyncTask {

    public SimpleInterestActivity activity;
    public float textSize;

    public SimpleRateResultTask(Context activity, float textSize) {
        // The cast throws ClassCastException unless the Context is a SimpleInterestActivity.
        this.activity = (SimpleInterestActivity) activity;
        this.textSize = textSize;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is read, and it must be a CalcSettings.
        CalcSettings calcSettings = (CalcSettings) objects[0];
        ArrayList toAdd = new ArrayList<>();
        toAdd.add(CompoundChartBuilder.buildReturnsCharts(activity, calcSettings, textSize));
        toAdd.add(CompoundChartBuilder.buildGrowthCharts(activity, calcSettings, textSize));
        return toAdd;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList toAdd = (ArrayList) o;
        activity.addGraphPanels(toAdd);
    }
}
