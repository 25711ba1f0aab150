/*
 * Drives a four-page compound interest screen: onCreate wires the tabs, the basic input form, the
 * report and graph containers and an info list, then clears the inputs. The static calculate reads
 * and validates the form, disables the buttons and starts a background task with a CalcInput or a
 * CalcSettings. addBasicRows, addAdvancedRows, showReportTables and showGraphs take finished rows
 * and charts and put them on screen, and the last two re-enable the buttons. clearResults must run
 * before each new calculation so that tables and chart holders are empty and detached before they
 * are filled and attached again. State sits in public view fields, and the listeners and tasks are
 * handed the activity itself.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import org.achartengine.ChartFactory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.InfoAdapter;
import app.ui.adapter.LoanTabsAdapter;
import app.constants.AppConstants;
import app.listeners.CompoundCalculateListener;
import app.listeners.CompoundGraphModeListener;
import app.listeners.CompoundInputModeListener;
import app.listeners.CompoundReportModeListener;
import app.listeners.CompoundResetListener;
import app.loan.input.DepositInputValidator;
import app.loan.task.CompoundInterestTask;
import app.loan.task.CompoundRateResultTask;
import app.loan.task.CompoundRateSeriesTask;
import app.loan.task.CompoundReportTask;
import app.loan.task.CompoundSeriesSummaryTask;
import app.loan.task.CompoundSummaryTask;
import app.loan.task.CompoundTableTask;
import app.loan.task.CompoundYearlyMonthlyReportTask;
import app.model.CalcInput;
import app.model.CalcSettings;
import app.model.LabeledText;
import app.model.SpannedText;
import app.model.TextValue;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class CompoundInterestActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TabLayout tabs;
    public ViewPager viewPager;
    public RadioGroup inputModeGroup;
    public RadioButton basicModeButton;
    public RadioButton advancedModeButton;
    public LinearLayout inputModeSelector;
    public EditText openingBalance;
    public EditText basicInitialDeposit;
    public EditText basicOngoingDeposit;
    public Spinner basicDepositFrequency;
    public EditText yearlyIncrease;
    public Spinner yearlyIncreaseType;
    public EditText regularTerm;
    public Spinner regularTermType;
    public EditText annualInterestRate;
    public EditText termInput;
    public Spinner termType;
    public Spinner compoundingFrequency;
    public MaterialButton calculateButton;
    public MaterialButton resetButton;
    public TextView errorMessage;
    public TableLayout resultsTable;
    public RadioGroup reportModeGroup;
    public RadioButton reportYearButton;
    public RadioButton reportMonthButton;
    public LinearLayout reportLayout;
    public TableLayout yearlyTable;
    public TableLayout monthlyTable;
    public RadioGroup graphModeGroup;
    public RadioButton percentageGraphButton;
    public RadioButton growthGraphButton;
    public LinearLayout graphLayout;
    public LinearLayout percentageGraphLayout;
    public LinearLayout growthGraphLayout;
    public RecyclerView infoList;
    public InfoAdapter infoAdapter;
    /**
     * Placeholders until a calculation hands back its input; the E-mail Results click handlers
     * read these fields when clicked, so a newer calculation changes what is sent.
     */
    public CalcInput basicResult;
    public CalcSettings advancedResult;
    /**
     * Pixel text size read from the textView1 view in onCreate and passed to both rate tasks.
     */
    public float textSize;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_interest);
        // Four page ids, also used to size the off-screen page limit below.
        int[] tabIds = new int[] {
                R.id.tabCompoundHome,
                R.id.tabCompoundReport,
                R.id.tabCompoundGraph,
                R.id.tabCompoundInfo};
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar.
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of length minus one, 3 here, keeps every one of the four pages retained instead
        // of destroyed when it is more than one tab away.
        viewPager.setOffscreenPageLimit(tabIds.length - 1);
        LoanTabsAdapter tabsAdapter = new LoanTabsAdapter(AppConstants.tabNames,tabIds);
        viewPager.setAdapter(tabsAdapter);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        inputModeGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundInputMode);
        basicModeButton = (RadioButton) findViewById(R.id.radioCompoundInputModeBasic);
        // Checked before the input-mode listener is registered further down, so this initial check
        // does not fire it.
        basicModeButton.setChecked(true);
        advancedModeButton = (RadioButton) findViewById(R.id.radioCompoundInputModeAdvanced);
        inputModeSelector = (LinearLayout) findViewById(R.id.layoutCompoundInputModeSelector);
        // Only the basic input layout is inflated here. The advanced fields
        // (openingBalance, yearlyIncrease and the rest) are not assigned in this
        // class.
        View basic = getLayoutInflater().inflate(R.layout.layout_compound_input_basic_mode, inputModeSelector, false);
        // Inflated with attachToRoot false so it can be added explicitly; the form fields are then
        // looked up inside this view rather than in the whole activity.
        inputModeSelector.addView(basic);
        basicInitialDeposit = (EditText) basic.findViewById(R.id.editCompoundHomeInitialDeposit);
        basicOngoingDeposit = (EditText) basic.findViewById(R.id.editCompoundHomeOngoingDeposit);
        basicDepositFrequency = (Spinner) basic.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        annualInterestRate = (EditText) basic.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        termInput = (EditText) basic.findViewById(R.id.editCompoundHomeTerm);
        termType = (Spinner) basic.findViewById(R.id.spinnerCompoundHomeTermType);
        compoundingFrequency = (Spinner) basic.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);
        calculateButton = (MaterialButton) basic.findViewById(R.id.buttonCompoundCalculate);
        // The calculate and reset listeners are each given the activity itself.
        calculateButton.setOnClickListener(new CompoundCalculateListener(this));
        resetButton = (MaterialButton) basic.findViewById(R.id.buttonCompoundReset);
        resetButton.setOnClickListener(new CompoundResetListener(this));
        errorMessage = (TextView) basic.findViewById(R.id.textCompoundHomeErrorMessage);
        // The results, report and graph containers come from the activity layout, not from the
        // inflated form.
        resultsTable = (TableLayout) findViewById(R.id.tableCompoundHomeResults);
        reportModeGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundReport);
        reportYearButton = (RadioButton) findViewById(R.id.radioCompoundReportYear);
        reportMonthButton = (RadioButton) findViewById(R.id.radioCompoundReportMonth);
        reportLayout = (LinearLayout) findViewById(R.id.layoutCompoundReport);

        // The report tables are built in code rather than found in the layout; they stay detached
        // until showReportTables attaches the yearly one, and clearResults detaches it again.
        yearlyTable = new TableLayout(this);
        monthlyTable = new TableLayout(this);
        // One LayoutParams object is shared by both tables, so both fill their parent in width and
        // height.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        params.width = TableLayout.LayoutParams.MATCH_PARENT;
        params.height = TableLayout.LayoutParams.MATCH_PARENT;
        yearlyTable.setLayoutParams(params);
        yearlyTable.setStretchAllColumns(true);
        monthlyTable.setLayoutParams(params);
        monthlyTable.setStretchAllColumns(true);

        graphModeGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundGraph);
        percentageGraphButton = (RadioButton) findViewById(R.id.radioCompoundGraphPercentage);
        growthGraphButton = (RadioButton) findViewById(R.id.radioCompoundGraphGrowth);
        graphLayout = (LinearLayout) findViewById(R.id.layoutCompoundGraph);

        // Chart holders are made in code too; showGraphs fills both but attaches only the
        // percentage one to graphLayout.
        percentageGraphLayout = new LinearLayout(this);
        growthGraphLayout = new LinearLayout(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageGraphLayout.setLayoutParams(layoutParams);
        percentageGraphLayout.setOrientation(LinearLayout.VERTICAL);

        growthGraphLayout.setLayoutParams(layoutParams);
        growthGraphLayout.setOrientation(LinearLayout.VERTICAL);

        // Info list: one TextValue title followed by one LabeledText per heading, 17 items in all.
        List<Object> items = new ArrayList<Object>();
        String[] headings = new String[]{"Albert Einstein on Compound Interest", "Account Opening Balance", "Lump Sum Deposit", "Regular Deposit", "Regular Deposit Frequency", "Increase Regular Deposit Every Year", "Regular Deposit Term", "Deposit Flexibility", "Annual Interest Rate", "Total Term", "Years", "Months", "Days", "Compounding", "Compounding Frequency", "Inflation"};
        // Must line up with headings index by index; the loop runs over headings.length, so a
        // shorter array here throws ArrayIndexOutOfBoundsException and a longer one has its extra
        // entries ignored.
        int[] texts = new int[]{R.string.textEinsteinOnCompoundInterest, R.string.textCompoundInfoCurrentAccountBalance, R.string.textCompoundInfoInitialDeposit, R.string.textCompoundInfoOngoingDeposit, R.string.textCompoundInfoOngoingDepositFrequency, R.string.textCompoundInfoOngoingDepositIncreaseBy, R.string.textCompoundInfoOngoingDepositTerm, R.string.textCompoundInfoDepositFlexibility, R.string.textCompoundInfoAnnualInterestRate, R.string.textCompoundInfoTerm, R.string.textCompoundInfoYear, R.string.textCompoundInfoMonths, R.string.textCompoundInfoDays, R.string.textCompoundInfoCompounding, R.string.textCompoundInfoCompoundingFrequency, R.string.textCompoundInfoInflation};
        TextValue nts = new TextValue();
        nts.text = getString(R.string.textCompoundInfoTitle);
        items.add(nts);
        for (int i = 0; i < headings.length; ++i) {
            String heading = headings[i];
            // Each string resource is parsed as HTML into a Spanned before being wrapped in a
            // SpannedText.
            Spanned description = Html.fromHtml(getString(texts[i]));
            SpannedText st = new SpannedText();
            st.text = description;
            LabeledText lt = new LabeledText();
            lt.label = heading;
            lt.content = st;
            items.add(lt);
        }
        infoAdapter = new InfoAdapter(items);
        infoList = (RecyclerView) findViewById(R.id.tabCompoundInfo);
        // Orientation 1 is the vertical constant; false keeps the list in normal, not reversed,
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        infoList.setLayoutManager(layoutManager);
        infoList.setItemAnimator(new DefaultItemAnimator());
        infoList.setAdapter(infoAdapter);
        // Tells RecyclerView that changes to the items do not change the list's own size.
        infoList.setHasFixedSize(true);

        basicResult = new CalcInput();
        advancedResult = new CalcSettings();
        textSize = ((TextView) findViewById(R.id.textView1)).getTextSize();
        // Mode listeners are attached last, after every field they receive through the activity is
        // assigned; resetInputs then runs with the basic button checked, so only its basic branch
        // executes.
        inputModeGroup.setOnCheckedChangeListener(new CompoundInputModeListener(this));
        reportModeGroup.setOnCheckedChangeListener(new CompoundReportModeListener(this));
        graphModeGroup.setOnCheckedChangeListener(new CompoundGraphModeListener(this));
        resetInputs();
    }

    /**
     * Expects two inner lists: element 0 holds a title TextView, a CategorySeries and a
     * DefaultRenderer for a pie chart; element 1 holds a title TextView, an
     * XYMultipleSeriesDataset and an XYMultipleSeriesRenderer. A different order or type throws
     * ClassCastException.
     */
    public void showGraphs(ArrayList<ArrayList<Object>> list){
        ArrayList<Object> pieGraph = list.get(0);
        TextView pieTitle = (TextView) pieGraph.get(0);
        GraphicalView pieChart = ChartFactory.getPieChartView(this, (CategorySeries) pieGraph.get(1), (DefaultRenderer) pieGraph.get(2));
        percentageGraphLayout.addView(pieTitle);
        percentageGraphLayout.addView(pieChart);

        ArrayList<Object> barGraph = list.get(1);
        TextView barTitle = (TextView) barGraph.get(0);
        // Despite the barGraph name, a line chart view is built from this dataset and renderer.
        GraphicalView barChart = ChartFactory.getLineChartView(this, (XYMultipleSeriesDataset) barGraph.get(1), (XYMultipleSeriesRenderer) barGraph.get(2));
        growthGraphLayout.addView(barTitle);
        growthGraphLayout.addView(barChart);

        // Only the percentage holder is attached; growthGraphLayout is filled but stays detached
        // here. A view that already has a parent cannot be added again, so graphLayout must have
        // been emptied by clearResults first.
        graphLayout.addView(percentageGraphLayout);

        // The graph mode buttons were turned off by disableButtons and come back only once charts
        // exist.
        percentageGraphButton.setEnabled(true);
        growthGraphButton.setEnabled(true);
    }

    /**
     * Stores settings for the email button, appends a centered E-mail Results row to the caller's
     * list, adds every row to resultsTable in list order, then starts the summary and rate tasks
     * with the same settings.
     */
    public void addAdvancedRows(ArrayList<TableRow> rows,CalcSettings settings) {
        advancedResult = settings;
        TableRow rowEmail = new TableRow(this);
        LinearLayout layoutEmail = new LinearLayout(this);
        layoutEmail.setBackgroundColor(Color.WHITE);
        layoutEmail.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        MaterialButton buttonEmail = new MaterialButton(this);
        buttonEmail.setLayoutParams(layoutParams);
        buttonEmail.setText("E-mail Results");
        buttonEmail.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Reads advancedResult at click time, not when the row was built, so it sends
                // whatever the latest call stored.
                new CompoundYearlyMonthlyReportTask(CompoundInterestActivity.this).execute(advancedResult);
            }

        });
        layoutEmail.addView(buttonEmail);
        rowEmail.addView(layoutEmail);
        // Added to the caller's own list, so the email row ends up last in the table.
        rows.add(rowEmail);
        for (TableRow row: rows){
            resultsTable.addView(row);
        }
        // Both tasks start only after the rows are in the table; the rate task also receives the
        // pixel text size.
        new CompoundSummaryTask(CompoundInterestActivity.this).execute(advancedResult);
        new CompoundRateResultTask(CompoundInterestActivity.this,textSize).execute(advancedResult);
    }
    /**
     * Same steps as addAdvancedRows for basic mode: stores input for its email button, shows the
     * rows, then starts the series summary and rate series tasks with it.
     */
    public void addBasicRows(ArrayList<TableRow> rows,CalcInput input) {
        basicResult = input;
        TableRow rowEmail = new TableRow(this);
        LinearLayout layoutEmail = new LinearLayout(this);
        layoutEmail.setBackgroundColor(Color.WHITE);
        layoutEmail.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        MaterialButton buttonEmail = new MaterialButton(this);
        buttonEmail.setLayoutParams(layoutParams);
        buttonEmail.setText("E-mail Results");
        buttonEmail.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                new CompoundReportTask(CompoundInterestActivity.this).execute(basicResult);
            }

        });
        layoutEmail.addView(buttonEmail);
        rowEmail.addView(layoutEmail);
        rows.add(rowEmail);
        for (TableRow row: rows){
            resultsTable.addView(row);
        }
        new CompoundSeriesSummaryTask(CompoundInterestActivity.this).execute(basicResult);
        new CompoundRateSeriesTask(CompoundInterestActivity.this,textSize).execute(basicResult);
    }
    /**
     * Element 0 holds the yearly rows and element 1 the monthly rows; both tables are filled, but
     * only the yearly table is attached, matching the year button that clearResults checks.
     * Calculate, reset and the report buttons are re-enabled here, ending the state set by
     * disableButtons.
     */
    public void showReportTables(ArrayList<ArrayList<TableRow>> list){
        ArrayList<TableRow> yearlyTables = list.get(0);
        for (TableRow row : yearlyTables) {
            yearlyTable.addView(row);
        }
        ArrayList<TableRow> monthlyTables = list.get(1);
        for (TableRow row : monthlyTables) {
            monthlyTable.addView(row);
        }
        reportLayout.addView(yearlyTable);
        calculateButton.setEnabled(true);
        resetButton.setEnabled(true);
        reportYearButton.setEnabled(true);
        reportMonthButton.setEnabled(true);

    }
    /**
     * The lifecycle hooks only delegate to the superclass; no results are saved or restored across
     * start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called just before a background task starts, so calculate and reset cannot be pressed while
     * results are pending; showReportTables and showGraphs turn the buttons back on.
     */
    public final void disableButtons() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);
        reportYearButton.setEnabled(false);
        reportMonthButton.setEnabled(false);
        percentageGraphButton.setEnabled(false);
        growthGraphButton.setEnabled(false);
    }

    /**
     * Removes everything a calculation produced so the next one starts from empty containers and a
     * blank error line.
     */
    public final void clearResults() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view in the window supplies the token needed to hide the soft keyboard; flag 0 adds
        // no conditions.
        imm.hideSoftInputFromWindow(basicInitialDeposit.getWindowToken(),0);
        errorMessage.setText("");
        // Results
        resultsTable.removeAllViews();
        // Report
        reportYearButton.setChecked(true);
        // Emptying reportLayout detaches yearlyTable, which showReportTables adds again; without
        // it that addView would throw IllegalStateException because the table would still have a
        // parent. Checking the year button above fires the report listener when the month button
        // was selected.
        reportLayout.removeAllViews();
        yearlyTable.removeAllViews();
        monthlyTable.removeAllViews();
        // Graph
        percentageGraphButton.setChecked(true);
        // Same detach rule for percentageGraphLayout; the inner holders are emptied too so old
        // titles and chart views are dropped before showGraphs adds new ones.
        graphLayout.removeAllViews();
        percentageGraphLayout.removeAllViews();
        growthGraphLayout.removeAllViews();
    }

    /**
     * Clears the text fields and sets spinners back to fixed positions, 3 for deposit frequency, 0
     * for term type and 8 for compounding, for whichever mode button is checked.
     */
    public final void resetInputs() {
        if(basicModeButton.isChecked()) {
            basicInitialDeposit.setText("");
            basicOngoingDeposit.setText("");
            basicDepositFrequency.setSelection(3);
            annualInterestRate.setText("");
            termInput.setText("");
            termType.setSelection(0);
            compoundingFrequency.setSelection(8);
        }
        if(advancedModeButton.isChecked()) {
            openingBalance.setText("");
            basicInitialDeposit.setText("");
            basicOngoingDeposit.setText("");
            basicDepositFrequency.setSelection(3);
            yearlyIncrease.setText("");
            yearlyIncreaseType.setSelection(0);
            regularTerm.setText("");
            regularTermType.setSelection(0);
            annualInterestRate.setText("");
            termInput.setText("");
            termType.setSelection(0);
            compoundingFrequency.setSelection(8);
        }
    }
    /**
     * Static entry point taking the activity: clears old output, reads raw field text and spinner
     * positions for the checked mode, and hands them to a fresh DepositInputValidator.
     */
    public static void calculate(CompoundInterestActivity ctx) {
        String depositStr;
        String ongoingStr;
        int ongoingIndex;
        String openingBalanceStr;
        int advancedDepositIndex;
        String yearlyIncreaseStr;
        int yearlyIncreaseIndex;
        String rateStr;
        String termStr;
        int termIndex;
        int compoundIndex;
        DepositInputValidator inputValidator;
        CalcInput basicInput;
        CalcSettings advancedInput;
        ctx.clearResults();
        if(ctx.basicModeButton.isChecked()) {
            depositStr = ctx.basicInitialDeposit.getText().toString();
            ongoingStr = ctx.basicOngoingDeposit.getText().toString();
            ongoingIndex = ctx.basicDepositFrequency.getSelectedItemPosition();
            rateStr = ctx.annualInterestRate.getText().toString();
            termStr = ctx.termInput.getText().toString();
            termIndex = ctx.termType.getSelectedItemPosition();
            compoundIndex = ctx.compoundingFrequency.getSelectedItemPosition();
            inputValidator = new DepositInputValidator();
            if (inputValidator.validateBasicFields(depositStr, ongoingStr, rateStr, termStr, termIndex)) {
                // On success the parsed amounts and term parts are read back from the validator,
                // while spinner positions pass through unchecked; buttons go off until
                // showReportTables and showGraphs re-enable them.
                ctx.disableButtons();
                basicInput = new CalcInput();
                basicInput.setPrincipal(inputValidator.lumpSumAmount);
                basicInput.setDeposit(inputValidator.depositAmount);
                basicInput.setDepositFrequency(ongoingIndex);
                basicInput.setAnnualRate(inputValidator.interestRate);
                basicInput.setYears(inputValidator.termYears);
                basicInput.setMonths(inputValidator.termMonths);
                basicInput.setDays(inputValidator.termDays);
                basicInput.setCompounding(compoundIndex);
                // Starts CompoundInterestTask with a one-element array holding the built input.
                new CompoundInterestTask(ctx).execute(new CalcInput[]{basicInput});
            } else {
                // On failure the validator's message is shown, no task starts and the buttons stay
                // enabled.
                ctx.errorMessage.setText(inputValidator.errorMessage);
            }
        }
        // Advanced mode also reads the opening balance, the yearly increase with its type, and a
        // regular deposit term kept apart from the total term.
        if(ctx.advancedModeButton.isChecked()) {
            openingBalanceStr = ctx.openingBalance.getText().toString();

            depositStr = ctx.basicInitialDeposit.getText().toString();
            ongoingStr = ctx.basicOngoingDeposit.getText().toString();
            ongoingIndex = ctx.basicDepositFrequency.getSelectedItemPosition();

            yearlyIncreaseStr = ctx.yearlyIncrease.getText().toString();
            yearlyIncreaseIndex = ctx.yearlyIncreaseType.getSelectedItemPosition();

            String regularTermStr = ctx.regularTerm.getText().toString();
            int regularTermIndex = ctx.regularTermType.getSelectedItemPosition();
            rateStr = ctx.annualInterestRate.getText().toString();
            termStr = ctx.termInput.getText().toString();
            termIndex = ctx.termType.getSelectedItemPosition();
            compoundIndex = ctx.compoundingFrequency.getSelectedItemPosition();
            inputValidator = new DepositInputValidator();
            if (inputValidator.validateAllFields(openingBalanceStr, depositStr, ongoingStr, yearlyIncreaseStr,yearlyIncreaseIndex, regularTermStr, regularTermIndex, rateStr, termStr, termIndex)) {
                ctx.disableButtons();
                advancedInput = new CalcSettings();
                // The opening balance becomes the principal, while the lump sum and regular
                // deposit map to lumpSum and contribution.
                advancedInput.setPrincipal(inputValidator.getOpeningBalance());
                advancedInput.setLumpSum(inputValidator.lumpSumAmount);
                advancedInput.setContribution(inputValidator.depositAmount);
                advancedInput.setDepositFrequency(ongoingIndex);

                advancedInput.setDepositIncrease(inputValidator.getYearlyIncrease());
                advancedInput.setIncreaseType(yearlyIncreaseIndex);

                advancedInput.setDepositYears(inputValidator.getRegularTermYears());
                advancedInput.setDepositMonths(inputValidator.getRegularTermMonths());
                advancedInput.setDepositDays(inputValidator.getRegularTermDays());
                advancedInput.setAnnualRate(inputValidator.interestRate);
                advancedInput.setYears(inputValidator.termYears);
                advancedInput.setMonths(inputValidator.termMonths);
                advancedInput.setDays(inputValidator.termDays);
                advancedInput.setCompounding(compoundIndex);
                // The advanced path starts CompoundTableTask with a one-element CalcSettings array
                // instead.
                new CompoundTableTask(ctx).execute(new CalcSettings[]{advancedInput});
            } else {
                ctx.errorMessage.setText(inputValidator.errorMessage);
            }
        }
    }

    /**
     * Clears shown results first, then empties the inputs of the checked mode.
     */
    public static void reset(CompoundInterestActivity ctx) {
        ctx.clearResults();
        ctx.resetInputs();
    }
}
