package app.outline;

/**
 * Marks a corner drawn as a quarter circle; any other corner object is drawn another way.
 */
public class RoundedCorner {
}
