package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.utils.Utils;

public abstract class WidgetLoaderNavigation extends WidgetLoader {

    protected boolean mHeaderOnlyVerticalMargins = false;

    public WidgetLoaderNavigation(Context context, String widgetId, WidgetLoaderListener callback) {
        super(context, widgetId, callback);
    }

    @Override
    public void selfInit() {
        // Only the item count is read here; navigation loaders have no content source or
        // standalone rule.
        mNbItems = WidgetsSettings.getGbsettingsWidgetsNbitems(mWidgetId);
    }

    protected boolean isUnderNavbarEnabled(int position) {
        boolean headerEnabled = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);
        // Unlike content loaders, navbar translucency and navbar effect are ignored; only the
        // first item of the first widget without a header qualifies.
        return mIsFirstWidget && !headerEnabled && position == 0;
    }

    public boolean isItemPositionInLastRaw(int position, int itemCount, int numberColumns) {
        int totalRows = Utils.calculateTotalNumberRaws(itemCount, numberColumns);
        int positionRaw = Utils.calculateRawPositionOfItem(position, numberColumns);
        return totalRows == positionRaw + 1;
    }

    @Override
    protected void notifyDataRefreshed() {
        //Add the widget header item first if we allow header and if there are already others items to manager all the offsets
        if (allowHeader() && WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId) && !mWidgetItems.isEmpty()) {
            addHeaderWidgetItem(mHeaderOnlyVerticalMargins);
        }
        super.notifyDataRefreshed();
    }

    /**
     * Overridable methods to disable the header if necessary
     */
    protected abstract boolean allowHeader();
}
