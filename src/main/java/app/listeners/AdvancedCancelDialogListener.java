/*
 * Dismisses a dialog by calling cancel on it when one of its buttons is clicked; the activity
 * passed to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class AdvancedCancelDialogListener implements DialogInterface.OnClickListener {

    public AdvancedCancelDialogListener(LoanAdvancedActivity activity){}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
