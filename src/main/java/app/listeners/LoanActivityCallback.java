/*
 * Implements SavedLoanAdapter.LoanInputCallback and keeps a reference to the LoanActivity it was
 * created for.
 */
package app.listeners;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import app.ui.adapter.SavedLoanAdapter;

public class LoanActivityCallback implements SavedLoanAdapter.LoanInputCallback {
    public final LoanActivity activity;

    public LoanActivityCallback(LoanActivity loanActivity) {
        activity = loanActivity;
    }
}
