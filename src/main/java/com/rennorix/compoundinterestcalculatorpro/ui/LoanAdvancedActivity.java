package com.rennorix.compoundinterestcalculatorpro.ui;

import org.achartengine.ChartFactory;
import java.util.Date;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.LoanTabsAdapter;
import app.ui.adapter.ResultsAdapter;
import app.constants.OptionConstants;
import app.loan.db.LoanDatabase;
import app.format.AmountFormatter;
import app.format.DateFormatter;
import app.listeners.AdvancedCancelDialogListener;
import app.listeners.AdvancedEmptyDialogListener;
import app.listeners.LoanAdvancedCallback;
import app.listeners.LoanAdvancedLayoutListener;
import app.listeners.LoanAdvancedOctonaryListener;
import app.listeners.LoanAdvancedPrimaryListener;
import app.listeners.LoanAdvancedQuaternaryListener;
import app.listeners.LoanAdvancedQuinaryListener;
import app.listeners.LoanAdvancedSecondaryListener;
import app.listeners.LoanAdvancedSenaryListener;
import app.listeners.LoanAdvancedSeptenaryListener;
import app.listeners.LoanAdvancedTertiaryListener;
import app.listeners.LoanAdvancedTypeListener;
import app.listeners.LoanNameConfirmListener;
import app.listeners.LoanStartDateListener;
import app.model.Address;
import app.model.LoanRecord;
import app.model.Report;
import app.model.TitleHolder;
import app.loan.task.DeleteLoanTask;
import app.loan.task.LoanChartTask;
import app.loan.task.LoanLoadTask;
import app.loan.task.LoanReportTask;
import app.loan.task.LoanResultsTask;
import app.loan.task.ResetLoanTask;
import app.loan.task.TableBuilderTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculatorpro.R;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

public class LoanAdvancedActivity extends AppCompatActivity{

	// Declare widgets:
	public Toolbar toolbar;
	public ViewPager viewPager;
	public TabLayout tabs;
	public EditText editAmount, editInterestRate, editTerm;
	public Spinner spinnerTermType;
	public MaterialButton buttonStartDate, buttonExtraRepayments, buttonRateChanges, buttonOffset;
	public MaterialButton buttonMoratorium, buttonExpenses, buttonSettings, buttonCalculate, buttonReset;
	public TableLayout tableResults, table1, table2, table3, table4, table5, table6, table7, table8, table9;
	public Spinner spinnerReportType, spinnerGraphType;
	public LinearLayout layoutReport, layoutChart, layoutChart1, layoutChart2, layoutChart3, layoutChart4;
	public LinearLayout layoutChart5, layoutChart6, layoutChart7;
	public RecyclerView savedLoansList;

	// Declare custom list views:
	public ResultsAdapter resultsAdapter;

	// Declare data:
	public List<Object> savedLoanItems;

	public LoanDatabase loanDatabase;
	public String loanName;

	public Report report;
	public float textSize;

	public final void openExtraRepayments(){

		// Open the Extra Repayments dialog:
		Intent i = new Intent(LoanAdvancedActivity.this, LoanExtraRepaymentsActivity.class);

		// Store extra variables in Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call Extra Repayments dialog:
		startActivity(i);
	}

	public final void openRateChanges(){

		Intent i = new Intent(LoanAdvancedActivity.this, LoanInterestRateChangesActivity.class);

		// Store extra variables in Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call Interest Rate Changes Dialog
		startActivity(i);
	}

	public final void openOffsetAccount(){
		Intent i = new Intent(LoanAdvancedActivity.this, LoanOffsetAccountActivity.class);

		// Store extra variables in Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call the offset dialog
		startActivity(i);
	}

	public final void openMoratorium(){
		Intent i = new Intent(LoanAdvancedActivity.this, LoanMoratoriumPeriodActivity.class);

		// Add extra variables to Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call Moratorium Period Activity:
		startActivity(i);
	}

	public final void openMiscExpenses(){
		Intent i = new Intent(LoanAdvancedActivity.this, LoanMiscExpensesActivity.class);

		// Add extra variables to Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call the Misc Expenses Activity:
		startActivity(i);
	}

	public final void openSettings(){
		Intent i = new Intent(LoanAdvancedActivity.this, LoanSettingsActivity.class);

		// Add extra variables to Intent:
		i.putExtra("LOAN_NAME", loanName);

		// Call Settings Activity:
		startActivity(i);
	}

