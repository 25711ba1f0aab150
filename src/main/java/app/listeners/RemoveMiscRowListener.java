/*
 * Deletes an expense row on click. It takes the clicked view's parent as the row and removes it
 * from the containing ViewGroup.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanMiscExpensesActivity;

public class RemoveMiscRowListener implements View.OnClickListener {

    public RemoveMiscRowListener(LoanMiscExpensesActivity miscExpensesActivity) { }

    @Override
    public void onClick(View view) {
        // This depends on the button being a direct child of the row and the row a direct child of
        // the list ViewGroup.
        View viewParent = (View)view.getParent();
        ViewGroup viewGroup = (ViewGroup) viewParent.getParent();
        viewGroup.removeView(viewParent);
        viewGroup.invalidate();
    }
}
