/*
 * A tool rather than a check. It starts whichever activity the manifest marks as launcher, replays
 * the menu tap, field entries and taps given as system properties, then prints every visible text
 * and saves a PNG of the screen. Each tap goes through follow, which waits a fixed time and then
 * moves to any in-app activity the tap started, so later type and tap entries act on that new
 * screen. If a dialog is showing, the dialog is drawn; otherwise the activity's window is.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.rennorix.compoundinterestcalculatorpro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does (the manifest's MAIN/LAUNCHER activity), prints the texts on
 * screen and writes a PNG of it. Not matched by surefire's default includes, so it runs only when asked:
 *   mvn -B test -Dtest=StartApp [-Dopen=N] [-Dtype=idName=text,...] [-Dtap=idName,...] [-Dscreenshot.out=target/screenshot.png]
 * open=N taps main menu row N (headers counted); type fills fields and tap clicks views, by id name, on the screen then shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String out = System.getProperty("screenshot.out", "target/screenshot.png");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager finds the launcher activity declared in the
        // manifest rather than a fixed class. get(0) takes the first match and throws if none is
        // declared.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = show(launch);

        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            RecyclerView list = activity.findViewById(R.id.recyclerMainMenu);
            // open is an adapter position with headers counted, as in MainActivityTest. A value
            // that is not a number makes parseInt throw.
            int position = Integer.parseInt(open);
            list.scrollToPosition(position);
            idle();
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            activity = follow(activity);
        }
        for (String field : System.getProperty("type", "").split(",")) {
            if (field.isEmpty()) continue;
            // The limit of 2 lets the typed text itself contain '='. An entry without '=' leaves
            // no idValue[1], and the next line fails.
            String[] idValue = field.split("=", 2);
            ((TextView) activity.findViewById(activity.getResources().getIdentifier(idValue[0], "id", activity.getPackageName()))).setText(idValue[1]);
        }
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) continue;
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            // Taps run in the order given, and each is followed so the next tap acts on whatever
            // screen it left.
            activity = follow(activity);
        }
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing covers the activity, so its window is printed and drawn instead.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)"));
        print(root);
        write(root, new File(out));
    }

    private static Activity show(Intent intent) throws Exception {
        // Builds the class named in the Intent's component, so only explicit Intents can be shown.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** After a tap: shows the activity it started, or prints the Intent it sent out of the app. */
    private static Activity follow(Activity activity) throws Exception {
        // 300 rounds of 10 ms give background tasks about three seconds whether they need it or
        // not, running main-looper posts between the sleeps.
        for (int i = 0; i < 300; i++) { // lets the background tasks of a tap finish
            Thread.sleep(10);
            idle();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return activity;
        // Only Intents aimed at this app's own package become new activities. Anything else, such
        // as a share chooser, is printed together with the Intent it wraps.
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) return show(next);
        System.out.println("intent: " + next + (next.hasExtra(Intent.EXTRA_INTENT) ? " -> " + next.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree, and empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    private static void write(View view, File file) throws Exception {
        // The size comes from the last layout; createBitmap throws if the view has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Making the path absolute first means getParentFile is not null for a bare name such as
        // screenshot.png.
        file = file.getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + file);
    }
}
