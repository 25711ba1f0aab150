/*
 * Click handler that moves both the extra-repayments and the rate-changes spinners of
 * LoanSettingsActivity back to their first entry; it changes only the on-screen selection and
 * stores nothing.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanSettingsActivity;

public class LoanSettingsResetListener implements View.OnClickListener {

    public final LoanSettingsActivity activity;

    public LoanSettingsResetListener(LoanSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.extraRepaymentsSpinner.setSelection(0);
        activity.rateChangesSpinner.setSelection(0);
    }

}
