/*
 * Click handler that runs LoanActivity.handleCalculateAll on the activity given at construction,
 * the same calculation the term selector binds to the calculate button for position 0.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanCalcListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanCalcListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleCalculateAll(activity);
    }
}
