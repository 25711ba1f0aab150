/*
 * Deletes a repayment row on click. It detaches the clicked view's parent from that parent's own
 * ViewGroup and then invalidates the group.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanExtraRepaymentsActivity;

public class RemoveParentViewListener implements View.OnClickListener {
    public RemoveParentViewListener(LoanExtraRepaymentsActivity extraRepaymentsActivity) {
    }

    @Override
    public void onClick(View view) {
        // The button must be a direct child of the row, and the row a direct child of a ViewGroup,
        // for both casts to hold.
        View parent = (View) view.getParent();
        ViewGroup viewGroup = (ViewGroup) parent.getParent();
        viewGroup.removeView(parent);
        viewGroup.invalidate();
    }
}
