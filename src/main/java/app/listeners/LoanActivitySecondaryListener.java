/*
 * Click handler that passes its stored LoanActivity to the static handleCalculateWithoutTerm
 * method on every click, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

public class LoanActivitySecondaryListener implements View.OnClickListener {

    public final LoanActivity activity;

    public LoanActivitySecondaryListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanActivity.handleCalculateWithoutTerm(activity);
    }
}
