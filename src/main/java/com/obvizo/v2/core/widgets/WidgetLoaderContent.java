/*
 * Abstract widget loader that fills a widget from a content source configured in the widget
 * settings. selfInit reads the item count, the content source and the standalone flag, so it has
 * to run before buildGBWidgetItems, which reads mContentSource. buildGBWidgetItems registers this
 * loader as the listener for the request. A successful result goes to the subclass's
 * createGBWidgetItemsFromDataList, and a failure goes to notifyDataNotRetrieved. On refresh, a
 * header item is added ahead of the base notification, but only when headers are enabled and items
 * exist.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

public abstract class WidgetLoaderContent extends WidgetLoader implements IDataManager.ItemsListener {

    /**
     * Stays null until selfInit assigns it from the widget settings.
     */
    protected GBContentSource mContentSource;
    protected boolean mHeaderOnlyVerticalMargins = false;

    public WidgetLoaderContent() {
    }

    public WidgetLoaderContent(Context context, String widgetId, WidgetLoaderListener callback) {
        super(context, widgetId, callback);
    }

    /**
     * Subclass hook called from itemsRetrieved with the list of retrieved items.
     */
    public abstract void createGBWidgetItemsFromDataList(List<GBItem> items);

    @Override
    public void buildGBWidgetItems() {
        // Besides the sort-adjusted request string, this passes whether the widget has no items
        // yet and whether the source uses geolocation.
        WidgetsRequestManager.getInstance().retrieveContentDataFromUrl(mContentSource.getRequestStringWithSortReplacement(), this, mWidgetId, mWidgetItems.isEmpty(), mContentSource.useGeoloc());
    }

    @Override
    protected void notifyDataRefreshed() {
        //Add the widget header item first if we allow header and if there are already others items to manager all the offsets
        if (WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId) && !mWidgetItems.isEmpty()) {
            addHeaderWidgetItem(mHeaderOnlyVerticalMargins);
        }
        super.notifyDataRefreshed();
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemscontainer) {
        createGBWidgetItemsFromDataList(itemscontainer.items);
    }

    @Override
    public void itemsNotRetrieved() {
        notifyDataNotRetrieved();
    }

    @Override
    public void selfInit() {
        // This is read first so that it can fill a missing perpage value below, for example 10
        // items gives 10 per page.
        mNbItems = WidgetsSettings.getGbsettingsWidgetsNbitems(mWidgetId);
        mContentSource = WidgetsSettings.getGbsettingsWidgetsContentSourceObject(mWidgetId, mParentSectionWidgetId);
        if (!mContentSource.hasPerpageValue()) {
            //we assign it value from the widgets/nbitems if perpage value is missing
            mContentSource.setPerpageValue(mNbItems);
        }

        //Standalone if not aggregated  or if geoloc content source
        mStandalone = WidgetsSettings.getGbsettingsWidgetsNotaggregate(mWidgetId) || mContentSource.useGeoloc();
    }

    protected boolean isUnderNavbarEnabled(int position) {
        boolean headerEnabled = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);
        int currentType = WidgetsSettings.getGbsettingsWidgetsTemplate(mWidgetId);
        // The && operators bind tighter than ||, so for the listed templates a translucent navbar
        // alone returns true at any position. Other templates return true only for position 0 of
        // the first widget when the header is off, and false for position 1.
        return (currentType == 1 ||
                        currentType == 11 ||
                        currentType == 3 ||
                        currentType == 4 ||
                        currentType == 5 ||
                        currentType == 6 ||

                        currentType == 14 ||

                        currentType == 15) ?  //For these templates: translucent navbar, or no header with navbar effect 1 past the first position

                (mIsNavbarTranslucent || !headerEnabled && NavbarSettings.getGbsettingsSectionsNavbarEffect(mParentSectionWidgetId) == 1 && position > 0) :

                mIsFirstWidget && position == 0 && !headerEnabled;
    }

    /**
     * True when the row computed for position, plus one, equals the total row count from the same
     * Utils helpers.
     */
    public boolean isItemPositionInLastRaw(int position, int itemCount, int numberColumns) {
        int totalRows = Utils.calculateTotalNumberRaws(itemCount, numberColumns);
        int positionRaw = Utils.calculateRawPositionOfItem(position, numberColumns);
        return totalRows == positionRaw + 1;
    }

    public GBContentSource getContentSource(){
        return mContentSource;
    }
}
