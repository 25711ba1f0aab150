/*
 * Forwards a button press to LoanOffsetAccountActivity.resetForm, passing the activity given to
 * the constructor; the handler keeps no other state and does no work itself.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanOffsetAccountActivity;

public class OffsetAccountSecondClickListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public OffsetAccountSecondClickListener(LoanOffsetAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanOffsetAccountActivity.resetForm(activity);
    }
}