	public final void calculateLoan(){

		//-----------------------------------------------------------------------------------/
		// Run the Calculations:																/
		//-----------------------------------------------------------------------------------/

		/**
		 * - validate loan input parameters via the LoanInputValidator.
		 * - if inputs are valid then calculate and display the results, the report, and graph.
		 */

		// First clear all results:
		clearResults();

		// Get the selected term type:
		int termType = spinnerTermType.getSelectedItemPosition();

		// Declare loan input validator object:
		app.loan.input.LoanInputValidator loanInputValidator;

		// Instantiate loan input validator:
		loanInputValidator = new app.loan.input.LoanInputValidator();

		// Use the validator to validate loan inputs:
		boolean isValidLoanInputs = loanInputValidator.validateLoanInputs(editAmount, editInterestRate,
				editTerm, termType);

		// When validation fails nothing is disabled and no task starts. Error display is left to
		// the validator.
		if (isValidLoanInputs) {

			// First disable the calculate and reset buttons and the report and graph spinners:
			this.buttonCalculate.setEnabled(false);
			this.buttonReset.setEnabled(false);
			this.spinnerReportType.setEnabled(false);
			this.spinnerGraphType.setEnabled(false);

			// Declare a report object and populate with data from loan input validator object:
			Report report = new Report();
			report.startAmount = loanInputValidator.loanAmount;
			report.endAmount = loanInputValidator.interestRate;
			report.startYear = loanInputValidator.term;
			report.endYear = termType;
			report.periodCount = loanInputValidator.termMonths;

			// The start date is parsed back from the button label. The label's format must match
			// what DateFormatter.parseDate accepts.
			String startDateAsString = this.buttonStartDate.getText().toString();
			report.createdAt = DateFormatter.parseDate(startDateAsString);

			// The frequency is always 2 here, whatever the form shows.
			report.repaymentFrequency = 2;

			// All loan extras are read from the database under the active loanName. What is
			// calculated is whatever the sub-screens saved for that name, not anything held in
			// memory.
			report.expenses = loanDatabase.loadRegularExtraRepayments(loanName);

			report.extendedPresets = loanDatabase.loadRandomExtraRepayments(loanName);

			report.loanPresets = loanDatabase.loadInterestRateChanges(loanName);

			report.debits = loanDatabase.loadRegularOffsetDeposits(loanName);

			report.defaults = loanDatabase.loadMoratoriumPeriod(loanName);

			report.credits = loanDatabase.loadRegularMiscs(loanName);

			report.carPresets = loanDatabase.loadRandomOffsetDeposits(loanName);

			report.savingsPresets = loanDatabase.loadRandomMiscs(loanName);

			report.settings = loanDatabase.loadSettings(loanName);

			// Use asynchronous task to run calculations:
			LoanResultsTask loanResultsTask = new LoanResultsTask(LoanAdvancedActivity.this);
			loanResultsTask.execute(report);
		}
	}
	/**
	 * This clears the fields and errors, resets the term type to its first entry, switches back to
	 * the default loan name, and reloads that loan's stored data.
	 */
	public final void resetLoanForm(){

		//-----------------------------------------------------------------------------------/
		// Reset the Loan Form:																/
		//-----------------------------------------------------------------------------------/

		// Reset all form fields and results:
		clearResults();

		this.editAmount.setText("");
		this.editAmount.setError(null);
		this.editInterestRate.setText("");
		this.editInterestRate.setError(null);
		this.editTerm.setText("");
		this.editTerm.setError(null);
		this.spinnerTermType.setSelection(0);
		this.buttonStartDate.setText(DateFormatter.formatDate(new Date()));

		// Default loan name will be used:
		loanName = "Default_Advanced_Loan_468";

		// Load default loan via ResetLoanTask:
		loadDefaultLoan();
	}

	/**
	 * ResetLoanTask receives the current loanName. Callers set the name first to choose which loan
	 * is reset or loaded.
	 */
	public final void loadDefaultLoan(){

		//-----------------------------------------------------------------------------------/
		// Load the Default Loan:															/
		//-----------------------------------------------------------------------------------/

		ResetLoanTask resetLoanTask = new ResetLoanTask(LoanAdvancedActivity.this, loanDatabase, loanName);

		resetLoanTask.execute();
	}

	//---------------------------------------------------------------------------------------/
	// Static helpers forwarding to the instance actions:									/
	//---------------------------------------------------------------------------------------/

	public static void showExtraRepayments(LoanAdvancedActivity activity) {
		activity.openExtraRepayments();
	}

	public static void showRateChanges(LoanAdvancedActivity activity) {
		activity.openRateChanges();
	}

	public static void showOffsetAccount(LoanAdvancedActivity activity) {
		activity.openOffsetAccount();
	}

