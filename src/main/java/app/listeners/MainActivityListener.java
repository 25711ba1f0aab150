/*
 * Holds a MainActivity to serve as the main menu adapter's callback; the class declares no methods
 * of its own.
 */
package app.listeners;

import com.rennorix.compoundinterestcalculatorpro.ui.MainActivity;

import app.ui.adapter.MainMenuAdapter;

public class MainActivityListener
    implements MainMenuAdapter.MainActivityCallback {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
