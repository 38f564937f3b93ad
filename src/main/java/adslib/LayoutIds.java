package adslib;

import com.norritec.partial_fraction.R;

/**
 * Layout of the ad wall
 */
public abstract class LayoutIds {
    /**
     * This layout must contain the views named in ViewIds.
     */
    public static final int adsWall = R.layout.activity_ads_wall;
}
