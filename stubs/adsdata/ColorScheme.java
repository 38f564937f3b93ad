/*
 * Stand-in for the colour schemes of the ad service (adsdata), which no registry here serves.
 * Only the light gray scheme the ad wall uses.
 */
package adsdata;

public class ColorScheme {
    public enum Style { LIGHT_GRAY }

    private final int backgroundColor;
    private final int textColor;

    public ColorScheme(Style style) {
        backgroundColor = 0xFFEEEEEE;
        textColor = 0xFF333333;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
