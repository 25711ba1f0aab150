// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.tools;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.XYChart;

/** Moves an XY chart's X range by a drag. */
public class Pan {
    public final AbstractChart chart;

    public Pan(AbstractChart chart) {
        this.chart = chart;
    }

    public void apply(float oldX, float oldY, float newX, float newY) {
        if (!(chart instanceof XYChart)) return;
        XYChart xy = (XYChart) chart;
        double shift = (oldX - newX) / (xy.right - xy.left) * (xy.maxX - xy.minX);
        // Only X pans; achartengine pans Y.
        xy.renderer.xMin = xy.minX + shift;
        xy.renderer.xMax = xy.maxX + shift;
    }
}
