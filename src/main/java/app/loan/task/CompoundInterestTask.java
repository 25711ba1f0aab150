/*
 * Calculates a loan schedule for one CalcInput in the background, builds table rows from it, then
 * passes the rows and the input to the compound interest activity on the UI thread.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

import app.calculation.SimpleLoanSchedule;
import app.model.CalcInput;
import shared.util.Annuity;

import java.util.ArrayList;

public class CompoundInterestTask extends AsyncTask {

    public CompoundInterestActivity activity;
    public ArrayList<TableRow> rows;

    public CompoundInterestTask(Context activity) {
        this.activity = (CompoundInterestActivity) activity;
        rows = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {


    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Needs execute called with CalcInput arguments, so the varargs array is a CalcInput[];
        // otherwise this cast throws.
        CalcInput input = ((CalcInput[]) objects)[0];

        new SimpleLoanSchedule().calculate(input);

        // Stored in a field because onPostExecute receives only the input.
        rows = Annuity.buildRows(this.activity, input);

        return input;


    }

    @Override
    public void onPostExecute(Object o) {
        CalcInput input = (CalcInput) o;
        this.activity.addBasicRows(rows, input);
    }
}
