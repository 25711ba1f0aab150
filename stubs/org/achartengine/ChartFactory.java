// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Builds the chart views. */
public class ChartFactory {

    public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
        if (series == null || renderer == null || series.values.size() != renderer.y.size())
            throw new IllegalArgumentException("Dataset and renderer should be not null and the dataset number of items should be equal to the number of series renderers");
        // In achartengine, RoundChart is abstract and this factory's pie view draws a PieChart.
        // This stub hands the pie to RoundChart itself.
        return new GraphicalView(context, new RoundChart(series, renderer));
    }

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        checkParameters(dataset, renderer);
        return new GraphicalView(context, new XYChart(dataset, renderer));
    }

    /** One renderer per series, or IllegalArgumentException. */
    public static void checkParameters(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        if (dataset == null || renderer == null || dataset.series.size() != renderer.y.size())
            throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
    }
}
