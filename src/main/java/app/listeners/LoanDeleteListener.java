/*
 * Click handler that calls LoanActivity.handleCalculateWithoutPrincipal on its stored activity,
 * the same action the term selector binds for the layout chosen at position 1.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanDeleteListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanDeleteListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleCalculateWithoutPrincipal(activity);
    }
}
