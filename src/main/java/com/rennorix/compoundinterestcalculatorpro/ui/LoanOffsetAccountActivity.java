/*
 * Builds two editable tables from a loan's saved offset deposits, then checks them and stores
 * them. onCreate takes the loan name from the intent. It fills the regular table with a spanning
 * title, the DepositHeaders rows and one row per saved regular deposit, and the one-off table with
 * the tableHeaders rows and one row per saved one-off deposit. The static methods act on an
 * activity passed in: add a blank one-off row, clear every field, or validate both tables and save
 * them. saveLoanOffset finds the data rows by counting header rows, so the rows built here and the
 * counts it assumes must stay in step.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.constants.OptionConstants;
import app.listeners.LoanOffsetAccountListener;
import app.listeners.OffsetAccountFirstClickListener;
import app.listeners.OffsetAccountSecondClickListener;
import app.listeners.RemoveRowListener;
import app.loan.db.LoanDatabase;
import app.model.CarLoanPreset;
import app.model.DebitItem;
import app.report2.DepositHeaders;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import shared.util.Annuity;

/**
 * Screen for a loan's offset account: regular deposits (one row per frequency) and one-off
 * deposits between two months. A negative amount is a withdrawal.
 */
public class LoanOffsetAccountActivity extends AppCompatActivity {

    /**
     * Four header rows, one string per column: amount, start month, end month and the delete
     * button. saveLoanOffset skips tableHeaders.length rows to reach the data.
     */
    public static final String[][] tableHeaders = {{"", "Starts", "Ends", ""}, {"", "From", "at", ""},
            {"Deposit", "Month", "Month", ""}, {"Amount", "(No.)", "(No.)", ""}};

