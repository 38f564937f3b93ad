/*
 * Holds one attribute id as a compile-time int constant.
 */
package app.ui;

public abstract class AttrIds {

  public static final int attrId = 2130771992;

}
