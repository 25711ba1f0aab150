/*
 * Click handler that passes its stored LoanOffsetAccountActivity to the static saveLoanOffset
 * method on every click, ignoring which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanOffsetAccountActivity;

public class LoanOffsetAccountListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public LoanOffsetAccountListener(LoanOffsetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoanOffsetAccountActivity.saveLoanOffset(activity);
    }

}
