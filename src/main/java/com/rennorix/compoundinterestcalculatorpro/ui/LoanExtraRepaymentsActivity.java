/*
 * Shows and edits a loan's extra repayments in two tables: a regular table with one row per
 * frequency (amount and start month), and a random table of repayments over a month range (amount,
 * start month, end month) whose rows can be added and deleted. onCreate loads both sets for the
 * loan named in the launching intent from LoanDatabase and builds every header and data row in
 * code. resetRepayments blanks the inputs. saveRepayments validates each table, writes each one
 * whose inputs pass, and closes the screen only when both pass. Regular inputs are read by
 * frequency index, and random rows by child position after the header rows.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import shared.util.Annuity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import app.constants.OptionConstants;
import app.listeners.ExtraRepaymentsAddListener;
import app.listeners.ExtraRepaymentsDeleteListener;
import app.listeners.ExtraRepaymentsSaveListener;
import app.listeners.RemoveParentViewListener;
import app.loan.db.LoanDatabase;
import app.model.ExpenseItem;
import app.model.LoanPresetExtended;
import app.report2.ExtraRepaymentsHeaders;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoanExtraRepaymentsActivity extends AppCompatActivity {

    /**
     * Background of the random table's header cells; the regular table's headers use
     * ExtraRepaymentsHeaders.headerColor instead.
     */
    public static final int headerColor = FinanceConstants.accentColor;

    /**
     * Header text for the random table: four rows of four cells, so each column's cells stack into
     * one label read top to bottom. Its row count also equals the number of header rows added to
     * randomInputTable, which is why reset and save treat child index tableHeaders.length as the
     * first data row.
     */
    public static final String[][] tableHeaders = {{"", "Starts", "Ends", ""}, {"", "From", "at", ""},
            {"Extra", "Month", "Month", ""}, {"Amount", "(No.)", "(No.)", ""}};

    public Toolbar toolbar;

    /**
     * Key for every load and save on loanRepository, and copied into the name of each item that is
     * saved.
     */
    public String loanName;
    public LoanDatabase loanRepository;

    public TableLayout regularInputTable;
    /**
     * Indexed by frequency position, from 0 to frequencyNames.length - 1, and filled by onCreate
     * in load order. hideKeyboard reads element 0, so this list must not be empty when it runs.
     */
    public ArrayList<EditText> regularAmountInputs;
    public ArrayList<EditText> regularStartMonthInputs;

    public FloatingActionButton addRandomRepaymentButton;

    public TableLayout randomInputTable;
    /**
     * onCreate and addRandomRow leave these three lists empty; saveRepayments rebuilds them from
     * the table rows on each call, so they match the table only right after a save.
     */
    public ArrayList<EditText> randomAmountInputs;
    public ArrayList<EditText> randomStartMonthInputs;
    public ArrayList<EditText> randomEndMonthInputs;

    public MaterialButton resetButton;

    public MaterialButton okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_extra_repayments);

        // getExtras() returns null for an intent without extras, so the launching intent must
        // supply them; the loan name picks which stored rows are loaded and saved.
        Bundle extras = getIntent().getExtras();
        loanName = extras.getString("LOAN_NAME");

        this.loanRepository = new LoanDatabase(this);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        // Used only as the initial capacity of the two lists; their real size comes from the
        // number of loaded items.
        int regularRepaymentsSize = OptionConstants.frequencyNames.length;
        this.regularInputTable = (TableLayout) findViewById(R.id.tableLoanExtraRepaymentRegularInput);
        this.regularAmountInputs = new ArrayList<>(regularRepaymentsSize);
        this.regularStartMonthInputs = new ArrayList<>(regularRepaymentsSize);

        ArrayList<ExpenseItem> regularExtraRepayments = this.loanRepository.loadRegularExtraRepayments(this.loanName);

        // Column count is taken from header row 1, because row 0 is the single spanning title. The
        // data loop below runs over columns 1 to regularCols, but only cases 1 to 3 produce a
        // view.
        int regularCols = ExtraRepaymentsHeaders.extraRepaymentHeaders[1].length;

        TableRow.LayoutParams regularParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A 1-unit right margin over the white row background leaves a thin white gap between
        // cells.
        regularParams.setMargins(0, 0, 1, 0);

        //render headers, the first row is a title spanning all columns
        String[][] regularHeaders = ExtraRepaymentsHeaders.extraRepaymentHeaders;
        int regularRows = regularHeaders.length;
        int regularHeaderCols = regularHeaders[1].length;
        int regularColLastIndex = regularHeaderCols - 1;

        TableRow.LayoutParams regularHeaderParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        regularHeaderParams.setMargins(0, 0, 1, 0);

        for (int i = 0; i < regularRows; i++) {
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);

            // Row 0 gets one cell whose span equals the column count, so the title stretches
            // across the table. Every later header row gets one cell per column.
            if (i == 0) {
                row.setPadding(0, 0, 0, 1);
                TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
                spanParams.span = regularHeaderCols;
                TextView titleTextView = new TextView(this);
                titleTextView.setLayoutParams(spanParams);
                titleTextView.setBackgroundColor(ExtraRepaymentsHeaders.headerColor);
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTypeface(null, Typeface.BOLD);
                titleTextView.setText(regularHeaders[i][0]);
                row.addView(titleTextView);
            } else {
                for (int col = 0; col < regularHeaderCols; col++) {
                    TextView headerTextView = new TextView(this);
                    headerTextView.setBackgroundColor(ExtraRepaymentsHeaders.headerColor);
                    headerTextView.setTextColor(Color.WHITE);
                    headerTextView.setPadding(0, 0, 1, 0);
                    // The last column gets no margin params, so no gap is drawn after the final
                    // cell.
                    if (col != regularColLastIndex) {
                        headerTextView.setLayoutParams(regularHeaderParams);
                    }
                    headerTextView.setGravity(Gravity.CENTER);
                    headerTextView.setText(regularHeaders[i][col]);
                    row.addView(headerTextView);
                }
            }
            this.regularInputTable.addView(row);
        }

        // One row is built per loaded item, in load order. Later code reads regularAmountInputs
        // and regularStartMonthInputs by frequency index, so the load must return one item for
        // each entry of OptionConstants.frequencyNames, in the same order. Otherwise the lookups by
        // index in save, reset and clearErrors can throw.
        for (ExpenseItem expenseItem : regularExtraRepayments) {
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            // Column 1 is the frequency label, column 2 the amount input and column 3 the start
            // month input. Only the two inputs are added to the lists that save, reset and
            // clearErrors read.
            for (int col = 1; col <= regularCols; col++) {
                View view;
                switch (col) {
                    case 1:
                        TextView frequencyTextView = new TextView(this);
                        frequencyTextView.setPadding(0, 0, 1, 0);
                        frequencyTextView.setGravity(Gravity.LEFT);
                        frequencyTextView.setTextColor(Color.BLACK);
                        frequencyTextView.setLayoutParams(regularParams);
                        frequencyTextView.setText(expenseItem.frequency);
                        view = frequencyTextView;
                        break;
                    case 2:
                        EditText amountEditText = new EditText(this);
                        // The two InputType constants are distinct bits, so adding them equals
                        // OR-ing them: a numeric keyboard that allows a decimal point.
                        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // Amounts are capped at 8 typed characters, decimal point included.
                        amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        amountEditText.setPadding(0, 0, 1, 0);
                        amountEditText.setGravity(Gravity.RIGHT);
                        amountEditText.setLayoutParams(regularParams);
                        // A stored zero is shown as a blank field. Because save reads a blank
                        // regular amount as "0", a zero survives a load and save unchanged.
                        if (expenseItem.amount.compareTo(BigDecimal.ZERO) != 0) {
                            amountEditText.setText(expenseItem.amount.toString());
                        }
                        this.regularAmountInputs.add(amountEditText);
                        view = amountEditText;
                        break;
                    case 3:
                        EditText startEditText = new EditText(this);
                        startEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Month numbers are capped at 3 digits, so the largest that can be typed
                        // is 999.
                        startEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        startEditText.setPadding(0, 0, 1, 0);
                        startEditText.setGravity(Gravity.RIGHT);
                        if (expenseItem.startMonth != 0) {
                            startEditText.setText(String.valueOf(expenseItem.startMonth));
                        }
                        this.regularStartMonthInputs.add(startEditText);
                        view = startEditText;
                        break;
                    default:
                        continue;
                }
                row.addView(view);
            }
            this.regularInputTable.addView(row);
        }

        this.addRandomRepaymentButton = (FloatingActionButton) findViewById(R.id.fabAddExtraRepaymentsRandom);
        this.addRandomRepaymentButton.setOnClickListener(new ExtraRepaymentsSaveListener(this));

        this.randomInputTable = (TableLayout) findViewById(R.id.tableLoanExtraRepaymentRandomInput);
        this.resetButton = (MaterialButton) findViewById(R.id.buttonReset);
        this.resetButton.setOnClickListener(new ExtraRepaymentsDeleteListener(this));
        this.okButton = (MaterialButton) findViewById(R.id.buttonOk);
        this.okButton.setOnClickListener(new ExtraRepaymentsAddListener(this));

        this.randomAmountInputs = new ArrayList<>();
        this.randomStartMonthInputs = new ArrayList<>();
        this.randomEndMonthInputs = new ArrayList<>();

        // This value is overwritten below with the length of header row 1. Both header rows have
        // four cells, so the count stays 4.
        int cols = tableHeaders[0].length;

        TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);

        //render headers
        TableLayout currentTable = this.randomInputTable;
        String[][] currentHeaders = tableHeaders;
        int rows = currentHeaders.length;
        cols = currentHeaders[1].length;
        int colLastIndex = cols - 1;

        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 1, 0);

        // Unlike the regular table, every random header row has one cell per column, with no
        // spanning title.
        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);

            for (int col = 0; col < cols; col++) {
                TextView headerTextView = new TextView(this);
                headerTextView.setBackgroundColor(headerColor);
                headerTextView.setTextColor(Color.WHITE);
                headerTextView.setPadding(0, 0, 1, 0);
                if (col != colLastIndex) {
                    headerTextView.setLayoutParams(lp);
                }
                headerTextView.setGravity(Gravity.CENTER);
                headerTextView.setText(tableHeaders[i][col]);
                row.addView(headerTextView);
            }
            currentTable.addView(row);
        }

        // Loaded rows are built as views only, not added to the random input lists; saveRepayments
        // later finds them by walking the table's children.
        List<LoanPresetExtended> randomExtraRepayments = this.loanRepository.loadRandomExtraRepayments(this.loanName);
        for (LoanPresetExtended loanPresetExtended : randomExtraRepayments) {
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            // Cell order must stay amount, start, end, delete, because resetRepayments and
            // saveRepayments cast children 0, 1 and 2 of each data row to EditText by position.
            for (int col = 1; col <= cols; col++) {
                View view = null;
                switch (col) {
                    case 1:
                        EditText amountEditText = new EditText(this);
                        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        amountEditText.setPadding(0, 0, 1, 0);
                        amountEditText.setGravity(Gravity.RIGHT);
                        amountEditText.setLayoutParams(textViewParams);
                        if (loanPresetExtended.amount.compareTo(BigDecimal.ZERO) != 0) {
                            amountEditText.setText(loanPresetExtended.amount.toString());
                        }
                        view = amountEditText;
                        break;
                    case 2:
                        EditText startEditText = new EditText(this);
                        startEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        startEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        startEditText.setPadding(0, 0, 1, 0);
                        startEditText.setGravity(Gravity.RIGHT);
                        startEditText.setLayoutParams(textViewParams);
                        if (loanPresetExtended.startMonth != 0) {
                            startEditText.setText(String.valueOf(loanPresetExtended.startMonth));
                        }
                        view = startEditText;
                        break;
                    case 3:
                        EditText endEditText = new EditText(this);
                        endEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        endEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        endEditText.setPadding(0, 0, 1, 0);
                        endEditText.setGravity(Gravity.RIGHT);
                        endEditText.setLayoutParams(textViewParams);
                        if (loanPresetExtended.endMonth != 0) {
                            endEditText.setText(String.valueOf(loanPresetExtended.endMonth));
                        }
                        view = endEditText;
                        break;
                    case 4:
                        Button deleteButton = new Button(this);
                        deleteButton.setMinHeight(0);
                        deleteButton.setMinWidth(0);
                        deleteButton.setText("Delete");
                        // Loaded rows get RemoveParentViewListener, while rows added later in
                        // addRandomRow use an inline listener.
                        deleteButton.setOnClickListener(new RemoveParentViewListener(this));
                        view = deleteButton;
                        break;
                    default:
                        continue;
                }
                row.addView(view);
            }
            this.randomInputTable.addView(row);
        }
    }

    /**
     * Operates on the given activity rather than on this. It blanks all inputs and clears their
     * errors but deletes no rows and writes nothing to the database.
     */
    public static void resetRepayments(LoanExtraRepaymentsActivity repaymentsActivity) {
        repaymentsActivity.hideKeyboard();
        repaymentsActivity.clearErrors();

        int formFrequencyIndex;

        // The index counts from 1, and each lookup subtracts 1, so elements 0 through
        // frequencyNames.length - 1 are cleared.
        for (formFrequencyIndex = 1; formFrequencyIndex <= OptionConstants.frequencyNames.length; formFrequencyIndex++) {
            repaymentsActivity.regularAmountInputs.get(formFrequencyIndex - 1).setText("");
            repaymentsActivity.regularStartMonthInputs.get(formFrequencyIndex - 1).setText("");
        }

        int noOfRandomRepayments = repaymentsActivity.randomInputTable.getChildCount();
        // Starts after the header rows. For example, 4 header rows and 2 data rows give 6
        // children, so j visits 4 and 5. The delete button at child 3 is left as is.
        for (int j = tableHeaders.length; j < noOfRandomRepayments; j++) {

            View view = repaymentsActivity.randomInputTable.getChildAt(j);
            if (view instanceof TableRow) {
                TableRow repaymentRow = (TableRow) view;

                //clear text
                EditText amountEditText = (EditText) repaymentRow.getChildAt(0);
                amountEditText.setText("");
                amountEditText.setError(null);

                EditText startEditText = (EditText) repaymentRow.getChildAt(1);
                startEditText.setText("");
                startEditText.setError(null);

                EditText endEditText = (EditText) repaymentRow.getChildAt(2);
                endEditText.setText("");
                endEditText.setError(null);
            }
        }
    }

    /**
     * Checks the regular table first and the random table second, stopping each table at its first
     * bad field, which gets an error message. A table is written only if all its fields pass. If
     * both pass, the activity finishes; otherwise it stays open with the error shown.
     */
    public static void saveRepayments(LoanExtraRepaymentsActivity repaymentsActivity) {
        repaymentsActivity.hideKeyboard();
        repaymentsActivity.clearErrors();

        int formFrequencyIndex;

        ArrayList<BigDecimal> repaymentAmounts = new ArrayList<>();
        ArrayList<Integer> repaymentStarts = new ArrayList<>();

        boolean savedRegularRepayments = true;
        int x;

        // The flag in the loop condition ends the loop after a bad start month, because that
        // branch sets the flag without a break.
        for (formFrequencyIndex = 1; formFrequencyIndex <= OptionConstants.frequencyNames.length && savedRegularRepayments; formFrequencyIndex++) {

            EditText amountEditText = repaymentsActivity.regularAmountInputs.get(formFrequencyIndex - 1);
            String repaymentAmt = amountEditText.getText().toString();
            // A blank regular amount counts as zero, so an unused frequency can be left empty.
            if (repaymentAmt.isEmpty()) {
                repaymentAmt = "0";
            }
            BigDecimal repaymentAmount = Annuity.parseDecimal(repaymentAmt);
            // A null from parseDecimal means the text could not be read as a number; the loop
            // stops at this row.
            if (repaymentAmount == null) {
                amountEditText.setError("Enter the Repayment Amount");
                savedRegularRepayments = false;
                break;
            } else {
                repaymentAmounts.add(repaymentAmount);
            }
            EditText startEditText = repaymentsActivity.regularStartMonthInputs.get(formFrequencyIndex - 1);
            String repaymentStart = startEditText.getText().toString();
            if (repaymentStart.isEmpty()) {
                repaymentStart = "0";
            }
            x = Annuity.parseInteger(repaymentStart);
            // A start of -1 is rejected, and so is a start of 0 when the amount is nonzero. For
            // example, amount "250" with a blank start gives x = 0 and an error. A blank amount
            // and blank start give 0 and 0, which pass.
            if (x == -1 || (repaymentAmount.compareTo(BigDecimal.ZERO) != 0 && x == 0)) {

                startEditText.setError("Enter the Start Month");
                savedRegularRepayments = false;
            } else {
                repaymentStarts.add(x);
            }
        }

        // Items are rebuilt in frequencyNames order, taking the frequency label from
        // OptionConstants rather than from the row's text. This matches the inputs only if they
        // were loaded in that same order.
        if (savedRegularRepayments) {
            ArrayList<ExpenseItem> regularRepayments = new ArrayList<>();
            for (int i = 1; i <= OptionConstants.frequencyNames.length; i++) {
                ExpenseItem repaymentItem = new ExpenseItem();
                repaymentItem.name = repaymentsActivity.loanName;
                repaymentItem.frequency = OptionConstants.frequencyNames[i - 1];
                repaymentItem.amount = repaymentAmounts.get(i - 1);
                repaymentItem.startMonth = repaymentStarts.get(i - 1);
                regularRepayments.add(repaymentItem);
            }
            repaymentsActivity.loanRepository.updateRegularExtraRepayments(regularRepayments);
        }

        //random repayments
        repaymentsActivity.randomAmountInputs = new ArrayList<>();
        repaymentsActivity.randomStartMonthInputs = new ArrayList<>();
        repaymentsActivity.randomEndMonthInputs = new ArrayList<>();

        int noOfRandomRepayments = repaymentsActivity.randomInputTable.getChildCount();
        // For example, 4 header rows plus 3 data rows give 7 children, so 3 repayments are
        // expected.
        int noOfRandomRepaymentsSaved = noOfRandomRepayments - tableHeaders.length;
        int repaymentNo;
        for (repaymentNo = tableHeaders.length; repaymentNo < noOfRandomRepayments; repaymentNo++) {

            View view = repaymentsActivity.randomInputTable.getChildAt(repaymentNo);
            if (view instanceof TableRow) {
                TableRow repaymentRow = (TableRow) view;
                EditText amountEditText = (EditText) repaymentRow.getChildAt(0);
                repaymentsActivity.randomAmountInputs.add(amountEditText);

                EditText startEditText = (EditText) repaymentRow.getChildAt(1);
                repaymentsActivity.randomStartMonthInputs.add(startEditText);

                EditText endEditText = (EditText) repaymentRow.getChildAt(2);
                repaymentsActivity.randomEndMonthInputs.add(endEditText);
            }
        }

        repaymentAmounts = new ArrayList<>();
        repaymentStarts = new ArrayList<>();

        ArrayList<Integer> repaymentEnds = new ArrayList<>();

        boolean savedRandomRepayments = true;

        // an empty amount is not accepted for a random repayment
        for (EditText amountEditText : repaymentsActivity.randomAmountInputs) {
            // Unlike the regular table, a blank amount fails here. A typed 0 passes, and it then
            // lets the start and end months stay blank.
            String repaymentAmt = amountEditText.getText().toString();
            BigDecimal repaymentAmount = null;
            if (!repaymentAmt.isEmpty()) {
                repaymentAmount = Annuity.parseDecimal(repaymentAmt);
            }
            if (repaymentAmount == null) {
                amountEditText.setError("Enter the Repayment Amount");
                savedRandomRepayments = false;
                break;
            } else {
                repaymentAmounts.add(repaymentAmount);
            }
        }
        // repaymentIndex pairs each start month with the amount from the same row, which holds
        // because all three lists were filled from the same rows in the same order.
        int repaymentIndex = 0;
        if (savedRandomRepayments) {
            for (EditText startEditText : repaymentsActivity.randomStartMonthInputs) {
                String repaymentStart = startEditText.getText().toString();
                if (repaymentStart.isEmpty()) {
                    repaymentStart = "0";
                }
                x = Annuity.parseInteger(repaymentStart);
                // The same rule as for regular starts: -1 fails, and 0 fails only when that row's
                // amount is nonzero.
                if (x == -1 || (repaymentAmounts.get(repaymentIndex).compareTo(BigDecimal.ZERO) != 0 && x == 0)) {
                    startEditText.setError("Enter the Start Month");
                    savedRandomRepayments = false;
                    break;
                } else {
                    repaymentStarts.add(x);
                }
                repaymentIndex += 1;
            }
        }
        repaymentIndex = 0;
        if (savedRandomRepayments) {
            for (EditText endEditText : repaymentsActivity.randomEndMonthInputs) {
                String repaymentEnd = endEditText.getText().toString();
                if (repaymentEnd.isEmpty()) {
                    repaymentEnd = "0";
                }
                x = Annuity.parseInteger(repaymentEnd);
                // An end of -1 fails, and 0 fails for a nonzero amount. An amount of 0 with blank
                // start and end passes, since 0 ≥ 0.
                if (x == -1 || (repaymentAmounts.get(repaymentIndex).compareTo(BigDecimal.ZERO) != 0 && x == 0)) {
                    endEditText.setError("Enter the End Month");
                    savedRandomRepayments = false;
                    break;
                } else if (x < repaymentStarts.get(repaymentIndex)) {
                    endEditText.setError("End Month should be greater than or equal to Start Month");
                    savedRandomRepayments = false;
                    break;
                } else {
                    repaymentEnds.add(x);
                }
                repaymentIndex += 1;
            }
        }

        if (savedRandomRepayments) {
            ArrayList<LoanPresetExtended> randomRepayments = new ArrayList<>();
            for (int i = 0; i < noOfRandomRepaymentsSaved; i++) {
                LoanPresetExtended loanRepayment = new LoanPresetExtended();
                loanRepayment.name = repaymentsActivity.loanName;
                loanRepayment.amount = repaymentAmounts.get(i);
                loanRepayment.startMonth = repaymentStarts.get(i);
                loanRepayment.endMonth = repaymentEnds.get(i);
                randomRepayments.add(loanRepayment);
            }
            // With no data rows the list is empty and is still passed to the repository.
            repaymentsActivity.loanRepository.saveRandomExtraRepayments(repaymentsActivity.loanName, randomRepayments);
        }

        // Each table was written or skipped on its own result, so a valid regular table may
        // already be saved while the random table still shows an error, or the other way round.
        if (!savedRegularRepayments || !savedRandomRepayments) {
            return;
        }

        repaymentsActivity.finish();
    }

    /**
     * Adds nothing beyond the superclass call, like onStop below.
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
     * Clears errors on regular inputs only; random-row errors are cleared by resetRepayments. It
     * requires both regular lists to hold frequencyNames.length elements.
     */
    public final void clearErrors() {
        for (int formFrequencyIndex = 1; formFrequencyIndex <= OptionConstants.frequencyNames.length; formFrequencyIndex++) {
            this.regularAmountInputs.get(formFrequencyIndex - 1).setError(null);
            this.regularStartMonthInputs.get(formFrequencyIndex - 1).setError(null);
        }
    }

    /**
     * Adds one blank row to the random table through the given activity.
     */
    public static void onAddRandomClick(LoanExtraRepaymentsActivity repaymentsActivity) {
        repaymentsActivity.addRandomRow();
    }

    /**
     * Builds a blank row in the same cell order as loaded rows, so save and reset read it by the
     * same child positions, and appends it after all existing rows.
     */
    public final void addRandomRow() {
        int cols = tableHeaders[0].length;

        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 1, 0);

        TableRow currentRow = new TableRow(this);
        currentRow.setBackgroundColor(Color.WHITE);
        currentRow.setPadding(0, 0, 0, 1);
        for (int col = 1; col <= cols; col++) {
            View view = null;
            switch (col) {
                case 1:
                    final EditText amountEditText = new EditText(this);
                    amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    amountEditText.setPadding(0, 0, 1, 0);
                    amountEditText.setGravity(Gravity.RIGHT);
                    amountEditText.setLayoutParams(lp);
                    view = amountEditText;
                    break;
                case 2:
                    final EditText start = new EditText(this);
                    start.setInputType(InputType.TYPE_CLASS_NUMBER);
                    start.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    start.setPadding(0, 0, 1, 0);
                    start.setGravity(Gravity.RIGHT);
                    start.setLayoutParams(lp);
                    view = start;
                    break;
                case 3:
                    final EditText end = new EditText(this);
                    end.setInputType(InputType.TYPE_CLASS_NUMBER);
                    end.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    end.setPadding(0, 0, 1, 0);
                    end.setGravity(Gravity.RIGHT);
                    end.setLayoutParams(lp);
                    view = end;
                    break;
                case 4:
                    Button deleteButton = new Button(this);
                    deleteButton.setMinHeight(0);
                    deleteButton.setMinWidth(0);
                    deleteButton.setText("Delete");
                    // v's parent is the TableRow, and the row's parent is the TableLayout.
                    // Removing the row from the layout drops it from the children that
                    // saveRepayments counts.
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final View viewTable = (View) v.getParent();
                            ViewGroup tableRow = (ViewGroup) viewTable.getParent();
                            tableRow.removeView(viewTable);
                            tableRow.invalidate();
                        }
                    });
                    view = deleteButton;
                    break;
                default:
                    continue;
            }
            currentRow.addView(view);
        }
        this.randomInputTable.addView(currentRow);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window gives the same window token; the first regular amount input is
        // used, so the regular rows must have been built first.
        imm.hideSoftInputFromWindow(this.regularAmountInputs.get(0).getWindowToken(), 0);
    }
}
