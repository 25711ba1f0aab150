/*
 * Click handler that forwards each click to the static calculate method of
 * CompoundInterestActivity, passing the activity given at construction and ignoring which view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

public class CompoundCalculateListener implements View.OnClickListener {

    public final CompoundInterestActivity activity;

    public CompoundCalculateListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CompoundInterestActivity.calculate(activity);
    }
}
