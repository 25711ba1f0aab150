/*
 * Robolectric tests of the main menu. Each test builds MainActivity, then walks or taps rows of
 * its RecyclerView by adapter position, with section headers counted as rows. It checks the labels
 * shown or the Intent a row starts. Screens.open uses the same tap helper to reach the other
 * screens, so every screen test shares this position numbering.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Taps the menu row at an adapter position as a user does and returns the Intent it starts. */
    static Intent tap(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerMainMenu);
        list.scrollToPosition(position);
        // The RecyclerView binds a holder for the scrolled-to position only after the main looper
        // runs its layout. Without this idle, findViewHolderForAdapterPosition can return null and
        // the tap below fails.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns and removes the oldest recorded Intent, so a second tap
        // on the same activity sees only its own Intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsEveryEntryUnderItsHeader() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerMainMenu);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(
                    list.getAdapter().getItemViewType(i) == 0 ? R.id.textListHeader : R.id.textListItem);
            shown.add(text.getText().toString());
        }
        assertEquals(List.of("Loan Calculators", "Loan - Basic", "Loan - Advanced",
                "Interest Calculators", "Simple Interest", "Compound Interest",
                "More", "Rate & Feedback", "Tell Your Friends", "Our Apps", "About Us"), shown);
    }

    @Test
    public void rateAndShareStartTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 7 counts the three headers before it (0 Loan Calculators, 3 Interest
        // Calculators, 6 More), so 7 is Rate & Feedback and 8 is Tell Your Friends.
        Intent rate = tap(activity, 7);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.rennorix.compoundinterestcalculatorpro", rate.getDataString());
        assertEquals(7, activity.selectedMenuPosition);

        Intent chooser = tap(activity, 8);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.rennorix.compoundinterestcalculatorpro"));
    }
}
