/*
 * Click handler that calls the static LoanInterestRateChangesActivity.saveRates with the activity
 * stored at construction, so each listener instance is tied to one screen.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanInterestRateChangesActivity;

public class InterestChangesAddListener implements View.OnClickListener {
    public final LoanInterestRateChangesActivity activity;

    public InterestChangesAddListener(LoanInterestRateChangesActivity interestRateChangesActivity) {
        activity = interestRateChangesActivity; }

    @Override
    public void onClick(View v) {
        LoanInterestRateChangesActivity.saveRates(activity);
    }
}
