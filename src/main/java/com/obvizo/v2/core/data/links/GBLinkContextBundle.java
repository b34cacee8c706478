package com.obvizo.v2.core.data.links;

import com.obvizo.v2.core.data.models.GBLinkNavigation;

/**
 * What a link being opened carries along while its target loads: the link itself.
 */
public class GBLinkContextBundle {

    private final GBLinkNavigation mLinkNavigation;

    public GBLinkContextBundle(GBLinkNavigation linkNavigation) {
        mLinkNavigation = linkNavigation;
    }

    public GBLinkNavigation getLinkNavigation() {
        return mLinkNavigation;
    }
}
