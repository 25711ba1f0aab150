/*
 * Lets the user view and edit one loan's miscellaneous expenses in two tables built in code:
 * regular expenses (a label, an amount and a start month per row) and one-off expenses (amount,
 * start month, end month and a Delete button). onCreate reads the loan name from the intent, adds
 * the header rows, then adds one data row per record loaded from LoanDatabase. The static
 * resetForm and saveExpenses methods receive the activity and work on its public input lists and
 * on the table's child rows. saveExpenses checks each group on its own, writes only a group that
 * passes, and closes the screen only when both groups pass. The regular input lists are indexed up
 * to OptionConstants.frequencyNames.length, so the database must return at least that many regular
 * items.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import shared.util.Annuity;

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
import app.listeners.MiscExpensesAddListener;
import app.listeners.MiscExpensesDeleteListener;
import app.listeners.MiscExpensesSaveListener;
import app.listeners.RemoveMiscRowListener;
import app.loan.db.LoanDatabase;
import app.model.CreditItem;
import app.model.SavingsPreset;
import app.report2.ExpenseHeaders;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanMiscExpensesActivity extends AppCompatActivity {

    /**
     * Key for every database load and write on this screen, taken from the LOAN_NAME extra.
     */
    public String loanName;
    public LoanDatabase loanDatabase;

    public Toolbar toolbar;

    public TableLayout regularExpenseTable;
    /**
     * Parallel to regularMonthInputs, in the order loadRegularMiscs returned the items;
     * saveExpenses pairs index i with frequencyNames[i], so both orders must match.
     */
    public ArrayList<EditText> regularAmountInputs;
    public ArrayList<EditText> regularMonthInputs;

    public FloatingActionButton addRandomExpenseButton;
    /**
     * The first tableHeaders.length children are header rows; each later row holds amount, start
     * and end EditTexts at child indexes 0 to 2, then a Delete button.
     */
    public TableLayout randomExpenseTable;
    /**
     * Each field holds a one-off expense amount, the first cell of a data row.
     */
    public ArrayList<EditText> randomAmountInputs;
    /**
     * Filled only by saveExpenses, which rebuilds these lists from the table rows; before that
     * they stay empty.
     */
    public ArrayList<EditText> randomStartMonthInputs;
    public ArrayList<EditText> randomEndMonthInputs;

    public MaterialButton resetButton;
    public MaterialButton okButton;

    public static final int headerColor = FinanceConstants.accentColor;

    static {
        Color.parseColor("#cccccc");
    }

    /**
     * Four header rows of four columns; reading a column top to bottom gives its title, e.g.
     * column 1 is "Starts From Month (No.)". The row count, 4, is also where data rows begin in
     * randomExpenseTable, which resetForm and saveExpenses rely on.
     */
    public static final String[][] tableHeaders = {{"", "Starts", "Ends", ""}, {"", "From", "at", ""}, {"Expense", "Month", "Month", ""}, {"Amount", "(No.)", "(No.)", ""}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_misc_expenses);

        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null here; the screen has to be started with an intent that
        // carries extras.
        loanName = bundle.getString("LOAN_NAME");
        loanDatabase = new LoanDatabase(this);

        /* Setup the toolbar */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView cellTextView;
        TableRow row;

        //Creating and populating the regular expenses table
        int len_freq = OptionConstants.frequencyNames.length;
        regularExpenseTable = findViewById(R.id.tableMiscRegularExpensesInput);
        regularAmountInputs = new ArrayList<>(len_freq);
        regularMonthInputs = new ArrayList<>(len_freq);
        // Each loaded item becomes one data row, in the order returned.
        ArrayList<CreditItem> creditItems = loanDatabase.loadRegularMiscs(loanName);
        String[][] expenseHeaders = ExpenseHeaders.expenseHeaders;
        // The column count comes from the second header row because the first is a single title
        // cell.
        int regularCols = expenseHeaders[1].length;
        TableRow.LayoutParams regularParams = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // The 1-pixel right margin lets the white row background show through as a divider between
        // cells; the last header column gets no margin params.
        regularParams.setMargins(0, 0, 1, 0);
        int regularRows = expenseHeaders.length;
        int regularLastCol = regularCols - 1;
        TableRow.LayoutParams regularHeaderParams = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        regularHeaderParams.setMargins(0, 0, 1, 0);

        for (int r = 0; r < regularRows; r++) {
            row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            if (r == 0) {
                // The first header row is a single cell spanning all columns
                row.setPadding(0, 0, 0, 1);
                TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
                // Spanning all regularCols columns centres the title over the whole table.
                spanParams.span = regularCols;
                cellTextView = new TextView(this);
                cellTextView.setLayoutParams(spanParams);
                cellTextView.setBackgroundColor(ExpenseHeaders.headerColor);
                cellTextView.setTextColor(Color.WHITE);
                cellTextView.setGravity(Gravity.CENTER);
                cellTextView.setTypeface(null, Typeface.BOLD);
                cellTextView.setText(expenseHeaders[r][0]);
                row.addView(cellTextView);
            } else {
                for (int c = 0; c < regularCols; c++) {
                    cellTextView = new TextView(this);
                    cellTextView.setBackgroundColor(ExpenseHeaders.headerColor);
                    cellTextView.setTextColor(Color.WHITE);
                    cellTextView.setPadding(0, 0, 1, 0);
                    if (c != regularLastCol) {
                        cellTextView.setLayoutParams(regularHeaderParams);
                    }
                    cellTextView.setGravity(Gravity.CENTER);
                    cellTextView.setText(expenseHeaders[r][c]);
                    row.addView(cellTextView);
                }
            }
            regularExpenseTable.addView(row);
        }

        for (CreditItem item : creditItems) {
            row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);
            // Only columns 1 to 3 get a cell; any further column hits default and continues before
            // addView, so it stays empty.
            for (int i = 1; i <= regularCols; i++) {
                TextView cellView;
                EditText editText;
                switch (i) {
                    case 1:
                        cellView = new TextView(this);
                        cellView.setPadding(0, 0, 1, 0);
                        cellView.setGravity(Gravity.LEFT);
                        cellView.setTextColor(Color.BLACK);
                        cellView.setLayoutParams(regularParams);
                        cellView.setText(item.frequency);
                        break;
                    case 2:
                        editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        editText.setPadding(0, 0, 1, 0);
                        editText.setGravity(Gravity.RIGHT);
                        editText.setLayoutParams(regularParams);
                        // compareTo rather than equals, so a stored 0.00 also counts as zero. A
                        // zero amount is left blank, and saveExpenses reads a blank amount back as
                        // 0.
                        if (item.amount.compareTo(BigDecimal.ZERO) != 0) {
                            editText.setText(item.amount.toString());
                        }
                        regularAmountInputs.add(editText);
                        cellView = editText;
                        break;
                    case 3:
                        editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        editText.setPadding(0, 0, 1, 0);
                        editText.setGravity(Gravity.RIGHT);
                        // A start month of 0 is shown blank, and is read back as 0 on save.
                        if (item.startMonth != 0) {
                            editText.setText(String.valueOf(item.startMonth));
                        }
                        regularMonthInputs.add(editText);
                        cellView = editText;
                        break;
                    default:
                        continue;
                }
                row.addView(cellView);
            }
            regularExpenseTable.addView(row);
        }

        addRandomExpenseButton = findViewById(R.id.fabAddMiscRandomExpenses);
        addRandomExpenseButton.setOnClickListener(new MiscExpensesSaveListener(this));
        randomExpenseTable = findViewById(R.id.tableMiscRandomExpensesInput);
        randomAmountInputs = new ArrayList<>();
        randomStartMonthInputs = new ArrayList<>();
        randomEndMonthInputs = new ArrayList<>();

        resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(new MiscExpensesDeleteListener(this));
        okButton = findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new MiscExpensesAddListener(this));

        //Creating and populating the random expenses table
        int len_cols = tableHeaders[0].length;
        TableRow.LayoutParams params = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.setMargins(0,0, 1, 0);
        int numCol;
        TableLayout tableLayout = randomExpenseTable;
        int len_rows = tableHeaders.length;
        numCol = tableHeaders[1].length;
        int lastCol = numCol - 1;

        TableRow.LayoutParams layerParams = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layerParams.setMargins(0, 0, 1, 0);

        for (int r=0; r<len_rows; r++) {
            row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            for (int c=0; c<numCol; c++) {
                cellTextView = new TextView(this);
                cellTextView.setBackgroundColor(headerColor);
                cellTextView.setTextColor(Color.WHITE);
                cellTextView.setPadding(0,0,1,0);
                if (c != lastCol) {
                    cellTextView.setLayoutParams(layerParams);
                }
                cellTextView.setGravity(Gravity.CENTER);
                cellTextView.setText(tableHeaders[r][c]);
                row.addView(cellTextView);
            }
            tableLayout.addView(row);
        }

        ArrayList<SavingsPreset> presetsList = loanDatabase.loadRandomMiscs(this.loanName);

        // Unlike the regular rows, zero values are written out as text here, so a stored start
        // month of 0 shows as "0".
        for (SavingsPreset p: presetsList) {
            row = new TableRow(this);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);
            for(int i = 1; i <= len_cols; i++){
                EditText editText;
                String colVal;
                switch(i) {
                    case 1:
                        editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        editText.setPadding(0, 0, 1, 0);
                        editText.setGravity(Gravity.RIGHT);
                        editText.setLayoutParams(params);
                        colVal = p.amount.toString();
                        break;
                    case 2:
                        editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        editText.setPadding(0, 0, 1, 0);
                        editText.setGravity(Gravity.RIGHT);
                        editText.setLayoutParams(params);
                        colVal = String.valueOf(p.startMonth);
                        break;
                    case 3:
                        editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        editText.setPadding(0, 0, 1, 0);
                        editText.setGravity(Gravity.RIGHT);
                        editText.setLayoutParams(params);
                        colVal = String.valueOf(p.endMonth);
                        break;
                    case 4:
                        // The Delete button is added directly, and continue skips the setText and
                        // addView at the end of the loop, which only apply to EditText cells.
                        Button deleteButton = new Button(this);
                        deleteButton.setMinHeight(0);
                        deleteButton.setMinWidth(0);
                        deleteButton.setText("Delete");
                        deleteButton.setOnClickListener(new RemoveMiscRowListener(this));
                        row.addView(deleteButton);
                        continue;
                    default:
                        continue;
                }
                editText.setText(colVal);
                row.addView(editText);
            }
            randomExpenseTable.addView(row);
        }
    }

    /**
     * Static entry point that appends one blank one-off expense row to the activity passed in.
     */
    public static void onAddRandomExpenseClicked(LoanMiscExpensesActivity activity){
        activity.addRandomExpenseRow();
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
     * Appends a blank row laid out like the loaded rows: amount, start month, end month, Delete.
     * The input lists are not touched; saveExpenses finds the new row by scanning the table.
     */
    public final void addRandomExpenseRow(){
        int len_cols = tableHeaders[0].length;
        TableRow.LayoutParams params = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.setMargins(0,0, 1, 0);
        TableRow row = new TableRow(this);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(0, 0, 0, 1);
        for(int i = 1; i <= len_cols; i++){
            EditText editText;
            switch(i){
                case 1:
                    editText = new EditText(this);
                    editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    editText.setPadding(0, 0, 1, 0);
                    editText.setGravity(Gravity.RIGHT);
                    editText.setLayoutParams(params);
                    row.addView(editText);
                    break;
                case 2:
                    editText = new EditText(this);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    editText.setPadding(0, 0, 1, 0);
                    editText.setGravity(Gravity.RIGHT);
                    editText.setLayoutParams(params);
                    row.addView(editText);
                    break;
                case 3:
                    editText = new EditText(this);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    editText.setPadding(0, 0, 1, 0);
                    editText.setGravity(Gravity.RIGHT);
                    editText.setLayoutParams(params);
                    row.addView(editText);
                    break;
                case 4:
                    Button deleteButton = new Button(this);
                    deleteButton.setMinHeight(0);
                    deleteButton.setMinWidth(0);
                    deleteButton.setText("Delete");
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button's parent is the TableRow and the row's parent is the
                            // table, so the whole row is removed; later rows shift up, which is
                            // harmless because saving rescans the table.
                            View parentRow = (View) v.getParent();
                            ViewGroup parentTable = (ViewGroup) parentRow.getParent();
                            parentTable.removeView(parentRow);
                            parentTable.invalidate();
                        }
                    });
                    row.addView(deleteButton);
                    break;
                default:
            }
        }
        randomExpenseTable.addView(row);
    }

    /**
     * Clears errors on the first frequencyNames.length regular fields; fewer fields would throw
     * IndexOutOfBoundsException.
     */
    public final void clearErrors(){
        for(int i = 1; i <= OptionConstants.frequencyNames.length; i++){
            regularAmountInputs.get(i - 1).setError(null);
            regularMonthInputs.get(i - 1).setError(null);
        }
    }

    public final void hideKeyboard(){
        InputMethodManager input = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Any view in the window supplies the token; this uses the first regular amount field, so
        // at least one regular row must exist.
        input.hideSoftInputFromWindow(regularAmountInputs.get(0).getWindowToken(), 0);
    }

    /**
     * Blanks every input and error on screen but keeps the one-off rows in place; nothing reaches
     * the database until saveExpenses runs.
     */
    public static void resetForm(LoanMiscExpensesActivity activity) {
        activity.hideKeyboard();
        activity.clearErrors();
        for(int i = 1; i <= OptionConstants.frequencyNames.length; i++){
            activity.regularAmountInputs.get(i - 1).setText("");
            activity.regularMonthInputs.get(i - 1).setText("");
        }

        //Clear the inputs of all random expense rows below the header rows
        int numRows = activity.randomExpenseTable.getChildCount();
        // Starts after the four header rows so that only data rows are cleared.
        for(int i = tableHeaders.length; i < numRows; i++){
            View child = activity.randomExpenseTable.getChildAt(i);
            if(child instanceof TableRow){
                TableRow row = (TableRow) child;
                // The casts depend on the fixed cell order: amount, start month, end month.
                EditText amountInput = (EditText) row.getChildAt(0);
                amountInput.setText("");
                amountInput.setError(null);
                EditText input = (EditText) row.getChildAt(1);
                input.setText("");
                input.setError(null);
                input = (EditText) row.getChildAt(2);
                input.setText("");
                input.setError(null);
            }
        }
    }

    /**
     * Checks the regular group and then the one-off group. Each group is saved only if every field
     * in it passes, so the regular group can be saved even when the one-off group fails. The
     * screen closes only when both groups pass.
     */
    public static void saveExpenses(LoanMiscExpensesActivity activity) {
        activity.hideKeyboard();
        activity.clearErrors();

        ArrayList<EditText> amountInputs;
        ArrayList<EditText> monthInputs;
        // Shared by both groups; regularOk keeps the first group's result before ok is reset.
        boolean ok = true;
        boolean regularOk;

        //Storing the regular misc expenses in the database
        {
            ArrayList<BigDecimal> amountValues = new ArrayList<>();
            ArrayList<Integer> monthValues = new ArrayList<>();
            ArrayList<Integer> yearValues = new ArrayList<>();
            ArrayList<Integer> intervalValues = new ArrayList<>();
            ArrayList<Integer> repetitionValues = new ArrayList<>();

            amountInputs = activity.regularAmountInputs;
            monthInputs = activity.regularMonthInputs;
            int len_cols = OptionConstants.frequencyNames.length;
            String input;
            EditText validInput;
            EditText inputField;
            int valueInt;
            int rowNum = 1;
            while (rowNum <= len_cols) {
                //Getting the amount
                inputField = amountInputs.get(rowNum - 1);
                input = inputField.getText().toString();
                // An empty amount counts as 0. Otherwise Annuity.parseDecimal must return null for input it
                // rejects. On the first bad field the loop stops, and nothing is saved for this
                // group.
                BigDecimal amountNum = Annuity.parseDecimal(input.isEmpty() ? "0" : input);
                validInput = amountNum != null ? inputField : null;
                if (validInput != null) {
                    ok = true;
                    amountValues.add(amountNum);
                } else {
                    ok = false;
                    inputField.setError("Enter the Expense Amount");
                    break;
                }

                //Getting the month
                inputField = monthInputs.get(rowNum - 1);
                input = inputField.getText().toString();
                boolean notOk = input.isEmpty();
                if (notOk) {
                    input = "0";
                }
                // Annuity.parseInteger returning -1 is treated as invalid. Months here are non-negative digits
                // because of the input type, so -1 never comes from a real entry.
                valueInt = Annuity.parseInteger(input);
                validInput = valueInt != -1 ? inputField : null;
                // A non-zero amount needs a start month of at least 1. For example, amount 50 with
                // a blank month becomes month 0 and is rejected, while a blank amount and a blank
                // month (0 and 0) pass as an unused row.
                boolean attemptLessThanOne = amountNum.compareTo(BigDecimal.ZERO) != 0 && valueInt == 0;
                if (validInput != null && !attemptLessThanOne) {
                    ok = true;
                    monthValues.add(valueInt);
                } else {
                    ok = false;
                    inputField.setError("Enter the Start Month");
                    break;
                }

                rowNum++;
            }

            regularOk = ok;
            // Because the loop never broke, both value lists hold exactly frequencyNames.length
            // entries here.
            if(ok){
                ArrayList<CreditItem> items = new ArrayList<>();
                for(int i=1; i<=OptionConstants.frequencyNames.length; i++){
                    CreditItem item = new CreditItem();
                    item.name = activity.loanName;
                    // The frequency label comes from frequencyNames by position, not from the text
                    // shown in the row.
                    item.frequency = OptionConstants.frequencyNames[i-1];
                    item.amount = amountValues.get(i-1);
                    item.startMonth = monthValues.get(i-1);
                    items.add(item);
                }
                activity.loanDatabase.updateRegularMiscs(items);
            }
        }

        //Storing the random misc expenses in the database
        {
            ok = true;
            // Rebuilt on each save so that rows added or deleted since onCreate are included.
            activity.randomAmountInputs = new ArrayList<>();
            activity.randomStartMonthInputs = new ArrayList<>();
            activity.randomEndMonthInputs = new ArrayList<>();
            // Counts the data rows below the headers; the loop below assumes every one of them is
            // a TableRow.
            final int len_rows = activity.randomExpenseTable.getChildCount() - tableHeaders.length;
            for (int r = tableHeaders.length; r < activity.randomExpenseTable.getChildCount(); r++) {
                View child = activity.randomExpenseTable.getChildAt(r);
                if (child instanceof TableRow) {
                    TableRow row = (TableRow) child;
                    EditText editText;
                    editText = (EditText) row.getChildAt(0);
                    activity.randomAmountInputs.add(editText);
                    editText = (EditText) row.getChildAt(1);
                    activity.randomStartMonthInputs.add(editText);
                    editText = (EditText) row.getChildAt(2);
                    activity.randomEndMonthInputs.add(editText);
                }
            }
            ArrayList<BigDecimal> amountValues = new ArrayList<>();
            ArrayList<Integer> startMonthValues = new ArrayList<>();
            ArrayList<Integer> endMonthValues = new ArrayList<>();

            String input;
            EditText validInput;
            EditText inputField;
            int valueInt;

            //Getting the amounts
            for (EditText expenseField : activity.randomAmountInputs) {
                input = expenseField.getText().toString();
                // Unlike regular amounts, a blank one-off amount is an error rather than 0.
                BigDecimal amountNum = !input.isEmpty() ? Annuity.parseDecimal(input) : null;
                validInput = amountNum != null ? expenseField : null;
                if (validInput != null) {
                    ok = true;
                    amountValues.add(amountNum);
                } else {
                    ok = false;
                    inputField = expenseField;
                    inputField.setError("Enter the Expense Amount");
                    break;
                }
            }
            // Each phase runs only if the one before it passed, so amountValues has an entry for
            // every row that index i reaches.
            if(ok){
                //Getting the start months
                int i = 0;
                for (EditText month : activity.randomStartMonthInputs) {
                    input = month.getText().toString();
                    boolean notOk = input.isEmpty();
                    if (notOk) {
                        input = "0";
                    }
                    valueInt = Annuity.parseInteger(input);
                    validInput = valueInt != -1 ? month : null;
                    // Same rule as the regular group: a non-zero amount needs a start month of at
                    // least 1.
                    boolean attemptLessThanOne = amountValues.get(i).compareTo(BigDecimal.ZERO) != 0 && valueInt == 0;
                    if (validInput != null && !attemptLessThanOne) {
                        ok = true;
                        startMonthValues.add(valueInt);
                    } else {
                        ok = false;
                        inputField = month;
                        inputField.setError("Enter the Start Month");
                        break;
                    }
                    i++;
                }
            }
            if(ok){
                //Getting the end months
                int i = 0;
                for (EditText month : activity.randomEndMonthInputs) {
                    input = month.getText().toString();
                    boolean notOk = input.isEmpty();
                    if (notOk) {
                        input = "0";
                    }
                    valueInt = Annuity.parseInteger(input);
                    validInput = valueInt != -1 ? month : null;
                    boolean attemptLessThanOne = amountValues.get(i).compareTo(BigDecimal.ZERO) != 0 && valueInt == 0;
                    if (validInput != null && !attemptLessThanOne) {
                        // The end month may equal the start month but not precede it. For example,
                        // start 12 with end 6 is rejected, and start 12 with end 12 is accepted.
                        if(valueInt >= startMonthValues.get(i)) {
                            ok = true;
                            endMonthValues.add(valueInt);
                        } else {
                            ok = false;
                            inputField = month;
                            inputField.setError("End Month should be greater than or equal to Start Month");
                            break;
                        }
                    } else {
                        ok = false;
                        inputField = month;
                        inputField.setError("Enter the End Month");
                        break;
                    }
                    i++;
                }
            }
            // All three value lists now hold len_rows entries, one per data row.
            if(ok){
                ArrayList<SavingsPreset> items = new ArrayList<>();
                for(int i=0; i<len_rows; i++){
                    SavingsPreset item = new SavingsPreset();
                    item.name = activity.loanName;
                    item.amount = amountValues.get(i);
                    item.startMonth = startMonthValues.get(i);
                    item.endMonth = endMonthValues.get(i);
                    items.add(item);
                }
                // Passes the whole list for this loan; when no rows remain, the list is empty.
                activity.loanDatabase.replaceRandomMiscs(activity.loanName, items);
            }
        }
        // On failure the screen stays open with the error shown on the first bad field.
        if(regularOk && ok) {
            activity.finish();
        }
    }
}
