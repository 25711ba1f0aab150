/*
 * Deletes an interest-rate row on click. It treats the clicked view's parent as the row and
 * removes that row from the row's own parent.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanInterestRateChangesActivity;

public class RemoveInterestRowListener implements View.OnClickListener {

    public RemoveInterestRowListener(LoanInterestRateChangesActivity interestRateChangesActivity) { }

    @Override
    public void onClick(View view) {
        // The two-level parent walk works only if the button sits directly inside the row and the
        // row directly inside a ViewGroup.
        View viewParent = (View)view.getParent();
        ViewGroup viewGroup = (ViewGroup) viewParent.getParent();
        viewGroup.removeView(viewParent);
        viewGroup.invalidate();
    }
}
