/*
 * Holds two string resource ids as compile-time int constants.
 */
package app.ui;

public abstract class StringIds {

  public static final int stringTitle = 2131886157;
  public static final int stringMessage = 2131886158;

}
