// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A chart that draws itself into a rectangle of a canvas. */
public abstract class AbstractChart {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
