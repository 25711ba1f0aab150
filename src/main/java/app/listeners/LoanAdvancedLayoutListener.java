/*
 * Spinner selection handler that swaps which chart is shown. For each position from 0 to 6 it
 * clears the activity's layoutChart container and inserts the matching view from layoutChart1 to
 * layoutChart7.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanAdvancedLayoutListener implements AdapterView.OnItemSelectedListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedLayoutListener(LoanAdvancedActivity loanAdvancedActivity) {
        activity = loanAdvancedActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps onto the chart field numbered one higher, so selecting position 2
        // shows layoutChart3. A position above 6 matches no case and leaves the current chart in
        // place.
        switch (i){
            case 0:
                // Clearing first keeps a single chart in the container. It also detaches a chart
                // that is being selected again, because adding a view that still has a parent
                // throws.
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart1);
                break;
            case 1:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart2);
                break;
            case 2:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart3);
                break;
            case 3:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart4);
                break;
            case 4:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart5);
                break;
            case 5:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart6);
                break;
            case 6:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.layoutChart7);
                break;
        }
    }

    /**
     * When the selection is lost, whatever chart is currently shown stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
