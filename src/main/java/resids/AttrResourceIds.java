/*
 * Holds two index constants and two fixed three-element int arrays of resource identifiers.
 */
package resids;

public abstract class AttrResourceIds {
    public static final int indexZero = 0;
    public static final int indexOne = 1;

    public static final int[] attrIds = { 2130968770, 2130969110,
        2130969111 };

    public static final int[] attrValueIds = {
        2130968719, 2130968838, 2130969453 };
}
