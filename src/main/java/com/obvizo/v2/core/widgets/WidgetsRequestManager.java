/*
 * Shared entry point that sends widget content requests to DataManager.
 * retrieveAggregatedContentData merges the request strings of several content widgets into one
 * call on the section's content source, keyed by widget id, so itemsRetrieved can route each part
 * of the reply to its loader. retrieveContentDataFromUrl requests items for a single URL.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetsRequestManager {

    private static WidgetsRequestManager instance = null;

    private WidgetsRequestManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WidgetsRequestManager getInstance() {
        if (instance == null) {
            instance = new WidgetsRequestManager();
        }

        return instance;
    }

    public void retrieveContentDataFromUrl(String url, IDataManager.ItemsListener itemsListener, String sectionId, boolean shouldSaveBdd, boolean afterSync) {
        DataManager.instance().getItems(itemsListener,url, sectionId, -1, "", false, false, true, false, afterSync);
    }

    public void retrieveAggregatedContentData(String sectionId, List<WidgetLoaderContent> GBWidgetsContentToLaunch, IDataManager.ItemsAggregatListener itemsListener, boolean shouldSaveBdd) {

        // Verify if list is Non Empty to launch aggregator request
        if (GBWidgetsContentToLaunch.isEmpty()) {
            // With nothing to aggregate no request is made, so the listener gets no callback at
            // all.
            return;
        }
        GBContentSource contentSource = Settings.getGbsettingsSectionsContentsourceObject(sectionId);

        // The shouldSaveBdd argument carries the caller's useCacheIfValid value.
        DataManager.instance().getAggregatedItems(itemsListener, contentSource.getRequestString(), getMapParamsForAggregateRequest(GBWidgetsContentToLaunch), shouldSaveBdd, true, true);
    }

    /**
     * Maps widget id to that widget's request string. Widgets whose string fails
     * Utils.isStringValid are left out, and a repeated id keeps the last string; widgets A ("q=1")
     * and B (string rejected) give {A: "q=1"}.
     */
    private Map<String, String> getMapParamsForAggregateRequest(List<WidgetLoaderContent> GBWidgetsContentToLaunch) {
        Map<String, String> requestsParamsMap = new HashMap<String, String>();
        for (WidgetLoaderContent widgetContent : GBWidgetsContentToLaunch) {
            String requestString = widgetContent.getContentSource().getRequestString();
            if (Utils.isStringValid(requestString)) {
                requestsParamsMap.put(widgetContent.mWidgetId, requestString);
            }
        }
        return requestsParamsMap;
    }

}
