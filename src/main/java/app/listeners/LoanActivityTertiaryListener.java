/*
 * Click handler that calls LoanActivity.handleClear with the activity given at construction, the
 * same action as LoanActivityPrimaryListener.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanActivityTertiaryListener implements View.OnClickListener {

    public final LoanActivity activity;

    public LoanActivityTertiaryListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleClear(activity);
    }
}
