package com.obvizo.v2.openpublic.routes;

import android.content.Intent;

/**
 * A customer build's own root screen; null keeps the root of the settings' browsing mode.
 */
public class OpenPublicNavigationFactory {

    /**
     * Always null, whatever sectionId is.
     */
    public static Intent getNavigationIntent(String sectionId) {
        return null;
    }
}
