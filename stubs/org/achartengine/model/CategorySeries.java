// Stand-in for the achartengine chart library (no registry serves it): only what this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Named values, one pie slice each. */
public class CategorySeries {
    public final String title;
    public final List<String> categories = new ArrayList<String>();
    public final List<Double> values = new ArrayList<Double>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }
}
