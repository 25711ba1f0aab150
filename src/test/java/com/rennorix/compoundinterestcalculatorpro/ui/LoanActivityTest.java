/*
 * Exercises the basic loan screen under Robolectric. Each test picks a calculation type on the
 * spinner, fills whichever of amount, rate, term and EMI that type needs, presses Calculate and
 * waits for the chart and the report. Type 0 solves the EMI, and types 1 to 3 solve amount, rate
 * and term from a given EMI, so one loan of 100,000 at 12% over 30 months is checked from every
 * side. Results are read as the '|'-joined text of the results table. The save tests go through
 * the Save Loan dialog into the screen's database and its saved-loans list, and then open, update
 * and delete a loan from that list.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static com.rennorix.compoundinterestcalculatorpro.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.model.Address;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    /** Picks a calculation type, types amount, rate, term (in months) and EMI where the form has them, and calculates. */
    static void calculate(LoanActivity activity, int type, String amount, String rate, String months, String emi) throws Exception {
        // enter does the typing and clicking and calculate only adds the wait, so tests that
        // expect no chart can call enter alone.
        enter(activity, type, amount, rate, months, emi);
        await(() -> activity.chartLayout.getChildCount() > 0 && activity.reportLayout.getChildCount() > 0);
    }

    static void enter(LoanActivity activity, int type, String amount, String rate, String months, String emi) throws Exception {
        activity.calculationTypeSpinner.setSelection(type);
        // idle runs pending main-thread work, so the chosen type's form is in place before its
        // fields are typed into.
        idle();
        View form = activity.containerLayout;
        // A null argument leaves that field untouched, which is how a solve mode omits the value
        // it computes.
        if (amount != null) type(form, R.id.editBankLoanAmount, amount);
        if (rate != null) type(form, R.id.editBankLoanAnnualInterestRate, rate);
        if (months != null) {
            type(form, R.id.editBankLoanTerm, months);
            // The unit spinner goes to position 1, the months unit the doc comment names, so "30"
            // means 30 months.
            activity.termTypeSpinner.setSelection(1);
        }
        if (emi != null) type(form, R.id.editBankLoanEMIAmount, emi);
        click(activity.calculateButton);
    }

    static String results(LoanActivity activity) {
        // The results table's cells are joined with '|', so assertions can match whole label-value
        // pairs.
        return texts(activity.resultsTable);
    }

    @Test
    public void emiReportChartsAndEmail() throws Exception {
        LoanActivity activity = open(1, LoanActivity.class);
        // Type 0 gets no EMI, since the EMI is what it solves.
        calculate(activity, 0, "100000", "12", "30", null);
        // EMI = P*i/(1-(1+i)^-n), i = 1%, n = 30
        assertTrue(results(activity), results(activity).contains("Monthly Repayment (EMI)|3,874.81|"));

        // yearly table: year 1 pays 36,459.79 of principal, and the year-end balance follows
        String yearly = texts(activity.reportLayout);
        // Year 1 principal is 36,459.79, so interest is 12 * 3,874.81 - 36,459.79 = 10,037.93, and
        // the balance is 100,000 - 36,459.79 = 63,540.21.
        assertTrue(yearly, yearly.contains("|1|36,459.79|10,037.93|63,540.21|") && yearly.contains("Total|100,000.00|16,244.35|0.00|"));
        // monthly table: each year closes with that year's totals (year 2: 41,083.80 of principal)
        click(activity.monthRadio);
        assertTrue(texts(activity.reportLayout).contains("Total|41,083.80|"));

        assertTrue(((ViewGroup) activity.chartLayout.getChildAt(0)).getChildAt(1) instanceof GraphicalView);
        // The trend radio swaps the chart, and the new one must also be a chart view.
        click(activity.trendRadio);
        assertTrue(((ViewGroup) activity.chartLayout.getChildAt(0)).getChildAt(1) instanceof GraphicalView);

        ArrayList<Uri> files = emailedFiles(activity, activity.resultsTable);
        assertEquals(2, files.size());

        click(activity.resetButton);
        // Reset clears the amount field to an empty string.
        assertEquals("", activity.principalInput.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void eachSolveModeAgreesWithTheEmi() throws Exception {
        LoanActivity activity = open(1, LoanActivity.class);
        // The EMI was rounded to cents, so solving the amount back from it lands 0.03 short of
        // 100,000.
        calculate(activity, 1, null, "12", "30", "3874.81");
        assertTrue(results(activity), results(activity).contains("Loan Amount (P)|99,999.97|"));
        calculate(activity, 2, "100000", null, "30", "3874.81");
        assertTrue(results(activity), results(activity).contains("|12.00%|"));
        calculate(activity, 3, "100000", "12", null, "3874.81");
        assertTrue(results(activity), results(activity).contains("|2 Years 6 Months (30 Months)|"));
        // the saved row shows the solved term
        saveAs(activity, "Term");
        // The list already holds one item before any loan is saved, so a size of 2 means the loan
        // was stored.
        await(() -> activity.resultItems.size() == 2);
        // The saved row keeps the solved term as text, leading space included.
        assertEquals(" 30 Months", ((Address) activity.resultItems.get(1)).term);
    }

    @Test
    public void badInputIsFlaggedAndNotCalculated() throws Exception {
        LoanActivity activity = open(1, LoanActivity.class);
        // The amount is left empty while rate and term are filled.
        type(activity.containerLayout, R.id.editBankLoanAnnualInterestRate, "12");
        type(activity.containerLayout, R.id.editBankLoanTerm, "30");
        click(activity.calculateButton);
        assertNotNull(activity.principalInput.getError());
        // Nothing is calculated while a field is flagged.
        assertEquals(0, activity.resultsTable.getChildCount());

        // an EMI that never covers the interest
        enter(activity, 3, "100000", "12", null, "1000");
        // Interest on 100,000 at 1% a month is 1,000, the whole EMI, so the balance never falls
        // and no term exists. The screen shows Input Error instead, so the wait is on that text
        // and not on the chart.
        await(() -> results(activity).contains("Input Error"));
    }

    static AlertDialog saveAs(LoanActivity activity, String name) throws Exception {
        click(withText(activity.resultsTable, "Save Loan"));
        // The save dialog is the newest one Robolectric has recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editBankLoanName)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void saveListOpenUpdateAndDeleteLoans() throws Exception {
        LoanActivity activity = open(1, LoanActivity.class);
        calculate(activity, 0, "100000", "12", "30", null);
        saveAs(activity, "Car");
        await(() -> activity.resultItems.size() == 2);
        // currentLoanName tracks the loan just saved, and later saves use it.
        assertEquals("Car", activity.currentLoanName);

        // a second loan may not take the same name
        click(activity.resetButton);
        calculate(activity, 0, "5000", "10", "12", null);
        AlertDialog dialog = saveAs(activity, "Car");
        // A duplicate name keeps the dialog open with an error on the name field, and nothing is
        // saved.
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.editBankLoanName)).getError());
        // The dialog is dismissed so the later check that no dialog is showing is not set off by
        // it.
        dialog.dismiss();

        // open the saved loan: its fields come back and it is calculated again
        activity.savedLoansList.measure(1000, 1000);
        activity.savedLoansList.layout(0, 0, 1000, 1000);
        // Position 1 holds the saved loan, since the list has one item ahead of it.
        View row = activity.savedLoansList.findViewHolderForAdapterPosition(1).itemView;
        click(row.findViewById(R.id.buttonOpen));
        // Opening reloads the fields and recalculates, so the saved loan's EMI reappears.
        await(() -> results(activity).contains("3,874.81"));
        assertEquals("100000", activity.principalInput.getText().toString());
        assertEquals("Car", activity.currentLoanName);

        // saving it again updates it
        calculate(activity, 0, "200000", "12", "30", null);
        // With a current loan name set, Save Loan updates that loan without asking for a name, so
        // no dialog is filled in here.
        click(withText(activity.resultsTable, "Save Loan"));
        // the list is reloaded with the new amount
        await(() -> ((Address) activity.resultItems.get(1)).amount.contains("200,000.00"));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Laid out again so the view holder reflects the reloaded list.
        activity.savedLoansList.layout(0, 0, 1000, 1000);
        row = activity.savedLoansList.findViewHolderForAdapterPosition(1).itemView;

        click(row.findViewById(R.id.buttonDelete));
        // Deletion is awaited in the database itself, then the list is down to its one item.
        await(() -> !activity.database.listLoanNames().contains("Car"));
        assertEquals(1, activity.resultItems.size());
    }
}
