/*
 * Runs a four-tab simple interest calculator screen: a home tab with deposit inputs and results, a
 * report tab with yearly and monthly tables, a graph tab with a pie chart and a line chart, and an
 * info tab of help text. A calculate click reads the fields of whichever input mode is checked and
 * validates them with DepositInputValidator. It then disables the controls and hands a CalcInput
 * or CalcSettings to a background task. showBasicResults and showAdvancedResults take finished
 * rows, fill the home table and start further tasks, while addGraphPanels and showReportTables
 * attach charts and tables and re-enable the controls. The report tables and chart panels are
 * long-lived fields that are emptied and re-attached, never recreated, so clearResults runs before
 * every new calculation.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import org.achartengine.ChartFactory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.InfoAdapter;
import app.ui.adapter.LoanTabsAdapter;
import app.constants.AppConstants;
import app.loan.input.DepositInputValidator;
import app.listeners.SimpleInputModeListener;
import app.listeners.SimpleInterestGraphListener;
import app.listeners.SimpleInterestPrimaryListener;
import app.listeners.SimpleInterestSecondaryListener;
import app.listeners.SimpleReportModeListener;
import app.model.CalcInput;
import app.model.CalcSettings;
import app.model.LabeledText;
import app.model.SpannedText;
import app.model.TextValue;
import app.loan.task.SimpleTableTask;
import app.loan.task.EmailAdvancedTask;
import app.loan.task.SimpleInterestTask;
import app.loan.task.SimpleRateResultTask;
import app.loan.task.SimpleRateSeriesTask;
import app.loan.task.SimpleReportTask;
import app.loan.task.SimpleSeriesSummaryTask;
import app.loan.task.SimpleSummaryTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every widget and result is a public field, and each listener and task built here is given the
 * activity itself, so these fields are the state they share with this class.
 */
public class SimpleInterestActivity extends AppCompatActivity {

    // Declarations

    public RadioGroup modeGroup;
    public RadioButton basicModeRadio;
    public RadioButton advancedModeRadio;
    /**
     * initialDepositEdit, ongoingDepositEdit, ongoingFrequencySpinner, annualRateEdit, termEdit
     * and termTypeSpinner are read in both modes; advanced mode reads initialDepositEdit as its
     * lump sum.
     */
    public EditText initialDepositEdit;
    public EditText ongoingDepositEdit;
    public Spinner ongoingFrequencySpinner;
    /**
     * increaseDepositEdit, increaseTypeSpinner, regularTermEdit, regularTermTypeSpinner and
     * accountBalanceEdit are never assigned in this class, yet resetInputs and calculate
     * dereference them whenever advancedModeRadio is checked, so they must be set before that mode
     * is chosen.
     */
    public EditText increaseDepositEdit;
    public Spinner increaseTypeSpinner;
    public EditText regularTermEdit;
    public Spinner regularTermTypeSpinner;
    public EditText annualRateEdit;
    public EditText termEdit;
    public Spinner termTypeSpinner;
    public MaterialButton resetButton;
    public MaterialButton calculateButton;
    public TextView errorMessageView;
    public TableLayout homeResultsTable;
    public RadioGroup reportModeGroup;
    public RadioButton yearReportRadio;
    public RadioButton monthReportRadio;
    public LinearLayout reportLayout;
    /**
     * Created once in onCreate and reused: clearResults empties and detaches them, and
     * showReportTables refills them and attaches the year table.
     */
    public TableLayout reportYearTable;
    public TableLayout reportMonthTable;
    public RadioGroup graphModeGroup;
    public RadioButton percentageGraphRadio;
    public RadioButton growthGraphRadio;
    public LinearLayout graphLayout;
    /**
     * Same lifecycle as the report tables: built once, emptied by clearResults, refilled and
     * partly attached by addGraphPanels.
     */
    public LinearLayout graphPercentageLayout;
    public LinearLayout graphGrowthLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RecyclerView infoRecyclerView;
    public InfoAdapter infoAdapter;
    /**
     * Pixel size of textView1, read once in onCreate and passed to the rate tasks.
     */
    public float textSize;
    /**
     * Hold the inputs of the last shown result; the e-mail buttons read these fields when clicked,
     * not when they were created.
     */
    public CalcInput basicResult;
    public CalcSettings advancedResult;
    public LinearLayout modeSelectorLayout;

