/*
 * Swaps which graph fills the activity's graph container when a button in the graph-mode radio
 * group is checked. The container is cleared before the chosen layout is added, so it holds one
 * graph layout at a time.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.CompoundInterestActivity;

public class CompoundGraphModeListener implements RadioGroup.OnCheckedChangeListener {

    public final CompoundInterestActivity activity;

    public CompoundGraphModeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Clearing first also detaches a layout that is already the child, because addView rejects
        // a view that still has a parent; any other id leaves the container untouched.
        switch (i) {
            case R.id.radioCompoundGraphGrowth:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.growthGraphLayout);
                break;
            case R.id.radioCompoundGraphPercentage:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.percentageGraphLayout);
                break;
        }
    }
}
