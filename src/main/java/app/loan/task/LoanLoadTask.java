/*
 * Reads, on a background thread, every saved loan name of type "A" and loads each one's master
 * record, skipping the default advanced loan. It then hands the loaded list to the activity's
 * populateSaveTab on the UI thread.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.ArrayList;

import app.loan.db.LoanDatabase;

public class LoanLoadTask extends AsyncTask {

    public LoanAdvancedActivity activity;
    public LoanDatabase store;

    /**
     * The context must be a LoanAdvancedActivity or the cast throws. The database is kept and used
     * later in doInBackground.
     */
    public LoanLoadTask(Context value, LoanDatabase store){
        this.activity = (LoanAdvancedActivity) value;
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object doInBackground(Object[] objects) {
        ArrayList<String> savedLoanNames;
        ArrayList loans = new  ArrayList();
        Object loanMaster;
        savedLoanNames = this.store.listLoanNamesByType("A");

        for (String loanName : savedLoanNames) {
            if (loanName.equals("Default_Advanced_Loan_468")) continue; // Skip default advanced loan.
            // Records are added in the order the names are returned, and each is passed on exactly
            // as loadLoanMaster returns it.
            loanMaster = this.store.loadLoanMaster(loanName);
            loans.add(loanMaster);
        }

        return loans;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object result) {
        this.activity.populateSaveTab((ArrayList) result);
    }

}
