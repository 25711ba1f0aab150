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
        record.module = "B";
        // Fields are stored in differently named columns: amount goes into selected, interestRate
        // into amount, emi into repayDate, and so on. Whatever reads these records back must use
        // the same mapping.
        record.selected = params[0].amount;
        record.amount = params[0].interestRate;
        record.tenureInYears = params[0].tenure;
        record.tenureInMonths = params[0].tenureInMonths();
        record.interestRate = String.valueOf( params[0].interestRateByMonth() );
        // Both date columns receive the current time when saving.
        record.repayType = new Date();
        record.startDate = new Date();
        record.repayDate = params[0].emi;
        record.installmentPaid = params[0].totalInterestAmount();
        database.insertLoan( record );

        return null;

    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanResultSaved( loanName );
    }
}
