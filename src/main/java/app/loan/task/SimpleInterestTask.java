/*
 * Computes a loan schedule for the CalcInput passed to execute on a background thread, turns it
 * into table rows, and on the UI thread gives the rows and the input to the simple interest
 * activity.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

import app.calculation.SimpleLoanSchedule;
import app.model.CalcInput;
import shared.util.Annuity;

import java.util.ArrayList;

public class SimpleInterestTask extends AsyncTask {

    public SimpleInterestActivity activity;
    public ArrayList<TableRow> rows;

    public SimpleInterestTask(Context activity) {
        this.activity = (SimpleInterestActivity) activity;
        rows = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {


    }

    @Override
    public Object doInBackground(Object[] objects) {
        // execute must be given CalcInput values so that the varargs array really is a
        // CalcInput[].
        CalcInput input = ((CalcInput[]) objects)[0];

        new SimpleLoanSchedule().calculate(input);

        rows = Annuity.buildRows(this.activity, input);

        return input;


    }

    @Override
    public void onPostExecute(Object o) {
        CalcInput input = (CalcInput) o;
        this.activity.showBasicResults(rows, input);
    }
}
