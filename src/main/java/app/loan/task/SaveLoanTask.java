/*
 * Saves a copy of an advanced loan under a new name. It writes a loan type "A" LoanRecord built
 * from a Report, then copies each group of data saved under sourceName to loanName. The groups are
 * regular and random extra repayments, interest rate changes, regular and random offset deposits,
 * the moratorium period, regular and random misc expenses, and settings. Each group follows the
 * same pattern: load by sourceName, build new objects with name set to loanName and the remaining
 * fields copied one by one, then save. Everything runs in doInBackground in this fixed order.
 * LoanAdvancedActivity.onLoanSaved fires only after the last save returns.
 */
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

public class SaveLoanTask extends AsyncTask<Report, Void, Void> {

    public LoanAdvancedActivity activity;
    public LoanDatabase database;
    public String loanName;
    public String sourceName;

    /**
     * sourceName is the loan whose attached data is read, and loanName is the name everything is
     * written under. The context must be a LoanAdvancedActivity.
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
        // The record fields are filled from Report fields with different names. startYear goes to
        // term, endYear as a string to termType, endAmount to annualRate, createdAt to startDate,
        // and totalInterest to emi. Code that reads these records back depends on this same
        // mapping.
        record.loanAmount = params[0].startAmount;
        record.term = params[0].startYear;
        record.termType = String.valueOf( params[0].endYear );
        record.annualRate = params[0].endAmount;
        record.startDate = params[0].createdAt;
        record.endDate = params[0].endDate;
        record.repaymentFrequency = params[0].repaymentFrequency;
        record.emi = params[0].totalInterest;
        database.saveLoanMaster( record );

        /* Regular extra repayments */

        ArrayList<ExpenseItem> originalList = database.loadRegularExtraRepayments( sourceName );
        ArrayList<ExpenseItem> list = new ArrayList<>();
        ExpenseItem updated;
        for ( ExpenseItem item : originalList ) {
            // Each item is copied into a fresh object rather than re-inserted, so only the name
            // changes. The source rows under sourceName stay as they were. An empty source list
            // inserts an empty list.
            updated = new ExpenseItem();
            updated.name = loanName;
            updated.frequency = item.frequency;
            updated.startMonth = item.startMonth;
            updated.amount = item.amount;
            list.add( updated );
        }
        // This save gets only the list, so the target name reaches the database only through each
        // item's name field.
        database.saveRegularExtraRepayments( list );

        /* Random extra repayments */

        ArrayList<LoanPresetExtended> originalRandomRepayments = database.loadRandomExtraRepayments( sourceName );
        ArrayList<LoanPresetExtended> randomRepayments = new ArrayList<>();
        LoanPresetExtended randomRepayment;
        for ( LoanPresetExtended item : originalRandomRepayments ) {
            randomRepayment = new LoanPresetExtended();
            randomRepayment.name = loanName;
            randomRepayment.startMonth = item.startMonth;
            randomRepayment.amount = item.amount;
            randomRepayment.endMonth = item.endMonth;
            randomRepayments.add( randomRepayment );
        }
        // Prepayments, loan presets, car loan presets and savings presets also receive loanName as
        // an argument, besides the name set on each item.
        database.saveRandomExtraRepayments( loanName, randomRepayments );

        // Each interest rate change is copied with its start month and rate only.
        ArrayList<LoanPreset> originalRates = database.loadInterestRateChanges( sourceName );
        ArrayList<LoanPreset> rates = new ArrayList<>();
        LoanPreset rate;
        for ( LoanPreset item : originalRates ) {
            rate = new LoanPreset();
            rate.name = loanName;
            rate.startMonth = item.startMonth;
            rate.rate = item.rate;
            rates.add( rate );
        }
        database.replaceInterestRateChanges( loanName, rates );

        // Regular offset deposits are copied with frequency, amount and start month. Like the
        // regular extra repayments, they are saved through a call that takes only the list.
        DebitItem debitItem;
        ArrayList<DebitItem> originalDeposits = database.loadRegularOffsetDeposits( sourceName );
        ArrayList<DebitItem> deposits = new ArrayList<>();
        for ( DebitItem item : originalDeposits ) {
            debitItem = new DebitItem();
            debitItem.name = loanName;
            debitItem.frequency = item.frequency;
            debitItem.amount = item.amount;
            debitItem.startMonth = item.startMonth;
            deposits.add( debitItem );
        }
        database.saveRegularOffsetDeposits( deposits );

        // Random offset deposits keep their amount and their start and end months.
        ArrayList<CarLoanPreset> originalRandomDeposits = database.loadRandomOffsetDeposits( sourceName );
        ArrayList<CarLoanPreset> randomDeposits = new ArrayList<>();
        CarLoanPreset randomDeposit;
        for ( CarLoanPreset item : originalRandomDeposits ) {
            randomDeposit = new CarLoanPreset();
            randomDeposit.name = loanName;
            randomDeposit.amount = item.amount;
            randomDeposit.startMonth = item.startMonth;
            randomDeposit.endMonth = item.endMonth;
            randomDeposits.add( randomDeposit );
        }
        database.replaceRandomOffsetDeposits( loanName, randomDeposits );

        // The moratorium is a single object, not a list. fetchedValues is read directly, so
        // loadMoratoriumPeriod must return an object for sourceName.
        DefaultSettings fetchedValues = database.loadMoratoriumPeriod( sourceName );
        DefaultSettings defaultSettings = new DefaultSettings();
        defaultSettings.name = loanName;
        defaultSettings.period = fetchedValues.period;
        defaultSettings.periodType = fetchedValues.periodType;
        defaultSettings.interestPaid = fetchedValues.interestPaid;
        database.saveMoratoriumPeriod( defaultSettings );

        /* Regular misc expenses */

        ArrayList<CreditItem> originalMiscs = database.loadRegularMiscs( sourceName );
        ArrayList<CreditItem> miscs = new ArrayList<>();
        CreditItem creditItem;
        for ( CreditItem item : originalMiscs ) {
            creditItem = new CreditItem();
            creditItem.name = loanName;
            creditItem.frequency = item.frequency;
            creditItem.startMonth = item.startMonth;
            creditItem.amount = item.amount;
            miscs.add( creditItem );
        }
        database.saveRegularMiscs( miscs );

        /* Random misc expenses */

        ArrayList<SavingsPreset> originalRandomMiscs = database.loadRandomMiscs( sourceName );
        ArrayList<SavingsPreset> randomMiscs = new ArrayList<>();
        SavingsPreset savingsPreset;
        for ( SavingsPreset item : originalRandomMiscs ) {
            savingsPreset = new SavingsPreset();
            savingsPreset.name = loanName;
            savingsPreset.amount = item.amount;
            savingsPreset.startMonth = item.startMonth;
            savingsPreset.endMonth = item.endMonth;
            randomMiscs.add( savingsPreset );
        }
        database.replaceRandomMiscs( loanName, randomMiscs );

        // Settings are also a single object. Only the two effect fields are carried over, and
        // loadSettings must return an object for sourceName.
        AppSettings originalSettings = database.loadSettings( sourceName );
        AppSettings appSettings = new AppSettings();
        appSettings.name = loanName;
        appSettings.extraRepaymentsEffect = originalSettings.extraRepaymentsEffect;
        appSettings.rateChangesEffect = originalSettings.rateChangesEffect;
        database.saveSettings( appSettings );

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // This runs on the UI thread after all nine groups and the master record have been
        // written.
        activity.onLoanSaved( loanName );
    }
}
