/*
 * Holds layout resource ids as int constants, among them the list row layout.
 */
package app.ui;

public abstract class LayoutIds {

  public static final int layoutRoot = 2131492893;
  public static final int layoutSection = 2131493003;
  public static final int layoutItem = 2131493004;

}
