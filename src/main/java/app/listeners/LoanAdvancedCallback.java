/*
 * Implements ResultsAdapter.AdvancedLoanCallback by holding a LoanAdvancedActivity reference; the
 * class declares no behaviour beyond storing it.
 */
package app.listeners;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import app.ui.adapter.ResultsAdapter;

public class LoanAdvancedCallback implements ResultsAdapter.AdvancedLoanCallback {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedCallback(LoanAdvancedActivity loanAdvancedActivity) {
        activity = loanAdvancedActivity;
    }

}
