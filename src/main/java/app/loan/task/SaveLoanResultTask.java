package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.Date;

import app.loan.db.LoanDatabase;
import app.model.LoanRecord;
import app.model.ReportData;

/**
 * Saves a computed loan result as a LoanRecord under module "B", the module LoadLoansTask lists.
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
        record.category = "B";
        // Stored as the screen writes and reads a record: mode into status, amount and rate into
        // startAmount and endAmount, the term into flags and its unit into rateText, the EMI into
        // fee.
        record.status = params[0].mode;
        record.startAmount = params[0].totalPaid;
        record.endAmount = params[0].totalInterest;
        record.flags = params[0].getPeriods();
        record.rateText = String.valueOf( params[0].getYears() );
        // Both date columns receive the current time when saving.
        record.startDate = new Date();
        record.endDate = new Date();
        record.fee = params[0].balance;
        record.precision = params[0].getPrecision();
        database.saveLoanMaster( record );

        return null;

    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanSavedName( loanName );
    }
}