    // End of Declarations

    public EditText accountBalanceEdit;

    /**
     * On Create overridden method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_interest);

        // Each id is passed to LoanTabsAdapter, and the array's length also sets the offscreen
        // limit below.
        int[] tabLayouts = {R.id.tabSimpleHome, R.id.tabSimpleReport, R.id.tabSimpleGraph, R.id.tabSimpleInfo};

        // Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // ViewPager
        viewPager = findViewById(R.id.viewpager);
        // ViewPager destroys pages beyond this limit, and a limit of length minus one, 3 for four
        // tabs, keeps every page retained, so switching tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(tabLayouts.length - 1);
        LoanTabsAdapter adapter = new LoanTabsAdapter(AppConstants.tabNames, tabLayouts);
        viewPager.setAdapter(adapter);

        // Tabs
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Home Tab View Groups
        modeGroup = findViewById(R.id.radioGroupCompoundInputMode);
        basicModeRadio = findViewById(R.id.radioCompoundInputModeBasic);
        // Basic mode is checked before SimpleInputModeListener is attached further down, so this
        // default does not run the listener.
        basicModeRadio.setChecked(true);
        advancedModeRadio = findViewById(R.id.radioCompoundInputModeAdvanced);
        modeSelectorLayout = findViewById(R.id.layoutCompoundInputModeSelector);

        // For Basic Mode
        View basicModeView = getLayoutInflater().inflate(R.layout.layout_simple_input_basic_mode, modeSelectorLayout, false);
        modeSelectorLayout.addView(basicModeView);

        initialDepositEdit = basicModeView.findViewById(R.id.editCompoundHomeInitialDeposit);
        ongoingDepositEdit = basicModeView.findViewById(R.id.editCompoundHomeOngoingDeposit);
        ongoingFrequencySpinner = basicModeView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        annualRateEdit = basicModeView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        termEdit = basicModeView.findViewById(R.id.editCompoundHomeTerm);
        termTypeSpinner = basicModeView.findViewById(R.id.spinnerCompoundHomeTermType);

        calculateButton = basicModeView.findViewById(R.id.buttonCompoundCalculate);
        calculateButton.setOnClickListener(new SimpleInterestPrimaryListener(this));

        resetButton = basicModeView.findViewById(R.id.buttonCompoundReset);
        resetButton.setOnClickListener(new SimpleInterestSecondaryListener(this));

        errorMessageView = basicModeView.findViewById(R.id.textCompoundHomeErrorMessage);
        // Unlike the controls above, the results table is found in the activity layout, outside
        // the inflated basic view.
        homeResultsTable = findViewById(R.id.tableCompoundHomeResults);

        // Report Tab View Groups
        reportModeGroup = findViewById(R.id.radioGroupCompoundReport);
        yearReportRadio = findViewById(R.id.radioCompoundReportYear);
        monthReportRadio = findViewById(R.id.radioCompoundReportMonth);
        reportLayout = findViewById(R.id.layoutCompoundReport);
        // These tables exist only in code; neither is on screen until showReportTables adds the
        // year table to reportLayout.
        reportYearTable = new TableLayout(this);
        reportMonthTable = new TableLayout(this);

        // A single params object is shared by both tables, giving each the full width and height
        // of its parent.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        tableParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        reportYearTable.setLayoutParams(tableParams);
        reportYearTable.setStretchAllColumns(true);
        reportMonthTable.setLayoutParams(tableParams);
        reportMonthTable.setStretchAllColumns(true);

        // Graph Tab View Groups
        graphModeGroup = findViewById(R.id.radioGroupCompoundGraph);
        percentageGraphRadio = findViewById(R.id.radioCompoundGraphPercentage);
        growthGraphRadio = findViewById(R.id.radioCompoundGraphGrowth);
        graphLayout = findViewById(R.id.layoutCompoundGraph);
        graphPercentageLayout = new LinearLayout(this);
        graphGrowthLayout = new LinearLayout(this);
        LinearLayout.LayoutParams chartParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        graphPercentageLayout.setLayoutParams(chartParams);
        graphPercentageLayout.setOrientation(LinearLayout.VERTICAL);
        graphGrowthLayout.setLayoutParams(chartParams);
        graphGrowthLayout.setOrientation(LinearLayout.VERTICAL);

        // Info Tab
        List<Object> infoList = new ArrayList<Object>();
        // Parallel to inputResources: the loop below runs over inputLabels.length, so
        // inputResources needs at least as many entries (13 each now) or indexing throws.
        String inputLabels[] = {
                "Account Opening Balance",
                "Lump Sum Deposit",
                "Regular Deposit",
                "Regular Deposit Frequency",
                "Increase Regular Deposit Every Year",
                "Regular Deposit Term",
                "Deposit Flexibility",
                "Annual Interest Rate",
                "Total Term",
                "Years",
                "Months",
                "Days",
                "Inflation"
        };
        int[] inputResources = {
                R.string.textCompoundInfoCurrentAccountBalance,
                R.string.textCompoundInfoInitialDeposit,
                R.string.textCompoundInfoOngoingDeposit,
                R.string.textCompoundInfoOngoingDepositFrequency,
                R.string.textCompoundInfoOngoingDepositIncreaseBy,
                R.string.textCompoundInfoOngoingDepositTerm,
                R.string.textCompoundInfoDepositFlexibility,
                R.string.textCompoundInfoAnnualInterestRate,
                R.string.textCompoundInfoTerm,
                R.string.textCompoundInfoYear,
                R.string.textCompoundInfoMonths,
                R.string.textCompoundInfoDays,
                R.string.textCompoundInfoInflation
        };

        // The title goes first, so the adapter receives one TextValue followed by 13 LabeledText
        // entries, each wrapping HTML parsed from a string resource.
        TextValue introValue = new TextValue();
        introValue.text = getString(R.string.textCompoundInfoTitle);
        infoList.add(introValue);
        Spanned spanned = null;

        for (int i = 0; i < inputLabels.length; i++) {
            spanned = Html.fromHtml(getString(inputResources[i]));
            SpannedText text = new SpannedText();
            text.text = spanned;

            LabeledText labeledText = new LabeledText();
            labeledText.label = inputLabels[i];
            labeledText.content = text;
            infoList.add(labeledText);
        }

        infoAdapter = new InfoAdapter(infoList);
        infoRecyclerView = findViewById(R.id.tabSimpleInfo);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoRecyclerView.setLayoutManager(manager);
        infoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        infoRecyclerView.setAdapter(infoAdapter);
        // Declares that item changes will not change the RecyclerView's own size, letting it skip
        // re-measuring itself.
        infoRecyclerView.setHasFixedSize(true);

        // Initializing variables
        basicResult = new CalcInput();
        advancedResult = new CalcSettings();
        TextView tempText = findViewById(R.id.textView1);
        textSize = tempText.getTextSize();

        // Setting up listeners
        modeGroup.setOnCheckedChangeListener(new SimpleInputModeListener(this));
        reportModeGroup.setOnCheckedChangeListener(new SimpleReportModeListener(this));
        graphModeGroup.setOnCheckedChangeListener(new SimpleInterestGraphListener(this));

        // Initialising the UI
        resetInputs();
    }

    /**
     * Disables the inputs while the results are being prepared
     */
    public final void disableInputs() {
        // Disable inputs on Home Tab
        calculateButton.setEnabled(false);
        // The buttons stay disabled until showReportTables runs and the graph radios until
        // addGraphPanels runs, so the six controls come back in two separate steps.
        resetButton.setEnabled(false);

        // Disable inputs on Report Tab
        yearReportRadio.setEnabled(false);
        monthReportRadio.setEnabled(false);

        // Disable inputs on Graph Tab
        percentageGraphRadio.setEnabled(false);
        growthGraphRadio.setEnabled(false);
    }

