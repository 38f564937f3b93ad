/*
 * Holds the colour resource id that AppUtils gives the status bar.
 */
package app.ui;

public abstract class ColorIds {

  public static final int colorStatusBar = 2131099710;

}
