/*
 * Click handler that passes its stored LoanAdvancedActivity to the static showOffsetAccount method
 * on every click, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanAdvancedTertiaryListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedTertiaryListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanAdvancedActivity.showOffsetAccount(activity);
    }
}
