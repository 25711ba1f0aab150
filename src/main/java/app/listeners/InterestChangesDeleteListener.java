/*
 * Click handler that calls the static LoanInterestRateChangesActivity.resetInputs on the activity
 * it holds; the clicked view plays no part in what happens.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanInterestRateChangesActivity;

public class InterestChangesDeleteListener implements View.OnClickListener {
    public final LoanInterestRateChangesActivity activity;

    public InterestChangesDeleteListener(LoanInterestRateChangesActivity interestRateChangesActivity) {
        activity = interestRateChangesActivity;
    }

    @Override
    public void onClick(View v) {
        LoanInterestRateChangesActivity.resetInputs(activity);
    }
}
