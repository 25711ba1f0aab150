/*
 * Application subclass whose onCreate only runs the default startup.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import android.app.Application;

public class GlobalApplication extends Application {
	@Override
	public void onCreate() {

		super.onCreate();

	}
}
