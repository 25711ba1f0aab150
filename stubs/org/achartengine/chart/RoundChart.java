// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/** Pie chart: one slice per category in its renderer's colour, from the start angle, labelled. */
public class RoundChart extends AbstractChart {
    public final CategorySeries series;
    public final DefaultRenderer renderer;

    public RoundChart(CategorySeries series, DefaultRenderer renderer) {
        this.series = series;
        this.renderer = renderer;
    }

    /**
     * Unlike achartengine, where RoundChart is abstract and PieChart draws the slices, this stub
     * draws the whole pie here.
     */
    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        float text = Math.max(renderer.p, 10);
        paint.setTextSize(text);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        double total = 0;
        for (double v : series.values) total += v;
        float radius = Math.min(width, height - text * 2) / 2f * 0.8f;
        float cx = x + width / 2f, cy = y + (height - text * 2) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = renderer.startAngle;
        float legendY = y + height - text;
        for (int i = 0; i < series.values.size(); i++) {
            float sweep = total == 0 ? 0 : (float) (series.values.get(i) / total * 360);
            paint.setColor(renderer.y.get(i).b);
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (renderer.l) {
                double middle = Math.toRadians(angle + sweep / 2);
                paint.setColor(renderer.o);
                canvas.drawText(series.categories.get(i), cx + (float) Math.cos(middle) * radius * 0.5f,
                        cy + (float) Math.sin(middle) * radius * 0.5f, paint);
            }
            angle += sweep;
        }
    }
}
