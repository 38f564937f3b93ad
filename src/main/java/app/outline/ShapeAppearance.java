/*
 * Holds one overall corner size, plus a size and a kind for each of the four corners. isRoundRect
 * uses them to say whether, for given bounds, the shape is a plain rounded rectangle. Corner kinds
 * are plain objects, and only RoundedCorner instances count as rounded.
 */
package app.outline;

import android.graphics.RectF;

/**
 * Corner sizes and corner kinds of a shape. cornerSize is the one size used for the whole outline.
 */
public class ShapeAppearance {
	/**
	 * Package-visible so the outline helpers can read it directly; the per-corner sizes are read
	 * through getters.
	 */
	final CornerSize cornerSize;
	private final CornerSize topLeftCornerSize;
	private final CornerSize topRightCornerSize;
	private final CornerSize bottomLeftCornerSize;
	private final CornerSize bottomRightCornerSize;
	/**
	 * Any object can be passed as a corner kind; isRoundRect only tests it with instanceof
	 * RoundedCorner, so a null corner counts as not rounded.
	 */
	private final Object topLeftCorner;
	private final Object topRightCorner;
	private final Object bottomLeftCorner;
	private final Object bottomRightCorner;

	public ShapeAppearance(CornerSize cornerSize,
			CornerSize topLeftCornerSize, CornerSize topRightCornerSize,
			CornerSize bottomLeftCornerSize, CornerSize bottomRightCornerSize,
			Object topLeftCorner, Object topRightCorner, Object bottomLeftCorner, Object bottomRightCorner) {
		this.cornerSize = cornerSize;
		this.topLeftCornerSize = topLeftCornerSize;
		this.topRightCornerSize = topRightCornerSize;
		this.bottomLeftCornerSize = bottomLeftCornerSize;
		this.bottomRightCornerSize = bottomRightCornerSize;
		this.topLeftCorner = topLeftCorner;
		this.topRightCorner = topRightCorner;
		this.bottomLeftCorner = bottomLeftCorner;
		this.bottomRightCorner = bottomRightCorner;
	}

	public CornerSize getTopLeftCornerSize() {
		return topLeftCornerSize;
	}

	public CornerSize getTopRightCornerSize() {
		return topRightCornerSize;
	}

	public CornerSize getBottomLeftCornerSize() {
		return bottomLeftCornerSize;
	}

	public CornerSize getBottomRightCornerSize() {
		return bottomRightCornerSize;
	}

	public Object getTopLeftCorner() {
		return topLeftCorner;
	}

	public Object getTopRightCorner() {
		return topRightCorner;
	}

	public Object getBottomLeftCorner() {
		return bottomLeftCorner;
	}

	public Object getBottomRightCorner() {
		return bottomRightCorner;
	}

	/**
	 * True when all four corners are rounded and of the same size within these bounds.
	 */
	public boolean isRoundRect(RectF bounds) {
		// Sizes are compared first, with exact float equality. 8.0 on every corner passes, but 8.0
		// against 8.000001 fails, and then the corner kinds are never checked.
		float size = topLeftCornerSize.getCornerSize(bounds);
		return topRightCornerSize.getCornerSize(bounds) == size
				&& bottomLeftCornerSize.getCornerSize(bounds) == size
				&& bottomRightCornerSize.getCornerSize(bounds) == size
				&& topLeftCorner instanceof RoundedCorner
				&& topRightCorner instanceof RoundedCorner
				&& bottomLeftCorner instanceof RoundedCorner
				&& bottomRightCorner instanceof RoundedCorner;
	}
}