	public static void showMoratorium(LoanAdvancedActivity activity) {
		activity.openMoratorium();
	}

	public static void showMiscExpenses(LoanAdvancedActivity activity) {
		activity.openMiscExpenses();
	}

	public static void showSettings(LoanAdvancedActivity activity) {
		activity.openSettings();
	}

	public static void runCalculation(LoanAdvancedActivity activity) {
		activity.calculateLoan();
	}

	public static void runReset(LoanAdvancedActivity activity) {
		activity.resetLoanForm();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_advanced);

        loanDatabase = new LoanDatabase(this);

        //-----------------------------------------------------------------------------------/
        // Get references to widgets:														/
        //-----------------------------------------------------------------------------------/

		// Tool bar:
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// View pager:
		viewPager = findViewById(R.id.viewpager);
		// A limit of 3 keeps all four tabs alive, so views looked up in onCreate stay attached
		// when switching tabs.
		viewPager.setOffscreenPageLimit(3);

		// Tab adapter:
		LoanTabsAdapter tabViewAdapter = new LoanTabsAdapter(OptionConstants.tabNames,
				new int[]{R.id.tabLoanAdvancedInput, R.id.tabLoanAdvancedReport, R.id.tabLoanAdvancedGraph,
						R.id.tabBankLoanSave });
		// Set tab view adapter to view pager:
		viewPager.setAdapter(tabViewAdapter);

		// Tab layout:
		tabs = findViewById(R.id.tabs);
		tabs.setupWithViewPager(viewPager);

		// Edit texts:
		editAmount = findViewById(R.id.editBankLoanAmount);
        editInterestRate = findViewById(R.id.editBankLoanAnnualInterestRate);
        editTerm = findViewById(R.id.editBankLoanTerm);

		// Spinners:
		spinnerTermType = findViewById(R.id.spinnerBankLoanTermType);

		// Buttons:

		// Start date button:
		buttonStartDate = findViewById(R.id.buttonBankLoanStartDate);

		// Set listener to start date button:
		buttonStartDate.setOnClickListener(new LoanStartDateListener(this));

		// Set text to current date:
		buttonStartDate.setText(DateFormatter.formatDate(new Date()));

		// Extra repayments button:
		buttonExtraRepayments = findViewById(R.id.buttonBankLoanExtraRepayments);
		// Set listener to extra repayments button:
		buttonExtraRepayments.setOnClickListener(new LoanAdvancedPrimaryListener(this));

		// Rate changes button:
		buttonRateChanges = findViewById(R.id.buttonBankLoanAnnualInterestRateChanges);
		// Set listener to rate changes button:
		buttonRateChanges.setOnClickListener(new LoanAdvancedSecondaryListener(this));

		// Offset button:
		buttonOffset = findViewById(R.id.buttonBankLoanOffsetDeposits);
		// Set listener to offset button:
		buttonOffset.setOnClickListener(new LoanAdvancedTertiaryListener(this));

		// Moratorium button:
		buttonMoratorium = findViewById(R.id.buttonBankLoanMoratoriumPeriod);
		// Set listener to moratorium button:
		buttonMoratorium.setOnClickListener(new LoanAdvancedQuaternaryListener(this));

		// Misc expenses button:
		buttonExpenses = findViewById(R.id.buttonBankLoanExpenses);
		// Set listener to expenses button:
		buttonExpenses.setOnClickListener(new LoanAdvancedQuinaryListener(this));

		// Settings button:
		buttonSettings = findViewById(R.id.buttonBankLoanSettings);
		// Set listener to settings button:
		buttonSettings.setOnClickListener(new LoanAdvancedSenaryListener(this));

		// Calculate button:
		buttonCalculate = findViewById(R.id.buttonBankLoanCalculate);
		// Set listener to calculate button:
		buttonCalculate.setOnClickListener(new LoanAdvancedSeptenaryListener(this));

		// Reset button:
		buttonReset = findViewById(R.id.buttonBankLoanReset);
		// Set listener to reset button:
		buttonReset.setOnClickListener(new LoanAdvancedOctonaryListener(this));

		// Results table:
		tableResults = findViewById(R.id.tableLoanAdvancedResults);

		// Linear layouts:
		layoutReport = findViewById(R.id.layoutBankLoanReport);
		layoutChart = findViewById(R.id.layoutBankLoanChart);

		// Recycler views:
		savedLoansList = findViewById(R.id.tabBankLoanSave);

		// Spinners:

		// Report type spinner:
		spinnerReportType = findViewById(R.id.spinnerBankLoanChooseReportType);

