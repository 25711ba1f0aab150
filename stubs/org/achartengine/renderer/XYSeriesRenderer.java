// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.renderer;

/** How one XY series is drawn. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    /** line width */
    public float q = 1;
    /** display the values at the points */
    public boolean r;
    /** fill the points */
    public boolean m;
}
