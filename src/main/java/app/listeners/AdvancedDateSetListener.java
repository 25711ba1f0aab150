/*
 * Turns the date chosen in a date picker into a Calendar and writes it, formatted by
 * DateFormatter, as the text of the activity's start-date button.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.format.DateFormatter;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.Calendar;

public class AdvancedDateSetListener implements DatePickerDialog.OnDateSetListener{

    public final LoanAdvancedActivity activity;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
        Calendar datePicked = Calendar.getInstance();
        // Calendar months count from zero, as the picker's month argument does, so the value is
        // passed on unchanged.
        datePicked.set(year, month, date);

        //Show the picked date.
        activity.buttonStartDate.setText(
                DateFormatter.formatDate(datePicked.getTime()));
    }

    public AdvancedDateSetListener(LoanAdvancedActivity activity){
        this.activity = activity;
    }
}
