/*
 * Checks the loan name typed into a dialog before saving. If the name is non-empty and not already
 * among the database's saved loan names, it starts SaveLoanResultTask with the activity's
 * lastResult and closes the dialog. Otherwise it sets an error on the field and the dialog stays
 * open.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.loan.task.SaveLoanResultTask;
import app.model.ReportData;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.Iterator;

public class LoanNameDialogListener implements View.OnClickListener {
    public final LoanActivity loanActivity;
    public final AlertDialog dialog;
    public final EditText nameField;

    public LoanNameDialogListener(LoanActivity loanActivity, EditText nameField, AlertDialog dialog) {
        this.loanActivity = loanActivity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String reportName = nameField.getText().toString();

        // An empty name stops here, before the database is queried.
        if (reportName.isEmpty()){
            nameField.setError("Enter Loan Name");
            return;
        }

        boolean isDuplicate = false;
        Iterator<String> iterator = loanActivity.database.listLoanNames().iterator();

        // A linear scan using exact, case-sensitive String.equals that stops at the first match,
        // so "Car" and "car" count as different names.
        while (true){
            if (!iterator.hasNext()){
                break;
            }

            if (reportName.equals(iterator.next())){
                isDuplicate = true;
                break;
            }
        }

        if (!isDuplicate){
            // The dialog is dismissed only on this path, so after either error the user can edit
            // the name and try again.
            new SaveLoanResultTask(loanActivity, loanActivity.database, reportName).execute(new ReportData[]{loanActivity.lastResult});
            dialog.dismiss();
        }
        else {
            nameField.setError("Loan name already exists. Enter a different name");
        }

    }
}
