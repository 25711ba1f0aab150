/*
 * Click handler that calls the static LoanMiscExpensesActivity.saveExpenses on the activity
 * captured at construction; the clicked view is not consulted.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMiscExpensesActivity;

public class MiscExpensesAddListener implements View.OnClickListener {
    public final LoanMiscExpensesActivity activity;

    public MiscExpensesAddListener(LoanMiscExpensesActivity miscExpensesActivity) {
        activity = miscExpensesActivity;
    }

    @Override
    public void onClick(View view) {
        LoanMiscExpensesActivity.saveExpenses(activity);
    }
}
