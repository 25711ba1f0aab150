/*
 * Handles single-pointer panning and two-finger pinch zoom on an AChartEngine chart view. The
 * constructor reads the renderer from the chart and creates a Pan and a Zoom only for the features
 * that renderer enables. onTouchEvent keeps the previous positions of the first and second
 * pointers in fields. A two-pointer move compares the finger spread before and after and passes
 * that ratio to applyScale, which clamps it and drives the Zoom; a one-pointer move pans instead.
 */
package app.chart.touch;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.chart.XYChart;
import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.GraphicalView;
import org.achartengine.tools.Pan;
import org.achartengine.tools.Zoom;

public class ZoomTouchHandler implements
        TouchHandler {

    public GraphicalView chartView;
    public Pan panHelper;
    public Zoom scaleHelper;

    /**
     * Positions of pointer 0 and pointer 1 as of the previous move.
     */
    public float lastX;
    public float lastY;
    public float secondX;
    public float secondY;

    public RectF zoomRect = new RectF();

    public DefaultRenderer chartSettings;

    public ZoomTouchHandler(
            GraphicalView chartView,
            AbstractChart chart) {
        this.chartView = chartView;
        zoomRect = this.chartView.getZoomRectangle();

        // Any chart that is not an XYChart must be a RoundChart, or the cast fails.
        if (chart instanceof XYChart) {
            chartSettings = ((XYChart) chart).renderer;
        } else {
            chartSettings = ((RoundChart) chart).renderer;
        }
        if (chartSettings.isPanEnabled()) {
            panHelper = new Pan(chart);
        }
        if (chartSettings.isZoomEnabled()) {
            scaleHelper = new Zoom(chart, true, 1.0F);
        }
    }

    /**
     * Clamps the spread ratio to [0.9, 1.1] and applies it as the Zoom rate on the given axis. For
     * example, 1.05 is applied, but 1.5 clamps to 1.1 and is dropped, so an applied step always
     * stays strictly within ten percent.
     */
    public final void applyScale(float scale, int axis) {
        scale = Math.max(scale, 0.9F);
        scale = Math.min(scale, 1.1F);
        if (scaleHelper != null) {
            // rates clamped onto a bound are not applied
            if (scale > 0.9 && scale < 1.1) {
                scaleHelper.rate = scale;
                scaleHelper.apply(axis);
            }
        }
    }

    @Override
    public boolean onTouchEvent(
            MotionEvent event) {
        int action = event.getAction();
        if (chartSettings != null && action == MotionEvent.ACTION_MOVE &&
                (lastX >= 0 || lastY >= 0)) {
            float currentX = event.getX(0);
            float currentY = event.getY(0);
            if (event.getPointerCount() > 1 &&
                    (secondX >= 0 || secondY >= 0) &&
                    chartSettings.isZoomEnabled()) {
                float currentSecondX = event.getX(1);
                float currentSecondY = event.getY(1);
                float currentXDiff = Math.abs(currentX - currentSecondX);
                float currentYDiff = Math.abs(currentY - currentSecondY);
                float oldXDiff = Math.abs(lastX - secondX);
                float oldYDiff = Math.abs(lastY - secondY);
                // Each ratio is one finger's vertical travel over its horizontal travel since the
                // last move. For example, 8 px across and 1 px down gives 0.125, which is under
                // 0.25, so if the other finger moves alike, only the x spread is scaled, on axis
                // 1.
                float div1 = Math.abs(currentY - lastY)/Math.abs(currentX - lastX);
                float div2 = Math.abs(currentSecondY - secondY)/Math.abs(currentSecondX - secondX);
                // both fingers moving mostly horizontally or mostly vertically
                if (div1 <= 0.25d && div2 <= 0.25d) {
                    applyScale(currentXDiff / oldXDiff, 1);
                } else if (div1 >= 3.73d && div2 >= 3.73d) {
                    applyScale(currentYDiff / oldYDiff, 2);
                } else {
                    // Mixed or diagonal gestures scale on axis 0, comparing the x spread or the y
                    // spread depending on which travel of the first finger is larger.
                    if (Math.abs(currentX - lastX) >= Math.abs(currentY - lastY)) {
                        applyScale(currentXDiff / oldXDiff, 0);
                    } else {
                        applyScale(currentYDiff / oldYDiff, 0);
                    }
                }
                secondX = currentSecondX;
                secondY = currentSecondY;
            } else if (chartSettings.isPanEnabled()) {
                panHelper.apply(lastX, lastY, currentX, currentY);
                secondX = 0;
                secondY = 0;
            }
            lastX = currentX;
            lastY = currentY;
            chartView.refresh();
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX(0);
            lastY = event.getY(0);
            if (chartSettings != null && chartSettings.isZoomEnabled() &&
                    zoomRect.contains(lastX, lastY)) {
                // the zoom button area is split into three equal parts
                if (lastX < zoomRect.left + zoomRect.width() / 3) {
                    chartView.pressLeftZoomButton();
                } else if (lastX < zoomRect.left + zoomRect.width() * 2 / 3) {
                    chartView.pressMiddleZoomButton();
                } else {
                    chartView.pressRightZoomButton();
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_POINTER_UP) {
            lastX = 0;
            lastY = 0;
            secondX = 0;
            secondY = 0;
            // -1 fails the move guard above, so after a secondary finger lifts, moves are ignored
            // until the next ACTION_DOWN.
            if (action == MotionEvent.ACTION_POINTER_UP) {
                lastX = -1f;
                lastY = -1f;
            }
        }

        return !chartSettings.inScrollView;
    }
}
