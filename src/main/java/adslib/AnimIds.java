package adslib;

import com.norritec.partial_fraction.R;

/**
 * Animation played on each ad row when it changes
 */
public abstract class AnimIds {
    /**
     * Resource id only; nothing is loaded here.
     */
    public static final int fadeIn = R.anim.ads_fade_in;
}
