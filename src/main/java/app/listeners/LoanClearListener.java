/*
 * Click handler that calls LoanActivity.handleCalculateWithoutInterestRate on its stored activity,
 * the calculation the term selector attaches when the position 2 layout is shown.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanClearListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanClearListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleCalculateWithoutInterestRate(activity);
    }
}
