/*
 * Exposes three fixed int resource identifiers as public constants.
 */
package resids;

public abstract class StringResourceIds {
    public static final int firstStringId = 2131099711;
    public static final int secondStringId = 2131099716;
    public static final int thirdStringId = 2131099721;
}
