package app.chart;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that computes nice and round Axis ticks based on a chart axis range large enough to fit the data into given
 * amount of ticks. The computed ticks are close to but not necessarily exactly the desired count.
 */
public class AxisTicks {
	/**
	 * Shared by every call; computeTicks holds its lock for each format and parse, since a
	 * NumberFormat is not safe for concurrent use.
	 */
	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

	public static List<Double> computeTicks(double chartMin, double chartMax, int ticks) {
		List<Double> results = new ArrayList<Double>();
		if (ticks <= 0) {
			return results;
		}

		numberFormat.setMaximumFractionDigits(5);

		double[] minMax;
		// A near-zero range yields step 0 and exactly one tick at chartMin, which also keeps the
		// tick count from dividing by zero.
		if (Math.abs(chartMin - chartMax) < 1.0E-7f) {
			minMax = new double[] { chartMin, chartMin, 0 };
		} else {

			boolean inverted = false;
			double min = chartMin;
			double max = chartMax;
			if (chartMin > chartMax) {
				double t = min;
				min = max;
				max = t;
				inverted = true;
			}

			double tickSize = Math.abs(min - max) / ticks;
			// Normalizes the raw step into [1, 10). For example, range 0..87 with 10 ticks gives
			// 8.7, power 0, rounded up to a step of 10.
			int power = (int) Math.floor(Math.log10(tickSize));
			tickSize *= Math.pow(10, -power);
			// Round the step up to 2, 5 or 10 times a power of ten.
			double tickIncrement;
			if (tickSize > 5.0) {
				tickIncrement = 10.0;
			} else if (tickSize > 2.0) {
				tickIncrement = 5.0;
			} else if (tickSize > 1.0) {
				tickIncrement = 2.0;
			} else {
				// Steps of 1 or less stay unrounded, so a normalized 1.3 becomes 2 but exactly 1.0
				// stays 1.
				tickIncrement = tickSize;
			}

			tickIncrement *= Math.pow(10, power);
			// Ticks begin and end on multiples of the step inside the range. For 3..87 with step
			// 10 they run from 10 to 80.
			double newMin = Math.ceil(min / tickIncrement) * tickIncrement;
			double newMax = Math.floor(max / tickIncrement) * tickIncrement;

			if (inverted) {
				// For a reversed axis, ticks run from the high end down with a negative step.
				minMax = new double[] { newMax, newMin, -tickIncrement };
			} else {
				minMax = new double[] { newMin, newMax, tickIncrement };
			}
		}

		// With a negative step, both the difference and the step are negative, so the count stays
		// positive.
		int numTicks = (int) ((minMax[1] - minMax[0]) / minMax[2]) + 1;

		for (int i = 0; i < numTicks; ++i) {
			double value = minMax[0] + i * minMax[2];
			try {
				// A format and parse round trip to 5 fraction digits strips float noise such as
				// 0.30000000000000004.
				synchronized (numberFormat) {
					value = numberFormat.parse(numberFormat.format(value)).doubleValue();
				}
			} catch (ParseException e) {
				// Won't happen.
			}
			results.add(value);
		}

		return results;
	}
}
