/*
 * Click handler that passes its stored LoanAdvancedActivity to the static showMiscExpenses method
 * on every click, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanAdvancedQuinaryListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedQuinaryListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanAdvancedActivity.showMiscExpenses(activity);
    }
}
