package adslib;

import com.norritec.partial_fraction.R;

/**
 * View ids of the ad wall (LayoutIds.adsWall)
 */
public abstract class ViewIds {
    /**
     * Both ids must exist in LayoutIds.adsWall, or findViewById returns null.
     */
    public static final int container = R.id.ads_container;
    public static final int footer = R.id.ads_footer;
}
