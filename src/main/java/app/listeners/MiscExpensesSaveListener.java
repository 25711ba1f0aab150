/*
 * Click handler that calls the static LoanMiscExpensesActivity.onAddRandomExpenseClicked with its
 * stored activity and ignores the view passed in.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMiscExpensesActivity;

public class MiscExpensesSaveListener implements View.OnClickListener {

    public final LoanMiscExpensesActivity activity;

    public MiscExpensesSaveListener(LoanMiscExpensesActivity miscExpensesActivity) {
        activity = miscExpensesActivity;
    }

    @Override
    public void onClick(View view) {
        LoanMiscExpensesActivity.onAddRandomExpenseClicked(activity);
    }
}
