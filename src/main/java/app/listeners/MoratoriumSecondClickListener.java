/*
 * Forwards a button press to LoanMoratoriumPeriodActivity.saveMoratorium, passing the activity
 * given to the constructor; the handler keeps no other state and does no work itself.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMoratoriumPeriodActivity;

public class MoratoriumSecondClickListener implements View.OnClickListener {

    public final LoanMoratoriumPeriodActivity activity;

    public MoratoriumSecondClickListener(LoanMoratoriumPeriodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanMoratoriumPeriodActivity.saveMoratorium(activity);
    }
}
