// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one XY chart, paired by position with the renderer's series renderers. */
public class XYMultipleSeriesDataset {
    public final List<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }
}
