// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Chart-wide drawing settings; the field names are the ones the app writes. */
public class DefaultRenderer {
    /** background colour, and whether it is applied */
    public int g = Color.BLACK;
    public boolean h;
    /** Y and X axes colours */
    public int j = Color.LTGRAY;
    public int k = Color.LTGRAY;
    /** show X and Y labels */
    public boolean l = true;
    public boolean m = true;
    /** labels colour and text size */
    public int o = Color.LTGRAY;
    public float p = 10;
    /** legend text size, fit legend */
    public float r = 12;
    public boolean s;
    /** show grid X and Y */
    public boolean t;
    public boolean u;
    /** zoom buttons visible, click enabled, display values */
    public boolean F;
    public boolean J;
    public boolean L;
    /** one renderer per series or slice */
    public List<SimpleSeriesRenderer> y = new ArrayList<SimpleSeriesRenderer>();
    public boolean inScrollView;
    public float startAngle;
    public boolean panEnabled = true;

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    /** set the pie's start angle, in degrees */
    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public boolean isZoomEnabled() {
        return F;
    }
}
