// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.tools.Zoom;

/** A view that draws one chart; as tall as three quarters of its width. */
public class GraphicalView extends View {
    public final AbstractChart chart;
    private final Paint paint = new Paint();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 3 / 4, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }

    /** The zoom buttons' area, bottom right. */
    public RectF getZoomRectangle() {
        return new RectF(getWidth() * 0.7f, getHeight() * 0.85f, getWidth(), getHeight());
    }

    public void refresh() {
        invalidate();
    }

    public void pressLeftZoomButton() {
        new Zoom(chart, true, 1.5f).apply(0);
        refresh();
    }

    public void pressMiddleZoomButton() {
        new Zoom(chart, false, 1.5f).apply(0);
        refresh();
    }

    public void pressRightZoomButton() {
        new Zoom(chart, true, 1f).apply(0);
        refresh();
    }
}
