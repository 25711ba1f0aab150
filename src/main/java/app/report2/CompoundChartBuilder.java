/*
 * Turns a computed compound-interest schedule into achartengine inputs for two charts. The first
 * is a line chart of cumulative deposit, interest and balance, sampled once per year. The second
 * is a pie of the deposit and interest percentages. Each build method returns a three-element list
 * of title view, data and renderer, in that order, and the reader must unpack it by position and
 * cast each element. createTitleView supplies the header for both charts, and the yearly sampling
 * reads CalcSettings.entries by index as the month number.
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
import app.model.CalcSettings;
import app.model.PaymentEntry;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;

public class CompoundChartBuilder {

	/**
	 * Shared accent colour used as the background of every title view built here.
	 */
	public static final int headerColor = FinanceConstants.accentColor;

	public static ArrayList<Object> buildGrowthCharts(Context context, CalcSettings calcSettings, float textSize) {

		int axisColor = Color.BLACK;
		int labelsColor = Color.BLACK;

		int years = calcSettings.years;
		// The axis maximum sits one past the year count, so 10 years gives an x axis up to 11 and
		// the last yearly point is not drawn on the edge.
		int xLabels = years + 1;

		ArrayList<Object> chartObjects = new ArrayList<Object>();

		String deposit = "Deposit";
		String interest = "Interest";
		String maturity = "Maturity";

		XYSeries depositSeries = new XYSeries(deposit);
		XYSeries interestSeries = new XYSeries(interest);
		XYSeries maturitySeries = new XYSeries(maturity);

		// Every series starts at (0, 0) so each line rises from the origin; with no entries the
		// chart holds only these points.
		depositSeries.add(0, 0);
		interestSeries.add(0, 0);
		maturitySeries.add(0, 0);

		ArrayList<PaymentEntry> entries = calcSettings.entries;
		int months = entries.size();

		// one point per year; the last point takes the final month
		PaymentEntry entry;
		int yearEnd;
		// i is the year number. Month index i*12 picks that year's last entry; once it reaches or
		// passes the entry count, the final entry is used and yearEnd is pushed past months to end
		// the loop. For 30 entries, years 1, 2 and 3 read entries 12, 24 and 30 and then the loop
		// stops. For exactly 24 entries it stops after year 2.
		for (int i = 1; i <= months; i = yearEnd + 1) {
			int monthIndex = i * 12;
			if (monthIndex >= months) {
				monthIndex = months;
				yearEnd = months + 1;
			} else {
				yearEnd = i;
			}

			// monthIndex is 1-based, hence the minus one.
			entry = entries.get(monthIndex - 1);

			depositSeries.add(i, Annuity.toChartValue(entry.totalDeposit));
			interestSeries.add(i, Annuity.toChartValue(entry.totalInterest));
			maturitySeries.add(i, Annuity.toChartValue(entry.balance));
		}

		// Series are added in the order deposit, interest, maturity, and this order decides which
		// renderer each series receives.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(depositSeries);
		dataset.addSeries(interestSeries);
		dataset.addSeries(maturitySeries);

		int color1 = Color.RED;
		int color2 = Color.parseColor("#006400");
		int color3 = Color.BLUE;

		// The three series renderers get identical settings apart from the value taken from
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

		// Scale 0 is the scale these series use, since none is given when they are added.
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

		// Renderers are appended in the same order as the series went into the dataset, because
		// achartengine pairs series and renderers by position; reordering one list without the
		// other swaps colours between lines.
		multipleSeriesRenderer.y.add(series1Renderer);
		multipleSeriesRenderer.y.add(series2Renderer);
		multipleSeriesRenderer.y.add(series3Renderer);

		// The newline splits the header text over two lines in the title view.
		String title = "Growth Trend\n Years (X)  vs  Amount in 1,000 (Y)";

		// The returned list carries no marker of which element is which, so its order (title,
		// dataset, renderer) is what readers rely on.
		chartObjects.add(createTitleView(context, title));
		chartObjects.add(dataset);
		chartObjects.add(multipleSeriesRenderer);
		return chartObjects;

	}

	/**
	 * Slice sizes and labels both come from depositPercent and interestPercent as given; nothing
	 * here checks that the two add up to 100.
	 */
	public static ArrayList<Object> buildReturnsCharts(Context context, CalcSettings calcSettings, float textSize) {

		ArrayList<Object> chartObjects = new ArrayList<Object>();

		// Pie

		int[] COLORS = new int[] { Color.RED, Color.parseColor("#006400") };
		String[] values = new String[] { "Deposit", "Interest" };

		double value1 = calcSettings.depositPercent.doubleValue();
		double value2 = calcSettings.interestPercent.doubleValue();

		// Labels embed the raw double, so a depositPercent of 62.5 becomes "Deposit - (62.5)%".
		values[0] = values[0] + " - (" + value1 + ")%";
		values[1] = values[1] + " - (" + value2 + ")%";

		DefaultRenderer pieRenderer = new DefaultRenderer();

		CategorySeries series = new CategorySeries("");
		series.add(values[0], value1);
		series.add(values[1], value2);

		// One renderer per label, with COLORS indexed in step with values, so the two arrays must
		// keep equal length and matching order.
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

		// The slices begin at 180 degrees, and Deposit is drawn first.
		pieRenderer.setStartAngle(180f);

		pieRenderer.s = true;

		String piechartTitle = "Returns Percentage";

		chartObjects.add(createTitleView(context, piechartTitle));
		chartObjects.add(series);
		chartObjects.add(pieRenderer);

		return chartObjects;
	}

	/**
	 * Builds a new TextView on each call because an Android view can have only one parent. The
	 * padding of 8 is in pixels, and the text is white, bold and centred on headerColor.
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
