/*
 * Saves the two effect choices of LoanSettingsActivity for the current loan, then closes the
 * screen. A new AppSettings gets the loan name and both spinner positions, is passed to the
 * repository's updateSettings, and the activity is finished.
 */
package app.listeners;

import android.view.View;

import app.model.AppSettings;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanSettingsActivity;

public class LoanSettingsSaveListener implements View.OnClickListener {
    public final LoanSettingsActivity activity;

    public LoanSettingsSaveListener(LoanSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Positions, not labels, are stored, so picking the second entry saves 1; reordering the
        // spinner entries would change what saved numbers mean.
        int extraRepayments = activity.extraRepaymentsSpinner.getSelectedItemPosition();
        int rateChanges = activity.rateChangesSpinner.getSelectedItemPosition();

        AppSettings settings = new AppSettings();
        settings.name = activity.loanName;
        settings.extraRepaymentsEffect = extraRepayments;
        settings.rateChangesEffect = rateChanges;

        activity.loanRepository.updateSettings(settings);
        activity.finish();
    }
}
