package app.outline;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Shared state of the outline helpers: the shape, its bounds and path, and the clipping switches.
 */
abstract class ClipOutlineBase {
	/**
	 * Both are final and allocated once per helper, so only their contents change.
	 */
	final Path path = new Path();
	final RectF bounds = new RectF();
	ShapeAppearance shapeAppearance;
	boolean clipEnabled = false;
	boolean enabled = false;

	abstract void applyOutline(View view);

	abstract boolean shouldClipToOutline();
}