    /**
     * Returns every results area to its empty state so the next calculation starts clean;
     * calculate and reset both call it first.
     */
    public final void clearResults() {
        // Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // initialDepositEdit exists in both input modes, so its window token can hide the keyboard
        // whichever mode is active.
        imm.hideSoftInputFromWindow(initialDepositEdit.getWindowToken(), 0);

        // Clear Error Message from Home Tab if any
        errorMessageView.setText("");
        // Clear Home Tab Table
        homeResultsTable.removeAllViews();

        // Clear Report Tab Controls
        yearReportRadio.setChecked(true);
        // yearReportRadio is checked before the report area is emptied, matching showReportTables,
        // which attaches only the year table.
        reportLayout.removeAllViews();
        // Removing reportLayout's children detaches the reused tables; without it,
        // showReportTables would add a table that already has a parent, which Android rejects with
        // an exception.
        reportYearTable.removeAllViews();
        reportMonthTable.removeAllViews();

        // Clear Graph Tab Controls
        percentageGraphRadio.setChecked(true);
        // Detaching the reused panels here lets addGraphPanels add graphPercentageLayout again
        // without a parent conflict, and emptying them stops old charts from piling up.
        graphLayout.removeAllViews();
        graphPercentageLayout.removeAllViews();
        graphGrowthLayout.removeAllViews();
    }

