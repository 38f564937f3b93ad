/*
 * Gives fixed names to the resource ids the more-apps code looks up, from the screen root and
 * toolbar down to the parts of each row.
 */
package app.ui;

import com.norritec.partial_fraction.R;

/**
 * View ids of the more-apps screen (LayoutIds.layoutRoot) and its row (LayoutIds.layoutItem)
 */
public abstract class IdsManager {
    public static final int rootView = R.id.moreapp_root;
    public static final int topInset = R.id.top_inset;
    public static final int toolbar = R.id.toolbar;
    public static final int listView = R.id.lv_moreapp;
    public static final int headerView = R.id.ll_header;
    public static final int headerTitleView = R.id.tv_header;
    public static final int contentView = R.id.ll_content;
    /**
     * iv_icon and tv_title are the same ids AdvListAdapter looks up in its rows, so each is found
     * inside a row view, not the screen.
     */
    public static final int iconView = R.id.iv_icon;
    public static final int titleView = R.id.tv_title;
    public static final int subtitleView = R.id.tv_subtitle;
}
