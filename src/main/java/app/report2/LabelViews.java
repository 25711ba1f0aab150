package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.constants.FinanceConstants;

/**
 * Helper class to create common report label views.
 */
public class LabelViews {

    /**
     * Row labels for the summary section, in display order.
     */
    public static final String[] summaryLabels = {
        "Principal",
        "Interest",
        "Extra Repayments",
        "Expenses"
    };

    /**
     * Shares the accent color with the other report header classes so that all headers match.
     */
    public static final int headerColor = FinanceConstants.accentColor;

    /**
     * Creates a standard header TextView with the app's accent color.
     */
    public static TextView createHeaderView(Context ctx, String text) {
        TextView tv = new TextView(ctx);
        tv.setPadding(8, 8, 8, 8);
        tv.setBackgroundColor(headerColor);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text); 
        tv.setTypeface(null, Typeface.BOLD);
        return tv;
    }

}
