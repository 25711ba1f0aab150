package com.rennorix.compoundinterestcalculatorpro.ui;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.LoanSettingsResetListener;
import app.listeners.LoanSettingsSaveListener;
import app.loan.db.LoanDatabase;
import app.model.AppSettings;

import com.rennorix.compoundinterestcalculatorpro.R;

/**
 * Screen for a loan's calculation settings: what an extra repayment and a rate change do to the
 * loan (keep the EMI and change the term, or the other way round), stored per loan name.
 */
public class LoanSettingsActivity extends AppCompatActivity {

    public String loanName;
    public LoanDatabase loanRepository;

    public Spinner extraRepaymentsSpinner;
    public Spinner rateChangesSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_settings);

        /* Get the Loan name from the Intent */
        loanName = getIntent().getExtras().getString("LOAN_NAME");
        // The name read above keys the settings loaded below. getExtras() is null when the Intent
        // has no extras.
        loanRepository = new LoanDatabase(this);

        /* Setup the toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        extraRepaymentsSpinner = findViewById(R.id.spinnerLoanSettingsExtraRepayments);
        rateChangesSpinner = findViewById(R.id.spinnerLoanSettingsRateChanges);
        findViewById(R.id.buttonReset).setOnClickListener(new LoanSettingsResetListener(this));
        findViewById(R.id.buttonOk).setOnClickListener(new LoanSettingsSaveListener(this));

        AppSettings settings = loanRepository.loadSettings(loanName);
        // The stored effects are used as spinner positions, so their values must follow the order
        // of the spinner entries.
        extraRepaymentsSpinner.setSelection(settings.extraRepaymentsEffect);
        rateChangesSpinner.setSelection(settings.rateChangesEffect);
    }
}
