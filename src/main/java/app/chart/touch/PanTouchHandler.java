/*
 * Turns single-pointer touches on an AChartEngine chart view into pan steps and zoom-button
 * presses. The constructor takes the renderer from the chart, creating a Pan only if panning is
 * enabled. onTouchEvent records the down position, pans from the previous to the current point on
 * each move, and refreshes the view.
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

public class PanTouchHandler implements
        TouchHandler {

    public GraphicalView chartView;
    public Pan panHelper;

    /**
     * Previous pointer position: set on ACTION_DOWN, advanced after each move, and reset to 0 on
     * ACTION_UP.
     */
    public float lastX;
    public float lastY;

    public RectF zoomRect = new RectF();

    public DefaultRenderer chartSettings;

    public PanTouchHandler(
            GraphicalView chartView,
            AbstractChart chart) {
        this.chartView = chartView;
        zoomRect = this.chartView.getZoomRectangle();

        if (chart instanceof XYChart) {
            chartSettings = ((XYChart) chart).renderer;
        } else {
            chartSettings = ((RoundChart) chart).renderer;
        }
        if (chartSettings.isPanEnabled()) {
            panHelper = new Pan(chart);
        }
    }

    @Override
    public boolean onTouchEvent(
            MotionEvent event) {
        int action = event.getAction();
        // A move is handled only once the renderer is known. panHelper is used only under the same
        // isPanEnabled check that created it.
        if (chartSettings != null && action == MotionEvent.ACTION_MOVE &&
                (lastX >= 0 || lastY >= 0)) {
            float currentX = event.getX();
            float currentY = event.getY();
            if (chartSettings.isPanEnabled()) {
                panHelper.apply(lastX, lastY, currentX, currentY);
            }
            lastX = currentX;
            lastY = currentY;
            chartView.refresh();
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            // Example: with the zoom rectangle at left 100 and width 90, x below 130 presses left,
            // x below 160 presses middle, and anything else presses right.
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
        } else if (action == MotionEvent.ACTION_UP) {
            lastX = 0;
            lastY = 0;
        }

        // Events not consumed above are claimed only when the chart is not inside a scroll view;
        // otherwise they are left to the parent.
        return !chartSettings.inScrollView;
    }
}
