package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;

/**
 * Updates one saved loan record in the background, then tells the advanced-loan screen.
 */
public class DeleteLoanTask extends AsyncTask<LoanRecord, Void, Void> {

    public LoanAdvancedActivity activity;
    public LoanDatabase database;

    /**
     * The context must be a LoanAdvancedActivity.
     */
    public DeleteLoanTask(Context context, LoanDatabase database) {
        this.activity = (LoanAdvancedActivity) context;
        this.database = database;
    }

    @Override
    public Void doInBackground(LoanRecord... params) {
        // Only the first record passed is updated.
        database.updateLoanMaster( params[0] );
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanUpdated();
    }
}
