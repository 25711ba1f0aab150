/*
 * Rebuilds the input form of CompoundInterestActivity when the input-mode radio group changes. For
 * the basic or advanced button it empties the activity's input container, inflates the matching
 * layout into it, and points the activity's public input fields and buttons at the new views, so
 * later calculate and reset calls read the form now on screen. Both handled branches then bind the
 * error text view and call resetInputs on the activity. Any other checked id returns before those
 * shared steps.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

public class CompoundInputModeListener implements RadioGroup.OnCheckedChangeListener {

    public final CompoundInterestActivity activity;

    public CompoundInputModeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Assigned in both handled cases, and the default case returns, so the steps after the
        // switch only run with a freshly inflated view.
        View inputView;
        switch (i) {
            case R.id.radioCompoundInputModeBasic:
                // Emptying the container first drops the previous mode's form, so only one form is
                // shown at a time.
                activity.inputModeSelector.removeAllViews();
                // With attachToRoot false the container only supplies layout parameters; the view
                // is attached by the explicit addView call that follows.
                inputView = activity.getLayoutInflater().inflate(R.layout.layout_compound_input_basic_mode,
                        activity.inputModeSelector, false);
                activity.inputModeSelector.addView(inputView);

                // Ids are looked up in the inflated view rather than the whole activity, so they
                // resolve to the form just added. The basic form sets no opening balance, yearly
                // increase or regular term fields, and those fields keep whatever views they last
                // held.
                activity.basicInitialDeposit = inputView.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.basicOngoingDeposit = inputView.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.basicDepositFrequency = inputView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);

                activity.annualInterestRate = inputView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                activity.termInput = inputView.findViewById(R.id.editCompoundHomeTerm);
                activity.termType = inputView.findViewById(R.id.spinnerCompoundHomeTermType);
                activity.compoundingFrequency = inputView.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);

                // The buttons belong to the inflated form, so listeners must be attached again
                // after every inflation; these anonymous listeners call the same static methods as
                // CompoundCalculateListener and CompoundResetListener.
                activity.calculateButton = inputView.findViewById(R.id.buttonCompoundCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompoundInterestActivity.calculate(activity);
                    }
                });
                activity.resetButton = inputView.findViewById(R.id.buttonCompoundReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompoundInterestActivity.reset(activity);
                    }
                });
                break;
            case R.id.radioCompoundInputModeAdvanced:

                // The advanced form reuses the basic form's ids for the shared inputs and adds
                // opening balance, yearly increase and regular term fields.
                activity.inputModeSelector.removeAllViews();
                inputView = activity.getLayoutInflater().inflate(R.layout.layout_compound_input_advanced_mode,
                        activity.inputModeSelector, false);
                activity.inputModeSelector.addView(inputView);

                activity.openingBalance = inputView.findViewById(R.id.editCompoundHomeCurrentAccountBalance);
                activity.basicInitialDeposit = inputView.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.basicOngoingDeposit = inputView.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.basicDepositFrequency = inputView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);

                activity.yearlyIncrease = inputView.findViewById(R.id.editCompoundHomeRegularDepositYearlyIncrease);
                activity.yearlyIncreaseType = inputView.findViewById(R.id.spinnerCompoundHomeRegularDepositYearlyIncreaseType);
                activity.regularTerm = inputView.findViewById(R.id.editCompoundHomeRegularDepositTerm);
                activity.regularTermType = inputView.findViewById(R.id.spinnerCompoundHomeRegularDepositTermType);

                activity.annualInterestRate = inputView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                activity.termInput = inputView.findViewById(R.id.editCompoundHomeTerm);
                activity.termType = inputView.findViewById(R.id.spinnerCompoundHomeTermType);
                activity.compoundingFrequency = inputView.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);

                activity.calculateButton = inputView.findViewById(R.id.buttonCompoundCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompoundInterestActivity.calculate(activity);
                    }
                });
                activity.resetButton = inputView.findViewById(R.id.buttonCompoundReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompoundInterestActivity.reset(activity);
                    }
                });
                break;
            // Any other id, such as the -1 a RadioGroup reports when its selection is cleared,
            // returns without changing the container or the activity's fields.
            default:
                return;
        }
        // Done after the switch because both layouts carry an error text view under the same id;
        // resetInputs is called only once the fields above point at the new form.
        activity.errorMessage = inputView.findViewById(R.id.textCompoundHomeErrorMessage);
        activity.resetInputs();
    }
}
