package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import app.loan.db.LoanDatabase;

/**
 * Deletes a loan by name in the background. Nothing is reported back to the UI.
 */
public class SelectLoanTask extends AsyncTask<String, Void, Void> {

    public LoanDatabase database;

    public SelectLoanTask(Context context, LoanDatabase database) {
        this.database = database;
        // The cast makes a non-LoanActivity context fail at construction, although the activity
        // itself is not kept.
        LoanActivity activity = (LoanActivity) context;
    }

    @Override
    public Void doInBackground(String... params) {
        database.deleteLoanMaster( params[0] );
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {

    }
}
