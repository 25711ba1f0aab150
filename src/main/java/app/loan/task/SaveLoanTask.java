package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.ArrayList;

import app.loan.db.LoanDatabase;
import app.model.CarLoanPreset;
import app.model.CreditItem;
import app.model.DebitItem;
import app.model.DefaultSettings;
import app.model.ExpenseItem;
import app.model.AppSettings;
import app.model.LoanPreset;
import app.model.LoanPresetExtended;
import app.model.LoanRecord;
import app.model.Report;
import app.model.SavingsPreset;

/**
 * Copies a saved loan under a new name: inserts the loan record, then duplicates every per-loan
 * row set read under sourceName, re-keying each copy to loanName. Runs on a background thread and
 * reports back to the activity when done.
 */
public class SaveLoanTask extends AsyncTask<Report, Void, Void> {

    public LoanAdvancedActivity activity;
    public LoanDatabase database;
    public String loanName;
    public String sourceName;

    /**
     * The context must be a LoanAdvancedActivity; any other context fails here with a
     * ClassCastException.
     */
    public SaveLoanTask(Context context, LoanDatabase database, String loanName, String sourceName) {
        this.activity = (LoanAdvancedActivity) context;
        this.database = database;
        this.loanName = loanName;
        this.sourceName = sourceName;
    }

    @Override
    public Void doInBackground(Report... params) {

        // The record is tagged loan type "A" and inserted with calculation type 0. Only params[0]
        // is read, so at least one Report must be passed.
        LoanRecord record = new LoanRecord();
        record.name = loanName;
        record.loanType = "A";
        record.calculationType = 0;
        record.loanAmount = params[0].startAmount;
        record.term = params[0].startYear;
        record.termType = String.valueOf( params[0].endYear );
        record.annualRate = params[0].endAmount;
        record.startDate = params[0].createdAt;
        record.endDate = params[0].endDate;
        record.repaymentFrequency = params[0].repaymentFrequency;
        record.emi = params[0].totalInterest;
        // The loan row is inserted before its dependent rows, and each block below runs in
        // sequence with no rollback. If a later insert fails, the loan and the rows copied so far
        // stay in the database.
        database.saveLoanMaster( record );

        /* Expenses */

        ArrayList<ExpenseItem> originalList = database.loadRegularExtraRepayments( sourceName );
        ArrayList<ExpenseItem> list = new ArrayList<>();
        ExpenseItem updated;
        for ( ExpenseItem item : originalList ) {
            // Each item is copied into a fresh object rather than re-inserted, so only module
            // changes. The source rows under sourceName stay as they were. An empty source list
            // inserts an empty list.
            updated = new ExpenseItem();
            updated.name = loanName;
            updated.frequency = item.frequency;
            updated.startMonth = item.startMonth;
            updated.amount = item.amount;
            list.add( updated );
        }
        database.saveRegularExtraRepayments( list );

        /* Pre-payments */

        ArrayList<LoanPresetExtended> originalList2 = database.loadRandomExtraRepayments( sourceName );
        ArrayList<LoanPresetExtended> list2 = new ArrayList<>();
        LoanPresetExtended updated2;
        for ( LoanPresetExtended item : originalList2 ) {
            updated2 = new LoanPresetExtended();
            updated2.name = loanName;
            updated2.startMonth = item.startMonth;
            updated2.amount = item.amount;
            updated2.endMonth = item.endMonth;
            list2.add( updated2 );
        }
        // Prepayments, loan presets, car loan presets and savings presets also receive loanName as
        // an argument, besides the module set on each item.
        database.saveRandomExtraRepayments( loanName, list2 );

        ArrayList<LoanPreset> originalList3 = database.loadInterestRateChanges( sourceName );
        ArrayList<LoanPreset> list3 = new ArrayList<>();
        LoanPreset updated3;
        for ( LoanPreset item : originalList3 ) {
            updated3 = new LoanPreset();
            updated3.name = loanName;
            updated3.startMonth = item.startMonth;
            updated3.rate = item.rate;
            list3.add( updated3 );
        }
        database.replaceInterestRateChanges( loanName, list3 );

        DebitItem debitItem;
        ArrayList<DebitItem> originalList4 = database.loadRegularOffsetDeposits( sourceName );
        ArrayList<DebitItem> list4 = new ArrayList<>();
        for ( DebitItem item : originalList4 ) {
            debitItem = new DebitItem();
            debitItem.name = loanName;
            // Debit items keep the source id as well as code and data. Any row keyed by id
            // therefore carries the same id under the new module.
            debitItem.frequency = item.frequency;
            debitItem.amount = item.amount;
            debitItem.startMonth = item.startMonth;
            list4.add( debitItem );
        }
        database.saveRegularOffsetDeposits( list4 );

        ArrayList<CarLoanPreset> originalList5 = database.loadRandomOffsetDeposits( sourceName );
        ArrayList<CarLoanPreset> list5 = new ArrayList<>();
        CarLoanPreset carLoanPreset2;
        for ( CarLoanPreset item : originalList5 ) {
            carLoanPreset2 = new CarLoanPreset();
            carLoanPreset2.name = loanName;
            carLoanPreset2.amount = item.amount;
            carLoanPreset2.startMonth = item.startMonth;
            carLoanPreset2.endMonth = item.endMonth;
            list5.add( carLoanPreset2 );
        }
        database.replaceRandomOffsetDeposits( loanName, list5 );

        // The default and app settings are single objects, not lists, and their fields are read
        // directly. A null return from the database would throw here.
        DefaultSettings fetchedValues = database.loadMoratoriumPeriod( sourceName );
        DefaultSettings defaultSettings = new DefaultSettings();
        defaultSettings.name = loanName;
        defaultSettings.period = fetchedValues.period;
        defaultSettings.periodType = fetchedValues.periodType;
        defaultSettings.interestPaid = fetchedValues.interestPaid;
        database.saveMoratoriumPeriod( defaultSettings );

        /* Credits */

        ArrayList<CreditItem> originalList6 = database.loadRegularMiscs( sourceName );
        ArrayList<CreditItem> list6 = new ArrayList<>();
        CreditItem creditItem;
        for ( CreditItem item : originalList6 ) {
            creditItem = new CreditItem();
            creditItem.name = loanName;
            creditItem.frequency = item.frequency;
            creditItem.startMonth = item.startMonth;
            creditItem.amount = item.amount;
            list6.add( creditItem );
        }
        database.saveRegularMiscs( list6 );

        /* Savings */

        ArrayList<SavingsPreset> originalList7 = database.loadRandomMiscs( sourceName );
        ArrayList<SavingsPreset> list7 = new ArrayList<>();
        SavingsPreset savingsPreset;
        for ( SavingsPreset item : originalList7 ) {
            savingsPreset = new SavingsPreset();
            savingsPreset.name = loanName;
            savingsPreset.amount = item.amount;
            savingsPreset.startMonth = item.startMonth;
            savingsPreset.endMonth = item.endMonth;
            list7.add( savingsPreset );
        }
        database.replaceRandomMiscs( loanName, list7 );

        AppSettings fetchedValues2 = database.loadSettings( sourceName );
        AppSettings appSettings = new AppSettings();
        appSettings.name = loanName;
        appSettings.extraRepaymentsEffect = fetchedValues2.extraRepaymentsEffect;
        appSettings.rateChangesEffect = fetchedValues2.rateChangesEffect;
        database.saveSettings( appSettings );

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onLoanSaved( loanName );
    }
}
