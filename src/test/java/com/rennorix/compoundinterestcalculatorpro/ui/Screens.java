package com.rennorix.compoundinterestcalculatorpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the screens as a user does: from the main menu, typing into fields and tapping. */
class Screens {

    /** The controller of the screen that open started last. */
    static ActivityController<? extends Activity> controller;

    /** Opens main menu row position and starts the screen it asks for. */
    static <T extends Activity> T open(int position, Class<T> screen) throws Exception {
        // FileProvider keeps its roots in a static cache, but each test has a cache dir of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and looked up by name, so the lookup throws NoSuchFieldException if
        // FileProvider has no sCache.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A new main menu is built for every open, and the screen is reached only by tapping its
        // row.
        Intent intent = MainActivityTest.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), position);
        // A row that leads to another screen fails here instead of starting the wrong class.
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        // The menu's Intent is passed on, so the screen starts with the same extras as it would
        // from the menu.
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        return started.get();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps, then waits as a user would for the background tasks that the tap started (the app's tasks share one database). */
    static void click(View view) throws InterruptedException {
        // A disabled view ignores the click without any sign, so the test fails here instead.
        assertTrue(view.isEnabled());
        view.performClick();
        CountDownLatch ran = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs only after
        // the tasks the tap queued on it have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(ran::countDown);
        ran.await();
        // Results that the tasks post back to the main thread are only delivered once the looper
        // runs.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background tasks have shown what the condition waits for. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // 500 rounds of 10 ms give up after about 5 seconds.
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Taps the e-mail button under root and returns the report files that the chooser offers to send. */
    static ArrayList<Uri> emailedFiles(Activity activity, View root) throws InterruptedException {
        click(withText(root, "E-mail Results"));
        Intent[] chooser = new Intent[1];
        // getNextStartedActivity removes what it returns, so the first Intent found is kept in the
        // array that the lambda can assign.
        await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    /** All texts under a view, joined with '|'. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Empty texts still add a '|', so neighbouring cells stay apart and checks such as
        // "Maturity Value|13,000.00|" match whole cells.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first view under root showing the text. */
    static View withText(View root, String text) {
        // Search is depth first in child order; null when no view under root shows the text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
