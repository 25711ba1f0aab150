/*
 * Builds the launcher menu as one flat list of header and entry objects and hands it to
 * MainMenuAdapter together with a MainActivityListener. openMenuItem takes a position in that same
 * list, reads the entry's title and chooses an action by matching it against the titles in
 * MenuConstants. The action is one of four calculator screens, this app's store page, a share
 * chooser or an about dialog. Positions count the header rows, so the adapter and menuItems must
 * hold the same list.
 */
package com.rennorix.compoundinterestcalculatorpro.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.FinanceConstants;
import app.constants.MenuConstants;
import app.listeners.MainActivityListener;
import app.model.ContactEntry;
import app.model.NamedOrder;
import app.model.TextPair;
import app.ui.adapter.MainMenuAdapter;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: the main menu of loan and interest calculators, rating, sharing and about.
 */
public class MainActivity extends AppCompatActivity {

    public int selectedMenuPosition;
    /**
     * Passed to the adapter as is, so adapter positions index straight into it.
     */
    public List<Object> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /* Setup the toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /* Headers, then one row per menu entry */
        menuItems = new ArrayList<>();
        // Section headers are NamedOrder items. Entries are ContactEntry items, apart from the
        // "More" entries that become TextPair.
        menuItems.add(new NamedOrder("Loan Calculators", FinanceConstants.primaryColor));
        for (String[] entry : MenuConstants.loanTypes)
            menuItems.add(new ContactEntry(entry[0], entry[1], FinanceConstants.accentColor));
        menuItems.add(new NamedOrder("Interest Calculators", FinanceConstants.primaryColor));
        for (String[] entry : MenuConstants.interestTypes)
            menuItems.add(new ContactEntry(entry[0], entry[1], FinanceConstants.accentColor));
        menuItems.add(new NamedOrder("More", FinanceConstants.primaryColor));
        for (String[] entry : MenuConstants.menuItems) {
            // A reference comparison: only the array that is menuItems[2] itself becomes a
            // ContactEntry; every other "More" entry becomes a TextPair.
            if (entry == MenuConstants.menuItems[2])
                menuItems.add(new ContactEntry(entry[0], entry[1], FinanceConstants.accentColor));
            else
                menuItems.add(new TextPair(entry[0], entry[1]));
        }

        RecyclerView menuList = findViewById(R.id.recyclerMainMenu);
        menuList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        menuList.setAdapter(new MainMenuAdapter(this, menuItems, new MainActivityListener(this)));
    }

    /**
     * Opens the entry at an adapter position (header rows counted).
     */
    public void openMenuItem(int position) {
        Object item = menuItems.get(position);
        // Any item that is not a ContactEntry is cast to TextPair, so the position of a NamedOrder
        // header must not reach this method.
        String title = item instanceof ContactEntry ? ((ContactEntry) item).title : ((TextPair) item).title;

        // Each title is matched against index 1 of its MenuConstants entry. A title that matches
        // none of them does nothing.
        if (title.equals(MenuConstants.loanTypes[0][1])) {
            startActivity(new Intent(this, LoanActivity.class));
        } else if (title.equals(MenuConstants.loanTypes[1][1])) {
            startActivity(new Intent(this, LoanAdvancedActivity.class));
        } else if (title.equals(MenuConstants.interestTypes[0][1])) {
            startActivity(new Intent(this, SimpleInterestActivity.class));
        } else if (title.equals(MenuConstants.interestTypes[1][1])) {
            startActivity(new Intent(this, CompoundInterestActivity.class));
        } else if (title.equals(MenuConstants.menuItems[0][1]) || title.equals(MenuConstants.menuItems[2][1])) {
            // The market scheme opens the store listing for this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (title.equals(MenuConstants.menuItems[1][1])) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the app name followed by the store listing address built from the
            // package name.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                    + ": https://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser is titled with the menu entry's own title.
            startActivity(Intent.createChooser(share, title));
        } else if (title.equals(MenuConstants.menuItems[3][1])) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Loan, simple interest and compound interest calculators.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
