// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.AxisTicks;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Line chart: axes, grid, Y labels, one polyline per series in its renderer's colour, a legend. */
public class XYChart extends AbstractChart {
    public final XYMultipleSeriesDataset dataset;
    public final XYMultipleSeriesRenderer renderer;
    public float left, top, right, bottom;
    public double minX, maxX, minY, maxY;

    public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    protected float toX(double x) {
        return (float) (left + (x - minX) / (maxX - minX) * (right - left));
    }

    protected float toY(double y) {
        return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
    }

    /**
     * In achartengine, XYChart is abstract and getLineChartView builds a LineChart. This stub's
     * XYChart draws the axes, grid, labels and lines itself, and its ranges start at 0 to 1 before
     * widening to fit the data.
     */
    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        float text = Math.max(renderer.p, 10);
        paint.setTextSize(text);
        paint.setAntiAlias(true);
        if (renderer.h) {
            paint.setColor(renderer.g);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        minX = 0; maxX = 1; minY = 0; maxY = 1;
        for (XYSeries s : dataset.series) {
            for (double[] p : s.getPoints()) {
                minX = Math.min(minX, p[0]); maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]); maxY = Math.max(maxY, p[1]);
            }
        }
        if (!Double.isNaN(renderer.xMin)) minX = renderer.xMin;
        if (!Double.isNaN(renderer.xMax)) maxX = renderer.xMax;
        maxY += (maxY - minY) * 0.05;
        left = x + text * 4; right = x + width - text; top = y + text; bottom = y + height - text * 3;

        paint.setStrokeWidth(1);
        for (double tick : AxisTicks.computeTicks(minY, maxY, 5)) {
            if (renderer.u) {
                paint.setColor(renderer.gridColor);
                canvas.drawLine(left, toY(tick), right, toY(tick), paint);
            }
            paint.setColor(renderer.w0[0]);
            canvas.drawText(AxisTicks.numberFormat.format(tick), x + 2, toY(tick) + text / 3, paint);
        }
        for (double tick : AxisTicks.computeTicks(minX, maxX, 10)) {
            if (renderer.t) {
                paint.setColor(renderer.gridColor);
                canvas.drawLine(toX(tick), top, toX(tick), bottom, paint);
            }
            paint.setColor(renderer.v0);
            canvas.drawText(AxisTicks.numberFormat.format(tick), toX(tick), bottom + text, paint);
        }
        paint.setColor(renderer.k);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(renderer.j);
        canvas.drawLine(left, top, left, bottom, paint);

        float legendX = left;
        for (int i = 0; i < dataset.series.size(); i++) {
            XYSeriesRenderer r = (XYSeriesRenderer) renderer.y.get(i);
            paint.setColor(r.b);
            paint.setStrokeWidth(r.q);
            drawSeries(canvas, dataset.series.get(i), i, paint);
            canvas.drawText(dataset.series.get(i).title, legendX, y + height - 2, paint);
            legendX += paint.measureText(dataset.series.get(i).title) + text;
        }
    }

    protected void drawSeries(Canvas canvas, XYSeries series, int index, Paint paint) {
        float[] last = null;
        for (double[] p : series.getPoints()) {
            float[] point = {toX(p[0]), toY(p[1])};
            if (last != null) canvas.drawLine(last[0], last[1], point[0], point[1], paint);
            last = point;
        }
    }
}
