/*
 * Tests each option screen of the advanced loan the way a user reaches it. A click on the loan's
 * button records an intent, and openOption checks that intent and builds and re-creates the screen
 * from it. Each test then fills rows or fields and presses OK, and Calculate on the loan shows the
 * effect. The screens and the loan share data through the loan name sent in the intent and through
 * the loan's database, which the settings test reads back. A finishing screen means OK accepted
 * the input; one that stays open means a row was refused.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivityTest.calculate;
import static com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivityTest.results;
import static com.rennorix.compoundinterestcalculatorpro.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each option screen, opened from the advanced loan as a user does, then its effect on Calculate. */
@RunWith(RobolectricTestRunner.class)
public class LoanOptionScreensTest {

    static <T extends Activity> T openOption(LoanAdvancedActivity loan, View button, Class<T> screen) throws Exception {
        click(button);
        // Robolectric records the started intent instead of launching it, so the screen is built
        // by hand from that intent below.
        Intent intent = shadowOf(loan).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The loan name travels in the intent, and it is all that ties the screen to the loan.
        assertEquals(loan.loanName, intent.getStringExtra("LOAN_NAME"));
        // re-created from the same intent, as after a turn of the phone, the screen still has the loan
        return Robolectric.buildActivity(screen, intent).setup().recreate().get();
    }

    /** Adds a row with the FAB and types the values into its cells. */
    static void addRow(Activity screen, int fab, TableLayout table, String... values) throws Exception {
        click(screen.findViewById(fab));
        // The FAB appends a row, so the last child is the new one.
        TableRow row = (TableRow) table.getChildAt(table.getChildCount() - 1);
        // Value i goes into cell i, so callers list values in column order.
        for (int i = 0; i < values.length; i++) ((EditText) row.getChildAt(i)).setText(values[i]);
    }

    @Test
    public void oneOffExtraRepaymentShortensTheTermAndABadRowIsRefused() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanExtraRepaymentsActivity screen = openOption(loan, loan.buttonExtraRepayments, LoanExtraRepaymentsActivity.class);
        addRow(screen, R.id.fabAddExtraRepaymentsRandom, screen.randomInputTable, "20000", "1", "1");
        // The second row is the one the screen refuses, and its third cell carries the error.
        addRow(screen, R.id.fabAddExtraRepaymentsRandom, screen.randomInputTable, "100", "5", "3");
        click(screen.okButton);
        // The refused row keeps the screen open.
        assertFalse(screen.isFinishing());
        TableRow bad = (TableRow) screen.randomInputTable.getChildAt(screen.randomInputTable.getChildCount() - 1);
        assertNotNull(((EditText) bad.getChildAt(2)).getError());
        // Cell 3 removes the row, after which OK is accepted and the screen finishes.
        click(bad.getChildAt(3));
        click(screen.okButton);
        assertTrue(screen.isFinishing());

        calculate(loan, "100000", "12", "30");
        // 20000 repaid in month 1, the EMI kept: the loan ends 6 months early
        assertTrue(results(loan), results(loan).contains("Extra Repayments Paid (E)|20,000.00|"));
        assertTrue(results(loan), results(loan).contains("Loan Term Reduced By|0 Years 6 Months|"));

        // a turn of the phone keeps the loan and its options
        Configuration landscape = new Configuration(loan.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The re-created instance is a new activity, so it is calculated again and must still find
        // the saved options.
        LoanAdvancedActivity turned = (LoanAdvancedActivity) Screens.controller.configurationChange(landscape).get();
        calculate(turned, "100000", "12", "30");
        assertTrue(results(turned), results(turned).contains("Loan Term Reduced By|0 Years 6 Months|"));
    }

