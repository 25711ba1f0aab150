/*
 * Copies fields of the first ReportData into a new LoanRecord, writes it with saveLoanMaster off
 * the UI thread, and then passes loanName to LoanActivity.onLoanSavedName.
 */
package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.Date;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;
import app.model.ReportData;

/**
 * Saves a computed loan result as a LoanRecord under loan type "B", the type LoadLoansTask lists.
 */
public class SaveLoanResultTask extends AsyncTask<ReportData, Void, Void> {

    public LoanActivity activity;
    public LoanDatabase database;
    public String loanName;

    public SaveLoanResultTask(Context context, LoanDatabase database, String loanName) {
        this.activity = (LoanActivity) context;
        this.database = database;
        this.loanName = loanName;
    }

    @Override
    public Void doInBackground(ReportData... params) {

        LoanRecord record = new LoanRecord();
        record.name = loanName;
        record.loanType = "B";
        record.calculationType = params[0].mode;
        record.loanAmount = params[0].loanAmount;
        record.annualRate = params[0].annualRate;
        record.term = params[0].getTerm();
        // The term type is stored as the string form of getTermType() rather than the raw value.
        record.termType = String.valueOf( params[0].getTermType() );
        // Both the start and end dates are set to the time of saving, not taken from the report.
        record.startDate = new Date();
        record.endDate = new Date();
        record.emi = params[0].repayment;
        record.repaymentFrequency = params[0].getRepaymentFrequency();
        database.saveLoanMaster( record );

        return null;

    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanSavedName( loanName );
    }
}