    public final void resetInputs() {
        // The checks are independent, but in one RadioGroup at most one radio is checked, so at
        // most one block runs and nothing is cleared if neither is checked.
        if (basicModeRadio.isChecked()) {
            initialDepositEdit.setText("");
            ongoingDepositEdit.setText("");
            // Both modes restore the frequency spinner to index 3 and the type spinners to index
            // 0.
            ongoingFrequencySpinner.setSelection(3);
            annualRateEdit.setText("");
            termEdit.setText("");
            termTypeSpinner.setSelection(0);
        }

        if (advancedModeRadio.isChecked()) {
            accountBalanceEdit.setText("");
            initialDepositEdit.setText("");
            ongoingDepositEdit.setText("");
            ongoingFrequencySpinner.setSelection(3);
            increaseDepositEdit.setText("");
            increaseTypeSpinner.setSelection(0);
            regularTermEdit.setText("");
            regularTermTypeSpinner.setSelection(0);
            annualRateEdit.setText("");
            termEdit.setText("");
            termTypeSpinner.setSelection(0);
        }
    }

    /**
     * This handles the calculations for the basic and the advanced mode
     */
    public static void calculate(SimpleInterestActivity activity) {
        // Clearing first means a failed validation still leaves no stale results, and the old
        // error text is replaced.
        activity.clearResults();
        // Basic mode calculation
        if (activity.basicModeRadio.isChecked()) {
            String initialDeposit = activity.initialDepositEdit.getText().toString();
            String ongoingDeposit = activity.ongoingDepositEdit.getText().toString();
            // The frequency spinner's selected index is passed to the task through
            // setDepositFrequency.
            int depositFrequency = activity.ongoingFrequencySpinner.getSelectedItemPosition();
            String annualRate = activity.annualRateEdit.getText().toString();
            String term = activity.termEdit.getText().toString();
            int termType = activity.termTypeSpinner.getSelectedItemPosition();

            DepositInputValidator validator = new DepositInputValidator();
            // The validator's amount, rate and term fields are read only after validation returns
            // true.
            if (validator.validateBasicFields(initialDeposit, ongoingDeposit, annualRate, term, termType)) {
                // Controls are disabled only for valid input; invalid input leaves them enabled
                // and shows errorMessage instead.
                activity.disableInputs();
                CalcInput calcInput = new CalcInput();
                calcInput.setPrincipal(validator.lumpSumAmount);
                calcInput.setDeposit(validator.depositAmount);
                calcInput.setDepositFrequency(depositFrequency);
                calcInput.setAnnualRate(validator.interestRate);
                calcInput.setYears(validator.termYears);
                calcInput.setMonths(validator.termMonths);
                calcInput.setDays(validator.termDays);
                // Both modes use compounding mode 9.
                calcInput.setCompounding(9);
                // The task receives the activity so it can reach the fields and methods above.
                new SimpleInterestTask(activity).execute(new CalcInput[]{calcInput});
            } else
                activity.errorMessageView.setText(validator.errorMessage);
        }

        // Advanced mode calculation
        if (activity.advancedModeRadio.isChecked()) {
            // Advanced mode adds the opening balance, yearly increase and regular deposit term to
            // the basic fields.
            String accountBalance = activity.accountBalanceEdit.getText().toString();
            String lumpSum = activity.initialDepositEdit.getText().toString();
            String ongoingDeposit = activity.ongoingDepositEdit.getText().toString();
            int ongoingDepositFrequency = activity.ongoingFrequencySpinner.getSelectedItemPosition();
            String depositIncrease = activity.increaseDepositEdit.getText().toString();
            int depositIncreaseType = activity.increaseTypeSpinner.getSelectedItemPosition();
            String regularTerm = activity.regularTermEdit.getText().toString();
            int regularTermType = activity.regularTermTypeSpinner.getSelectedItemPosition();
            String annualRate = activity.annualRateEdit.getText().toString();
            String overallTerm = activity.termEdit.getText().toString();
            int overallTermType = activity.termTypeSpinner.getSelectedItemPosition();

            DepositInputValidator validator;
            // The validator is assigned inside the condition so the else branch can still read its
            // errorMessage.
            if ((validator = new DepositInputValidator())
                    .validateAllFields(accountBalance, lumpSum, ongoingDeposit, depositIncrease, depositIncreaseType,
                            regularTerm, regularTermType, annualRate, overallTerm, overallTermType)) {
                activity.disableInputs();
                CalcSettings calcSettings = new CalcSettings();
                // The opening balance becomes the principal, while the lump sum is stored
                // separately through setLumpSum.
                calcSettings.setPrincipal(validator.getOpeningBalance());
                calcSettings.setLumpSum(validator.lumpSumAmount);
                calcSettings.setContribution(validator.depositAmount);
                calcSettings.setDepositFrequency(ongoingDepositFrequency);
                calcSettings.setDepositIncrease(validator.getYearlyIncrease());
                calcSettings.setIncreaseType(depositIncreaseType);
                calcSettings.setDepositYears(validator.getRegularTermYears());
                calcSettings.setDepositMonths(validator.getRegularTermMonths());
                calcSettings.setDepositDays(validator.getRegularTermDays());
                calcSettings.setAnnualRate(validator.interestRate);
                calcSettings.setYears(validator.termYears);
                calcSettings.setMonths(validator.termMonths);
                calcSettings.setDays(validator.termDays);
                calcSettings.setCompounding(9);
                new SimpleTableTask(activity).execute(new CalcSettings[]{calcSettings});
            } else {
                activity.errorMessageView.setText(validator.errorMessage);
            }
        }
    }

