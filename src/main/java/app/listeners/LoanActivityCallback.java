package app.listeners;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import app.adapters.LoanAdapter;

/**
 * Keeps the loan activity for the adapter callback and declares no methods of its own.
 */
public class LoanActivityCallback implements LoanAdapter.LoanInputCallback {
    public final LoanActivity activity;

    public LoanActivityCallback(LoanActivity loanActivity) {
        activity = loanActivity;
    }
}
