/*
 * Runs a LoanSchedule calculation on a CalcSettings off the main thread and builds table rows from
 * it. It then hands both the rows and the settings to the compound interest screen. The rows
 * travel through the rows field, while the return value carries the settings.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

import java.util.ArrayList;

import shared.util.Annuity;
import app.calculation.LoanSchedule;
import app.model.CalcSettings;

public class CompoundTableTask extends AsyncTask {

    public CompoundInterestActivity activity;
    public ArrayList<TableRow> rows;

    public CompoundTableTask(Context activity) {
        this.activity = (CompoundInterestActivity) activity;
        // The list starts empty so the field is never null before doInBackground replaces it.
        this.rows = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] objects) {
        CalcSettings calcSettings = ((CalcSettings) objects[0]);
        // calculate runs before the rows are built from the same settings object, and its return
        // value is not used.
        new LoanSchedule().calculate(calcSettings);
        rows = Annuity.buildRows(activity, calcSettings);
        return calcSettings;
    }

    @Override
    public void onPostExecute(Object o) {
        CalcSettings calcSettings = (CalcSettings) o;
        // This runs on the main thread after doInBackground, and AsyncTask makes the rows assigned
        // there visible here.
        activity.addAdvancedRows(rows, calcSettings);

    }
}
