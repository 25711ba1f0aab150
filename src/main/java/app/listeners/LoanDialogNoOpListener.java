/*
 * Dialog button handler whose click does nothing; the LoanActivity given to the constructor is not
 * stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanDialogNoOpListener implements DialogInterface.OnClickListener {

    public LoanDialogNoOpListener(LoanActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
