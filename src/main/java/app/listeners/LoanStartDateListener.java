/*
 * Opens a date picker seeded with the date shown on the activity's start-date button and limited
 * to dates from 1900 through 2100. The chosen date goes to an AdvancedDateSetListener built for
 * the same activity.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import app.format.DateFormatter;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.Calendar;
import java.util.Date;

public class LoanStartDateListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public LoanStartDateListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button text must be something DateFormatter.parseDate accepts, because the picker's
        // starting year, month and day come from it.
        Date startDate = DateFormatter.parseDate(activity.buttonStartDate.getText().toString());

        Calendar c = Calendar.getInstance();
        c.setTime(startDate);

        DatePickerDialog dialog = new DatePickerDialog(activity, new AdvancedDateSetListener(activity),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Calendar.getInstance keeps the current time of day, so the limits fall at that time on 1
        // January 1900 and 31 December 2100 rather than at midnight.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1900, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        // The same Calendar is reused for the maximum, which works only because the minimum's
        // millis were read on the line above.
        minDate.set(2100, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMaxDate(minDate.getTimeInMillis());
        dialog.show();
    }

}