    public String loanName;
    public LoanDatabase loanRepository;
    public TableLayout regularInputTable;
    public TableLayout randomInputTable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_offset_account);

        /* Get the Loan name from the Intent */
        loanName = getIntent().getExtras().getString("LOAN_NAME");
        loanRepository = new LoanDatabase(this);

        /* Setup the toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /* Regular deposits: a title row, the header rows, then one row per frequency */
        regularInputTable = findViewById(R.id.tableLoanOffsetAccountRegularInput);
        // The title spans 3 columns, the width of a regular data row: frequency, amount and start
        // month.
        TableRow titleRow = new TableRow(this);
        TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
        spanParams.span = 3;
        titleRow.addView(headerCell(DepositHeaders.depositHeaders[0][0]), spanParams);
        regularInputTable.addView(titleRow);
        for (int i = 1; i < DepositHeaders.depositHeaders.length; i++)
            regularInputTable.addView(headerRow(DepositHeaders.depositHeaders[i]));
        // Each regular row holds the frequency label at child 0, the amount at 1 and the start
        // month at 2, which are the indexes saveLoanOffset reads.
        for (DebitItem deposit : loanRepository.loadRegularOffsetDeposits(loanName)) {
            TableRow row = new TableRow(this);
            TextView frequency = new TextView(this);
            frequency.setTextColor(Color.BLACK);
            frequency.setText(deposit.frequency);
            row.addView(frequency);
            row.addView(amountCell(deposit.amount));
            row.addView(monthCell(deposit.startMonth));
            regularInputTable.addView(row);
        }

        /* One-off deposits: the header rows, then one row per saved deposit */
        randomInputTable = findViewById(R.id.tableLoanOffsetAccountRandomInput);
        // Header rows come first, so one-off data rows start at index tableHeaders.length.
        for (String[] header : tableHeaders) randomInputTable.addView(headerRow(header));
        for (CarLoanPreset deposit : loanRepository.loadRandomOffsetDeposits(loanName))
            addRandomRow(deposit.amount, deposit.startMonth, deposit.endMonth);

        findViewById(R.id.fabAddOffsetAccountRandom).setOnClickListener(new OffsetAccountFirstClickListener(this));
        findViewById(R.id.buttonReset).setOnClickListener(new OffsetAccountSecondClickListener(this));
        findViewById(R.id.buttonOk).setOnClickListener(new LoanOffsetAccountListener(this));
    }

    public final TextView headerCell(String text) {
        TextView cell = new TextView(this);
        cell.setBackgroundColor(DepositHeaders.headerColor);
        cell.setTextColor(Color.WHITE);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    public final TableRow headerRow(String[] texts) {
        TableRow row = new TableRow(this);
        for (String text : texts) row.addView(headerCell(text));
        return row;
    }

    /** Signed: a negative amount withdraws from the account. */
    public final EditText amountCell(BigDecimal amount) {
        EditText cell = new EditText(this);
        cell.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        cell.setGravity(Gravity.RIGHT);
        // Zero is shown as an empty cell, and readAmount reads an empty cell as 0, so a zero
        // amount comes back unchanged.
        if (amount.compareTo(BigDecimal.ZERO) != 0) cell.setText(amount.toString());
        return cell;
    }

    public final EditText monthCell(int month) {
        EditText cell = new EditText(this);
        cell.setInputType(InputType.TYPE_CLASS_NUMBER);
        cell.setGravity(Gravity.RIGHT);
        // Month 0 is likewise shown empty, and readMonth reads an empty cell as 0.
        if (month != 0) cell.setText(String.valueOf(month));
        return cell;
    }

    public final void addRandomRow(BigDecimal amount, int start, int end) {
        TableRow row = new TableRow(this);
        row.addView(amountCell(amount));
        row.addView(monthCell(start));
        row.addView(monthCell(end));
        Button deleteButton = new Button(this);
        deleteButton.setText("Delete");
        deleteButton.setOnClickListener(new RemoveRowListener(this));
        row.addView(deleteButton);
        randomInputTable.addView(row);
    }

    public static void onAddRandomClicked(LoanOffsetAccountActivity activity) {
        // A blank row with amount 0 passes validation, because readMonth accepts month 0 when the
        // amount is 0; saved unchanged, it stores a deposit of 0 from month 0 to month 0.
        activity.addRandomRow(BigDecimal.ZERO, 0, 0);
    }

    /** Empties every amount and month, in both tables. */
    public static void resetForm(LoanOffsetAccountActivity activity) {
        // Header rows hold only TextViews, so only input cells are cleared and their error flags
        // removed. Rows are kept, including any added one-off rows.
        for (TableLayout table : new TableLayout[]{activity.regularInputTable, activity.randomInputTable})
            for (int i = 0; i < table.getChildCount(); i++) {
                // Every child of both tables is a TableRow, as onCreate and addRandomRow build
                // them.
                TableRow row = (TableRow) table.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++)
                    if (row.getChildAt(j) instanceof EditText) {
                        ((EditText) row.getChildAt(j)).setText("");
                        ((EditText) row.getChildAt(j)).setError(null);
                    }
            }
    }

    /** The amount in a cell, 0 when empty; null (and the cell flagged) when it is not a number. */
    public static BigDecimal readAmount(EditText cell) {
        String text = cell.getText().toString();
        // Example: "" becomes "0" and returns 0; "12.5" returns 12.5; "abc" returns null and flags
        // the cell.
        BigDecimal amount = Annuity.parseDecimal(text.isEmpty() ? "0" : text);
        if (amount == null) cell.setError("Enter the Deposit Amount");
        return amount;
    }

    /** The month in a cell, 0 when empty; -1 (and the cell flagged) when missing for an amount or not a number. */
    public static int readMonth(EditText cell, BigDecimal amount, String message) {
        String text = cell.getText().toString();
        int month = Annuity.parseInteger(text.isEmpty() ? "0" : text);
        // Example: amount 100 with an empty cell gives month 0, which is flagged and returns -1.
        // Amount 0 with an empty cell returns 0 unflagged. Amount -50 with "3" returns 3.
        if (month == -1 || (amount.compareTo(BigDecimal.ZERO) != 0 && month == 0)) {
            cell.setError(message);
            return -1;
        }
        return month;
    }

    /** Saves both tables and closes the screen; a row with a bad value is flagged and nothing closes. */
    public static void saveLoanOffset(LoanOffsetAccountActivity activity) {
        ArrayList<DebitItem> regular = new ArrayList<>();
        int rows = activity.regularInputTable.getChildCount();
        // The data rows are the last frequencyNames.length rows, and row i is saved under
        // frequencyNames[i - first]. For example, with 7 rows and 4 names, rows 3 to 6 map to
        // names 0 to 3. This assumes the table holds one row per frequency name, in that order.
        int first = rows - OptionConstants.frequencyNames.length;
        for (int i = first; i < rows; i++) {
            TableRow row = (TableRow) activity.regularInputTable.getChildAt(i);
            BigDecimal amount = readAmount((EditText) row.getChildAt(1));
            // Validation stops at the first bad cell and returns before anything is written, so
            // the screen stays open with that cell flagged. A save writes both tables or nothing.
            if (amount == null) return;
            int start = readMonth((EditText) row.getChildAt(2), amount, "Enter the Start Month");
            if (start == -1) return;
            DebitItem deposit = new DebitItem();
            deposit.name = activity.loanName;
            deposit.frequency = OptionConstants.frequencyNames[i - first];
            deposit.amount = amount;
            deposit.startMonth = start;
            regular.add(deposit);
        }

        ArrayList<CarLoanPreset> random = new ArrayList<>();
        for (int i = tableHeaders.length; i < activity.randomInputTable.getChildCount(); i++) {
            TableRow row = (TableRow) activity.randomInputTable.getChildAt(i);
            BigDecimal amount = readAmount((EditText) row.getChildAt(0));
            if (amount == null) return;
            int start = readMonth((EditText) row.getChildAt(1), amount, "Enter the Start Month");
            if (start == -1) return;
            EditText endCell = (EditText) row.getChildAt(2);
            int end = readMonth(endCell, amount, "Enter the End Month");
            if (end == -1) return;
            // Equal months pass: start 3 and end 3 is allowed, while start 5 and end 3 is flagged
            // on the end cell.
            if (end < start) {
                endCell.setError("End Month should be greater than or equal to Start Month");
                return;
            }
            CarLoanPreset deposit = new CarLoanPreset();
            deposit.name = activity.loanName;
            deposit.amount = amount;
            deposit.startMonth = start;
            deposit.endMonth = end;
            random.add(deposit);
        }

        // Both writes happen only after every row in both tables has passed. The one-off list is
        // handed over with the loan name, so its stored rows are set from this table as a whole.
        activity.loanRepository.updateRegularOffsetDeposits(regular);
        activity.loanRepository.replaceRandomOffsetDeposits(activity.loanName, random);
        activity.finish();
    }
}
