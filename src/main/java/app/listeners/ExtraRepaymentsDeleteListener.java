/*
 * Click handler that forwards a press to the static LoanExtraRepaymentsActivity.resetRepayments,
 * handing over the activity captured at construction so the reset works on that screen's state.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanExtraRepaymentsActivity;

public class ExtraRepaymentsDeleteListener implements View.OnClickListener {
    public final LoanExtraRepaymentsActivity activity;

    public ExtraRepaymentsDeleteListener(LoanExtraRepaymentsActivity extraRepaymentsActivity) {
        activity = extraRepaymentsActivity; }

    @Override
    public void onClick(View v) {
        LoanExtraRepaymentsActivity.resetRepayments(activity);
    }
}
