/*
 * Click handler that deletes the row holding the clicked view, treating the view's parent as the
 * row and removing it from the row's own parent; the constructor's activity is not stored.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanOffsetAccountActivity;

public class RemoveRowListener implements View.OnClickListener {

    public RemoveRowListener(LoanOffsetAccountActivity activity) {
    }

    @Override
    public void onClick(View view) {
        // Removes the row that contains the clicked view from its container
        View viewGroup = (View) view.getParent();

        // Expects the clicked view to sit directly in the row and the row directly in a ViewGroup;
        // with deeper nesting a different view would be removed.
        ViewGroup group = (ViewGroup) viewGroup.getParent();
        group.removeView(viewGroup);

        group.invalidate();
    }
}
