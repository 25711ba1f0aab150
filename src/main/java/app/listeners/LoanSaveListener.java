/*
 * Click handler whose press runs LoanActivity.handleClear on the stored activity, which has the
 * same effect as LoanResetListener.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanSaveListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanSaveListener(LoanActivity loanActivity) {
        activity = loanActivity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleClear(activity);
    }
}
