/*
 * Prepares the repayments percentage chart for AChartEngine: a CategorySeries holding the
 * principal and interest percentages from ReportData, a DefaultRenderer with one colored series
 * renderer per category, and a bold header TextView. buildRepaymentChart returns the three as a
 * list of Objects in the order header, series, renderer, so a caller must cast each item by its
 * position.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.constants.FinanceConstants;
import app.model.ReportData;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.util.ArrayList;

/**
 * Builds the header, series and renderer for the repayments percentage chart.
 */
public class RepaymentChartBuilder {

    public static final String[] principalInterestLabels = {"Principal", "Interest"};
    public static final int headerColor = FinanceConstants.accentColor;

    public static ArrayList<Object> buildRepaymentChart(Context ctx, ReportData data, float textSize) {
        // colors[i] pairs with the i-th series entry, so principal is drawn dark green and
        // interest red.
        int[] colors = new int[]{Color.parseColor("#006400"), Color.RED};
        ArrayList<Object> objects = new ArrayList<Object>();
        String[] labels = {"", ""};

        double principalPercent = data.principalPercent.doubleValue();
        double interestPercent = data.interestPercent.doubleValue();

        // The double prints as Java renders it, so 40 gives "Principal - 40.0%", and the same
        // percentage is also the series value.
        labels[0] = principalInterestLabels[0] + " - " + principalPercent + "%";
        labels[1] = principalInterestLabels[1] + " - " + interestPercent + "%";

        DefaultRenderer chart = new DefaultRenderer();

        CategorySeries seriesData = new CategorySeries("");
        seriesData.add(labels[0], principalPercent);
        seriesData.add(labels[1], interestPercent);

        SimpleSeriesRenderer seriesStyle;

        for (int i = 0; i < labels.length; i++) {
            seriesStyle = new SimpleSeriesRenderer();
            seriesStyle.b = colors[i];
            seriesStyle.k = false;
            chart.y.add(seriesStyle);
        }

        chart.setPanEnabled(false);
        chart.J = false;
        chart.l = true;
        chart.m = true;
        chart.o = Color.BLACK;

        chart.p = textSize;
        chart.r = textSize;

        chart.setStartAngle(180.0F);
        chart.s = true;

        objects.add(createHeaderView(ctx, "Repayments Percentage"));
        objects.add(seriesData);
        objects.add(chart);
        return objects;
    }

    /**
     * The header uses 8-pixel padding on every side and the accent color as its background, with
     * bold white centred text.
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
