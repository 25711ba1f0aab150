/*
 * Checks the loan name typed into a dialog before saving the activity's current report under it.
 * An empty name, or one equal to a saved name, puts an error on the field and leaves the dialog
 * open. Otherwise a SaveLoanTask is started and the dialog is dismissed.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import app.loan.task.SaveLoanTask;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

public class LoanNameConfirmListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;
    public final EditText nameField;
    public final AlertDialog dialog;

    public LoanNameConfirmListener(LoanAdvancedActivity activity, EditText nameField, AlertDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameField.getText().toString();

        if (name.isEmpty()) {
            nameField.setError("Enter Loan Name");
        } else {
            // Reject names already used by a saved loan
            boolean exists = false;
            // The comparison uses equals, so it is exact and case-sensitive: "Home" and "home"
            // count as different names.
            for (String n : activity.loanDatabase.listLoanNames()) {
                if (name.equals(n)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                // The task gets the activity's database, the new name and the activity's current
                // loanName, and runs on the activity's report; the dialog is dismissed as soon as
                // execute returns.
                new SaveLoanTask(activity,
                        activity.loanDatabase, name,
                        activity.loanName).execute(activity.report);
                dialog.dismiss();
            } else {
                nameField.setError("Loan name already exists. Enter a different name");
            }
        }
    }
}
