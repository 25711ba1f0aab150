/*
 * Lets the user edit a named loan's schedule of revised annual interest rates, each with the month
 * it starts from, in a table of text fields. onCreate adds header rows built from tableHeaders,
 * then one editable row per saved LoanPreset loaded from LoanDatabase. addRow appends blank rows,
 * and each row's Delete button removes that row. saveRates reads every row after the headers and
 * validates rates, then months. Only when everything passes does it hand the list to loanStore for
 * loanName and close the activity. Every method that reads rows relies on the rate field at child
 * 0 and the month field at child 1 of each row after the headers.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.constants.FinanceConstants;
import app.listeners.InterestChangesAddListener;
import app.listeners.InterestChangesDeleteListener;
import app.listeners.InterestChangesSaveListener;
import app.listeners.RemoveInterestRowListener;
import app.loan.db.LoanDatabase;
import app.model.LoanPreset;
import shared.util.Annuity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoanInterestRateChangesActivity extends AppCompatActivity {
  /**
   * Key under which rate changes are loaded in onCreate and passed to loanStore by saveRates;
   * every LoanPreset built on save carries this name.
   */
  public String loanName;
  public LoanDatabase loanStore;
  public FloatingActionButton addRowButton;
  public Toolbar toolbar;
  public TableLayout inputTable;
  public MaterialButton resetButton;
  public MaterialButton okButton;
  public static final int headerColor = FinanceConstants.accentColor;
  /**
   * Rate fields collected by the most recent saveRates call; hideKeyboard reads the first entry,
   * so it does nothing while this list is empty.
   */
  public ArrayList<EditText> rateInputs;
  /**
   * Month fields collected in the same row order as rateInputs, so index i of both lists comes
   * from the same table row.
   */
  public ArrayList<EditText> monthInputs;

  static {
    Color.parseColor("#cccccc");
  }

  /**
   * Header text as four rows of three cells, one cell per column (rate, month, delete button). Its
   * length is also the number of header rows that saveRates and resetInputs skip when reading the
   * table.
   */
  public static final String[][] tableHeaders =
      new String[][] {
        {"", "Starts", ""}, {"Revised", "From", ""}, {"Interest", "Month", ""}, {"Rate (%)", "(No.)", ""}
      };

  /**
   * Static entry that appends one blank row through addRow.
   */
  public static void onAddRowClicked(LoanInterestRateChangesActivity activity) {

    activity.addRow();
  }

  /**
   * Validation runs in stages and stops at the first bad field, marking only that field with an
   * error; each later stage runs only if the earlier ones passed. With no data rows every loop is
   * empty, so an empty list is passed to loanStore and the activity closes.
   */
  public static void saveRates(LoanInterestRateChangesActivity loanInterestRateChangesActivity) {
    // Runs before rateInputs is rebuilt below, so it sees the fields from onCreate (none) or from
    // an earlier save.
    loanInterestRateChangesActivity.hideKeyboard();

    loanInterestRateChangesActivity.rateInputs = new ArrayList<EditText>();
    loanInterestRateChangesActivity.monthInputs = new ArrayList<EditText>();

    // Number of data rows, found by subtracting the four header rows from the total; e.g. 7
    // children give 3 data rows.
    int tableChildren =
        loanInterestRateChangesActivity.inputTable.getChildCount() - tableHeaders.length;
    boolean isValid = true;
    for (int i = tableHeaders.length; i < tableChildren + tableHeaders.length; i++) {
      View currentChild = loanInterestRateChangesActivity.inputTable.getChildAt(i);
      if (currentChild instanceof TableRow) {
        TableRow currentRow = ((TableRow) currentChild);
        // Depends on the row layout built by onCreate and addRow: rate field first, month field
        // second.
        EditText rate = ((EditText) currentRow.getChildAt(0));
        loanInterestRateChangesActivity.rateInputs.add(rate);
        EditText month = ((EditText) currentRow.getChildAt(1));
        loanInterestRateChangesActivity.monthInputs.add(month);
      }
    }
    ArrayList<BigDecimal> rateNumbers = new ArrayList<BigDecimal>();
    ArrayList<Integer> monthNumbers = new ArrayList<Integer>();
    ArrayList<EditText> rateNumbersInput = loanInterestRateChangesActivity.rateInputs;
    ArrayList<EditText> monthNumbersInput = loanInterestRateChangesActivity.monthInputs;
    for (EditText input : rateNumbersInput) {
      String sInput = input.getText().toString();
      if (sInput.isEmpty()) {
        input.setError("Enter the Annual Interest Rate");
        isValid = false;
        break;
      }
      // A null result means the text did not parse as a decimal, which is handled the same way as
      // an empty field.
      BigDecimal inputBigDecimal = Annuity.parseDecimal(sInput);
      if (inputBigDecimal == null) {
        input.setError("Enter the Annual Interest Rate");
        isValid = false;
        break;
      }
      rateNumbers.add(inputBigDecimal);
    }
    if (isValid)
      for (EditText monthInput : monthNumbersInput) {
        String sInput = monthInput.getText().toString();
        if (sInput.isEmpty()) {
          monthInput.setError("Enter the Start Month");
          isValid = false;
          break;
        }
        // A result of -1 marks text that did not parse as a whole number.
        int intMonth = Annuity.parseInteger(sInput);
        if (intMonth == -1) {
          monthInput.setError("Enter the Start Month");
          isValid = false;
          break;
        }
        // Zero parses fine but is refused with its own message.
        if (intMonth == 0) {
          monthInput.setError("Start Month should not be zero");
          isValid = false;
          break;
        }
        monthNumbers.add(intMonth);
      }
    int rateInputNumbersTotal = rateNumbers.size();
    if (isValid)
      for (int i = 0; i < rateInputNumbersTotal; i++) {
        int currentMonth = monthNumbers.get(i);
        for (int m = 0; m < i; m++) {
          int previousMonth = monthNumbers.get(m);
          if (currentMonth == previousMonth) {
            monthNumbersInput
                .get(i)
                .setError(
                    "Two different interest rates entered for the same month. Please check");
            isValid = false;
            break;
          }
        }
        // Also leaves the outer loop, so only the first duplicate found is marked.
        if (!isValid) break;
      }
    if (isValid) {
      ArrayList<LoanPreset> idpList = new ArrayList<LoanPreset>();
      // Pairs rate r with month r; both lists hold one entry per data row in table order, and the
      // presets keep that order.
      for (int r = 0; r < tableChildren; r++) {
        LoanPreset p = new LoanPreset();
        p.name = loanInterestRateChangesActivity.loanName;
        p.rate = rateNumbers.get(r);
        p.startMonth = monthNumbers.get(r);
        idpList.add(p);
      }
      // Reached only after every row passed validation, and finish follows, so the activity closes
      // only on a successful save.
      loanInterestRateChangesActivity.loanStore.replaceInterestRateChanges(
          loanInterestRateChangesActivity.loanName, idpList);
      loanInterestRateChangesActivity.finish();
    }
  }

  /**
   * Clears the text and any error marks in every data row but keeps the rows; nothing is written
   * to storage.
   */
  public static void resetInputs(LoanInterestRateChangesActivity loanInterestRateChangesActivity) {
    loanInterestRateChangesActivity.hideKeyboard();
    int tableChildren = loanInterestRateChangesActivity.inputTable.getChildCount();
    for (int i = tableHeaders.length; i < tableChildren; i++) {
      View currentChild = loanInterestRateChangesActivity.inputTable.getChildAt(i);
      if (currentChild instanceof TableRow) {
        TableRow currentRow = ((TableRow) currentChild);
        EditText yearInput = ((EditText) currentRow.getChildAt(0));
        yearInput.setText("");
        yearInput.setError(null);
        EditText monthInput = ((EditText) currentRow.getChildAt(1));
        monthInput.setText("");
        monthInput.setError(null);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loan_interest_rate_changes);
    Bundle intentExtras = getIntent().getExtras();
    // The loan name comes only from the launching intent.
    loanName = intentExtras.getString("LOAN_NAME");
    this.loanStore = new LoanDatabase(this);
    toolbar = ((Toolbar) findViewById(R.id.toolbar));
    setSupportActionBar(toolbar);
    addRowButton = ((FloatingActionButton) findViewById(R.id.fabAddInterestRateChange));
    addRowButton.setOnClickListener(new InterestChangesSaveListener(this));
    inputTable = ((TableLayout) findViewById(R.id.tableLoanInterestRateChangesInput));
    resetButton = ((MaterialButton) findViewById(R.id.buttonReset));
    resetButton.setOnClickListener(new InterestChangesDeleteListener(this));
    okButton = ((MaterialButton) findViewById(R.id.buttonOk));
    okButton.setOnClickListener(new InterestChangesAddListener(this));
    rateInputs = new ArrayList<EditText>();
    monthInputs = new ArrayList<EditText>();
    // col is the column count (3) used later for the editable rows; the header loop takes cols
    // from tableHeaders[1], which has the same length.
    int col = tableHeaders[0].length;
    TableRow.LayoutParams eachColParams = new TableRow.LayoutParams(-2, -2);
    eachColParams.setMargins(0, 0, 1, 0);
    TableLayout table = inputTable;
    int rows = tableHeaders.length;
    int cols = tableHeaders[1].length;
    // Index of the last column; every header cell except the one in that column gets params with a
    // 1-pixel right margin.
    int colCount = cols - 1;
    TextView tv;
    TableRow.LayoutParams params = new TableRow.LayoutParams(-2, -2);
    params.setMargins(0, 0, 1, 0);
    // Builds the header rows from tableHeaders row by row, so each column's labels stack downward:
    // column 1 reads Starts / From / Month / (No.).
    for (int rowCount = 0; rowCount < rows; rowCount++) {
      TableRow tableRow = new TableRow(this);
      tableRow.setBackgroundColor(-1);
      for (int colPosition = 0; colPosition < cols; colPosition++) {
        tv = new TextView(this);
        tv.setBackgroundColor(headerColor);
        tv.setTextColor(-1);
        tv.setPadding(0, 0, 1, 0);
        if (colPosition != colCount) {
          tv.setLayoutParams(params);
        }
        tv.setGravity(17);
        tv.setText(tableHeaders[rowCount][colPosition]);
        tableRow.addView(tv);
      }
      table.addView(tableRow);
    }
    cols = col;
    // One editable row per saved change, in the order loadInterestRateChanges returns them.
    List<LoanPreset> interestIntervals = loanStore.loadInterestRateChanges(loanName);
    for (LoanPreset interestInterval : interestIntervals) {
      TableRow tableRow = new TableRow(this);
      tableRow.setBackgroundColor(-1);
      tableRow.setPadding(0, 0, 0, 1);
      // Positions 1 to 3 become the rate field, the month field and the Delete button, giving the
      // child order that saveRates reads.
      for (int colPosition = 1; colPosition <= cols; colPosition++) {
        switch (colPosition) {
          case 1:
            EditText rateInput = new EditText(this);
            rateInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            rateInput.setFilters(
                new InputFilter[] {new InputFilter.LengthFilter(5)});
            rateInput.setPadding(0, 0, 1, 0);
            rateInput.setGravity(Gravity.RIGHT);
            rateInput.setLayoutParams(eachColParams);
            // A zero rate or zero start month is shown as an empty field rather than 0, so saving
            // such a row unchanged fails with the empty-field message.
            if (interestInterval.rate.compareTo(BigDecimal.ZERO) != 0) {
              rateInput.setText(interestInterval.rate.toString());
            }
            tableRow.addView(rateInput);
            break;
          case 2:
            EditText yearInput = new EditText(this);
            yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            yearInput.setFilters(
                new InputFilter[] {new InputFilter.LengthFilter(3)});
            yearInput.setPadding(0, 0, 1, 0);
            yearInput.setGravity(Gravity.RIGHT);
            yearInput.setLayoutParams(eachColParams);
            if (interestInterval.startMonth != 0) {
              yearInput.setText(String.valueOf(interestInterval.startMonth));
            }
            tableRow.addView(yearInput);
            break;
          case 3:
            Button deleteRow = new Button(this);
            deleteRow.setMinHeight(0);
            deleteRow.setMinWidth(0);
            deleteRow.setText("Delete");
            // Loaded rows use RemoveInterestRowListener, while rows added later by addRow use the
            // inline listener defined there.
            deleteRow.setOnClickListener(new RemoveInterestRowListener(this));
            tableRow.addView(deleteRow);
            break;
        }
      }
      inputTable.addView(tableRow);
    }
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
   * Builds the same three-column row as onCreate, but blank. Its fields are not added to
   * rateInputs or monthInputs; saveRates rebuilds those lists from the table.
   */
  public final void addRow() {
    int col = tableHeaders[0].length;
    TableRow.LayoutParams eachColParams = new TableRow.LayoutParams(-2, -2);
    eachColParams.setMargins(0, 0, 1, 0);
    TableRow tableRow = new TableRow(this);
    tableRow.setBackgroundColor(-1);
    tableRow.setPadding(0, 0, 0, 1);
    for (int i = 1; i <= col; i++) {
      switch (i) {
        case 1:
          EditText rateInput = new EditText(this);
          rateInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
          rateInput.setFilters(
              new InputFilter[] {new InputFilter.LengthFilter(5)});
          rateInput.setPadding(0, 0, 1, 0);
          rateInput.setGravity(Gravity.RIGHT);
          rateInput.setLayoutParams(eachColParams);
          tableRow.addView(rateInput);
          break;
        case 2:
          EditText yearInput = new EditText(this);
          yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);
          yearInput.setFilters(
              new InputFilter[] {new InputFilter.LengthFilter(3)});
          yearInput.setPadding(0, 0, 1, 0);
          yearInput.setGravity(Gravity.RIGHT);
          yearInput.setLayoutParams(eachColParams);
          tableRow.addView(yearInput);
          break;
        case 3:
          Button deleteRow = new Button(this);
          deleteRow.setMinHeight(0);
          deleteRow.setMinWidth(0);
          deleteRow.setText("Delete");
          deleteRow.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The button's parent is its TableRow and the grandparent is inputTable, so the
                  // whole row is removed and saveRates then counts one row fewer.
                  View viewParent = (View) v.getParent();
                  ViewGroup viewGrandParent = (ViewGroup) viewParent.getParent();
                  viewGrandParent.removeView(viewParent);
                  viewGrandParent.invalidate();
                }
              });
          tableRow.addView(deleteRow);
          break;
      }
    }
    inputTable.addView(tableRow);
  }

  /**
   * Takes the window token from the first collected rate field; all views in the activity share
   * one window, so one field is enough.
   */
  public final void hideKeyboard() {
    final int totalRates = rateInputs.size();
    if (totalRates > 0) {
      InputMethodManager imm =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(rateInputs.get(0).getWindowToken(), 0);
    }
  }
}
