/*
 * Base for per-mode indicator factories that turn browsing elements into UI indicators. Each
 * public method asks the ElementsFactoryManager singleton for one group of elements (header, body,
 * footer or root) in the stored browsing mode. It then maps every element through the subclass's
 * parseElementToIndicator. The mapped indicators keep the element order in a new list.
 */
package com.obvizo.v2.core.roots.indicators;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ElementsFactoryManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBrowsingIndicatorFactory
{
    ////////////////////////////////
    ///// ATTRIBUTES
    ////////////////////////////////
    private BrowsingSettings.GBBrowsingModeType mGBBrowsingModeType;

    ////////////////////////////////
    ///// CONSTRUCTOR
    ////////////////////////////////

    public AbsBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        mGBBrowsingModeType = pGBBrowsingModeType;
    }

    ////////////////////////////////
    ///// METHODS
    ////////////////////////////////

    public List<GBBaseBrowsingElementIndicator> getHeaderListIndicators() {
        // A new list is built on every call; nothing is cached between calls.
        List<GBBaseBrowsingElementIndicator> listRetour = new ArrayList<>();
        // The singleton is fetched on each call rather than kept in a field.
        ElementsFactoryManager factory = ElementsFactoryManager.getInstance();
        List<GBBaseBrowsingElementItem> listElements = factory.getHeaderListElements(mGBBrowsingModeType);

        // One indicator per element, in the same order as the element list.
        for (GBBaseBrowsingElementItem baseBrowsingElementItem : listElements) {
            GBBaseBrowsingElementIndicator indicator = parseElementToIndicator(baseBrowsingElementItem);
            listRetour.add(indicator);
        }
        return listRetour;
    }

    /**
     * Same mapping as the header method, applied to the body group.
     */
    public List<GBBaseBrowsingElementIndicator> getBodyListIndicators() {
        List<GBBaseBrowsingElementIndicator> listRetour = new ArrayList<>();
        ElementsFactoryManager factory = ElementsFactoryManager.getInstance();
        List<GBBaseBrowsingElementItem> listElements = factory.getBodyListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem baseBrowsingElementItem : listElements) {
            GBBaseBrowsingElementIndicator indicator = parseElementToIndicator(baseBrowsingElementItem);
            listRetour.add(indicator);
        }
        return listRetour;
    }

    /**
     * Same mapping, applied to the footer group.
     */
    public List<GBBaseBrowsingElementIndicator> getFooterListIndicators() {
        List<GBBaseBrowsingElementIndicator> listRetour = new ArrayList<>();
        ElementsFactoryManager factory = ElementsFactoryManager.getInstance();
        List<GBBaseBrowsingElementItem> listElements = factory.getFooterListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem baseBrowsingElementItem : listElements) {
            GBBaseBrowsingElementIndicator indicator = parseElementToIndicator(baseBrowsingElementItem);
            listRetour.add(indicator);
        }
        return listRetour;
    }

    /**
     * Same mapping, applied to the root group; for tab bar mode that group can include the
     * appended "otherMenu" link.
     */
    public List<GBBaseBrowsingElementIndicator> getRootListIndicators() {
        List<GBBaseBrowsingElementIndicator> listRetour = new ArrayList<>();
        ElementsFactoryManager factory = ElementsFactoryManager.getInstance();
        List<GBBaseBrowsingElementItem> listElements = factory.getRootListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem baseBrowsingElementItem : listElements) {
            GBBaseBrowsingElementIndicator indicator = parseElementToIndicator(baseBrowsingElementItem);
            listRetour.add(indicator);
        }
        return listRetour;
    }

    ////////////////////////////////
    ///// ABSTRACTS
    ////////////////////////////////

    protected abstract GBBaseBrowsingElementIndicator parseElementToIndicator(final GBBaseBrowsingElementItem pBaseElementItem);
}
