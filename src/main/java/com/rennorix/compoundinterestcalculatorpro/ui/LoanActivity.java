package com.rennorix.compoundinterestcalculatorpro.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import org.achartengine.ChartFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.LoanTabsAdapter;
import app.ui.adapter.SavedLoanAdapter;
import app.constants.OptionConstants;
import app.loan.db.LoanDatabase;
import app.format.AmountFormatter;
import app.loan.input.LoanInputValidator;
import app.listeners.DialogCancelListener;
import app.listeners.LoanActivityCallback;
import app.listeners.LoanDialogNoOpListener;
import app.listeners.LoanNameDialogListener;
import app.listeners.LoanPaymentGraphListener;
import app.listeners.LoanPeriodGraphListener;
import app.listeners.LoanTermSelectorListener;
import app.model.LoanRecord;
import app.model.ReportData;
import app.model.Address;
import app.model.TitleHolder;
import app.loan.task.LoanResultTask;
import app.loan.task.ChartTask;
import app.loan.task.DeleteLoanResultTask;
import app.loan.task.ExportReportsTask;
import app.loan.task.LoadLoansTask;
import app.loan.task.TableTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoanActivity extends AppCompatActivity{

	// ------------------------------------------------------
	// ------------------------------------------------------
	// START OF INSTANCE VARIABLE DECLARATIONS
	// ------------------------------------------------------
	// ------------------------------------------------------

	// APPLICATION CONTROL
	public boolean ignoreNextTypeSelection;

	// START OF VARIABLES RELATED TO THE INPUT TAB

	public Toolbar toolbar;

	public LinearLayout containerLayout;

	public Spinner calculationTypeSpinner,termTypeSpinner;

	public EditText principalInput,interestRateInput,termInput,emiInput;

	public MaterialButton calculateButton,resetButton;


	// START OF VARIABLES RELATED TO THE RESULTS TAB

	public TableLayout resultsTable;


	// START OF VARIABLES RELATED TO THE REPORT TAB

	public RadioGroup reportTypeGroup;

	public RadioButton yearRadio,monthRadio;

	public LinearLayout reportLayout;

	public TableLayout yearReportTable,monthReportTable;


	// START OF VARIABLES RELATED TO THE GRAPH TAB

	public RadioGroup graphTypeGroup;

	public RadioButton paymentsRadio,trendRadio;

	public LinearLayout chartLayout,paymentsChartLayout,trendChartLayout;

	// START OF VARIABLES RELATED TO THE SAVE TAB

	public RecyclerView savedLoansList;

	public List<Object> resultItems;


	// UTILITY AND OTHER VARIABLES

	public String currentLoanName;

	public ReportData lastResult;

	public LoanDatabase database;

	public float defaultTextSize;

	public TabLayout tabLayout;

	public ViewPager viewPager;

	public SavedLoanAdapter savedLoansAdapter;


	// ------------------------------------------------------
	// ------------------------------------------------------
	// END OF INSTANCE VARIABLE DECLARATIONS
	// ------------------------------------------------------
	// ------------------------------------------------------




	// ------------------------------------------------------
	// ------------------------------------------------------
	// START OF INSTANCE METHOD DEFINITIONS
	// ------------------------------------------------------
	// ------------------------------------------------------

	// INPUT TAB RELATED METHODS

	public final void calculateWithoutInterestRate() {

		// Retrieve and reset all views here
		resetResultViews();

		int termType = termTypeSpinner.getSelectedItemPosition();

		LoanInputValidator validator = new LoanInputValidator();
		String principalText = principalInput.getText().toString();
		String termText = termInput.getText().toString();
		String amountText = emiInput.getText().toString();

		// Validate the inputs one at a time, flagging the first invalid field
		boolean validationPassed = validator.validateLoanAmount(principalText);
		if(!validationPassed) {
			principalInput.setError(validator.errorMessage);
		} else {
			validationPassed = validator.validateLoanTerm(termText, termType);
			if(!validationPassed) {
				termInput.setError(validator.errorMessage);
			} else {
				validationPassed = validator.validateRepayment(amountText);
				if(!validationPassed) {
					emiInput.setError(validator.errorMessage);
				}
			}
		}

		if(validationPassed) {

			// Calculation sequence begins, so disable buttons here and assign the relevant indication
			// parameter for the asynchronous task
			disableActionButtons();

			ReportData data = new ReportData();
			// The mode tells LoanResultTask and showResults which value is being solved for. It
			// is 0 with all inputs, 1 without a principal, 2 without an interest rate, and 3
			// without a term.
			data.mode = 2;

			data.loanAmount = validator.loanAmount;
			data.months = validator.termMonths;
			data.term = validator.term;
			data.termType = termType;
			data.repayment = validator.monthlyRepayment;
			data.repaymentFrequency = 2;

			new LoanResultTask(this).execute(data);

		}

	}

	public final void calculateAllInputs() {

		// Retrieve and reset all views here
		resetResultViews();

		int termType = termTypeSpinner.getSelectedItemPosition();

		LoanInputValidator validator = new LoanInputValidator();
		// This variant checks all fields in a single validator call, which is given the EditTexts
		// themselves.
		boolean validationPassed = validator.validateLoanInputs(principalInput, interestRateInput, termInput, termType);

		if(validationPassed) {

			// Calculation sequence begins, so disable buttons here and assign the relevant indication
			// parameter for the asynchronous task
			disableActionButtons();

			ReportData data = new ReportData();
			data.mode = 0;
			data.loanAmount = validator.loanAmount;
			data.annualRate = validator.interestRate;
			data.months = validator.termMonths;
			data.term = validator.term;
			data.termType = termType;
			data.repaymentFrequency = 2;

			// Start the calculation task with the parsed and validated numerical arguments
			new LoanResultTask(this).execute(data);

		}

	}

	public final void calculateWithoutPrincipal() {

		// Retrieve and reset all views here
		resetResultViews();

		int termType = termTypeSpinner.getSelectedItemPosition();

		LoanInputValidator validator = new LoanInputValidator();
		String interestText = interestRateInput.getText().toString();
		String termText = termInput.getText().toString();
		String amountText = emiInput.getText().toString();

		// Validate the inputs one at a time, flagging the first invalid field
		boolean validationPassed = validator.validateInterestRate(interestText);
		if(!validationPassed) {
			interestRateInput.setError(validator.errorMessage);
		} else {
			validationPassed = validator.validateLoanTerm(termText, termType);
			if(!validationPassed) {
				termInput.setError(validator.errorMessage);
			} else {
				validationPassed = validator.validateRepayment(amountText);
				if(!validationPassed) {
					emiInput.setError(validator.errorMessage);
				}
			}
		}

		if(validationPassed) {

			// Calculation sequence begins, so disable buttons here and assign the relevant indication
			// parameter for the asynchronous task
			disableActionButtons();



			ReportData data = new ReportData();
			data.mode = 1;
			data.annualRate = validator.interestRate;
			data.months = validator.termMonths;
			data.term = validator.term;
			data.termType = termType;
			data.repayment = validator.monthlyRepayment;
			data.repaymentFrequency = 2;

			// Start the calculation task with the parsed and validated numerical arguments
			new LoanResultTask(this).execute(data);

		}

	}

	public final void calculateWithoutTerm() {

		// Retrieve and reset all views here
		resetResultViews();



		LoanInputValidator validator = new LoanInputValidator();
		String principalText = principalInput.getText().toString();
		String interestText = interestRateInput.getText().toString();
		String amountText = emiInput.getText().toString();

		// Validate the inputs one at a time, flagging the first invalid field
		boolean validationPassed = validator.validateLoanAmount(principalText);
		if(!validationPassed) {
			principalInput.setError(validator.errorMessage);
		} else {
			validationPassed = validator.validateInterestRate(interestText);
			if(!validationPassed) {
				interestRateInput.setError(validator.errorMessage);
			} else {
				validationPassed = validator.validateRepayment(amountText);
				if(!validationPassed) {
					emiInput.setError(validator.errorMessage);
				}
			}
		}

		if(validationPassed) {

			// Calculation sequence begins, so disable buttons here and assign the relevant indication
			// parameter for the asynchronous task
			disableActionButtons();

			ReportData data = new ReportData();
			data.mode = 3;
			data.loanAmount = validator.loanAmount;
			data.annualRate = validator.interestRate;
			data.repayment = validator.monthlyRepayment;
			data.repaymentFrequency = 2;

			new LoanResultTask(this).execute(data);

		}

	}


	// RESULTS TAB RELATED METHODS

	public void showResults(ArrayList<TableRow> rows,ReportData input) {
		TableRow row;
		// Mode 2 results with an interest below zero, and mode 3 results with zero months, only
		// show the rows the task built. They skip the Save and E-mail buttons and do not update
		// lastResult or start the report and chart tasks. Instead they fall through to re-enable
		// the controls further down.
		if(input.mode == 2 && input.annualRate.compareTo(BigDecimal.ZERO) == -1) {

			for ( TableRow tableRow : rows)
				resultsTable.addView(tableRow);

		} else if(input.mode == 3 && input.months == 0) {

			for ( TableRow tableRow : rows )
				resultsTable.addView(tableRow);

		} else {

				row = new TableRow(this);
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setBackgroundColor(Color.WHITE);
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				// SET COMMON FORMATTING FOR THE BUTTONS (TO REDUCE DUPLICATION)
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Both buttons share one LayoutParams object, so changing it affects both.
				layoutParams.setMargins(16, 0, 0, 0);

				Button button = new MaterialButton(this);
				button.setLayoutParams(layoutParams);
				button.setText("Save Loan");
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// If the default loan name is in use then prompt the user for a new one
						if ( currentLoanName.equals("Default_Basic_Loan_357") ) {

							View dialogContent = getLayoutInflater().inflate ( R.layout.layout_bank_loan_name_prompt_dialog,null );

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoanActivity.this);
							alertDialog.setView(dialogContent);
							final EditText editLoanName = (EditText) dialogContent.findViewById(R.id.editBankLoanName);
							alertDialog.setCancelable(false);
							alertDialog.setPositiveButton("OK", new LoanDialogNoOpListener(LoanActivity.this));
							alertDialog.setNegativeButton("Cancel", new DialogCancelListener(LoanActivity.this));

							final AlertDialog dialog = alertDialog.create();
							dialog.show();
							Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
							// The OK handler is attached only after show(), because the positive
							// button is fetched from the shown dialog. LoanNameDialogListener
							// receives the dialog, so closing it is left to that listener.
							okButton.setOnClickListener(new LoanNameDialogListener(LoanActivity.this, editLoanName,dialog));

						} else {

							// Otherwise save the result under the current loan name without prompting
							LoanRecord loanVo = new LoanRecord();
							loanVo.name = currentLoanName;
							loanVo.loanType = "B";
							loanVo.calculationType = lastResult.mode;
							loanVo.loanAmount = lastResult.loanAmount;
							loanVo.annualRate = lastResult.annualRate;
							loanVo.term = lastResult.getTerm();
							loanVo.termType = String.valueOf(lastResult.getTermType());
							loanVo.startDate = new Date();
							loanVo.endDate = new Date();
							loanVo.emi = lastResult.repayment;
							loanVo.repaymentFrequency = lastResult.getRepaymentFrequency();
							// Saving under an already chosen name hands the record to
							// DeleteLoanResultTask together with the database.
							new DeleteLoanResultTask(LoanActivity.this,database).execute(loanVo);
						}

					}

				});
				linearLayout.addView(button);

				button = new MaterialButton(this);
				button.setLayoutParams(layoutParams);
				button.setText("E-mail Results");
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new ExportReportsTask(LoanActivity.this).execute(lastResult);
					}

				});
				linearLayout.addView(button);
				row.addView(linearLayout);
				rows.add(row);

			// ADD ALL THE ROWS TO THE TABLE BEFORE RETURNING THE VIEW
			for ( TableRow aRow : rows) {
				resultsTable.addView(aRow);
			}

			// lastResult is replaced only when a complete result is shown. Save and E-mail read
			// this field, so after a partial result they still act on the previous complete one.
			lastResult = input;

			// Commence the calculations of report and chart data for the relevant tabs
			new TableTask(this).execute(lastResult);
			// Both tasks take the same lastResult object. defaultTextSize is read in onCreate from
			// textView00, so it must be set before any calculation can run.
			new ChartTask(this,defaultTextSize).execute(lastResult);
			return;

		}
		// This line is reached only on the two early paths above. On the full path,
		// showChartTables and showCharts re-enable the controls once their tasks finish.
		calculateButton.setEnabled(true);
		resetButton.setEnabled(true);
		yearRadio.setEnabled(true);
		monthRadio.setEnabled(true);
		paymentsRadio.setEnabled(true);
		trendRadio.setEnabled(true);

	}


	// REPORT TAB RELATED METHODS

	public void showChartTables(ArrayList<ArrayList<TableRow>> arrayLists) {

		// Index 0 must hold the yearly rows and index 1 the monthly rows. The yearly table is
		// shown first, matching the checked year radio.
		for(TableRow row : arrayLists.get(0)) yearReportTable.addView(row);
		for(TableRow row : arrayLists.get(1)) monthReportTable.addView(row);

		reportLayout.removeAllViews();
		reportLayout.addView(yearReportTable);
		yearRadio.setChecked(true);

		calculateButton.setEnabled(true);
		resetButton.setEnabled(true);
		yearRadio.setEnabled(true);
		monthRadio.setEnabled(true);

	}


	// GRAPH TAB RELATED METHODS

	public void showCharts(ArrayList<ArrayList<Object>> arrayLists) {

		ArrayList<Object> paintList = arrayLists.get(0);

		TextView tempInstruction = (TextView) paintList.get(0);
		// The casts depend on the order ChartTask puts items in each list. Index 0 is the
		// instruction text, indices 1 and 2 are the chart inputs, the first list is payments and
		// the second is trend.
		org.achartengine.GraphicalView tempChart = ChartFactory.getPieChartView(this,(org.achartengine.model.CategorySeries) paintList.get(1),
				(org.achartengine.renderer.DefaultRenderer) paintList.get(2));

		paymentsChartLayout.addView(tempInstruction);
		paymentsChartLayout.addView(tempChart);


		paintList = arrayLists.get(1);

		tempInstruction = (TextView) paintList.get(0);
		tempChart = ChartFactory.getLineChartView(this,(org.achartengine.model.XYMultipleSeriesDataset) paintList.get(1),
				(org.achartengine.renderer.XYMultipleSeriesRenderer) paintList.get(2));

		trendChartLayout.addView(tempInstruction);
		trendChartLayout.addView(tempChart);

		// The payments chart is shown by default, matching the radio checked on the next line.
		chartLayout.removeAllViews();
		chartLayout.addView(paymentsChartLayout);
		paymentsRadio.setChecked(true);

		// RE-ENABLE BUTTONS AT THE END OF CALCULATION SEQUENCE
		paymentsRadio.setEnabled(true);
		trendRadio.setEnabled(true);

	}


	// SAVED TAB RELATED METHODS

	public void onLoanDeleted(String name) {

		// A deleted loan clears the inputs only if it is the loan currently loaded. Deleting any
		// other saved loan leaves the screen untouched.
		if ( currentLoanName.equals(name) ) {
			currentLoanName = "Default_Basic_Loan_357";
			resetInputFields();
		}

	}

	public void onLoanUpdated() {

		// Reload the saved loans from the database
		loadSavedLoans();

		Toast.makeText(this,
				"\"" + currentLoanName + "\" was updated successfully.",
				Toast.LENGTH_SHORT).show();

	}

	public void showSavedLoans(ArrayList<LoanRecord> loanVos) {

		// The list is rebuilt from scratch on every load. The title entry is always the first
		// item, followed by one Reports entry per saved loan in the order the loans arrive.
		resultItems.clear();

		TitleHolder tempTitle = new TitleHolder(getString(R.string.bank_loan_text_save_tab_title));
		resultItems.add(tempTitle);

		for ( LoanRecord loanVo : loanVos ) {

			String LAMAT = loanVo.name;
			String LAPT = new StringBuilder(" ").append(AmountFormatter.formatAmount(loanVo.loanAmount)).toString();
			String LIMAOT = new StringBuilder(" ").append(loanVo.annualRate).append("%").toString();
			// years must hold an integer string that is a valid index into
			// OptionConstants.frequencyUnits. A non-numeric value throws NumberFormatException, and an
			// out-of-range value throws ArrayIndexOutOfBoundsException.
			String TYM = OptionConstants.frequencyUnits[Integer.parseInt(loanVo.termType)];
			String LTMVOT = new StringBuilder(" ").append(loanVo.term).
					append(" ").append(TYM).toString();
			String MRV = new StringBuilder(" ").append(AmountFormatter.formatAmount(loanVo.emi)).toString();

			Address tempLoan = new Address(LAMAT,LAPT,LIMAOT,LTMVOT,MRV);
			resultItems.add(tempLoan);

		}

		// NOTIFY ADAPTER ABOUT THE DATA SET CONTENT CHANGE
		savedLoansAdapter.notifyDataSetChanged();

	}




	// GENERAL PAGE/VIEW CONTROL METHODS
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Delegate additional creation logic to the parent class
		super.onCreate(savedInstanceState);

		// Set the content view for the loan screen here and create a new Loan Database handler
		// that will help to interface with the loan records DB table
		setContentView(R.layout.activity_loan);
		database = new LoanDatabase(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// With four pages, a limit of 3 keeps every page attached. Views on the report, graph and
		// saved tabs therefore stay reachable through findViewById and keep their state while
		// another tab is shown.
		viewPager.setOffscreenPageLimit(3);
		// The tab names and page ids are paired by position, so both arrays must stay in the same
		// order.
		LoanTabsAdapter adapter = new LoanTabsAdapter(OptionConstants.tabNames,
				new int[] { R.id.tabBankLoanInput, R.id.tabBankLoanReport,
						R.id.tabBankLoanGraph, R.id.tabBankLoanSave });
		viewPager.setAdapter(adapter);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		calculationTypeSpinner = (Spinner) findViewById(R.id.spinnerBankLoanCalculationType);

		// Locate and store handles to output results fields on the results tab
		resultsTable = (TableLayout) findViewById(R.id.tableBankLoanResults);

		// Locate and store handles to the report type radio button and parent layout on the report tab
		reportTypeGroup = (RadioGroup) findViewById(R.id.radioGroupBankLoanReport);
		yearRadio = (RadioButton) findViewById(R.id.radioButtonBankLoanYear);
		monthRadio = (RadioButton) findViewById(R.id.radioButtonBankLoanMonth);
		reportLayout = (LinearLayout) findViewById(R.id.layoutBankLoanReport);

		// The main activity layout does not have the report tables defined by default, so we create them here
		yearReportTable = new TableLayout(this);
		monthReportTable = new TableLayout(this);
		TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
		tableParams.width = TableLayout.LayoutParams.MATCH_PARENT;
		tableParams.height = TableLayout.LayoutParams.MATCH_PARENT;

		// Let the newly created tables stretch all their columns
		yearReportTable.setLayoutParams(tableParams);
		yearReportTable.setStretchAllColumns(true);
		monthReportTable.setLayoutParams(tableParams);
		monthReportTable.setStretchAllColumns(true);

		// Locate and store handles to the graph type radio button and chart layout on the graphs tab
		graphTypeGroup = (RadioGroup) findViewById(R.id.radioGroupBankLoanGraph);
		paymentsRadio = (RadioButton) findViewById(R.id.radioButtonBankLoanPayments);
		trendRadio = (RadioButton) findViewById(R.id.radioButtonBankLoanTrend);
		chartLayout = (LinearLayout) findViewById(R.id.layoutBankLoanChart);

		// The main activity layout does not have a chart defined by default, so we create two new LinearLayouts here
		paymentsChartLayout = new LinearLayout(this);
		trendChartLayout = new LinearLayout(this);
		LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		paymentsChartLayout.setLayoutParams(chartParams);
		paymentsChartLayout.setOrientation(LinearLayout.VERTICAL);
		trendChartLayout.setLayoutParams(chartParams);
		trendChartLayout.setOrientation(LinearLayout.VERTICAL);


		// Create the list of items shown on the save records tab
		resultItems = new ArrayList<Object>();

		// Populate the loan records list with items from the database
		loadSavedLoans();

		// CREATE A NEW RECORDS ADAPTER ASSOCIATING THE LIST OF OBJECTS THAT CONTAINS THE
		// LOANS READ FROM THE DATABASE
		savedLoansAdapter = new SavedLoanAdapter(this, this.resultItems,
				this.database, new LoanActivityCallback(this));
		// The saved tab's page id is the RecyclerView itself.
		this.savedLoansList = (RecyclerView) findViewById(R.id.tabBankLoanSave);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		this.savedLoansList.setLayoutManager(linearLayoutManager);
		this.savedLoansList.setItemAnimator(new DefaultItemAnimator());
		this.savedLoansList.setAdapter(savedLoansAdapter);
		this.savedLoansList.setHasFixedSize(true);

		// Set up default application execution
		currentLoanName = "Default_Basic_Loan_357";

		// CREATE A NEW EMPTY LOAN RESULT
		lastResult = new ReportData();

		// START-UP OPERATIONS
		defaultTextSize = ((TextView)findViewById(R.id.textView00)).getTextSize();

		// ON CALCULATION TYPE SELECTED EVENT LISTENER
		calculationTypeSpinner.setOnItemSelectedListener(new LoanTermSelectorListener(this));

		// ON REPORT TYPE SELECTED EVENT LISTENER
		reportTypeGroup.setOnCheckedChangeListener(new LoanPeriodGraphListener(this));

		// ON GRAPH TYPE SELECTED EVENT LISTENER
		graphTypeGroup.setOnCheckedChangeListener(new LoanPaymentGraphListener(this));

	}

	@Override
	public void onStart() {

		super.onStart();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	public final void loadSavedLoans() {
		new LoadLoansTask(this, this.database).execute();
	}

	public final void resetResultViews() {

		InputMethodManager imm;
		EditText focus;

		// Position 1 is the calculation type without a principal input, so the keyboard is hidden
		// through the interest field's window token. Every other type uses the principal field.
		if ( calculationTypeSpinner.getSelectedItemPosition() == 1 ) {
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			focus = interestRateInput;
		} else {
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			focus = principalInput;
		}

		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);

		// The report tables and chart layouts are created in code and are emptied separately from
		// their parent layouts. Clearing both levels stops rows or charts from a previous
		// calculation being added a second time.
		resultsTable.removeAllViews();
		reportLayout.removeAllViews();
		yearRadio.setChecked(true);
		yearReportTable.removeAllViews();
		monthReportTable.removeAllViews();
		chartLayout.removeAllViews();
		paymentsRadio.setChecked(true);
		paymentsChartLayout.removeAllViews();
		trendChartLayout.removeAllViews();

	}

	/**
	 * The buttons and radios stay disabled while a calculation task runs. They are re-enabled by
	 * showResults on its early paths, or by showChartTables and showCharts.
	 */
	public final void disableActionButtons() {

		calculateButton.setEnabled(false);
		resetButton.setEnabled(false);
		yearRadio.setEnabled(false);
		monthRadio.setEnabled(false);
		paymentsRadio.setEnabled(false);
		trendRadio.setEnabled(false);

	}

	public void onLoanSavedName(String name) {

		loadSavedLoans();

		// UPDATE CURRENT LOAN WITH NEWLY SAVED LOAN NAME
		currentLoanName = name;

		// NOTIFY USER THAT THE LOAN HAS BEEN SAVED
		Toast.makeText(this, "\"" + name + "\" was saved successfully.", Toast.LENGTH_SHORT).show();
	}


	// HELPER METHODS
	public final void resetInputFields() {

		resetResultViews();

		// The switch is on the calculation type, not on a payment period. Each case clears only
		// the fields that type uses. Case 3 leaves the payment frequency spinner as it is.
		int termType = calculationTypeSpinner.getSelectedItemPosition();

		switch (termType) {

			case 0:
				principalInput.setError(null);
				interestRateInput.setError(null);
				termInput.setError(null);
				principalInput.setText("");
				interestRateInput.setText("");
				termInput.setText("");
				termTypeSpinner.setSelection(0);
				break;
			case 1:
				interestRateInput.setError(null);
				termInput.setError(null);
				emiInput.setError(null);
				interestRateInput.setText("");
				termInput.setText("");
				termTypeSpinner.setSelection(0);
				emiInput.setText("");
				break;
			case 2:
				principalInput.setError(null);
				termInput.setError(null);
				emiInput.setError(null);
				principalInput.setText("");
				termInput.setText("");
				termTypeSpinner.setSelection(0);
				emiInput.setText("");
				break;
			case 3:
				principalInput.setError(null);
				interestRateInput.setError(null);
				emiInput.setError(null);
				principalInput.setText("");
				interestRateInput.setText("");
				emiInput.setText("");

				break;

		}

		// RESET CURRENT LOAN NAME
		currentLoanName = "Default_Basic_Loan_357";

	}

	public static void handleClear(LoanActivity instance) {
		instance.resetInputFields();
	}

	public static void handleCalculateWithoutPrincipal(LoanActivity instance) {
		instance.calculateWithoutPrincipal();
	}

	public static void handleCalculateWithoutInterestRate(LoanActivity instance) {
		instance.calculateWithoutInterestRate();
	}

	public static void handleCalculateWithoutTerm(LoanActivity instance) {
		instance.calculateWithoutTerm();
	}

	public static void handleCalculateAll(LoanActivity instance) {
		instance.calculateAllInputs();
	}

}

// ------------------------------------------------------
// ------------------------------------------------------
// END OF VIEW ACTIVITY CLASS DEFINITION HERE
// ------------------------------------------------------
// ------------------------------------------------------
