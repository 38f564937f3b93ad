/*
 * Pairs a section index with an offset inside that section, as AppCategory.locate returns them.
 */
package app.ui;

public class ItemPosition {
	public int offset =0;
    public int sectionIndex = 0;
}
