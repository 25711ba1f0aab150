package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;

/**
 * Updates one saved loan result in the background, then notifies the loan screen.
 */
public class DeleteLoanResultTask extends AsyncTask<LoanRecord, Void, Void> {

    public LoanActivity activity;
    public LoanDatabase database;

    /**
     * The context must be a LoanActivity.
     */
    public DeleteLoanResultTask(Context context, LoanDatabase database) {
        this.activity = (LoanActivity) context;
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
