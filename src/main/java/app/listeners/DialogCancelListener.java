/*
 * Dialog button handler that cancels the dialog it was clicked in; the LoanActivity passed to the
 * constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(LoanActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
