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

        // The record is tagged module "A" and inserted unselected (selected = 0). Only params[0]
        // is read, so at least one Report must be passed.
        LoanRecord record = new LoanRecord();
        record.name = loanName;
        record.module = "A";
        record.selected = 0;
        record.amount = params[0].amount;
        record.tenureInYears = params[0].tenureInYears;
        record.tenureInMonths = params[0].tenureInMonths;
        // The rate is stored as text, so it goes through String.valueOf.
        record.interestRate = String.valueOf( params[0].interestRate );
        record.repayType = params[0].repayType;
        record.startDate = params[0].startDate;
        record.repayDate = params[0].repayDate();
        record.installmentPaid = params[0].installmentPaid();
        // The loan row is inserted before its dependent rows, and each block below runs in
        // sequence with no rollback. If a later insert fails, the loan and the rows copied so far
        // stay in the database.
        database.insertLoan( record );

        /* Expenses */

        ArrayList<ExpenseItem> originalList = database.getExpenseItems( sourceName );
        ArrayList<ExpenseItem> list = new ArrayList<>();
        ExpenseItem updated;
        for ( ExpenseItem item : originalList ) {
            // Each item is copied into a fresh object rather than re-inserted, so only module
            // changes. The source rows under sourceName stay as they were. An empty source list
            // inserts an empty list.
            updated = new ExpenseItem();
            updated.module = loanName;
            updated.longName = item.longName;
            updated.shortName = item.shortName;
            updated.amount = item.amount;
            list.add( updated );
        }
        database.insertExpenseItems( list );

        /* Pre-payments */

        ArrayList<LoanPresetExtended> originalList2 = database.getPrepayments( sourceName );
        ArrayList<LoanPresetExtended> list2 = new ArrayList<>();
        LoanPresetExtended updated2;
        for ( LoanPresetExtended item : originalList2 ) {
            updated2 = new LoanPresetExtended();
            updated2.module = loanName;
            updated2.installment = item.installment;
            updated2.amount = item.amount;
            updated2.prepayment = item.prepayment;
            list2.add( updated2 );
        }
        // Prepayments, loan presets, car loan presets and savings presets also receive loanName as
        // an argument, besides the module set on each item.
        database.insertPrepayments( loanName, list2 );

        ArrayList<LoanPreset> originalList3 = database.getLoanPresets( sourceName );
        ArrayList<LoanPreset> list3 = new ArrayList<>();
        LoanPreset updated3;
        for ( LoanPreset item : originalList3 ) {
            updated3 = new LoanPreset();
            updated3.module = loanName;
            updated3.type = item.type;
            updated3.value = item.value;
            list3.add( updated3 );
        }
        database.insertLoanPresets( loanName, list3 );

        DebitItem debitItem;
        ArrayList<DebitItem> originalList4 = database.getDebitItems( sourceName );
        ArrayList<DebitItem> list4 = new ArrayList<>();
        for ( DebitItem item : originalList4 ) {
            debitItem = new DebitItem();
            debitItem.module = loanName;
            // Debit items keep the source id as well as code and data. Any row keyed by id
            // therefore carries the same id under the new module.
            debitItem.id = item.id;
            debitItem.code = item.code;
            debitItem.data = item.data;
            list4.add( debitItem );
        }
        database.insertDebitItems( list4 );

        ArrayList<CarLoanPreset> originalList5 = database.getCarLoanPresets( sourceName );
        ArrayList<CarLoanPreset> list5 = new ArrayList<>();
        CarLoanPreset carLoanPreset2;
        for ( CarLoanPreset item : originalList5 ) {
            carLoanPreset2 = new CarLoanPreset();
            carLoanPreset2.module = loanName;
            carLoanPreset2.type = item.type;
            carLoanPreset2.value = item.value;
            carLoanPreset2.data = item.data;
            list5.add( carLoanPreset2 );
        }
        database.insertCarLoanPresets( loanName, list5 );

        // The default and app settings are single objects, not lists, and their fields are read
        // directly. A null return from the database would throw here.
        DefaultSettings fetchedValues = database.getDefaultSettings( sourceName );
        DefaultSettings defaultSettings = new DefaultSettings();
        defaultSettings.module = loanName;
        defaultSettings.code = fetchedValues.code;
        defaultSettings.data = fetchedValues.data;
        defaultSettings.value = fetchedValues.value;
        database.insertDefaultSettings( defaultSettings );

        /* Credits */

        ArrayList<CreditItem> originalList6 = database.getCreditItems( sourceName );
        ArrayList<CreditItem> list6 = new ArrayList<>();
        CreditItem creditItem;
        for ( CreditItem item : originalList6 ) {
            creditItem = new CreditItem();
            creditItem.module = loanName;
            creditItem.longName = item.longName;
            creditItem.shortName = item.shortName;
            creditItem.amount = item.amount;
            list6.add( creditItem );
        }
        database.insertCreditItems( list6 );

        /* Savings */

        ArrayList<SavingsPreset> originalList7 = database.getSavingsPresets( sourceName );
        ArrayList<SavingsPreset> list7 = new ArrayList<>();
        SavingsPreset savingsPreset;
        for ( SavingsPreset item : originalList7 ) {
            savingsPreset = new SavingsPreset();
            savingsPreset.module = loanName;
            savingsPreset.type = item.type;
            savingsPreset.value = item.value;
            savingsPreset.data = item.data;
            list7.add( savingsPreset );
        }
        database.insertSavingsPresets( loanName, list7 );

        AppSettings fetchedValues2 = database.getAppSettings( sourceName );
        AppSettings appSettings = new AppSettings();
        appSettings.module = loanName;
        appSettings.code = fetchedValues2.code;
        appSettings.data = fetchedValues2.data;
        database.insertAppSettings( appSettings );

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        activity.onAdvancedLoanSaved( loanName );
    }
}
