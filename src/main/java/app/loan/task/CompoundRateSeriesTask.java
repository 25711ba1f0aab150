/*
 * Builds two chart sets from a CalcInput off the main thread and gives them to the compound
 * interest screen. The returns charts are built first and the growth charts second. onPostExecute,
 * run on the main thread, passes the two-item list to showGraphs.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

import java.util.ArrayList;

import app.model.CalcInput;
import app.report2.SimpleChartBuilder;

public class CompoundRateSeriesTask extends AsyncTask {

    public CompoundInterestActivity activity;
    public float textSize;

    public CompoundRateSeriesTask(Context activity, float textSize) {
        // The cast throws ClassCastException unless the Context is a CompoundInterestActivity.
        this.activity = (CompoundInterestActivity) activity;
        this.textSize = textSize;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is read, and it must be a CalcInput.
        CalcInput calcInput = (CalcInput) objects[0];
        ArrayList toAdd = new ArrayList<>();
        toAdd.add(SimpleChartBuilder.buildReturnsCharts(activity, calcInput, textSize));
        toAdd.add(SimpleChartBuilder.buildGrowthCharts(activity, calcInput, textSize));
        return toAdd;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList toAdd = (ArrayList) o;
        activity.showGraphs(toAdd);
    }
}
