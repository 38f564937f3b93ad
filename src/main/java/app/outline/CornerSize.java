package app.outline;

import android.graphics.RectF;

/**
 * Size of a corner, worked out for the bounds it is drawn in.
 */
public interface CornerSize {
	/**
	 * The size is in the same units as bounds, so it may depend on the bounds' width or height.
	 */
	float getCornerSize(RectF bounds);
}
