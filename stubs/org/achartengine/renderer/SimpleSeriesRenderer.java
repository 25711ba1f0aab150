// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.renderer;

import android.graphics.Color;

/** How one series or slice is drawn. */
public class SimpleSeriesRenderer {
    /** colour */
    public int b = Color.BLUE;
    /** show in the legend */
    public boolean k = true;
}
