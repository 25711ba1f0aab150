/*
 * Radio-group handler that shows either yearReportTable or monthReportTable in the activity's
 * reportLayout, depending on the id of the checked button.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanPeriodGraphListener implements RadioGroup.OnCheckedChangeListener {
    public final LoanActivity activity;

    public LoanPeriodGraphListener(LoanActivity loanActivity) {
        activity = loanActivity;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case empties reportLayout before adding, so only one table is ever attached. Ids
        // other than the two buttons fall through and change nothing.
        switch (i){
            case R.id.radioButtonBankLoanYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.yearReportTable);
                break;

            case R.id.radioButtonBankLoanMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.monthReportTable);
                break;
        }
    }
}
