package app.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A {@link TreeMap} subclass that keeps a list of its keys in insertion order so that the maximum delta between the
 * last two added keys can be tracked.
 */
public class DeltaTreeMap<K, V> extends TreeMap<K, V> {
	/**
	 * Keys in the order they were put, duplicates included; only the last two are read to update
	 * maxDelta.
	 */
	public final List<K> history = new ArrayList<K>();
	public double maxDelta = 0.0;

	public final void updateMaxDelta() {
		if (history.size() < 2) {
			maxDelta = 0;
			return;
		}
		@SuppressWarnings("unchecked")
		Double lastValue = (Double) history.get(history.size() - 1);
		@SuppressWarnings("unchecked")
		Double beforeLastValue = (Double) history.get(history.size() - 2);

		// maxDelta only grows while entries are added; it resets to 0 only when fewer than two
		// keys are in history.
		if (Math.abs(lastValue - beforeLastValue) > maxDelta) {
			maxDelta = Math.abs(lastValue - beforeLastValue);
		}
	}

	@Override
	public void clear() {
		// Runs before history is cleared, so the delta of the last two keys still counts once
		// more.
		updateMaxDelta();
		super.clear();
		history.clear();
	}

	@Override
	public V put(K k, V v) {
		// The key must be in history before updateMaxDelta runs so the newest pair is measured.
		history.add(k);
		updateMaxDelta();
		return super.put(k, v);
	}
}
