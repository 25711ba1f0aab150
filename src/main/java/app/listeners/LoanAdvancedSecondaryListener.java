/*
 * Click handler that passes its stored LoanAdvancedActivity to the static showRateChanges method
 * on every click, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanAdvancedSecondaryListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedSecondaryListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanAdvancedActivity.showRateChanges(activity);
    }
}