		// Set onItemSelectedListener to spinner:
		spinnerReportType.setOnItemSelectedListener(new LoanAdvancedTypeListener(this));

		// Report tables:
		table1 = new TableLayout(this);
		table2 = new TableLayout(this);
		table3 = new TableLayout(this);
		table4 = new TableLayout(this);
		table5 = new TableLayout(this);
		table6= new TableLayout(this);
		table7 = new TableLayout(this);
		table8 = new TableLayout(this);
		table9 = new TableLayout(this);

		// Set table layout params:
		TableLayout.LayoutParams tableparam = new TableLayout.LayoutParams();
		tableparam.width = TableLayout.LayoutParams.MATCH_PARENT;
		tableparam.height = TableLayout.LayoutParams.MATCH_PARENT;

		// Load the layout params to table layouts:
		table1.setLayoutParams(tableparam);
		table1.setStretchAllColumns(true);
		table2.setLayoutParams(tableparam);
		table2.setStretchAllColumns(true);
		table3.setLayoutParams(tableparam);
		table3.setStretchAllColumns(true);
		table4.setLayoutParams(tableparam);
		table4.setStretchAllColumns(true);
		table5.setLayoutParams(tableparam);
		table5.setStretchAllColumns(true);
		table6.setLayoutParams(tableparam);
		table6.setStretchAllColumns(true);
		table7.setLayoutParams(tableparam);
		table7.setStretchAllColumns(true);
		table8.setLayoutParams(tableparam);
		table8.setStretchAllColumns(true);
		table9.setLayoutParams(tableparam);
		table9.setStretchAllColumns(true);

		// Chart spinner:
		spinnerGraphType = findViewById(R.id.spinnerBankLoanChooseGraphType);
		spinnerGraphType.setOnItemSelectedListener(new LoanAdvancedLayoutListener(this));

		// Chart layouts:
		layoutChart1 = new LinearLayout(this);
		layoutChart2 = new LinearLayout(this);
		layoutChart3 = new LinearLayout(this);
		layoutChart4 = new LinearLayout(this);
		layoutChart5 = new LinearLayout(this);
		layoutChart6= new LinearLayout(this);
		layoutChart7 = new LinearLayout(this);

		// Set layout params:
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Load the layout params on chart layouts:
		layoutChart1.setLayoutParams(lay);
		layoutChart1.setOrientation(LinearLayout.VERTICAL);
		layoutChart2.setLayoutParams(lay);
		layoutChart2.setOrientation(LinearLayout.VERTICAL);
		layoutChart3.setLayoutParams(lay);
		layoutChart3.setOrientation(LinearLayout.VERTICAL);
		layoutChart4.setLayoutParams(lay);
		layoutChart4.setOrientation(LinearLayout.VERTICAL);
		layoutChart5.setLayoutParams(lay);
		layoutChart5.setOrientation(LinearLayout.VERTICAL);
		layoutChart6.setLayoutParams(lay);
		layoutChart6.setOrientation(LinearLayout.VERTICAL);
		layoutChart7.setLayoutParams(lay);
		layoutChart7.setOrientation(LinearLayout.VERTICAL);

		//-----------------------------------------------------------------------------------/
		// Add RecyclerView binding data and finalize:										/
		//-----------------------------------------------------------------------------------/

		// Tab 2 recycler view:
		savedLoanItems = new ArrayList<>();

		// Get the list of saved loans:
		loadLoans();

		resultsAdapter = new ResultsAdapter(LoanAdvancedActivity.this, savedLoanItems, loanDatabase,
				new LoanAdvancedCallback(LoanAdvancedActivity.this));

		// 1 is LinearLayoutManager.VERTICAL.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
		savedLoansList.setLayoutManager(mLayoutManager);
		savedLoansList.setItemAnimator(new DefaultItemAnimator());
		savedLoansList.setAdapter(resultsAdapter);
		savedLoansList.setHasFixedSize(true);

		//-----------------------------------------------------------------------------------/
		// Load the default loan to the default loan from db via the ResetLoanTask:			/
		//-----------------------------------------------------------------------------------/

		loanName = "Default_Advanced_Loan_468";

		loadDefaultLoan();

		//-----------------------------------------------------------------------------------/
		// Get widget specifications to be used in rendering the charts:					/
		//-----------------------------------------------------------------------------------/

		// Instantiate a report object:
		report = new Report();

