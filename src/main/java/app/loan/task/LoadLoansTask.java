/*
 * Runs the lookups in the background. It first reads the names for the type, then fetches each
 * record by name in a separate call. The resulting list is passed to LoanActivity.showSavedLoans
 * on the UI thread.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.ArrayList;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;

/**
 * Loads every saved loan under loan type "B" and hands the records to the loan screen for display.
 */
public class LoadLoansTask extends AsyncTask<Void, Void, ArrayList<LoanRecord>> {

    public LoanActivity activity;
    public LoanDatabase database;

    public LoadLoansTask(Context context, LoanDatabase database) {
        this.activity = (LoanActivity) context;
        this.database = database;
    }

    @Override
    public ArrayList<LoanRecord> doInBackground(Void... params) {
        ArrayList<String> names = database.listLoanNamesByType( "B" );
        ArrayList<LoanRecord> list = new ArrayList<>();
        LoanRecord loanRecord;
        for ( String name : names ) {
            // Records under this name are skipped and never shown. The other records keep the
            // order the names came back in.
            if ( name.equals( "Default_Advanced_Loan_468" ) ) continue;
            loanRecord = database.loadLoanMaster( name );
            list.add( loanRecord );
        }
        return list;
    }

    @Override
    public void onPostExecute(ArrayList<LoanRecord> loanList) {
        activity.showSavedLoans( loanList );
    }
}
