// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.model;

import app.chart.DeltaTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A titled series of (x, y) points, kept in x order. */
public class XYSeries {
    public final String title;
    public final DeltaTreeMap<Double, Double> points = new DeltaTreeMap<Double, Double>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        points.put(x, y);
    }

    public List<double[]> getPoints() {
        List<double[]> list = new ArrayList<double[]>();
        for (Map.Entry<Double, Double> e : points.entrySet()) list.add(new double[]{e.getKey(), e.getValue()});
        return list;
    }
}
