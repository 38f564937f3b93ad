/*
 * Gives a view an outline taken from the inherited path, installing a provider at construction
 * that sets the outline only while that path has content. applyOutline then either redraws the
 * view or refreshes its outline, depending on clipEnabled.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class PathOutline extends ClipOutlineBase {
	PathOutline(View view) {
		installOutlineProvider(view);
	}

	private void installOutlineProvider(View view) {
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				if (!path.isEmpty())
					outline.setPath(path);
			}
		});
	}

	@Override
	void applyOutline(View viewWrapper) {
		viewWrapper.setClipToOutline(!shouldClipToOutline());
		if (shouldClipToOutline())
			viewWrapper.invalidate();
		else
			viewWrapper.invalidateOutline();
	}

	@Override
	boolean shouldClipToOutline() {
		return clipEnabled;
	}
}
