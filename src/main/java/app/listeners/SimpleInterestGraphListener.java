/*
 * Radio-group handler that swaps SimpleInterestActivity's graphLayout between graphGrowthLayout
 * and graphPercentageLayout, depending on the id of the checked button.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

public class SimpleInterestGraphListener implements RadioGroup.OnCheckedChangeListener {
    public final SimpleInterestActivity activity;

    public SimpleInterestGraphListener(SimpleInterestActivity simpleInterestActivity) {
        activity = simpleInterestActivity;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case clears graphLayout before adding, so only one graph is attached and a graph
        // selected again can be re-added without a parent conflict. Unmatched ids leave the graph
        // as it is.
        switch (i){
            case R.id.radioCompoundGraphGrowth:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.graphGrowthLayout);
                break;

            case R.id.radioCompoundGraphPercentage:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.graphPercentageLayout);
                break;
        }
    }

}
