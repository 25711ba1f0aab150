/*
 * Radio-group handler that swaps the activity's chartLayout between paymentsChartLayout and
 * trendChartLayout, depending on which button is checked.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanPaymentGraphListener implements RadioGroup.OnCheckedChangeListener {
    public final LoanActivity activity;

    public LoanPaymentGraphListener(LoanActivity loanActivity) {
        activity = loanActivity;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The switch tests the id of the checked button, and any other id leaves the chart
        // unchanged. Each case empties chartLayout before adding, so only one chart is attached at
        // a time.
        switch (i){
            case R.id.radioButtonBankLoanPayments:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.paymentsChartLayout);
                break;
            case R.id.radioButtonBankLoanTrend:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.trendChartLayout);
                break;
        }
    }
}
