package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.loan.db.LoanDatabase;

/**
 * Deletes every stored record kept under one loan name, off the UI thread.
 */
public class LoanInputTask extends AsyncTask {

    public LoanDatabase calculator;

    public LoanInputTask(Context activity, LoanDatabase calculator) {
        // The cast fails at construction unless the context is a LoanAdvancedActivity; the result
        // is not kept.
        LoanAdvancedActivity advancedActivity = (LoanAdvancedActivity) activity;
        this.calculator = calculator;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first argument is used.
        String loanName = (String) objects[0];
        // Each delete runs on its own call, so a failure partway leaves the later tables holding
        // rows for this name.
        calculator.deleteLoanMaster(loanName);
        calculator.deleteRegularExtraRepayments(loanName);
        calculator.deleteRandomExtraRepayments(loanName);
        calculator.deleteInterestRateChanges(loanName);
        calculator.deleteRegularOffsetDeposits(loanName);
        calculator.deleteRandomOffsetDeposits(loanName);
        calculator.deleteMoratoriumPeriod(loanName);
        calculator.deleteRegularMiscs(loanName);
        calculator.deleteRandomMiscs(loanName);
        calculator.deleteSettings(loanName);
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        Void aVoid = (Void) o;
    }
}
