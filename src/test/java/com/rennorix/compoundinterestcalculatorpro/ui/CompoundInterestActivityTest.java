/*
 * Drives the compound interest screen end to end under Robolectric with the Screens helpers: open
 * it, type into the form, click Calculate, then wait until both the graph and the report layouts
 * have children before reading any results. The basic test checks yearly compounding, switches the
 * report and graph views, emails the results, and reruns with no compounding. The advanced test
 * checks monthly deposits without interest, the email, and reset.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static com.rennorix.compoundinterestcalculatorpro.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.ViewGroup;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompoundInterestActivityTest {

    static void await(CompoundInterestActivity activity) throws Exception {
        // Waits for both containers, because the tests read the report and the chart, and either
        // may still be empty right after the click.
        Screens.await(() -> activity.graphLayout.getChildCount() > 0 && activity.reportLayout.getChildCount() > 0);
    }

    @Test
    public void basicCalculationCompoundsYearly() throws Exception {
        CompoundInterestActivity activity = open(5, CompoundInterestActivity.class);
        type(activity.inputModeSelector, R.id.editCompoundHomeInitialDeposit, "10000");
        type(activity.inputModeSelector, R.id.editCompoundHomeAnnualInterestRate, "10");
        type(activity.inputModeSelector, R.id.editCompoundHomeTerm, "3");
        click(activity.calculateButton);
        await(activity);
        // 10000 * 1.1^3
        assertTrue(texts(activity.resultsTable), texts(activity.resultsTable).contains("Maturity Value|13,310.00|"));
        // The Total row joins deposit 10,000, interest 3,310 and balance 13,310 with '|'.
        assertTrue(texts(activity.reportLayout).contains("Total|10,000.00|3,310.00|13,310.00|"));
        click(activity.reportMonthButton);
        // The month button swaps the monthly table in as the report's first child.
        assertEquals(activity.monthlyTable, activity.reportLayout.getChildAt(0));
        // Child 1 of the first chart wrapper is the chart view.
        assertTrue(((ViewGroup) activity.graphLayout.getChildAt(0)).getChildAt(1) instanceof GraphicalView);
        click(activity.growthGraphButton);
        assertEquals(activity.growthGraphLayout, activity.graphLayout.getChildAt(0));

        // emailedFiles returns the attachments sent with the results; two are expected.
        ArrayList<Uri> files = emailedFiles(activity, activity.resultsTable);
        assertEquals(2, files.size());

        // No Compounding: 1,000 a year, and each year-end balance holds the interest earned so far
        activity.compoundingFrequency.setSelection(9);
        click(activity.calculateButton);
        // Waits on the new totals, not on the layouts, because the layouts are still filled from
        // the first run.
        Screens.await(() -> texts(activity.reportLayout).contains("Total|10,000.00|3,000.00|13,000.00|"));
        // Year 2 at simple interest: no new deposit, 1,000 of interest, and a balance of 10,000 +
        // 2 * 1,000 = 12,000.
        assertTrue(texts(activity.reportLayout), texts(activity.reportLayout).contains("|2|0.00|1,000.00|12,000.00|"));
    }

    @Test
    public void advancedCalculationWithMonthlyDepositsAndEmail() throws Exception {
        CompoundInterestActivity activity = open(5, CompoundInterestActivity.class);
        click(activity.advancedModeButton);
        type(activity.inputModeSelector, R.id.editCompoundHomeCurrentAccountBalance, "1000");
        type(activity.inputModeSelector, R.id.editCompoundHomeOngoingDeposit, "100");
        type(activity.inputModeSelector, R.id.editCompoundHomeAnnualInterestRate, "0");
        type(activity.inputModeSelector, R.id.editCompoundHomeTerm, "2");
        click(activity.calculateButton);
        await(activity);
        // no interest: 1000 + 24 monthly deposits of 100
        assertTrue(texts(activity.resultsTable), texts(activity.resultsTable).contains("Maturity Value|3,400.00|"));

        assertEquals(2, emailedFiles(activity, activity.resultsTable).size());

        click(activity.resetButton);
        // Reset empties the results table.
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(17, activity.infoAdapter.getItemCount());
    }
}
