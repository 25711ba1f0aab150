/*
 * Click handler that calls the static LoanInterestRateChangesActivity.onAddRowClicked with the
 * stored activity, so the clicked view itself plays no part in what happens.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanInterestRateChangesActivity;

public class InterestChangesSaveListener implements View.OnClickListener {
    public final LoanInterestRateChangesActivity activity;

    public InterestChangesSaveListener(LoanInterestRateChangesActivity interestRateChangesActivity) {
        activity = interestRateChangesActivity;
    }

    @Override
    public void onClick(View v) {
        LoanInterestRateChangesActivity.onAddRowClicked(activity);
    }
}
