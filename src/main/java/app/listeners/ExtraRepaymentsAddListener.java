/*
 * Click handler that forwards a button press to the static
 * LoanExtraRepaymentsActivity.saveRepayments, passing the activity stored at construction so the
 * method acts on that screen.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanExtraRepaymentsActivity;

public class ExtraRepaymentsAddListener implements View.OnClickListener {

    public final LoanExtraRepaymentsActivity activity;

    public ExtraRepaymentsAddListener(LoanExtraRepaymentsActivity extraRepaymentsActivity) {
        activity = extraRepaymentsActivity;
    }

    @Override
    public void onClick(View v) {
        LoanExtraRepaymentsActivity.saveRepayments(activity);
    }
}
