/*
 * Exercises the advanced loan screen under Robolectric. open waits until Calculate is enabled, and
 * calculate waits for it again before clicking, then until it is re-enabled with the yearly table
 * and first chart filled, so every assertion reads a finished run. The tests cover the result,
 * schedule and yearly tables and seven chart choices, the start-date picker, input checks, and a
 * saved loan's life: saving it with regular extra repayments and expenses, refusing a duplicate
 * name, reopening, updating in place and deleting it with its options. open, calculate and results
 * are reused by the option-screen tests.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static com.rennorix.compoundinterestcalculatorpro.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanAdvancedActivityTest {

    static LoanAdvancedActivity open() throws Exception {
        LoanAdvancedActivity activity = Screens.open(2, LoanAdvancedActivity.class);
        // Tests begin only once Calculate is enabled on the freshly opened screen.
        await(() -> activity.buttonCalculate.isEnabled());
        return activity;
    }

    /** Types amount, rate and a term in months, calculates and waits for the report and charts. */
    static void calculate(LoanAdvancedActivity activity, String amount, String rate, String months) throws Exception {
        activity.editAmount.setText(amount);
        activity.editInterestRate.setText(rate);
        activity.editTerm.setText(months);
        // Position 1 sets the term unit to months, matching the doc comment.
        activity.spinnerTermType.setSelection(1);
        await(() -> activity.buttonCalculate.isEnabled());
        click(activity.buttonCalculate);
        // Waiting on all three conditions means the button, the yearly table and the first chart
        // all reflect the finished run.
        await(() -> activity.buttonCalculate.isEnabled() && activity.table1.getChildCount() > 0 && activity.layoutChart1.getChildCount() > 0);
    }

    static String results(LoanAdvancedActivity activity) {
        return texts(activity.tableResults);
    }

    @Test
    public void calculateShowsResultsReportsAndCharts() throws Exception {
        LoanAdvancedActivity activity = open();
        calculate(activity, "100000", "12", "30");
        // EMI = P*i/(1-(1+i)^-n), i = 1%, n = 30; the first month pays 1% of 100000 as interest
        assertTrue(results(activity), results(activity).contains("Monthly Repayment (EMI)|3,874.81|"));
        assertTrue(results(activity), results(activity).contains("Annual Interest Rate (%)|12%|"));
        // First month: interest is 1% of 100,000 = 1,000, principal 3,874.81 - 1,000 = 2,874.81,
        // and the balance 100,000 - 2,874.81 = 97,125.19.
        assertTrue(texts(activity.table4), texts(activity.table4).contains("|2,874.81|1,000.00|97,125.19|"));
        // yearly: principal, interest and year-end balance, then the totals
        assertTrue(texts(activity.table1), texts(activity.table1).contains("|1|36,459.79|10,037.93|63,540.21|") && texts(activity.table1).contains("Total|100,000.00|16,244.35|0.00|"));

        // the report spinner shows the chosen table, the graph spinner the chosen chart
        activity.spinnerReportType.setSelection(3);
        // idle lets the spinner's selection handler swap the report before it is checked.
        idle();
        assertEquals(activity.table4, activity.layoutReport.getChildAt(0));
        // Each of the graph spinner's positions 0 to 6 must show a chart view, and the message
        // names the failing position.
        for (int chart = 0; chart < 7; chart++) {
            activity.spinnerGraphType.setSelection(chart);
            idle();
            View shown = activity.layoutChart.getChildAt(0);
            assertTrue(chart + "", ((android.view.ViewGroup) shown).getChildAt(1) instanceof GraphicalView);
        }

        ArrayList<Uri> files = emailedFiles(activity, activity.tableResults);
        assertEquals(2, files.size());

        // Reset clears the amount field and the results table.
        click(activity.buttonReset);
        assertEquals("", activity.editAmount.getText().toString());
        assertEquals(0, activity.tableResults.getChildCount());
    }

    @Test
    public void theStartDateComesFromThePicker() throws Exception {
        LoanAdvancedActivity activity = open();
        click(activity.buttonStartDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((ShadowDatePickerDialog) Shadow.extract(picker)).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 2025, 0, 15);
        calculate(activity, "100000", "12", "30");
        // The end date is the start date moved on by the 30-month term.
        assertTrue(results(activity), results(activity).contains("Loan Start Date|15-Jan-2025|Loan End Date|15-Jul-2027|"));
    }

    @Test
    public void badInputIsFlagged() throws Exception {
        LoanAdvancedActivity activity = open();
        // Rate and term are filled but the amount is left empty.
        activity.editInterestRate.setText("12");
        activity.editTerm.setText("30");
        click(activity.buttonCalculate);
        assertNotNull(activity.editAmount.getError());
        assertEquals(0, activity.tableResults.getChildCount());
    }

    static AlertDialog saveAs(LoanAdvancedActivity activity, String name) throws Exception {
        click(withText(activity.tableResults, "Save Loan"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.rennorix.compoundinterestcalculatorpro.R.id.editBankLoanName)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void saveListOpenUpdateAndDeleteLoans() throws Exception {
        LoanAdvancedActivity activity = open();
        // Row 1 of the regular extra repayments gets 50 from month 3, and row 2 of the regular
        // expenses gets 100 from month 2.
        LoanExtraRepaymentsActivity extras = LoanOptionScreensTest.openOption(activity, activity.buttonExtraRepayments, LoanExtraRepaymentsActivity.class);
        extras.regularAmountInputs.get(1).setText("50");
        extras.regularStartMonthInputs.get(1).setText("3");
        click(extras.okButton);
        LoanMiscExpensesActivity expenses = LoanOptionScreensTest.openOption(activity, activity.buttonExpenses, LoanMiscExpensesActivity.class);
        expenses.regularAmountInputs.get(2).setText("100");
        expenses.regularMonthInputs.get(2).setText("2");
        click(expenses.okButton);
        calculate(activity, "100000", "12", "30");
        saveAs(activity, "House");
        // The list reaches two items and loanName switches to the saved name once the save
        // completes.
        await(() -> activity.savedLoanItems.size() == 2 && activity.loanName.equals("House"));
        // the saved copy keeps each regular item's frequency, amount and start month
        app.model.ExpenseItem extra = activity.loanDatabase.loadRegularExtraRepayments("House").get(1);
        // Row position sets the frequency: extra repayment row 1 comes back as Bi-Monthly and
        // expense row 2 as Quarterly, with amount and start month intact.
        assertEquals("Bi-Monthly 50 3", extra.frequency + " " + extra.amount + " " + extra.startMonth);
        app.model.CreditItem expense = activity.loanDatabase.loadRegularMiscs("House").get(2);
        assertEquals("Quarterly 100 2", expense.frequency + " " + expense.amount + " " + expense.startMonth);

        click(activity.buttonReset);
        calculate(activity, "5000", "10", "12");
        AlertDialog dialog = saveAs(activity, "House");
        // The duplicate name is refused and the dialog stays open.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // The list is measured and laid out so position 1, the saved loan, has a view holder to
        // click.
        activity.savedLoansList.measure(1000, 1000);
        activity.savedLoansList.layout(0, 0, 1000, 1000);
        click(activity.savedLoansList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.rennorix.compoundinterestcalculatorpro.R.id.buttonOpen));
        await(() -> results(activity).contains("3,874.81"));
        assertEquals("100000", activity.editAmount.getText().toString());

        // saving a named loan again updates it
        calculate(activity, "200000", "12", "30");
        click(withText(activity.tableResults, "Save Loan"));
        // The update must reach the database's stored loan and then the list row.
        await(() -> activity.loanDatabase.loadLoanMaster("House").loanAmount.intValue() == 200000);
        await(() -> ((app.model.Address) activity.savedLoanItems.get(1)).amount.contains("200,000.00"));

        activity.savedLoansList.layout(0, 0, 1000, 1000);
        click(activity.savedLoansList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.rennorix.compoundinterestcalculatorpro.R.id.buttonDelete));
        // Deleting removes the name and also the loan's regular extra repayments.
        await(() -> !activity.loanDatabase.listLoanNames().contains("House")
                && activity.loanDatabase.loadRegularExtraRepayments("House").isEmpty());
        assertEquals(1, activity.savedLoanItems.size());
        // After the current loan is deleted, loanName falls back to the default name.
        assertEquals("Default_Advanced_Loan_468", activity.loanName);
    }
}
