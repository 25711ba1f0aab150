package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;

/**
 * Deletes one loan record in the background, then tells the advanced-loan screen it is gone.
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
        // Only the first record passed is deleted.
        database.deleteLoan( params[0] );
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanDeleted();
    }
}
