/*
 * Lets the user set one loan's repayment holiday: a period number and two spinners, one for the
 * term type and one for whether interest is paid. onCreate loads the stored settings through
 * LoanDatabase.loadMoratoriumPeriod and fills the form, then attaches listeners to the reset and
 * OK buttons. The static resetForm and saveMoratorium methods take the activity and work on its
 * public fields. saveMoratorium checks the period, stores the spinners' selected positions as
 * integers, and closes the screen.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import shared.util.Annuity;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.MoratoriumFirstClickListener;
import app.listeners.MoratoriumSecondClickListener;
import app.loan.db.LoanDatabase;
import app.model.DefaultSettings;

import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculatorpro.R;

public class LoanMoratoriumPeriodActivity extends AppCompatActivity {

    public String loanName;
    public LoanDatabase loanDatabase;
    public Toolbar toolbar;

    public EditText periodInput;

    public Spinner termTypeSpinner;
    public Spinner interestPaidSpinner;

    public MaterialButton resetButton;
    public MaterialButton okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_moratorium_period);

        /* Get the Loan name from the Intent */
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null; the intent has to carry extras with LOAN_NAME.
        loanName = bundle.getString("LOAN_NAME");
        loanDatabase = new LoanDatabase(this);

        /* Setup the toolbar */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        periodInput = findViewById(R.id.editLoanMoratoriumPeriod);

        termTypeSpinner = findViewById(R.id.spinnerLoanMoratoriumPeriodTermType);
        interestPaidSpinner = findViewById(R.id.spinnerLoanMoratoriumPeriodInterestPaid);

        resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(new MoratoriumFirstClickListener(this));
        okButton = findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new MoratoriumSecondClickListener(this));

        DefaultSettings loadedDefaultSettings = loanDatabase.loadMoratoriumPeriod(loanName);
        DefaultSettings defaultSettings = loadedDefaultSettings;

        int numSavingYears = defaultSettings.period;
        // A stored period of 0 is left blank, and saving a blank field writes 0 back.
        if(numSavingYears != 0) {
            periodInput.setText(String.valueOf(numSavingYears));
        }
        // Spinner positions are stored as indexes, so the order of the spinner entries must stay
        // stable for saved values to keep their meaning.
        termTypeSpinner.setSelection(defaultSettings.periodType);
        interestPaidSpinner.setSelection(defaultSettings.interestPaid);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void hideKeyboard(){
        InputMethodManager input = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(periodInput.getWindowToken(), 0);
    }

    public final void clearError(){
        periodInput.setError(null);
    }

    /**
     * Resets only the form: blank period, and the first entry in both spinners; the database is
     * unchanged until saved.
     */
    public static void resetForm(LoanMoratoriumPeriodActivity activity) {
        activity.hideKeyboard();
        activity.clearError();
        activity.periodInput.setText("");
        activity.termTypeSpinner.setSelection(0);
        activity.interestPaidSpinner.setSelection(0);
    }

    public static void saveMoratorium(LoanMoratoriumPeriodActivity activity) {
        activity.hideKeyboard();
        activity.clearError();

        //Get the values from the inputs
        EditText inputField = activity.periodInput;
        String input = inputField.getText().toString();
        // An empty field counts as 0, so a zero period is accepted. Only a -1 result from Annuity.parseInteger is
        // rejected.
        int valueInt = Annuity.parseInteger(input.isEmpty() ? "0" : input);
        EditText validInput = valueInt != -1 ? inputField : null;
        boolean ok = true;
        if (validInput != null) {
            ok = true;
        } else {
            ok = false;
            inputField.setError("Enter Repayment Holiday Period");
        }
        int periodValue = valueInt;
        // These -1 placeholders are replaced before use because they are read only when ok is
        // true.
        int termTypeValue = -1;
        int interestPaidValue = -1;

        //If all inputs are correct, store values in the database and close this page
        if (ok) {
            // The position index is stored, not the label; for example, choosing the second entry
            // stores 1.
            termTypeValue = activity.termTypeSpinner.getSelectedItemPosition();
            interestPaidValue = activity.interestPaidSpinner.getSelectedItemPosition();
            DefaultSettings defaultSettings = new DefaultSettings();
            defaultSettings.name = activity.loanName;
            defaultSettings.period = periodValue;
            defaultSettings.periodType = termTypeValue;
            defaultSettings.interestPaid = interestPaidValue;
            activity.loanDatabase.updateMoratoriumPeriod(defaultSettings);
            // The screen closes only after a successful write; on failure it stays open with the
            // error on the period field.
            activity.finish();
        }
    }
}