    /**
     * This handles the reset button click
     */
    public static void reset(SimpleInterestActivity activity) {
        // clearResults runs first, so the keyboard is hidden, the tab radios are reset and old
        // results are removed before the fields are emptied.
        activity.clearResults();
        activity.resetInputs();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stores calcInput for later e-mailing, appends an e-mail button row to the caller's list,
     * shows every row on the home tab, then starts the series summary and rate series tasks.
     */
    public void showBasicResults(ArrayList<TableRow> results, CalcInput calcInput) {

        // Add the results to the home tab
        basicResult = calcInput;

        TableRow buttonRow = new TableRow(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MaterialButton emailButton = new MaterialButton(this);
        emailButton.setLayoutParams(buttonParams);
        emailButton.setText("E-mail Results");
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads basicResult at click time, so the e-mail reflects the most recent
                // showBasicResults call.
                new SimpleReportTask(SimpleInterestActivity.this).execute(basicResult);
            }
        });

        layout.addView(emailButton);
        buttonRow.addView(layout);
        // The caller's list is changed: the button row is added last, so it appears below the
        // results.
        results.add(buttonRow);

        for (TableRow row : results) {
            homeResultsTable.addView(row);
        }

        // Both follow-up tasks get the stored basicResult, the same object the e-mail button uses.
        new SimpleSeriesSummaryTask(this).execute(basicResult);

