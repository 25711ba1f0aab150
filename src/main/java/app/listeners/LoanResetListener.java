/*
 * Click handler that calls LoanActivity.handleClear on the stored activity, the same clear action
 * that every input layout's reset button gets from the term selector.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanResetListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanResetListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleClear(activity);
    }
}
