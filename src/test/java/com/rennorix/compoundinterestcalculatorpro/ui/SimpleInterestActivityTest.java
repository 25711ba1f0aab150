/*
 * Robolectric tests of the simple-interest screen, reached as menu row 4 through Screens.open and
 * driven by typing into its fields and tapping its buttons. Results, report tables and charts
 * appear only after the Calculate tap, so each test waits with click or await before reading.
 * Screens.texts joins every TextView text with '|', so one contains check can match a label
 * together with its value. The cases cover basic and advanced mode, deposits limited by their own
 * term, the e-mailed reports and an empty rate being refused.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static com.rennorix.compoundinterestcalculatorpro.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleInterestActivityTest {

    /**
     * Fills the basic-mode deposit, rate and term, then calculates. It returns only once both the
     * graph and report containers have children; reading them earlier could find them still empty.
     */
    static SimpleInterestActivity calculateBasic(String deposit, String rate, String years) throws Exception {
        SimpleInterestActivity activity = open(4, SimpleInterestActivity.class);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeInitialDeposit, deposit);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeAnnualInterestRate, rate);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeTerm, years);
        click(activity.calculateButton);
        await(() -> activity.graphLayout.getChildCount() > 0 && activity.reportLayout.getChildCount() > 0);
        return activity;
    }

    static String read(SimpleInterestActivity activity, Uri uri) throws Exception {
        // the FileProvider serves the cache dir file under the Uri's last segment
        return new String(Files.readAllBytes(new File(activity.getCacheDir(), uri.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void basicCalculationGivesPrincipalTimesRateTimesTerm() throws Exception {
        SimpleInterestActivity activity = calculateBasic("10000", "10", "3");
        // 10000 * 10% * 3 years = 3000 of interest
        String results = texts(activity.homeResultsTable);
        assertTrue(results, results.contains("Maturity Value|13,000.00|"));
        assertTrue(results, results.contains("Total Interest Earned|3,000.00|"));

        // Report tab: the yearly table, then the monthly one
        String yearly = texts(activity.reportLayout);
        // each year-end balance holds the interest earned so far: 11,000, 12,000, 13,000
        assertTrue(yearly, yearly.contains("|1|10,000.00|1,000.00|11,000.00|") && yearly.contains("|2|0.00|1,000.00|12,000.00|"));
        // The Total row sums each column: 10,000 deposited, 3 × 1,000 interest, 13,000 at
        // maturity.
        assertTrue(yearly, yearly.contains("Total|10,000.00|3,000.00|13,000.00|"));
        click(activity.monthReportRadio);
        assertEquals(activity.reportMonthTable, activity.reportLayout.getChildAt(0));
        // Selecting the monthly radio swaps which table is shown. A 3-year term has 36 months, so
        // more than 36 children means every month is listed plus at least one further row.
        assertTrue(activity.reportMonthTable.getChildCount() > 36);

        // Graph tab: the percentage pie, then the growth chart
        assertTrue(((android.view.ViewGroup) activity.graphLayout.getChildAt(0)).getChildAt(1) instanceof GraphicalView);
        click(activity.growthGraphRadio);
        assertEquals(activity.graphGrowthLayout, activity.graphLayout.getChildAt(0));
    }

    @Test
    public void emailSharesTheYearlyAndMonthlyReports() throws Exception {
        SimpleInterestActivity activity = calculateBasic("10000", "10", "3");
        ArrayList<Uri> files = emailedFiles(activity, activity.homeResultsTable);
        // Two attachments come back, with the yearly report first. Only that one is read, as HTML
        // that must contain the 3,000.00 total interest and close its document.
        assertEquals(2, files.size());
        String yearly = read(activity, files.get(0));
        assertTrue(yearly, yearly.contains("<td align=\"right\">3,000.00</td>") && yearly.endsWith("</body></html>"));
    }

    @Test
    public void advancedModeCalculatesAndResetClears() throws Exception {
        SimpleInterestActivity activity = open(4, SimpleInterestActivity.class);
        click(activity.advancedModeRadio);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeCurrentAccountBalance, "5000");
        type(activity.modeSelectorLayout, R.id.editCompoundHomeInitialDeposit, "5000");
        type(activity.modeSelectorLayout, R.id.editCompoundHomeAnnualInterestRate, "10");
        type(activity.modeSelectorLayout, R.id.editCompoundHomeTerm, "2");
        click(activity.calculateButton);
        await(() -> activity.graphLayout.getChildCount() > 0 && activity.reportLayout.getChildCount() > 0);
        String results = texts(activity.homeResultsTable);
        // A 5,000 balance plus a 5,000 deposit at 10% for 2 years earns 2,000 of interest, which
        // matches the 12,000 maturity value.
        assertTrue(results, results.contains("Maturity Value|12,000.00|"));

        click(activity.resetButton);
        // Reset must empty the results table and also clear the balance field that only advanced
        // mode uses.
        assertEquals(0, activity.homeResultsTable.getChildCount());
        assertEquals("", activity.accountBalanceEdit.getText().toString());
    }

    @Test
    public void regularDepositsStopAtTheirTermInDays() throws Exception {
        SimpleInterestActivity activity = open(4, SimpleInterestActivity.class);
        click(activity.advancedModeRadio);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeOngoingDeposit, "100");
        activity.ongoingFrequencySpinner.setSelection(3);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeRegularDepositTerm, "60");
        activity.regularTermTypeSpinner.setSelection(2);
        // A zero rate makes the maturity value equal the deposits alone, so it counts exactly how
        // many deposits were paid: 2 × 100 = 200.
        type(activity.modeSelectorLayout, R.id.editCompoundHomeAnnualInterestRate, "0");
        type(activity.modeSelectorLayout, R.id.editCompoundHomeTerm, "400");
        activity.termTypeSpinner.setSelection(2);
        click(activity.calculateButton);
        // Only the results table is awaited, because this test reads nothing from the report or
        // graph.
        await(() -> activity.homeResultsTable.getChildCount() > 0);
        // monthly deposits of 100 for 60 days (2 months) of a 400-day term: month 3 pays nothing
        assertTrue(texts(activity.homeResultsTable), texts(activity.homeResultsTable).contains("Maturity Value|200.00|"));
    }

    @Test
    public void anEmptyRateIsRefusedAndInfoTabLists() throws Exception {
        SimpleInterestActivity activity = open(4, SimpleInterestActivity.class);
        type(activity.modeSelectorLayout, R.id.editCompoundHomeInitialDeposit, "1000");
        type(activity.modeSelectorLayout, R.id.editCompoundHomeTerm, "1");
        // The rate field is left empty. click still asserts the button is enabled, so the refusal
        // must show as error text with no result rows.
        click(activity.calculateButton);
        assertTrue(activity.errorMessageView.getText().length() > 0);
        assertEquals(0, activity.homeResultsTable.getChildCount());
        // The info tab's list is filled even though no calculation succeeded: 14 entries.
        assertEquals(14, activity.infoAdapter.getItemCount());
    }
}
