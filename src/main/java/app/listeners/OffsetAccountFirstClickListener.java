/*
 * Forwards a button press to LoanOffsetAccountActivity.onAddRandomClicked, passing the activity
 * given to the constructor; the handler keeps no other state and does no work itself.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanOffsetAccountActivity;

public class OffsetAccountFirstClickListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public OffsetAccountFirstClickListener(LoanOffsetAccountActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        LoanOffsetAccountActivity.onAddRandomClicked(activity);
    }
}
