/*
 * Removes the data stored under one loan name by calling ten LoanDatabase delete methods in turn
 * on a background thread; nothing happens after they finish.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.loan.db.LoanDatabase;

public class LoanInputTask extends AsyncTask {

    public LoanDatabase database;

    public LoanInputTask(Context activity, LoanDatabase database) {
        // The context must be a LoanAdvancedActivity or this cast throws; the result is not kept.
        LoanAdvancedActivity advancedActivity = (LoanAdvancedActivity) activity;
        this.database = database;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first argument is used.
        String loanName = (String) objects[0];
        // Deletes run in order; if one throws, the later ones are skipped and the task fails.
        database.deleteLoanMaster(loanName);
        database.deleteRegularExtraRepayments(loanName);
        database.deleteRandomExtraRepayments(loanName);
        database.deleteInterestRateChanges(loanName);
        database.deleteRegularOffsetDeposits(loanName);
        database.deleteRandomOffsetDeposits(loanName);
        database.deleteMoratoriumPeriod(loanName);
        database.deleteRegularMiscs(loanName);
        database.deleteRandomMiscs(loanName);
        database.deleteSettings(loanName);
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
    }
}