    @Test
    public void rateChangeAltersLaterMonths() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanInterestRateChangesActivity screen = openOption(loan, loan.buttonRateChanges, LoanInterestRateChangesActivity.class);
        // The new rate of 24% starts from month 13.
        addRow(screen, R.id.fabAddInterestRateChange, screen.inputTable, "24", "13");
        click(screen.okButton);
        assertTrue(screen.isFinishing());
        calculate(loan, "100000", "12", "30");
        // from month 13 the rate doubles; the EMI is kept, so the term grows
        assertTrue(results(loan), results(loan).contains("Annual Interest Rate (%)|12% to 24%|"));
        // At the higher rate the same EMI repays less each month, so three months are added.
        assertTrue(results(loan), results(loan).contains("Loan Term Increased By|0 Years 3 Months|"));
    }

    @Test
    public void offsetDepositLowersTheInterest() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanOffsetAccountActivity screen = openOption(loan, loan.buttonOffset, LoanOffsetAccountActivity.class);
        addRow(screen, R.id.fabAddOffsetAccountRandom, screen.randomInputTable, "50000", "1", "1");
        // The second row asks to withdraw 60,000 while only 50,000 is held.
        addRow(screen, R.id.fabAddOffsetAccountRandom, screen.randomInputTable, "-60000", "2", "2");
        click(screen.findViewById(R.id.buttonOk));
        assertTrue(screen.isFinishing());
        calculate(loan, "100000", "12", "30");
        // The withdrawal is capped at the 50,000 deposited.
        assertTrue(results(loan), results(loan).contains("Amount Deposited|50,000.00|Amount Withdrawn|50,000.00|"));
        // month 1 pays interest on 100,000 less the 50,000 held; month 2 withdraws only what the account holds
        assertTrue(texts(loan.table4), texts(loan.table4).contains("|3,374.81|500.00|96,625.19|"));
        assertTrue(texts(loan.table6), texts(loan.table6).contains("|12|-50,000.00|0.00|"));
    }

    @Test
    public void moratoriumDelaysTheFirstRepayment() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanMoratoriumPeriodActivity screen = openOption(loan, loan.buttonMoratorium, LoanMoratoriumPeriodActivity.class);
        screen.periodInput.setText("6");
        // The moratorium period is given in months, by spinner position 1.
        screen.termTypeSpinner.setSelection(1);
        click(screen.okButton);
        assertTrue(screen.isFinishing());
        calculate(loan, "100000", "12", "30");
        // nothing is repaid in the first 6 months; their interest is added to the loan
        assertTrue(results(loan), results(loan).contains("Monthly Repayment (EMI)|0.00 to 4,989.79|"));
        // Six months at 1% of 100,000 adds 6 * 1,000 = 6,000 of interest, so 106,000 of principal
        // is repaid.
        assertTrue(results(loan), results(loan).contains("Principal Paid (P)|106,000.00|"));
    }

    @Test
    public void miscExpensesAreAddedToTheRepayments() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanMiscExpensesActivity screen = openOption(loan, loan.buttonExpenses, LoanMiscExpensesActivity.class);
        // Regular row 0 is charged every month from month 1, which is how 30 months reach the
        // total below.
        screen.regularAmountInputs.get(0).setText("100");
        screen.regularMonthInputs.get(0).setText("1");
        click(screen.okButton);
        assertTrue(screen.isFinishing());
        calculate(loan, "100000", "12", "30");
        // 100 a month over the 30 months
        assertTrue(results(loan), results(loan).contains("Expenses Paid (X)|3,000.00|"));
    }

    @Test
    public void settingsSwitchBetweenKeepingTheEmiAndTheTerm() throws Exception {
        LoanAdvancedActivity loan = LoanAdvancedActivityTest.open();
        LoanSettingsActivity settings = openOption(loan, loan.buttonSettings, LoanSettingsActivity.class);
        // Position 1 stores effect 1, checked in the database, and with it an extra repayment
        // keeps the term and lowers the EMI.
        settings.extraRepaymentsSpinner.setSelection(1);
        click(settings.findViewById(R.id.buttonOk));
        assertTrue(settings.isFinishing());
        // The settings are saved under the loan's name, the same name the intent carried.
        assertEquals(1, loan.loanDatabase.loadSettings(loan.loanName).extraRepaymentsEffect);
        LoanExtraRepaymentsActivity screen = openOption(loan, loan.buttonExtraRepayments, LoanExtraRepaymentsActivity.class);
        addRow(screen, R.id.fabAddExtraRepaymentsRandom, screen.randomInputTable, "20000", "1", "1");
        click(screen.okButton);
        calculate(loan, "100000", "12", "30");
        // the term is kept and the EMI falls after the extra repayment
        assertTrue(results(loan), results(loan).contains("Monthly Repayment (EMI)|3,076.91 to 3,874.81|"));
        // The term stays at the 30 months that were entered.
        assertTrue(results(loan), results(loan).contains("Loan Term|2 Years 6 Months|"));
    }
}
