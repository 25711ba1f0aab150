/*
 * Gives a dialog button a click handler that does nothing; the activity passed to the constructor
 * is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class AdvancedEmptyDialogListener implements DialogInterface.OnClickListener{

    public AdvancedEmptyDialogListener(LoanAdvancedActivity activity){}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
