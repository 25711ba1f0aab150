/*
 * Shows either the monthly or the yearly report table of SimpleInterestActivity in its report
 * container, depending on which report-mode radio button is checked.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.SimpleInterestActivity;

public class SimpleReportModeListener implements RadioGroup.OnCheckedChangeListener {

    public final SimpleInterestActivity activity;

    public SimpleReportModeListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The container is emptied before adding, which also detaches a table that is already its
        // child, since addView rejects a view that still has a parent; other ids change nothing.
        switch (i) {
            case R.id.radioCompoundReportMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.reportMonthTable);
                break;
            case R.id.radioCompoundReportYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.reportYearTable);
                break;
        }
    }
}
