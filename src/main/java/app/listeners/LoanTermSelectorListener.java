/*
 * Spinner handler that rebuilds the loan input form for the chosen calculation type. For each
 * position from 0 to 3 it inflates a different input layout into the type-selector container and
 * rebinds the activity's input fields and buttons to the new views. It then wires the calculate
 * button to the matching LoanActivity handler and calls resetResultViews. The activity's
 * ignoreNextTypeSelection flag lets a single callback pass without a rebuild.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanTermSelectorListener implements AdapterView.OnItemSelectedListener {
    public final LoanActivity activity;

    public LoanTermSelectorListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The flag is one-shot: clearing it here means only the very next callback is skipped, and
        // the existing form stays as it was.
        if (activity.ignoreNextTypeSelection) {
            activity.ignoreNextTypeSelection = false;
            return;
        }
        // The position decides which value is solved for. Position 0 takes amount, rate and term
        // and calls handleCalculateAll. Position 1 has no amount field and calls
        // handleCalculateWithoutPrincipal. Position 2 has no rate field and calls
        // handleCalculateWithoutInterestRate. Position 3 has no term fields and calls
        // handleCalculateWithoutTerm.
        switch (i) {
            case 0:
                activity.containerLayout = activity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                // The old form is detached before the new layout goes in, so only one form shows
                // and the lookups below cannot return views from the old one.
                activity.containerLayout.removeAllViews();
                // Passing false lets the container supply layout parameters while addView does the
                // single attach.
                activity.containerLayout.addView(activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_emi,
                        activity.containerLayout, false));
                // These lookups must come after addView, because the activity's findViewById only
                // finds views that are attached. Fields this layout lacks, such as emiInput here,
                // are not reassigned and keep their earlier references.
                activity.principalInput = activity.findViewById(R.id.editBankLoanAmount);
                activity.interestRateInput = activity.findViewById(R.id.editBankLoanAnnualInterestRate);
                activity.termInput = activity.findViewById(R.id.editBankLoanTerm);
                activity.termTypeSpinner = activity.findViewById(R.id.spinnerBankLoanTermType);
                activity.calculateButton = activity.findViewById(R.id.buttonBankLoanCalculate);
                // Listeners are set again on every switch because the buttons are new instances
                // from the fresh inflation.
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleCalculateAll(activity);
                    }
                });
                activity.resetButton = activity.findViewById(R.id.buttonBankLoanReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleClear(activity);
                    }
                });
                activity.resetResultViews();
                return;
            case 1:
                activity.containerLayout = activity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                activity.containerLayout.removeAllViews();
                activity.containerLayout.addView(activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_loan_amount, activity.containerLayout, false));
                // This layout has no amount field, so principalInput keeps its previous reference
                // and emiInput is bound instead.
                activity.interestRateInput = activity.findViewById(R.id.editBankLoanAnnualInterestRate);
                activity.termInput = activity.findViewById(R.id.editBankLoanTerm);
                activity.termTypeSpinner = activity.findViewById(R.id.spinnerBankLoanTermType);
                activity.emiInput = activity.findViewById(R.id.editBankLoanEMIAmount);
                activity.calculateButton = activity.findViewById(R.id.buttonBankLoanCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleCalculateWithoutPrincipal(activity);
                    }
                });
                activity.resetButton = activity.findViewById(R.id.buttonBankLoanReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleClear(activity);
                    }
                });
                activity.resetResultViews();
                return;
            case 2:
                activity.containerLayout = activity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                activity.containerLayout.removeAllViews();
                activity.containerLayout.addView(activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_interest_rate,
                        activity.containerLayout, false));
                activity.principalInput = activity.findViewById(R.id.editBankLoanAmount);
                activity.termInput = activity.findViewById(R.id.editBankLoanTerm);
                activity.termTypeSpinner = activity.findViewById(R.id.spinnerBankLoanTermType);
                activity.emiInput = activity.findViewById(R.id.editBankLoanEMIAmount);
                activity.calculateButton = activity.findViewById(R.id.buttonBankLoanCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleCalculateWithoutInterestRate(activity);
                    }
                });
                activity.resetButton = activity.findViewById(R.id.buttonBankLoanReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleClear(activity);
                    }
                });
                activity.resetResultViews();
                return;
            case 3:
                activity.containerLayout = activity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                activity.containerLayout.removeAllViews();
                activity.containerLayout.addView(activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_loan_term,
                        activity.containerLayout, false));
                // This layout has no term input or term type spinner, so termInput and
                // termTypeSpinner keep their earlier references.
                activity.principalInput = activity.findViewById(R.id.editBankLoanAmount);
                activity.interestRateInput = activity.findViewById(R.id.editBankLoanAnnualInterestRate);
                activity.emiInput = activity.findViewById(R.id.editBankLoanEMIAmount);
                activity.calculateButton = activity.findViewById(R.id.buttonBankLoanCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleCalculateWithoutTerm(activity);
                    }
                });
                activity.resetButton = activity.findViewById(R.id.buttonBankLoanReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanActivity.handleClear(activity);
                    }
                });
                activity.resetResultViews();
                return;
            // Positions above 3 leave the current form and its listeners untouched.
            default:
                return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) { }



}
