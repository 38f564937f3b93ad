/*
 * Gives a view a rounded-rectangle outline built from the inherited bounds and shape appearance.
 * The constructor installs a provider that reads the cornerRadius field each time the outline is
 * requested, so applyOutline must run first to set that radius and the roundRect flag. A shape
 * that shapeAppearance.isRoundRect accepts is used as it is. A shape whose rounded corners all sit
 * on one side is handled by growing the bounds past the opposite side, so the square corners fall
 * outside the view. shouldClipToOutline reports true for any other shape, or whenever clipEnabled
 * is set.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundRectOutline extends ClipOutlineBase {
	private boolean roundRect = false;
	private float cornerRadius = 0;

	RoundRectOutline(View view) {
		installOutlineProvider(view);
	}

	/**
	 * Uses the shape's overall corner size measured against the current bounds, giving 0 when
	 * there is no shape or no bounds; applyInset may replace this value afterwards.
	 */
	private float computeRadius() {
		if (shapeAppearance != null && bounds != null)
			return shapeAppearance.cornerSize.getCornerSize(bounds);
		else return 0;
	}
	private void installOutlineProvider(View view) {
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				if (shapeAppearance != null && !bounds.isEmpty())
					outline.setRoundRect(
						(int) bounds.left,
						(int) bounds.top,
						(int) bounds.right,
						(int) bounds.bottom,
						cornerRadius
					);
			}
		});
	}

	private boolean isFullyRounded() {
		boolean r = false;
		if (!bounds.isEmpty() && shapeAppearance != null)
			r = shapeAppearance.isRoundRect(bounds);
		return r;
	}

	/**
	 * Changes the shared bounds in place and sets cornerRadius, returning true only when one of
	 * the four single-side patterns below matches.
	 */
	private boolean applyInset() {
		boolean r = false;
		if (
			!bounds.isEmpty() &&
			shapeAppearance != null &&
			enabled &&
			!shapeAppearance.isRoundRect(bounds) &&
			hasRoundedCorners(shapeAppearance)
		) {
			float topLeftCorner = shapeAppearance.getTopLeftCornerSize().getCornerSize(bounds);
			float topRightCorner = shapeAppearance.getTopRightCornerSize().getCornerSize(bounds);
			float bottomLeftCorner = shapeAppearance.getBottomLeftCornerSize().getCornerSize(bounds);
			float bottomRightCorner = shapeAppearance.getBottomRightCornerSize().getCornerSize(bounds);
			// Example: topLeft and bottomLeft are 0 and topRight and bottomRight are both 12, with
			// bounds from left 0 to right 100. Left becomes -12 and the radius 12, so the rounded
			// left corners lie outside the view and only the right corners show.
			if (topLeftCorner == 0 && bottomLeftCorner == 0 && topRightCorner == bottomRightCorner) {
				// Left edge
				bounds.set(
					bounds.left - topRightCorner,
					bounds.top,
					bounds.right,
					bounds.bottom
				);
				cornerRadius = topRightCorner;
				r = true;
			} else if (topLeftCorner == 0 && topRightCorner == 0 && bottomLeftCorner == bottomRightCorner) {
				// Top edge
				bounds.set(
					bounds.left,
					bounds.top - bottomLeftCorner,
					bounds.right,
					bounds.bottom
				);
				cornerRadius = bottomLeftCorner;
				r = true;
			} else if (topRightCorner == 0 && bottomRightCorner == 0 && topLeftCorner == bottomLeftCorner) {
				// Right edge
				bounds.set(
					bounds.left,
					bounds.top,
					bounds.right + topLeftCorner,
					bounds.bottom
				);
				cornerRadius = topLeftCorner;
				r = true;
			} else if (bottomLeftCorner == 0 && bottomRightCorner == 0 && topLeftCorner == topRightCorner) {
				// Bottom edge
				bounds.set(
					bounds.left,
					bounds.top,
					bounds.right,
					bounds.bottom + topLeftCorner
				);
				cornerRadius = topLeftCorner;
				r = true;
			}
		}
		return r;
	}

	/**
	 * Every corner must be a RoundedCorner; any other corner class on even one corner rules out
	 * the inset trick.
	 */
	private static boolean hasRoundedCorners(ShapeAppearance shapeAppearance) {
		return
			shapeAppearance.getTopLeftCorner() instanceof RoundedCorner &&
			shapeAppearance.getTopRightCorner() instanceof RoundedCorner &&
			shapeAppearance.getBottomLeftCorner() instanceof RoundedCorner &&
			shapeAppearance.getBottomRightCorner() instanceof RoundedCorner;
	}

	@Override
	void applyOutline(View viewWrapper) {
		cornerRadius = computeRadius();
		// Because || short-circuits, applyInset runs only when the shape is not already a round
		// rect, so the bounds are changed only for single-side shapes.
		roundRect = isFullyRounded() || applyInset();

		viewWrapper.setClipToOutline(!shouldClipToOutline());
		if (shouldClipToOutline())
			viewWrapper.invalidate();
		else
			viewWrapper.invalidateOutline();
	}

	@Override
	boolean shouldClipToOutline() {
		// Clipping is needed whenever the shape could not be expressed as a round rect, or when
		// clipEnabled asks for it.
		return !roundRect || clipEnabled;
	}
}
