/*
 * Click handler that calls the static LoanMiscExpensesActivity.resetForm on the activity it holds,
 * whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMiscExpensesActivity;

public class MiscExpensesDeleteListener implements View.OnClickListener {

    public final LoanMiscExpensesActivity activity;

    public MiscExpensesDeleteListener(LoanMiscExpensesActivity miscExpensesActivity) {
        activity = miscExpensesActivity;
    }

    @Override
    public void onClick(View view) {
        LoanMiscExpensesActivity.resetForm(activity);
    }
}
