/*
 * Click handler that forwards each click to the static reset method of CompoundInterestActivity
 * with the activity given at construction.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

public class CompoundResetListener implements View.OnClickListener {

    public final CompoundInterestActivity activity;

    public CompoundResetListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CompoundInterestActivity.reset(activity);
    }
}
