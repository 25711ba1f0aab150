/*
 * Builds, on a background thread, the data and renderers for seven AChartEngine charts from one
 * Report and hands them to the loan activity. doInBackground reads the report's summary amounts,
 * year summaries, amortization rows and payment breakdowns. For each chart it appends a three-item
 * list of header view, data object and renderer to one result list. The first chart uses a
 * CategorySeries with a DefaultRenderer; the other six use XY datasets whose X axis counts years
 * or months from 0. onPostExecute then passes the whole list, in build order, to the activity's
 * showCharts on the UI thread.
 */
package app.loan.task;

import shared.util.Annuity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.ArrayList;

import app.model.AmortizationRow;
import app.model.PaymentBreakdown;
import app.model.Report;
import app.model.YearSummary;
import app.report2.LabelViews;

public class LoanChartTask extends AsyncTask {

    /**
     * Receives the finished chart list and is also the context every header view is created with.
     */
    public LoanAdvancedActivity activity;
    /**
     * Shared by every chart: the category chart's legend sizes and the several size fields set on
     * each XY renderer.
     */
    public float textSize;

    /**
     * The context must be a LoanAdvancedActivity, or the cast throws ClassCastException when the
     * task is constructed.
     */
    public LoanChartTask(Context value, float textSize){
        this.activity = (LoanAdvancedActivity) value;
        this.textSize = textSize;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The task expects exactly one argument, a Report, as objects[0]; any other type fails
        // this cast before any chart is built.
        Report[] reports = {(Report) objects[0]};
        Report rp = reports[0];

        // Each element is a list of exactly three items in fixed order: header view, series or
        // dataset, renderer.
        ArrayList<ArrayList> summaryViews = new ArrayList<ArrayList>();

        ArrayList<Object> entries;
        org.achartengine.model.XYSeries loanPr;
        org.achartengine.model.XYSeries loanInt;
        org.achartengine.model.XYSeries loanBal;
        org.achartengine.model.XYMultipleSeriesDataset chartDataset;
        org.achartengine.renderer.XYSeriesRenderer trendsPr;
        org.achartengine.renderer.XYSeriesRenderer trendsInt;
        org.achartengine.renderer.XYSeriesRenderer trendsBal;
        org.achartengine.renderer.XYMultipleSeriesRenderer chartRenderer;
        int xMax;
        int[] colors;

        // Four colours, taken by index for the category chart's four renderers, so colour i goes
        // with label i.
        colors = new int[] { Color.parseColor("#006400"), Color.RED, Color.BLUE,  Color.MAGENTA };

        LoanAdvancedActivity ma = this.activity;

        entries = new ArrayList<>();
        org.achartengine.model.CategorySeries series;
        org.achartengine.renderer.DefaultRenderer renderer;
        double minPr = 0;
        double startPr = 0;
        double endPr = 0;
        double targetPr = 0;
        String[] prValues = new String[] { "", "", "", "" };
        // The loop below runs k times, so summaryLabels needs at least four entries for the label
        // lines and no more than four, since colors has four.
        int k = LabelViews.summaryLabels.length;
        float legendSize = this.textSize;

        // Each summary amount is turned into a double once and used both in its label text and as
        // the category value.
        minPr = rp.minPayment.doubleValue();
        startPr = rp.startBalance.doubleValue();
        endPr = rp.endBalance.doubleValue();
        targetPr = rp.targetBalance.doubleValue();
        // The label joins the summary label, " - ", the double as Java prints it and "%"; a value
        // of 12.5 shows as the label followed by " - 12.5%".
        prValues[0] = LabelViews.summaryLabels[0] + " - " + minPr + "%";
        prValues[1] = LabelViews.summaryLabels[1] + " - " + startPr + "%";
        prValues[2] = LabelViews.summaryLabels[2] + " - " + endPr + "%";
        prValues[3] = LabelViews.summaryLabels[3] + " - " + targetPr + "%";

        renderer = new org.achartengine.renderer.DefaultRenderer();
        series = new org.achartengine.model.CategorySeries("");
        series.add(prValues[0], minPr);
        series.add(prValues[1], startPr);
        series.add(prValues[2], endPr);
        series.add(prValues[3], targetPr);
        // One renderer per category, added in the same order as the series entries above so each
        // category gets its own colour.
        for (int i = 0; i < k; i++) {
            org.achartengine.renderer.SimpleSeriesRenderer r = new org.achartengine.renderer.SimpleSeriesRenderer();
            r.b = colors[i];
            r.k = false;
            renderer.y.add(r);
        }
        // Panning is turned off so the category chart stays fixed in place.
        renderer.setPanEnabled(false);

        renderer.J = false;
        renderer.l = true;
        renderer.m = true;
        renderer.o = Color.BLACK;
        renderer.p = legendSize;
        renderer.r = legendSize;
        renderer.setStartAngle(180f);
        renderer.s = true;
        // The header comes first, then the data, then the renderer; every later chart keeps this
        // layout.
        entries.add(LabelViews.createHeaderView(ma, "Repayments Percentage"));
        entries.add(series);
        entries.add(renderer);
        summaryViews.add(entries);


        // Second chart: three yearly series, with one point per year summary after the point at x
        // = 0.
        entries = new ArrayList<Object>();

        loanPr = new org.achartengine.model.XYSeries( "Principal");
        loanInt = new org.achartengine.model.XYSeries( "Interest");
        loanBal = new org.achartengine.model.XYSeries(  "Loan Balance");

        // The first two series start at 0 while the balance series starts at the loan's start
        // amount, so the balance line begins at its full value.
        loanPr.add(0, 0);
        loanInt.add(0, 0);
        loanBal.add(0, Annuity.toChartValue(rp.startAmount));

        // Next x position. The first two adds in the loop use it before addChartPoint runs, and
        // its return value becomes the x for the next year.
        int xy = 1;

        ArrayList<YearSummary> ys = rp.yearSummaries;
        // Integer division gives whole years; the count is raised to the number of summaries if
        // that is larger, then 1 is added for the x = 0 point. For example, 360 periods and 30
        // summaries give 30 and then 31, while 100 periods and 9 summaries give 8, then 9, then
        // 10.
        xMax = rp.periodCount / 12;
        if (xMax < ys.size()) xMax = ys.size();
        xMax += 1;
        // The two adds must stay before addChartPoint in each pass, because they read xy before it
        // is replaced.
        for (YearSummary y : ys) {
            loanPr.add(xy, Annuity.toChartValue(y.getYearInsurance()));
            loanInt.add(xy, Annuity.toChartValue(y.getYearExtra()));
            xy = Annuity.addChartPoint(y.yearStart, loanBal, xy, xy, 1);
        }

        // Series order here must match the renderer order below, since renderers pair with series
        // by position: green, red, blue.
        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        chartDataset.addSeries(loanPr);
        chartDataset.addSeries(loanInt);
        chartDataset.addSeries(loanBal);

        trendsPr = new org.achartengine.renderer.XYSeriesRenderer();
        trendsPr.b = Color.parseColor("#006400");
        trendsPr.q = 2.0f;
        trendsPr.r = false;

        trendsInt = new org.achartengine.renderer.XYSeriesRenderer();
        trendsInt.b = Color.RED;
        trendsInt.q = 2.0f;
        trendsInt.r = false;

        trendsBal = new org.achartengine.renderer.XYSeriesRenderer();
        trendsBal.b = Color.BLUE;
        trendsBal.q = 2.0f;
        trendsBal.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        // Sets the X maximum for scale 0 to the year bound computed above.
        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        chartRenderer.y.add(trendsPr);
        chartRenderer.y.add(trendsInt);
        chartRenderer.y.add(trendsBal);

        // The newline splits the header into a title line and an axis description line.
        entries.add(LabelViews.createHeaderView(ma, "Loan Trend\n Years (X)  vs  Amount in 1,000 (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);


        // Third chart: four yearly series, each starting at (0, 0).
        entries = new ArrayList<Object>();

        org.achartengine.model.XYSeries p = new org.achartengine.model.XYSeries("Expenses");
        org.achartengine.model.XYSeries pr = new org.achartengine.model.XYSeries("Extra Repayments");
        org.achartengine.model.XYSeries i = new org.achartengine.model.XYSeries("Principal");
        org.achartengine.model.XYSeries tx = new org.achartengine.model.XYSeries("Interest");

        p.add(0, 0);
        pr.add(0, 0);
        i.add(0, 0);
        tx.add(0, 0);

        // Reset because the previous loop left xy one step past the last year.
        xy = 1;

        ys = rp.yearSummaries;
        // Same bound as the previous chart: the larger of whole years and summary count, plus 1.
        xMax = rp.periodCount / 12;
        if (xMax < ys.size()) xMax = ys.size();
        xMax += 1;
        // As in the previous loop, the three direct adds use the current xy before the tax point's
        // return value moves it on.
        for (YearSummary y : ys) {
            p.add(xy, Annuity.toChartValue(y.yearCumulative));
            pr.add(xy, Annuity.toChartValue(y.yearPaid));
            i.add(xy, Annuity.toChartValue(y.yearInterest));
            xy = Annuity.addChartPoint(y.yearTax, tx, xy, xy, 1);
        }

        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        chartDataset.addSeries(p);
        chartDataset.addSeries(pr);
        chartDataset.addSeries(i);
        chartDataset.addSeries(tx);

        // New renderer objects are created, so the previous chart's renderers, already stored in
        // its entry, are left unchanged.
        trendsPr = new org.achartengine.renderer.XYSeriesRenderer();
        trendsPr.b = Color.MAGENTA;
        trendsPr.m = true;
        trendsPr.q = 5;
        trendsPr.r = false;

        trendsInt = new org.achartengine.renderer.XYSeriesRenderer();
        trendsInt.b = Color.BLUE;
        trendsInt.m = true;
        trendsInt.q = 5;
        trendsInt.r = false;

        trendsBal = new org.achartengine.renderer.XYSeriesRenderer();
        trendsBal.b = Color.parseColor("#006400");
        trendsBal.m = true;
        trendsBal.q = 5;
        trendsBal.r = false;

        org.achartengine.renderer.XYSeriesRenderer trendsTax = new org.achartengine.renderer.XYSeriesRenderer();
        trendsTax.b = Color.RED;
        trendsTax.m = true;
        trendsTax.q = 5;
        trendsTax.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.f0 = 2;
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        // Pairs by position with the dataset: magenta for p, blue for pr, green for i, red for tx.
        chartRenderer.y.add(trendsPr);
        chartRenderer.y.add(trendsInt);
        chartRenderer.y.add(trendsBal);
        chartRenderer.y.add(trendsTax);

        entries.add(LabelViews.createHeaderView(ma, "Yearly Repayments Split\n Years (X)  vs  Amount in 1,000 (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);


        ma = this.activity;
        entries = new ArrayList<Object>();

        // Fourth chart: two balance series that both start at the loan's start amount at x = 0.
        org.achartengine.model.XYSeries loanBalWithExtra = new org.achartengine.model.XYSeries("Loan balance - with extras");
        org.achartengine.model.XYSeries loanBalNoExtra = new org.achartengine.model.XYSeries("Loan balance - without extras");

        loanBalWithExtra.add(0, Annuity.toChartValue(rp.startAmount));
        loanBalNoExtra.add(0, Annuity.toChartValue(rp.startAmount));
        ArrayList<AmortizationRow> rows = rp.rows;
        // Separate x counter, because the two series are filled by separate loops and each needs
        // its own running position.
        int rxy = 1;

        ys = rp.yearSummaries;
        xy = 1;
        // Here the bound is compared with the amortization row count; 360 periods and 360 rows
        // give 30, then 360, then 361.
        xMax = rp.periodCount / 12;
        if (xMax < rows.size()) xMax = rows.size();
        xMax += 1;
        // One addChartPoint call per amortization row for the series without extras. The loop
        // below makes one call per year summary for the series with extras.
        for (AmortizationRow r2 : rows) {
            xy = Annuity.addChartPoint(r2.balance, loanBalNoExtra, xy, xy, 1);
        }
        for (YearSummary r : ys) {
            rxy = Annuity.addChartPoint(r.yearStart, loanBalWithExtra, rxy, rxy, 1);
        }

        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        // With-extras first, then without-extras, matched by position to the green and then red
        // renderers added below.
        chartDataset.addSeries(loanBalWithExtra);
        chartDataset.addSeries(loanBalNoExtra);


        trendsInt = new org.achartengine.renderer.XYSeriesRenderer();
        trendsInt.b = Color.RED;
        trendsInt.q = 2.0f;
        trendsInt.r = false;

        trendsBal = new org.achartengine.renderer.XYSeriesRenderer();
        trendsBal.b = Color.parseColor("#006400");
        trendsBal.q = 2.0f;
        trendsBal.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        chartRenderer.y.add(trendsBal);
        chartRenderer.y.add(trendsInt);

        entries.add(LabelViews.createHeaderView(ma, "Effect of Extras (Extra Repayments, Interest Rate changes & Offset Account Balance)\n Years (X)  vs  Amount in 1,000 (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);


        ma = this.activity;
        entries = new ArrayList<Object>();

        // Fifth chart: one point per payment breakdown at x = 1, 2, 3 and so on, with the y value
        // taken from each breakdown's balanceEnd.
        org.achartengine.model.XYSeries ratePr = new org.achartengine.model.XYSeries("Interest Rate (%)");
        ratePr.add(0, 0);
        ArrayList<PaymentBreakdown> breakdowns = rp.breakdowns;

        int ix = 1;

        // Periods plus 1, so that the x = 0 point and one x position per period fit on the axis.
        xMax = rp.periodCount + 1;
        // Here ix is stepped by one directly rather than through addChartPoint, so the x values
        // are exactly the breakdown positions.
        for(PaymentBreakdown b : breakdowns){
            ratePr.add(ix, b.balanceEnd.doubleValue());
            ix++;
        }

        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        chartDataset.addSeries(ratePr);

       trendsPr = new org.achartengine.renderer.XYSeriesRenderer();
        trendsPr.b = Color.RED;
        trendsPr.q = 2.0f;
        trendsPr.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        chartRenderer.y.add(trendsPr);

        entries.add(LabelViews.createHeaderView(ma, "Interest Rate (%) Changes\n Months (X)  vs  Interest Rate % (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);


        ma = this.activity;
        entries = new ArrayList<Object>();

        // Sixth chart: one point per breakdown, with the y value taken from basePay and x counting
        // from 1.
        org.achartengine.model.XYSeries repayments = new org.achartengine.model.XYSeries("Monthly Repayment");
        repayments.add(0, 0);
         // The same breakdown list as the previous chart, read again from the report.
         breakdowns = rp.breakdowns;

        ix = 1;

        xMax = rp.periodCount + 1;
        for(PaymentBreakdown b : breakdowns){
            repayments.add(ix, b.basePay.doubleValue());
            ix++;
        }

        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        chartDataset.addSeries(repayments);


        trendsPr = new org.achartengine.renderer.XYSeriesRenderer();
        trendsPr.b = Color.RED;
        trendsPr.q = 2.0f;
        trendsPr.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        chartRenderer.y.add(trendsPr);

        entries.add(LabelViews.createHeaderView(ma, "Monthly Repayment Changes\n Months (X)  vs  Monthly Repayment (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);


        ma = this.activity;
        entries = new ArrayList<Object>();

        // Seventh chart: one addChartPoint call per breakdown, passing each breakdown's
        // interestRate, with the returned value as the next x.
        org.achartengine.model.XYSeries accountOffset = new org.achartengine.model.XYSeries("Offset Account Balance");
        accountOffset.add(0, 0);
        breakdowns = rp.breakdowns;

        ix = 1;

        // This bound uses rp.months plus 1 rather than periodCount.
        xMax = rp.months + 1;
        for(PaymentBreakdown r : breakdowns){
            ix = Annuity.addChartPoint(r.interestRate, accountOffset, ix, ix, 1);
        }

        chartDataset = new org.achartengine.model.XYMultipleSeriesDataset();
        chartDataset.addSeries(accountOffset);


        trendsPr = new org.achartengine.renderer.XYSeriesRenderer();
        trendsPr.b = Color.RED;
        trendsPr.q = 2.0f;
        trendsPr.r = false;

        chartRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        chartRenderer.h = true;

        chartRenderer.g = Color.WHITE;

        chartRenderer.g0 = Color.WHITE;
        chartRenderer.k = Color.BLACK;
        chartRenderer.j = Color.BLACK;
        chartRenderer.o = Color.BLACK;
        chartRenderer.v0 = Color.BLACK;
        chartRenderer.w0[0] = Color.BLACK;

        chartRenderer.setXAxisMax(xMax, 0);
        chartRenderer.setShowGridX(true);
        chartRenderer.setShowGridY(true);
        chartRenderer.setGridColor(Color.LTGRAY);
        chartRenderer.b0 = false;
        chartRenderer.c0 = false;
        chartRenderer.J = false;
        chartRenderer.d0 = false;
        chartRenderer.e0 = false;
        chartRenderer.F = false;
        chartRenderer.L = false;
        chartRenderer.R = this.textSize;
        chartRenderer.p = this.textSize;
        chartRenderer.r = this.textSize;
        chartRenderer.p0 = Paint.Align.LEFT;
        chartRenderer.r0 = -5f;
        chartRenderer.setYLabelsAlign(chartRenderer.p0);
        chartRenderer.s0 = -1f;
        chartRenderer.t0 = 1f;
        chartRenderer.s = true;

        chartRenderer.y.add(trendsPr);

        entries.add(LabelViews.createHeaderView(ma, "Loan Offset Account Balance\n Months (X)  vs  Amount in 1,000 (Y)"));
        entries.add(chartDataset);
        entries.add(chartRenderer);

        summaryViews.add(entries);
        // The list now holds seven entries in build order, and showCharts receives them in that
        // order.
        return summaryViews;
    }

    /**
     * Runs on the UI thread after doInBackground. The result is passed on as a raw ArrayList,
     * which is why the unchecked warning is suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object result) {
        this.activity.showCharts((ArrayList) result);
    }

}
