/*
 * Forwards a button press to LoanMoratoriumPeriodActivity.resetForm, passing the activity given to
 * the constructor; the handler keeps no other state and does no work itself.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMoratoriumPeriodActivity;

public class MoratoriumFirstClickListener implements View.OnClickListener {

    public final LoanMoratoriumPeriodActivity activity;

    public MoratoriumFirstClickListener(LoanMoratoriumPeriodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanMoratoriumPeriodActivity.resetForm(activity);
    }
}