		// Get text size:
		textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

    }

	public final void loadLoans() {

		LoanLoadTask loanLoadTask = new LoanLoadTask(LoanAdvancedActivity.this, loanDatabase);
		loanLoadTask.execute();

	}

	/**
	 * This is called when the results task finishes. It appends a button row after the result
	 * rows, stores the new report, then starts the table and chart tasks with it. Those tasks end
	 * in showReport and showCharts.
	 */
	public void addResultRow(ArrayList<TableRow> tableRowArrayList, Report loanReport){
		//-----------------------------------------------------------------------------------/
		// Add table row to the Result Table for the Report Generator and Chart Renderer, and,/
		// also add a save and e-mail button to the row. Display the Report and Chart:		/
		//-----------------------------------------------------------------------------------/

		// First add a row for the buttons:
		TableRow headerRow = new TableRow(this);

		// Second a layout to hold the save button and e-mail button:
		LinearLayout buttonsLayout = new LinearLayout(this);
		buttonsLayout.setBackgroundColor(Color.WHITE);
		buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// Third add a save button and e-mail button:
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are in raw pixels, not dp.
		buttonLayoutParams.setMargins(16, 0, 0, 0);

		// Save button:
		Button saveButton = new MaterialButton(this);
		saveButton.setLayoutParams(buttonLayoutParams);
		saveButton.setText("Save Loan");
		saveButton.setOnClickListener(new View.OnClickListener() {

			//---------------------------------------------------------------------------------/
			// Set the onClickListener to the save button:									/
			//---------------------------------------------------------------------------------/

			@Override
			public void onClick(View view){

				// Check if loan is still default:
				if (loanName.equals("Default_Advanced_Loan_468")){

					// Get the loan name via a dialog:
					LayoutInflater inflater = getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.layout_bank_loan_name_prompt_dialog, null);
					AlertDialog.Builder builder = new AlertDialog.Builder(LoanAdvancedActivity.this);
					builder.setView(dialogView);

					// Get a reference to the edit text in the dialog:
					EditText editName = (EditText) dialogView.findViewById(R.id.editBankLoanName);

					// Create the dialog:
					AlertDialog loanNameDialog;

					// Set not to be cancelable
					builder.setCancelable(false);
					// The builder needs some positive listener for the button to exist at all. The
					// real confirm handling is attached after show().
					builder.setPositiveButton("OK", new AdvancedEmptyDialogListener(LoanAdvancedActivity.this));
					builder.setNegativeButton("Cancel", new AdvancedCancelDialogListener(LoanAdvancedActivity.this));

					loanNameDialog = builder.create();

					loanNameDialog.show();

					// Get the positive button:
					Button positiveButton = loanNameDialog.getButton(AlertDialog.BUTTON_POSITIVE);

					// The positive button's listener is replaced only after show(). AlertDialog
					// creates its buttons only when shown, so getButton returns null before that.
					// Replacing the listener here lets LoanNameConfirmListener decide when to
					// dismiss, so an empty name can keep the dialog open. The listener passed to
					// the builder never runs.
					positiveButton.setOnClickListener(new LoanNameConfirmListener(LoanAdvancedActivity.this, editName, loanNameDialog));

				}
				else{

					// Get the loan record and populate via the report:
					LoanRecord loanRecord = new LoanRecord();

					// Put loan name, is empty flag, interest accrued, report amount, rate, year and term type:
					loanRecord.name = loanName;
					// "A" is stored as the record's flag value. Interest accrued is written as 0
					// rather than taken from the report.
					loanRecord.loanType = "A";
					loanRecord.calculationType = 0;
					// The fields below read the activity's report field. That field is replaced by
					// the latest result in addResultRow, so saving reflects the most recent
					// calculation, not the form's current text.
					loanRecord.loanAmount = report.startAmount;
					loanRecord.annualRate = report.endAmount;
					loanRecord.term = report.startYear;
					// The term type is stored as its spinner index in text form. populateSaveTab
					// parses it back with Integer.parseInt, so it must stay a plain integer
					// string.
					loanRecord.termType = String.valueOf(report.endYear);
					loanRecord.startDate = report.createdAt;
					loanRecord.repaymentFrequency = report.repaymentFrequency;
					loanRecord.emi = report.totalInterest;
					loanRecord.endDate = report.endDate;

					// The current record is handed to DeleteLoanTask, which updates the saved
					// record of the active named loan.
					DeleteLoanTask deleteLoanTask = new DeleteLoanTask(LoanAdvancedActivity.this, loanDatabase);
					deleteLoanTask.execute(loanRecord);
				}
			}
		});

		// Add save button to buttons layout:
		buttonsLayout.addView(saveButton);

		// E-mail button:
		Button emailButton = new MaterialButton(this);
		emailButton.setLayoutParams(buttonLayoutParams);
		emailButton.setText("E-mail Results");
		emailButton.setOnClickListener(new View.OnClickListener() {

			//-----------------------------------------------------------------------------------/
			// Set the onClickListener to the e-mail button:								/
			//-----------------------------------------------------------------------------------/

			@Override
			public void onClick(View view){

				// Use the loan report task to generate mail:
				LoanReportTask loanReportTask = new LoanReportTask(LoanAdvancedActivity.this);

				// Execute loan report task:
				loanReportTask.execute(report);
			}
		});

		// Add e-mail button to buttons layout:
		buttonsLayout.addView(emailButton);

		// Add buttons layout to buttons row generated:
		headerRow.addView(buttonsLayout);

		// And row to table row array list:
		tableRowArrayList.add(headerRow);

		// After generating results show the table layout for the results table:
		for (TableRow row: tableRowArrayList){
			// Add to the table:
			tableResults.addView(row);
		}

		//-----------------------------------------------------------------------------------/
		// Display the report:																/
		//-----------------------------------------------------------------------------------/

		// Set the report:
		report = loanReport;

		// Populate the report tables with the report data via a table builder task:
		TableBuilderTask tableBuilderTask = new TableBuilderTask(this);
		tableBuilderTask.execute(report);

		//-----------------------------------------------------------------------------------/
		// Display the graphs:																/
		//-----------------------------------------------------------------------------------/

		LoanChartTask loanChartTask = new LoanChartTask(this, textSize);

		loanChartTask.execute(report);

	}

	/**
	 * This expects at least six row lists, at indexes 0 to 5, and fewer throws
	 * IndexOutOfBoundsException. Tables 7 to 9 are not filled here. Table rows belong to a single
	 * parent, so this relies on clearResults having emptied the tables beforehand.
	 */
	public void showReport(ArrayList<ArrayList<TableRow>> reportRows){

		//-----------------------------------------------------------------------------------/
		// Populate the report tables with the report data and display the tables:			/
		//-----------------------------------------------------------------------------------/

		// First add the rows to the report tables, set the layout and set selection to the
		// first report:

		// get table and populate with tableRow:
		for (TableRow tableRow: reportRows.get(0)){
			table1.addView(tableRow);
		}

		for (TableRow tableRow: reportRows.get(1)){
			table2.addView(tableRow);
		}

		for (TableRow tableRow: reportRows.get(2)){
			table3.addView(tableRow);
		}

		for (TableRow tableRow: reportRows.get(3)){
			table4.addView(tableRow);
		}

		for (TableRow tableRow: reportRows.get(4)){
			table5.addView(tableRow);
		}

		for (TableRow tableRow: reportRows.get(5)){
			table6.addView(tableRow);
		}

		// Remove all the existing layouts:
		layoutReport.removeAllViews();

		// Add the first report table to the layout:
		layoutReport.addView(table1);

		// Set spinner selection to the first view:
		spinnerReportType.setSelection(0);

		// Re-enable calculate, reset and report spinner:
		buttonCalculate.setEnabled(true);
		buttonReset.setEnabled(true);
		spinnerReportType.setEnabled(true);
	}

	/**
	 * This expects seven entries, and each one is [label TextView, dataset, renderer] in the chart
	 * order noted below. The casts fail with ClassCastException if a task changes that order.
	 * Labels are views, so each may have only one parent, and clearResults must empty the chart
	 * layouts first.
	 */
	public void showCharts(ArrayList<ArrayList<Object>> chartList){

		//-----------------------------------------------------------------------------------/
		// Populate the chart layouts with the chart data and display the charts:			/
		//-----------------------------------------------------------------------------------/

		// First add the label and chart to each chart layout, set the layout and set selection
		// to the first chart:

		// chart position 0: Pie Chart
		// get the chart label at index position 0:
		TextView layoutChartText1 = (TextView) chartList.get(0).get(0);

		// get the reference to the pie chart:
		GraphicalView layoutChartPie = ChartFactory.getPieChartView(this, (CategorySeries) chartList.get(0).get(1),
					(DefaultRenderer) chartList.get(0).get(2));

		// add the text to layout1:
		layoutChart1.addView(layoutChartText1);

		// add the chart to layout1:
		layoutChart1.addView(layoutChartPie);

		// chart positon 1: Line Graph
		// get the chart label at index position 0:
		TextView layoutChartText2 = (TextView) chartList.get(1).get(0);

		// get the reference to the line chart:
		GraphicalView layoutChartLine = ChartFactory.getLineChartView(this, (XYMultipleSeriesDataset) chartList.get(1).get(1),
				(XYMultipleSeriesRenderer) chartList.get(1).get(2));

		// add the text to layout2:
		layoutChart2.addView(layoutChartText2);

		// add the chart to layout2:
		layoutChart2.addView(layoutChartLine);

		// chart position 2: Heaped Bar Chart
		// get the chart label at index position 0:
		TextView layoutChartText3 = (TextView) chartList.get(2).get(0);

		// get the reference to the bar chart:
		XYMultipleSeriesDataset dataset1 = (XYMultipleSeriesDataset) chartList.get(2).get(1);
		XYMultipleSeriesRenderer renderer1 = (XYMultipleSeriesRenderer) chartList.get(2).get(2);
		// HEAPED draws this bar chart with its series overlaid rather than side by side. It is
		// built directly instead of through the helper used for the other charts.
		BarChart.Type type = BarChart.Type.HEAPED;

		// The dataset and renderer are passed to ChartFactory.checkParameters before the chart is built from them.
		ChartFactory.checkParameters(dataset1, renderer1);

		BarChart heapedBar = new BarChart(dataset1, renderer1, type);

		GraphicalView layoutChartBar1 = new GraphicalView(this, heapedBar);

		// add the text to layout3:
		layoutChart3.addView(layoutChartText3);

		// add the chart to layout3:
		layoutChart3.addView(layoutChartBar1);

		// chart position 3: Vertical Bar Graph
		// get the chart label at index position 0:
		TextView layoutChartText4 = (TextView) chartList.get(3).get(0);

		// get the reference to the bar chart:
		GraphicalView layoutChartBar2 = ChartFactory.getLineChartView(this, (XYMultipleSeriesDataset) chartList.get(3).get(1),
				(XYMultipleSeriesRenderer) chartList.get(3).get(2));

		// add the text to layout4:
		layoutChart4.addView(layoutChartText4);

		// add the chart to layout4:
		layoutChart4.addView(layoutChartBar2);

		// chart position 4: Horizontal Bar Graph
		// get the chart label at index position 0:
		TextView layoutChartText5 = (TextView) chartList.get(4).get(0);

		// get the reference to the bar chart:
		GraphicalView layoutChartBar3 = ChartFactory.getLineChartView(this,(XYMultipleSeriesDataset) chartList.get(4).get(1),
				(XYMultipleSeriesRenderer) chartList.get(4).get(2));

		// add the text to layout5:
		layoutChart5.addView(layoutChartText5);

		// add the chart to layout5:
		layoutChart5.addView(layoutChartBar3);

		// chart position 5: Staked Vertical Graph
		// get the chart label at index position 0:
		TextView layoutChartText6 = (TextView) chartList.get(5).get(0);

		// get the reference to the bar chart:
		GraphicalView layoutChartBar4 = ChartFactory.getLineChartView(this, (XYMultipleSeriesDataset) chartList.get(5).get(1),
				(XYMultipleSeriesRenderer) chartList.get(5).get(2));

		// add the text to layout6:
		layoutChart6.addView(layoutChartText6);

		// add the chart to layout6:
		layoutChart6.addView(layoutChartBar4);

		// chart position 6: Stacked Horizontal Graph
		// get the chart label at index position 0:
		TextView layoutChartText7 = (TextView) chartList.get(6).get(0);

		// get the reference to the bar chart:
		GraphicalView layoutChartBar5 = ChartFactory.getLineChartView(this, (XYMultipleSeriesDataset) chartList.get(6).get(1),
				(XYMultipleSeriesRenderer) chartList.get(6).get(2));

		// add the text to layout7:
		layoutChart7.addView(layoutChartText7);

		// add the chart to layout7:
		layoutChart7.addView(layoutChartBar5);

		// Remove all the existing layouts:
		layoutChart.removeAllViews();

		// Add the first chart layout to the layout:
		layoutChart.addView(layoutChart1);

		// Set spinner selection to the first view and re-enable the spinner:
		spinnerGraphType.setSelection(0);

		// This is the last control left disabled by calculateLoan.
		spinnerGraphType.setEnabled(true);
	}

	// ---------------------------------------------------------------------------------------/
	// Methods related to button widgets:													/
	// ---------------------------------------------------------------------------------------/

	public final void clearResults(){

		//-----------------------------------------------------------------------------------/
		// Hide the Keyboard:																/
		//-----------------------------------------------------------------------------------/

		// Force the keyboard to close:
		((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editAmount.getWindowToken(), 0);

		//-----------------------------------------------------------------------------------/
		// Clear Report content and Table result to default:								/
		//-----------------------------------------------------------------------------------/

		// First clear the table from all results:
		tableResults.removeAllViews();

		// Second clear all report tables:
		// Remove all report tables from report layout:
		layoutReport.removeAllViews();

		// Report type spinner:
		spinnerReportType.setSelection(0);

		// Report tables:
		table1.removeAllViews();
		table2.removeAllViews();
		table3.removeAllViews();
		table4.removeAllViews();
		table5.removeAllViews();
		table6.removeAllViews();
		table7.removeAllViews();
		table8.removeAllViews();
		table9.removeAllViews();

		// Then remove all charts:

		// Chart layout:
		layoutChart.removeAllViews();

		// Chart spinner:
		spinnerGraphType.setSelection(0);

		// Chart layouts:
		layoutChart1.removeAllViews();
		layoutChart2.removeAllViews();
		layoutChart3.removeAllViews();
		layoutChart4.removeAllViews();
		layoutChart5.removeAllViews();
		layoutChart6.removeAllViews();
		layoutChart7.removeAllViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	//---------------------------------------------------------------------------------------/
	// Methods related to a RecycleView via a Callback object:								/
	//---------------------------------------------------------------------------------------/

    public void onLoanUpdated() {

		// Reload the loans:
		loadLoans();

        // Inform the user that the loan update was successful:
        Toast loanUpdate = Toast.makeText(LoanAdvancedActivity.this, "\"" + loanName + "\"" +
                " was updated successfully.", Toast.LENGTH_SHORT);

        loanUpdate.show();
    }

	/**
	 * The default loan is reloaded while loanName still holds its old value. The new name becomes
	 * active only afterwards.
	 */
	public void onLoanSaved(String tempLoanName) {

		// Reload the loans:
		loadLoans();

		// Reload the primary default loan:
		loadDefaultLoan();

		// Set the new loan as active:
		loanName = tempLoanName;

		// Inform the user that the loan was successfully created:
		Toast loanAddition = Toast.makeText(LoanAdvancedActivity.this, "\"" + tempLoanName + "\"" +
				" was saved successfully.", Toast.LENGTH_SHORT);

		loanAddition.show();

	}

	/**
	 * This resets only when the deleted loan is the active one. Deleting another loan keeps the
	 * current form. resetLoanForm sets the default name again itself.
	 */
	public void onLoanDeleted(String tempLoanName){

		// Check if the deleted loan is the current active loan:
		if (loanName.equals(tempLoanName)){

			// Reset default loan if the deleted loan is the currently active loan:
			loanName = "Default_Advanced_Loan_468";

			// Load the default setting via the reset form:
			resetLoanForm();

		}
    }

//----------------------------------------------------------------------------------------------------------------------
    public void populateSaveTab(ArrayList<LoanRecord> loanRecordArrayList){

		LoanRecord loanRecord;
		String name, amount, rate, term, frequency, interest;
		Address loanFooter;
		String str;

		// Clear the save tab before populating:
		savedLoanItems.clear();

		// First add the title header to the recycler view:
		TitleHolder titleHolder = new TitleHolder(getString(R.string.bank_loan_text_save_tab_title));

		// Add the title holder to the save tab:
		savedLoanItems.add(titleHolder);

		// Extract data from loan record array list and populate the list:
		for (int i = 0; i < loanRecordArrayList.size(); i++){

			// Get a loan record from the loan record array list:
			loanRecord = loanRecordArrayList.get(i);

			// Populate the advanced loan footer from the loan record:
			name = loanRecord.name;

			str = new StringBuilder(" ").append(AmountFormatter.formatAmount(loanRecord.loanAmount)).toString();
			amount = str;

			str = new StringBuilder(" ").append(String.valueOf(loanRecord.annualRate)).append("%").toString();
			rate = str;

			// Get the term unit from the stored term type index:
			int index = Integer.parseInt(loanRecord.termType);

			frequency = OptionConstants.frequencyUnits[index];

			// For example, term 5 and a unit of "Years" give " 5 Years". The leading space
			// matches the other footer fields.
			str = new StringBuilder(" ").append(String.valueOf(loanRecord.term)).append(" ").append(frequency).toString();
			term = str;

			str = new StringBuilder(" ").append(AmountFormatter.formatAmount(loanRecord.emi)).toString();
			interest = str;

			loanFooter = new Address(name, amount, rate, term, interest);

			// add loan footer to the save tab items:
			savedLoanItems.add(loanFooter);

		}

		// Update the result adapter with new data:
		resultsAdapter.notifyDataSetChanged();

	}
}
