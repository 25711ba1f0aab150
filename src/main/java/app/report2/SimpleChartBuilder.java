/*
 * Builds the same two achartengine chart inputs as the compound builder, but reads them from a
 * CalcInput. The first is a yearly-sampled line chart of cumulative deposit, interest and balance;
 * the second is a pie of the deposit and interest percentages. Each build method returns a
 * three-element list ordered title view, then dataset or series, then renderer, and the reader
 * must unpack it by position. createTitleView makes a fresh header view for each chart, and
 * entries are read by index as month number.
 */
package app.report2;

import shared.util.Annuity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.constants.FinanceConstants;
import app.model.CalcInput;
import app.model.PaymentEntry;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;

public class SimpleChartBuilder {

	/**
	 * Accent colour used as the background of each chart title built here.
	 */
	public static final int headerColor = FinanceConstants.accentColor;

	/**
	 * Same layout as the compound builder. The x label count comes from calcInput.years.
	 */
	public static ArrayList<Object> buildGrowthCharts(Context context, CalcInput calcInput, float textSize) {

		// xLabels follows calcInput.years while the plotted points follow entries.size(), one
		// point per started block of 12. With 10 years and 120 entries there are 10 points on an
		// axis that runs to 11.
		int axisColor = Color.BLACK;
		int labelsColor = Color.BLACK;

		int years = calcInput.years;
		int xLabels = years + 1;

		ArrayList<Object> chartObjects = new ArrayList<Object>();

		String deposit = "Deposit";
		String interest = "Interest";
		String maturity = "Maturity";

		XYSeries depositSeries = new XYSeries(deposit);
		XYSeries interestSeries = new XYSeries(interest);
		XYSeries maturitySeries = new XYSeries(maturity);

		// Each line starts at the origin; an empty entries list leaves only these three points.
		depositSeries.add(0, 0);
		interestSeries.add(0, 0);
		maturitySeries.add(0, 0);

		ArrayList<PaymentEntry> entries = calcInput.entries;
		int months = entries.size();

		// one point per year; the last point takes the final month
		PaymentEntry entry;
		int yearEnd;
		// i is the year. The loop plots the entry at month i*12, or the last entry once that index
		// reaches the end, and then sets yearEnd to months + 1 to stop. For 7 entries, year 1
		// computes 12 >= 7, plots entry 7 at x = 1 and ends. For 25 entries, years 1, 2 and 3 read
		// entries 12, 24 and 25.
		for (int i = 1; i <= months; i = yearEnd + 1) {
			int monthIndex = i * 12;
			if (monthIndex >= months) {
				monthIndex = months;
				yearEnd = months + 1;
			} else {
				yearEnd = i;
			}

			// monthIndex counts from 1, so the list index is one less.
			entry = entries.get(monthIndex - 1);

			depositSeries.add(i, Annuity.toChartValue(entry.totalDeposit));
			interestSeries.add(i, Annuity.toChartValue(entry.totalInterest));
			maturitySeries.add(i, Annuity.toChartValue(entry.balance));
		}

		// The dataset order (deposit, interest, maturity) must match the order of the renderers
		// appended below.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(depositSeries);
		dataset.addSeries(interestSeries);
		dataset.addSeries(maturitySeries);

		int color1 = Color.RED;
		int color2 = Color.parseColor("#006400");
		int color3 = Color.BLUE;

		// The three series renderers are set up alike, differing only in the value taken from
		// color1, color2 or color3.
		XYSeriesRenderer series1Renderer = new XYSeriesRenderer();
		series1Renderer.b = color1;
		series1Renderer.q = 2;
		series1Renderer.r = false;

		XYSeriesRenderer series2Renderer = new XYSeriesRenderer();
		series2Renderer.b = color2;
		series2Renderer.q = 2;
		series2Renderer.r = false;

		XYSeriesRenderer series3Renderer = new XYSeriesRenderer();
		series3Renderer.b = color3;
		series3Renderer.q = 2;
		series3Renderer.r = false;

		XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();

		multipleSeriesRenderer.R = textSize;
		multipleSeriesRenderer.p = textSize;
		multipleSeriesRenderer.r = textSize;

		multipleSeriesRenderer.h = true;
		multipleSeriesRenderer.g = Color.WHITE;
		multipleSeriesRenderer.g0 = Color.WHITE;
		multipleSeriesRenderer.k = axisColor;
		multipleSeriesRenderer.j = labelsColor;
		multipleSeriesRenderer.o = labelsColor;
		multipleSeriesRenderer.v0 = Color.BLACK;
		multipleSeriesRenderer.w0[0] = Color.BLACK;

		// Scale 0 is the scale used by series added without one.
		multipleSeriesRenderer.setXAxisMax(xLabels, 0);
		multipleSeriesRenderer.t = true;
		multipleSeriesRenderer.u = true;
		multipleSeriesRenderer.setGridColor(Color.LTGRAY);

		multipleSeriesRenderer.b0 = false;
		multipleSeriesRenderer.c0 = false;

		multipleSeriesRenderer.J = false;
		multipleSeriesRenderer.d0 = false;
		multipleSeriesRenderer.e0 = false;

		multipleSeriesRenderer.F = false;
		multipleSeriesRenderer.L = false;

		multipleSeriesRenderer.p0 = Paint.Align.LEFT;
		multipleSeriesRenderer.r0 = -5f;

		multipleSeriesRenderer.setYLabelsAlign(Paint.Align.LEFT);
		multipleSeriesRenderer.s0 = -1f;
		multipleSeriesRenderer.t0 = 1f;

		multipleSeriesRenderer.s = true;

		// achartengine matches renderers to series by position, so this order mirrors the dataset
		// order above.
		multipleSeriesRenderer.y.add(series1Renderer);
		multipleSeriesRenderer.y.add(series2Renderer);
		multipleSeriesRenderer.y.add(series3Renderer);

		// The embedded newline puts the axis description on a second line of the title view.
		String title = "Growth Trend\n Years (X)  vs  Amount in 1,000 (Y)";

		// Elements go in the order title, dataset, renderer, which is the only way a reader of the
		// untyped list can tell them apart.
		chartObjects.add(createTitleView(context, title));
		chartObjects.add(dataset);
		chartObjects.add(multipleSeriesRenderer);
		return chartObjects;

	}

