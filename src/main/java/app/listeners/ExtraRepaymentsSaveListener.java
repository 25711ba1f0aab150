/*
 * Click handler that passes its stored LoanExtraRepaymentsActivity to the static onAddRandomClick
 * method; the view argument is ignored, so any view it is attached to behaves the same.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanExtraRepaymentsActivity;

public class ExtraRepaymentsSaveListener implements View.OnClickListener {
    public final LoanExtraRepaymentsActivity activity;

    public ExtraRepaymentsSaveListener(LoanExtraRepaymentsActivity extraRepaymentsActivity) {
        activity = extraRepaymentsActivity; }

    @Override
    public void onClick(View v) {
        LoanExtraRepaymentsActivity.onAddRandomClick(activity);
    }
}
