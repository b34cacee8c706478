package com.obvizo.v2.openpublic.routes;

import java.util.Collections;
import java.util.Set;

/**
 * The sections whose screen a customer build overrides (OpenPublicFragmentFactory gives their fragment).
 * This app overrides none.
 */
public class OpenPublicConfigs {

    /**
     * Empty, so isSectionOverridden always returns false, including for null.
     */
    private static final Set<String> OVERRIDDEN_SECTIONS = Collections.emptySet();

    public static boolean isSectionOverridden(String sectionId) {
        return OVERRIDDEN_SECTIONS.contains(sectionId);
    }
}
