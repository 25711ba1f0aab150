/*
 * Spinner selection handler that picks which report table the activity shows. For each position
 * from 0 to 8 it clears layoutReport and adds the matching view from table1 to table9, just as the
 * chart selector does for the chart area.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanAdvancedTypeListener implements AdapterView.OnItemSelectedListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedTypeListener(LoanAdvancedActivity loanAdvancedActivity) {
        activity = loanAdvancedActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps onto the table field numbered one higher, so position 0 shows table1
        // and position 8 shows table9. Any other position matches no case and leaves the report
        // unchanged.
        switch (i){
            case 0:
                // Removing all children before adding keeps exactly one table attached. It also
                // frees a table that is being re-selected, since adding a view that still has a
                // parent would throw.
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table1);
                break;
            case 1:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table2);
                break;
            case 2:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table3);
                break;
            case 3:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table4);
                break;
            case 4:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table5);
                break;
            case 5:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table6);
                break;
            case 6:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table7);
                break;
            case 7:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table8);
                break;
            case 8:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.table9);
                break;
        }
    }

    /**
     * With no selection, the current table stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
