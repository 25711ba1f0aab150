/*
 * Rebuilds the input form of SimpleInterestActivity when the input-mode radio group changes,
 * reusing the compound screen's radio and field ids. For the basic or advanced button it empties
 * the activity's mode container, inflates the matching simple-interest layout into it, and points
 * the activity's public edit fields, spinners and buttons at the new views, so calculate and reset
 * read the form now shown. Both handled branches then bind the error text view and call
 * resetInputs. Any other checked id returns before those shared steps.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

public class SimpleInputModeListener implements RadioGroup.OnCheckedChangeListener {

    public final SimpleInterestActivity activity;

    public SimpleInputModeListener(SimpleInterestActivity activity) {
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
                activity.modeSelectorLayout.removeAllViews();
                // With attachToRoot false the container only supplies layout parameters; the view
                // is attached by the explicit addView call that follows.
                inputView = activity.getLayoutInflater().inflate(R.layout.layout_simple_input_basic_mode,
                        activity.modeSelectorLayout, false);
                activity.modeSelectorLayout.addView(inputView);

                // Ids are looked up in the inflated view, so they resolve to the form just added.
                // Unlike the compound form there is no compounding-frequency spinner, and the
                // basic form sets no account balance, increase or regular term fields, which keep
                // whatever views they last held.
                activity.initialDepositEdit = inputView.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.ongoingDepositEdit = inputView.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.ongoingFrequencySpinner = inputView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);

                activity.annualRateEdit = inputView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                activity.termEdit = inputView.findViewById(R.id.editCompoundHomeTerm);
                activity.termTypeSpinner = inputView.findViewById(R.id.spinnerCompoundHomeTermType);

                // The buttons belong to the inflated form, so listeners must be attached again
                // after every inflation; these anonymous listeners call the same static methods as
                // SimpleInterestPrimaryListener and SimpleInterestSecondaryListener.
                activity.calculateButton = inputView.findViewById(R.id.buttonCompoundCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SimpleInterestActivity.calculate(activity);
                    }
                });
                activity.resetButton = inputView.findViewById(R.id.buttonCompoundReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SimpleInterestActivity.reset(activity);
                    }
                });
                break;
            case R.id.radioCompoundInputModeAdvanced:

                // The advanced form reuses the basic form's ids for the shared inputs and adds
                // account balance, yearly increase and regular term fields.
                activity.modeSelectorLayout.removeAllViews();
                inputView = activity.getLayoutInflater().inflate(R.layout.layout_simple_input_advanced_mode,
                        activity.modeSelectorLayout, false);
                activity.modeSelectorLayout.addView(inputView);

                activity.accountBalanceEdit = inputView.findViewById(R.id.editCompoundHomeCurrentAccountBalance);
                activity.initialDepositEdit = inputView.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.ongoingDepositEdit = inputView.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.ongoingFrequencySpinner = inputView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);

                activity.increaseDepositEdit = inputView.findViewById(R.id.editCompoundHomeRegularDepositYearlyIncrease);
                activity.increaseTypeSpinner = inputView.findViewById(R.id.spinnerCompoundHomeRegularDepositYearlyIncreaseType);
                activity.regularTermEdit = inputView.findViewById(R.id.editCompoundHomeRegularDepositTerm);
                activity.regularTermTypeSpinner = inputView.findViewById(R.id.spinnerCompoundHomeRegularDepositTermType);

                activity.annualRateEdit = inputView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                activity.termEdit = inputView.findViewById(R.id.editCompoundHomeTerm);
                activity.termTypeSpinner = inputView.findViewById(R.id.spinnerCompoundHomeTermType);

                activity.calculateButton = inputView.findViewById(R.id.buttonCompoundCalculate);
                activity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SimpleInterestActivity.calculate(activity);
                    }
                });
                activity.resetButton = inputView.findViewById(R.id.buttonCompoundReset);
                activity.resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SimpleInterestActivity.reset(activity);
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
        activity.errorMessageView = inputView.findViewById(R.id.textCompoundHomeErrorMessage);
        activity.resetInputs();
    }
}
