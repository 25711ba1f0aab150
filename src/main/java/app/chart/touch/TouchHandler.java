/*
 * Contract for objects that take a MotionEvent and return a boolean.
 */
package app.chart.touch;

import android.view.MotionEvent;

public interface TouchHandler {
	public boolean onTouchEvent(MotionEvent event);
}
