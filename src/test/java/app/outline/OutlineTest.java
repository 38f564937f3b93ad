/*
 * Robolectric tests for two helpers that set a view's outline. Each case applies a helper to the
 * view and reads the outline back through the view's outline provider. It then checks which side
 * does the clipping. When the shape fits a platform outline, the view clips to it and
 * shouldClipToOutline is false. When it does not fit, the view's own clipping is switched off and
 * shouldClipToOutline becomes true.
 */
package app.outline;

import static org.junit.Assert.*;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutlineTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    /**
     * Corner sizes that ignore their bounds argument and return a fixed radius.
     */
    private final CornerSize zero = b -> 0f, twelve = b -> 12f;
    /**
     * The same RoundedCorner instance fills every corner-treatment slot in the first cases.
     */
    private final Object round = new RoundedCorner();

    private Outline outline() {
        Outline o = new Outline();
        view.getOutlineProvider().getOutline(view, o);
        return o;
    }

    /**
     * getRect returns true only for a rectangle or rounded-rectangle outline, so this also fails
     * on an empty or path outline.
     */
    private void assertRoundRect(Rect expected, float radius) {
        Outline o = outline();
        Rect r = new Rect();
        assertTrue(o.getRect(r));
        assertEquals(expected, r);
        assertEquals(radius, o.getRadius(), 0);
    }

    @Test
    public void roundRectOutline() {
        RoundRectOutline o = new RoundRectOutline(view);
        o.enabled = true;
        o.bounds.set(0, 0, 100, 50);
        o.shapeAppearance = new ShapeAppearance(twelve, twelve, twelve, twelve, twelve, round, round, round, round);
        o.applyOutline(view);
        assertRoundRect(new Rect(0, 0, 100, 50), 12);
        assertFalse(o.shouldClipToOutline());
        assertTrue(view.getClipToOutline());

        // Rounded on the right only: the left edge is pushed out by the radius.
        o.shapeAppearance = new ShapeAppearance(zero, zero, twelve, zero, twelve, round, round, round, round);
        o.applyOutline(view);
        assertRoundRect(new Rect(-12, 0, 100, 50), 12);
        assertFalse(o.shouldClipToOutline());

        // With one corner treatment that is not a RoundedCorner, a round rect can no longer
        // describe the shape, so clipping moves from the view to the helper.
        o.shapeAppearance = new ShapeAppearance(twelve, twelve, twelve, twelve, twelve, round, round, round, new Object());
        o.applyOutline(view);
        assertTrue(o.shouldClipToOutline());
        assertFalse(view.getClipToOutline());
    }

    @Test
    public void pathOutline() {
        PathOutline o = new PathOutline(view);
        // Before a path is added, the provider yields an empty outline.
        assertTrue(outline().isEmpty());
        o.path.addRect(0, 0, 10, 20, Path.Direction.CW);
        assertFalse(outline().isEmpty());
        o.applyOutline(view);
        assertFalse(o.shouldClipToOutline());
        assertTrue(view.getClipToOutline());
        // When clipping is requested, the helper clips by itself and the view's own clipping is
        // turned off.
        o.clipEnabled = true;
        o.applyOutline(view);
        assertTrue(o.shouldClipToOutline());
        assertFalse(view.getClipToOutline());
    }
}