	/**
	 * Uses depositPercent and interestPercent as given for both the slice sizes and the label
	 * text, without checking their sum.
	 */
	public static ArrayList<Object> buildReturnsCharts(Context context, CalcInput calcInput, float textSize) {

		ArrayList<Object> chartObjects = new ArrayList<Object>();

		// Pie

		int[] COLORS = new int[] { Color.RED, Color.parseColor("#006400") };
		String[] values = new String[] { "Deposit", "Interest" };

		double value1 = calcInput.depositPercent.doubleValue();
		double value2 = calcInput.interestPercent.doubleValue();

		// The double is printed as is, so an interestPercent of 37.5 gives "Interest - (37.5)%".
		values[0] = values[0] + " - (" + value1 + ")%";
		values[1] = values[1] + " - (" + value2 + ")%";

		DefaultRenderer pieRenderer = new DefaultRenderer();

		CategorySeries series = new CategorySeries("");
		series.add(values[0], value1);
		series.add(values[1], value2);

		// COLORS[i] pairs with values[i], so both arrays need the same length and the same order.
		for (int i = 0; i < values.length; i++) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.b = COLORS[i];
			r.k = false;
			pieRenderer.y.add(r);
		}

		pieRenderer.setPanEnabled(false);
		pieRenderer.J = false;

		pieRenderer.l = true;
		pieRenderer.m = true;
		pieRenderer.o = Color.BLACK;

		pieRenderer.p = textSize;
		pieRenderer.r = textSize;

		// The slices start from 180 degrees, with Deposit drawn first.
		pieRenderer.setStartAngle(180f);

		pieRenderer.s = true;

		String piechartTitle = "Returns Percentage";

		chartObjects.add(createTitleView(context, piechartTitle));
		chartObjects.add(series);
		chartObjects.add(pieRenderer);

		return chartObjects;
	}

	/**
	 * Returns a new view on every call, since one Android view cannot sit in two parents. The
	 * padding of 8 is in pixels, and the text is bold, white and centred on headerColor.
	 */
	public static TextView createTitleView(Context context, String chartTitle) {
		int padding = 8;
		TextView titleView = new TextView(context);
		titleView.setPadding(padding, padding, padding, padding);
		titleView.setBackgroundColor(headerColor);
		titleView.setTextColor(Color.WHITE);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(chartTitle);
		titleView.setTypeface(null, Typeface.BOLD);
		return titleView;
	}

}
