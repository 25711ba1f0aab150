/*
 * Static factories that each build a fresh Android TableRow holding a single child view. divider
 * makes a thin line, while the four text builders share the same wrap-content layout and 8-pixel
 * padding and differ in colors, alignment, weight and text appearance. accentColor is parsed once
 * when the class loads, after the static block reads FinanceConstants. Each call needs a Context,
 * and the returned row is not attached to any parent.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.constants.FinanceConstants;

import com.rennorix.compoundinterestcalculatorpro.R;

public class TableBuilder2 {

    /**
     * Parsed from a hex string at class load and used as the cell background in accentRow.
     */
    public static final int accentColor = Color.parseColor("#5C6BC0");

    static {
        // reading the value makes sure FinanceConstants is initialized first
        int primaryColor = FinanceConstants.primaryColor;
    }

    /**
     * Builds a separator: a plain View with width -1 (MATCH_PARENT) and a height of 2 pixels,
     * filled with the same int that header and value rows use as their row background.
     */
    public static TableRow divider(Context context) {
        Context context2 = context;
        View view = new View(context2);
        view.setLayoutParams(new TableRow.LayoutParams(-1, 2));
        view.setBackgroundColor(-3355444);
        TableRow tableRow = new TableRow(context2);
        tableRow.addView(view);
        return tableRow;
    }

    /**
     * Bold, left-aligned text with a fixed text color, unlike valueRow, which takes its color as a
     * parameter.
     */
    public static TableRow headerRow(Context context, String text) {
        Context context2 = context;
        String str = text;
        TableRow tableRow = new TableRow(context2);
        tableRow.setBackgroundColor(-3355444);
        TableRow.LayoutParams textLayoutParams = new TableRow.LayoutParams();
        textLayoutParams.width = -2;
        textLayoutParams.height = -2;
        TextView textView = new TextView(context2);
        textView.setLayoutParams(textLayoutParams);
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundColor(-1);
        textView.setTextColor(-65536);
        textView.setTypeface(null, 1);
        textView.setGravity(3);
        textView.setText(str);
        tableRow.addView(textView);
        return tableRow;
    }

    /**
     * Same cell as headerRow, but centered, not bold, and colored with the caller's ARGB int
     * passed straight to setTextColor.
     */
    public static TableRow valueRow(Context context, String text, int color) {
        Context context2 = context;
        String str = text;
        int i = color;
        TableRow tableRow = new TableRow(context2);
        tableRow.setBackgroundColor(-3355444);
        TableRow.LayoutParams textLayoutParams = new TableRow.LayoutParams();
        textLayoutParams.width = -2;
        textLayoutParams.height = -2;
        TextView textView = new TextView(context2);
        textView.setLayoutParams(textLayoutParams);
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundColor(-1);
        textView.setTextColor(i);
        textView.setGravity(17);
        textView.setText(str);
        tableRow.addView(textView);
        return tableRow;
    }

    /**
     * Reverses the usual scheme: the row background is -1 instead of -3355444, and the cell uses
     * accentColor with -1 text, centered and bold.
     */
    public static TableRow accentRow(Context context, String text) {
        Context context2 = context;
        String str = text;
        TableRow tableRow = new TableRow(context2);
        tableRow.setBackgroundColor(-1);
        TableRow.LayoutParams textLayoutParams = new TableRow.LayoutParams();
        textLayoutParams.width = -2;
        textLayoutParams.height = -2;
        TextView textView = new TextView(context2);
        textView.setLayoutParams(textLayoutParams);
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundColor(accentColor);
        textView.setTextColor(-1);
        textView.setGravity(17);
        textView.setTypeface(null, 1);
        textView.setText(str);
        tableRow.addView(textView);
        return tableRow;
    }

    public static TableRow styledRow(Context context, String text, int color) {
        Context context2 = context;
        String str = text;
        TableRow tableRow = new TableRow(context2);
        tableRow.setBackgroundColor(-3355444);
        TableRow.LayoutParams textLayoutParams = new TableRow.LayoutParams();
        textLayoutParams.width = -2;
        textLayoutParams.height = -2;
        TextView textView = new TextView(context2);
        textView.setLayoutParams(textLayoutParams);
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundColor(-1);
        // The appearance is applied first because it sets its own color and style; calling
        // setTextColor and setTypeface afterwards keeps the caller's color and the bold weight
        // from being overridden.
        textView.setTextAppearance(context2, R.style.TextAppearance_AppCompat_Medium);
        textView.setTextColor(color);
        textView.setTypeface(null, 1);
        textView.setGravity(17);
        textView.setText(str);
        tableRow.addView(textView);
        return tableRow;
    }

}
