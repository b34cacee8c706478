/*
 * Builds the widget loaders for one section, starts them loading and relays their built items to
 * listeners. loadWidgets reads the section's widget ids from Settings, creates a loader per id
 * through WidgetsFactory with itself as listener, and starts a load that may use cache;
 * refreshWidgets starts a load with useCacheIfValid false. Non-standalone content loaders are
 * batched into one aggregated request through WidgetsRequestManager when the section's content
 * source has a URL, and its reply comes back in itemsRetrieved to be handed to each loader; other
 * loaders build their items themselves. Built items arrive in onWidgetItemsBuilt, which stamps
 * their positions and forwards them to listeners held by weak reference.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetsManager  implements WidgetLoader.WidgetLoaderListener,  IDataManager.ItemsAggregatListener {

    private final String mSectionId;
    private Context mContext;
    /**
     * True until the first batch of items is delivered, telling listeners to clear their list
     * before adding; only a first load sets it back to true.
     */
    private boolean mShouldCleanListFirst;

    private Map<String, WidgetLoader> mWidgetLoaders;
    /**
     * Loaders batched into the aggregated request of the current load; emptied and refilled on
     * every load.
     */
    private List<WidgetLoaderContent> mAggregatedWidgetLoaders;

    /**
     * Widget ids in settings order; a widget's rank is its index here. Stays empty when the
     * settings give no ids.
     */
    private List<String> mListWidgetIds;

    /**
     * Weak references keep the manager from holding listeners alive; entries whose listener was
     * collected stay in the list and are skipped.
     */
    private List<WeakReference<WidgetManagerListener>> mListenerRefList = new ArrayList<WeakReference<WidgetManagerListener>>();
    
    public interface WidgetManagerListener {
      public void onDataRefreshedSuccess(List<GBWidgetItem> widgetItems, boolean shouldCleanListFirst);
      public void onDataRefreshedError();
    }

    public WidgetsManager(Context context, String sectionId) {
        mWidgetLoaders = new HashMap<String, WidgetLoader>();
        mAggregatedWidgetLoaders = new ArrayList<WidgetLoaderContent>();
        mSectionId = sectionId;
        mContext = context;
        mShouldCleanListFirst = true;
        mListWidgetIds =  new ArrayList<String>();
    }

    public void loadWidgets() {
        String[] widgetIds = Settings.getGbsettingsSectionsWidgettargets(mSectionId);
        
        //init list of widgets Id in the order given by the settings
        if(widgetIds != null && widgetIds.length > 0) {
            // A fixed-size view over the settings array, so the ids keep their configured order.
            mListWidgetIds =  Arrays.asList(widgetIds);
        }
        
        boolean isNavTransparentEnabled = NavbarUtils.isNavbarTransparent(mSectionId);

        if (widgetIds != null && widgetIds.length > 0) {
            boolean firstWidget = true;
            WidgetLoader widgetLoader;
            for (String id : widgetIds) {
                widgetLoader = WidgetsFactory.createWidgetLoader(mContext, id, this);
                // Ids with no loader from the factory or flagged not valid get no loader, yet they
                // keep their place in mListWidgetIds and so keep their rank.
                if (widgetLoader != null && !WidgetsSettings.getGbsettingsWidgetsNotvalid(id)) {
                    if(firstWidget) {
                        // Only the first accepted loader is marked; with ids [a, b] and a
                        // rejected, b becomes the first widget.
                        widgetLoader.setIsFirstWidget(isNavTransparentEnabled);
                        firstWidget = false;
                    }
                    widgetLoader.setIsNavbarTransparent(isNavTransparentEnabled);

                    // A repeated id replaces the earlier loader for that id.
                    mWidgetLoaders.put(id, widgetLoader);
                }
            }

            startLoadWidgets(true, true);
        }
    }

    public void refreshWidgets() {
        startLoadWidgets(false, false);
    }

    private void startLoadWidgets(boolean shouldCleanListForFirstTime, boolean useCacheIfValid) {
        mAggregatedWidgetLoaders.clear();

        // A refresh passes false and leaves the flag as it is, so listeners keep their list once
        // any result has arrived.
        if(shouldCleanListForFirstTime) {
            mShouldCleanListFirst = shouldCleanListForFirstTime;
        }
        //prepare content source aggregator

        if (mAggregatedWidgetLoaders.isEmpty()) {
            GBContentSource contentSource = Settings.getGbsettingsSectionsContentsourceObject(mSectionId);
            // Aggregation happens only when the content source URL passes Utils.isStringNonNull;
            // otherwise every loader builds its own items.
            boolean isAggregatedContentSourceValid = Utils.isStringNonNull(contentSource.getUrl());

            //content widgets go to the aggregator, the others build their items directly
            for (WidgetLoader loader : mWidgetLoaders.values()) {

                // Standalone content loaders fetch on their own, so only the others join the
                // aggregated request.
                if(isAggregatedContentSourceValid && loader instanceof  WidgetLoaderContent && !loader.isStandalone()) {
                    mAggregatedWidgetLoaders.add((WidgetLoaderContent)loader);
                } else {
                    loader.buildGBWidgetItems();
                }
            }
        }

        //the content aggregator is launched or not
        WidgetsRequestManager.getInstance().retrieveAggregatedContentData(mSectionId, mAggregatedWidgetLoaders, this, useCacheIfValid);

        // retrieve widget for commerce module
        if(GBCommerceModuleManager.getInstance().isModuleActivated())
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getCommerceWidgetsModule().startLoadWidgets(mSectionId, mShouldCleanListFirst, useCacheIfValid, mWidgetLoaders);


    }

    /**
     * Synchronized because loaders may report concurrently. Rank is the widget's index in
     * mListWidgetIds, or -1 if absent; with ids [hdr, news] and three news items, each gets rank 1
     * and child positions 0, 1, 2. An empty list is still forwarded.
     */
    @Override
    public synchronized void onWidgetItemsBuilt(List<GBWidgetItem> buildedWidgetItems, String widgetId) {
        if (!buildedWidgetItems.isEmpty() && !mListWidgetIds.isEmpty()) {
            int rank = mListWidgetIds.indexOf(widgetId);

            for (int i= 0; i < buildedWidgetItems.size(); i++ ) {
                GBWidgetItem tempData = buildedWidgetItems.get(i);
                tempData.setWidgetRankPosition(rank);
                tempData.setWidgetGroupChildPosition(i);                
            }
        }
        // Whichever result arrives first, even an empty one, carries the clean flag and then
        // clears it.
        notifyDataSetChanged(buildedWidgetItems, mShouldCleanListFirst);
        //the list is cleaned only with the first result
        mShouldCleanListFirst = false;

    }

    /**
     * Reports an error to every live listener; the widget id is not used, and itemsNotRetrieved
     * calls this with null.
     */
    @Override
    public void onWidgetItemsNotRetrieved(String widgetId) {
        if(!mListenerRefList.isEmpty()) {
          for (WeakReference<WidgetManagerListener> ref: mListenerRefList){
              if(ref != null && ref.get() != null) {
                  ref.get().onDataRefreshedError();
              }
          }
        }
    }


    /**
     * Null is ignored and duplicates are not checked, so adding one listener twice notifies it
     * twice.
     */
    public void addListener ( WidgetManagerListener listener ){
      if (listener != null){
        mListenerRefList.add(new WeakReference<WidgetManagerListener>(listener));
      }
    }


    private void notifyDataSetChanged(List<GBWidgetItem> widgetItems, boolean shouldCleanListFirst) {
      if(!mListenerRefList.isEmpty()) {
        for (WeakReference<WidgetManagerListener> ref: mListenerRefList){
          if(ref != null && ref.get() != null) {
            ref.get().onDataRefreshedSuccess(widgetItems, shouldCleanListFirst);
          }
        }
      }
    }


    /**
     * Hands each widget's part of the aggregated reply to the content loader registered under that
     * id. Ids with no such loader, or with a null or empty list, are dropped without notifying
     * anyone.
     */
    @Override
    public void itemsRetrieved(IDataManager.ItemsAggregatedContainer itemsContainer) {
        Map<String, List<GBItem>> mapWidgetIdsItems = itemsContainer.itemsByIdMap;
        if (mapWidgetIdsItems != null && !mapWidgetIdsItems.isEmpty()) {

            for (String widgetId : mapWidgetIdsItems.keySet()){

                WidgetLoader loaderObj = mWidgetLoaders.get(widgetId);

                if (loaderObj != null && loaderObj instanceof  WidgetLoaderContent) {
                    List<GBItem> dataList = mapWidgetIdsItems.get(widgetId);

                    if (dataList != null && !dataList.isEmpty()) {
                        WidgetLoaderContent widgetToPrepare = (WidgetLoaderContent)loaderObj;
                        widgetToPrepare.createGBWidgetItemsFromDataList(dataList);
                    }
                }
            }

        }
    }

    /**
     * A failed aggregated request is reported as one widget error with no id.
     */
    @Override
    public void itemsNotRetrieved() {
        onWidgetItemsNotRetrieved(null);
    }

}
