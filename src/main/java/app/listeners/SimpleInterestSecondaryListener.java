/*
 * Click handler that forwards each click to the static reset method of SimpleInterestActivity with
 * the activity given at construction, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

public class SimpleInterestSecondaryListener implements View.OnClickListener {

    public final SimpleInterestActivity activity;

    public SimpleInterestSecondaryListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SimpleInterestActivity.reset(activity);
    }
}
