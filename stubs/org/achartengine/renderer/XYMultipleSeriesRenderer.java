// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Settings of an XY chart; the field names are the ones the app writes. */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    /** axis title text size */
    public float R = 12;
    /** pan X and Y, zoom X and Y */
    public boolean b0 = true;
    public boolean c0 = true;
    public boolean d0 = true;
    public boolean e0 = true;
    /** bar spacing */
    public double f0;
    /** margins colour */
    public int g0;
    /** X labels alignment, X label padding, Y label padding and vertical padding */
    public Paint.Align p0 = Paint.Align.CENTER;
    public float r0;
    public float s0;
    public float t0;
    /** X labels colour, Y labels colour by scale */
    public int v0 = Color.LTGRAY;
    public int[] w0 = {Color.LTGRAY};
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public int gridColor = Color.argb(75, 200, 200, 200);
    /** X axis range; NaN until set, then the chart fits the data */
    public double xMin = Double.NaN;
    public double xMax = Double.NaN;

    /** set the X axis max of a scale */
    public void setXAxisMax(double max, int scale) {
        // The scale argument is ignored in this stub, unlike achartengine, which keeps a max X per
        // scale.
        xMax = max;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setShowGridX(boolean show) {
        t = show;
    }

    public void setShowGridY(boolean show) {
        u = show;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    @Override
    public boolean isPanEnabled() {
        return b0 || c0;
    }

    @Override
    public boolean isZoomEnabled() {
        return d0 || e0;
    }
}
