// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Bar chart: DEFAULT puts the series' bars side by side, HEAPED draws them over each other from zero. */
public class BarChart extends XYChart {
    /**
     * This stub has no STACKED type, which achartengine's BarChart also offers.
     */
    public enum Type { DEFAULT, HEAPED }

    public final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        this.type = type;
    }

    @Override
    protected void drawSeries(Canvas canvas, XYSeries series, int index, Paint paint) {
        int count = Math.max(1, series.getPoints().size());
        float slot = (right - left) / (count + 1);
        int lanes = type == Type.HEAPED ? 1 : dataset.series.size();
        float width = slot / lanes * 0.8f;
        float shift = type == Type.HEAPED ? -width / 2 : -slot * 0.4f + index * width;
        paint.setStyle(Paint.Style.FILL);
        for (double[] p : series.getPoints()) {
            float x = toX(p[0]) + shift;
            canvas.drawRect(x, Math.min(toY(p[1]), toY(0)), x + width, Math.max(toY(p[1]), toY(0)), paint);
        }
    }
}
