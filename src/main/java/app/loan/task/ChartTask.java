/*
 * Builds the loan screen's chart content off the UI thread and passes it to
 * LoanActivity.showCharts in onPostExecute. The result list holds the repayment chart from
 * RepaymentChartBuilder first, then a nested list with a header view, an achartengine dataset and
 * its multi-series renderer for a yearly trend line chart. The trend has principal, interest and
 * balance series, with one x step per ReportData summary row. The task reads only params[0], so
 * execute must get at least one ReportData.
 */
package app.loan.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.ArrayList;

import app.model.AmortizationRow;
import app.model.ReportData;
import app.report2.RepaymentChartBuilder;
import shared.util.Annuity;

public class ChartTask extends AsyncTask<ReportData, Void, ArrayList<Object>> {

    public LoanActivity activity;
    public float textSize;

    /**
     * The context is cast straight to LoanActivity, so any other Context type fails here with a
     * ClassCastException. textSize is used both for the repayment chart and for three settings of
     * the trend renderer.
     */
    public ChartTask(Context context, float textSize) {
        this.activity = (LoanActivity) context;
        this.textSize = textSize;
    }

    @Override
    public ArrayList<Object> doInBackground(ReportData... params) {
        final ArrayList<Object> list = new ArrayList<>();

        // The repayment chart sits at index 0 and the trend chart list at index 1, and showCharts
        // receives the list in that order.
        list.add( RepaymentChartBuilder.buildRepaymentChart(activity, params[0], textSize) );

        ReportData reportData = params[0];
        final ArrayList<Object> chartList = new ArrayList<>();
        org.achartengine.model.XYSeries principalSeries = new org.achartengine.model.XYSeries("Principal");
        org.achartengine.model.XYSeries interestSeries = new org.achartengine.model.XYSeries("Interest");
        org.achartengine.model.XYSeries balanceSeries = new org.achartengine.model.XYSeries("Loan Balance");
        // Every series starts at x = 0 so the lines begin at the origin year. The balance series
        // starts at the loan amount.
        principalSeries.add(0.0, 0.0);
        interestSeries.add(0.0, 0.0);
        balanceSeries.add(0.0, Annuity.toChartValue(reportData.loanAmount));
        ArrayList<AmortizationRow> rows = reportData.summary;
        // Each summary row adds one point after the origin, so the axis maximum is one past the
        // last x. With 10 rows the points run from x = 0 to 10 and setXAxisMax gets 11.
        int xLabels = rows.size() + 1;
        int year = 1;
        // x is the row's position counted from 1, not a field of the row. An empty summary leaves
        // only the x = 0 points and an axis maximum of 1.
        for (AmortizationRow row : rows) {
            double xValue = year;
            principalSeries.add(xValue, Annuity.toChartValue(row.totalPrincipal));
            interestSeries.add(xValue, Annuity.toChartValue(row.totalInterest));
            // The "Loan Balance" series plots each year-end balance.
            balanceSeries.add(xValue, Annuity.toChartValue(row.balance));
            year++;
        }
        org.achartengine.model.XYMultipleSeriesDataset dataset = new org.achartengine.model.XYMultipleSeriesDataset();
        dataset.addSeries(principalSeries);
        dataset.addSeries(interestSeries);
        dataset.addSeries(balanceSeries);

        org.achartengine.renderer.XYSeriesRenderer principalRenderer = new org.achartengine.renderer.XYSeriesRenderer();
        principalRenderer.b = Color.parseColor("#006400");
        principalRenderer.q = 2.0F;
        principalRenderer.r = false;
        org.achartengine.renderer.XYSeriesRenderer interestRenderer = new org.achartengine.renderer.XYSeriesRenderer();
        interestRenderer.b = -65536;
        interestRenderer.q = 2.0F;
        interestRenderer.r = false;
        org.achartengine.renderer.XYSeriesRenderer balanceRenderer = new org.achartengine.renderer.XYSeriesRenderer();
        balanceRenderer.b = -16776961;
        balanceRenderer.q = 2.0F;
        balanceRenderer.r = false;

        org.achartengine.renderer.XYMultipleSeriesRenderer renderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        renderer.h = true;
        renderer.g = -1;
        renderer.g0 = -1;
        renderer.k = -16777216;
        renderer.j = -16777216;
        renderer.o = -16777216;
        renderer.v0 = -16777216;
        renderer.w0[0] = -16777216;
        renderer.setXAxisMax(xLabels, 0);
        renderer.setShowGridX(true);
        renderer.setShowGridY(true);
        renderer.setGridColor(-3355444);
        renderer.b0 = false;
        renderer.c0 = false;
        renderer.J = false;
        renderer.d0 = false;
        renderer.e0 = false;
        renderer.F = false;
        renderer.L = false;
        renderer.R = textSize;
        renderer.p = textSize;
        renderer.r = textSize;
        // The chained assignment stores LEFT in p0 and keeps it in align, so setYLabelsAlign gets
        // the same value.
        Paint.Align align = renderer.p0 = Paint.Align.LEFT;
        renderer.r0 = -5.0F;
        renderer.setYLabelsAlign(align);
        renderer.s0 = -1.0F;
        renderer.t0 = 1.0F;
        renderer.s = true;
        // The three series renderers are added in the same order as the series in the dataset:
        // principal, interest, then balance.
        renderer.y.add(principalRenderer);
        renderer.y.add(interestRenderer);
        renderer.y.add(balanceRenderer);

        // The inner list's order is fixed: header view, then dataset, then renderer.
        chartList.add( RepaymentChartBuilder.createHeaderView(activity, "Loan Trend\n Years (X)  vs  Amount in 1,000 (Y)") );
        chartList.add( dataset );
        chartList.add( renderer );
        list.add( chartList );
        return list;
    }

    @Override
    public void onPostExecute(ArrayList<Object> result) {
        activity.showCharts( (ArrayList) result );
    }
}
