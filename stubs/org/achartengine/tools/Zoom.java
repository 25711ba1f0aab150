// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.tools;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.XYChart;

/** Scales an XY chart's X range by rate: rate > 1 zooms in. */
public class Zoom {
    public final AbstractChart chart;
    public final boolean zoomIn;
    public float rate;

    public Zoom(AbstractChart chart, boolean zoomIn, float rate) {
        this.chart = chart;
        this.zoomIn = zoomIn;
        this.rate = rate;
    }

    /** axis: 0 both, 1 X, 2 Y (only X is scaled here) */
    public void apply(int axis) {
        if (!(chart instanceof XYChart) || axis == 2) return;
        XYChart xy = (XYChart) chart;
        double range = (xy.maxX - xy.minX) / (zoomIn ? rate : 1 / rate);
        // Keeps minX fixed; achartengine zooms about the centre.
        xy.renderer.xMin = xy.minX;
        xy.renderer.xMax = xy.minX + range;
    }
}
