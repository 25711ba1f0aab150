package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

/**
 * Shows the option layout that matches the spinner position, where positions 0 to 6 map to the
 * layouts with the same index.
 */
public class LoanAdvancedLayoutListener implements AdapterView.OnItemSelectedListener {

    public final LoanAdvancedActivity activity;

    public LoanAdvancedLayoutListener(LoanAdvancedActivity loanAdvancedActivity) {
        activity = loanAdvancedActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The container is cleared first so each layout, which is reused, has no parent when it is
        // added. A position above 6 leaves the current layout in place.
        switch (i){
            case 0:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout0);
                break;
            case 1:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout1);
                break;
            case 2:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout2);
                break;
            case 3:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout3);
                break;
            case 4:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout4);
                break;
            case 5:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout5);
                break;
            case 6:
                activity.optionContainer.removeAllViews();
                activity.optionContainer.addView(activity.optionLayout6);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