        new SimpleRateSeriesTask(this, textSize).execute(basicResult);
    }

    /**
     * Mirrors showBasicResults for advanced input, storing calcSettings and starting the summary
     * and rate result tasks.
     */
    public void showAdvancedResults(ArrayList<TableRow> results, CalcSettings calcSettings) {
        advancedResult = calcSettings;

        TableRow buttonRow = new TableRow(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MaterialButton emailButton = new MaterialButton(this);
        emailButton.setLayoutParams(buttonParams);
        emailButton.setText("E-mail Results");
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the basic button, this reads advancedResult at click time rather than the
                // calcSettings parameter.
                new EmailAdvancedTask(SimpleInterestActivity.this).execute(new CalcSettings[]{advancedResult});
            }
        });

        layout.addView(emailButton);
        buttonRow.addView(layout);
        results.add(buttonRow);

        for (TableRow row : results) {
            homeResultsTable.addView(row);
        }

        new SimpleSummaryTask(this).execute(advancedResult);

        new SimpleRateResultTask(this, textSize).execute(advancedResult);
    }

    /**
     * Expects two entries. Index 0 is the percentage panel and index 1 is the growth panel. In
     * each, element 0 is the title TextView and elements 1 and 2 are passed to ChartFactory to build the
     * chart view, so the casts fail if that order changes.
     */
    public void addGraphPanels(ArrayList<ArrayList<Object>> result) {

        ArrayList<Object> percentageGraphList = result.get(0);
        TextView percentageTextView = (TextView) percentageGraphList.get(0);
        View chartPercentageView = ChartFactory.getPieChartView(this, (org.achartengine.model.CategorySeries) percentageGraphList.get(1),
                (org.achartengine.renderer.DefaultRenderer) percentageGraphList.get(2));
        graphPercentageLayout.addView(percentageTextView);
        graphPercentageLayout.addView(chartPercentageView);

        ArrayList<Object> growthGraphList = result.get(1);
        TextView growthTextView = (TextView) growthGraphList.get(0);
        View chartGrowthView = ChartFactory.getLineChartView(this, (org.achartengine.model.XYMultipleSeriesDataset) growthGraphList.get(1),
                (org.achartengine.renderer.XYMultipleSeriesRenderer) growthGraphList.get(2));
        graphGrowthLayout.addView(growthTextView);
        graphGrowthLayout.addView(chartGrowthView);
        // Only the percentage panel is attached, matching percentageGraphRadio, which clearResults
        // checks; the growth panel is built but left detached.
        graphLayout.addView(graphPercentageLayout);
        // These are the two controls disableInputs turned off that showReportTables does not
        // restore.
        percentageGraphRadio.setEnabled(true);
        growthGraphRadio.setEnabled(true);
    }

    /**
     * result.get(0) holds the year rows and result.get(1) the month rows; only the year table is
     * attached, matching yearReportRadio.
     */
    public void showReportTables(ArrayList<ArrayList<TableRow>> result) {
        for (TableRow row : result.get(0)) {
            reportYearTable.addView(row);
        }

        for (TableRow row : result.get(1)) {
            reportMonthTable.addView(row);
        }

        reportLayout.addView(reportYearTable);

        // Enable inputs on Home Tab
        calculateButton.setEnabled(true);
        // Re-enabling calculate and reset here ends the busy state begun in disableInputs, so this
        // call decides when a new calculation can start.
        resetButton.setEnabled(true);

        // Enable inputs on Report Tab
        yearReportRadio.setEnabled(true);
        monthReportRadio.setEnabled(true);
    }
}
