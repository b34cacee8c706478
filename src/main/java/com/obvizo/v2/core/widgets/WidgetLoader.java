package com.obvizo.v2.core.widgets;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of one home widget (from its settings, and from the backend for content widgets) and hands them to
 * its listener (the WidgetsManager).
 */
public abstract class WidgetLoader {

    public interface WidgetLoaderListener {
        void onWidgetItemsBuilt(List<GBWidgetItem> items, String widgetId);

        void onWidgetItemsNotRetrieved(String widgetId);
    }

    protected Context mContext;
    protected String mWidgetId;
    protected List<GBWidgetItem> mWidgetItems = new ArrayList<>();
    protected int mNbItems;
    protected boolean mStandalone;
    protected boolean mIsFirstWidget;
    protected boolean mIsNavbarTranslucent;
    private WidgetLoaderListener mListener;

    protected WidgetLoader() {
    }

    public WidgetLoader(Context context, String widgetId, WidgetLoaderListener listener) {
        mContext = context;
        mWidgetId = widgetId;
        mListener = listener;
        selfInit();
    }

    public abstract void buildGBWidgetItems();

    /**
     * Reads the widget's settings, before its items are built.
     */
    public void selfInit() {
    }

    protected void notifyDataRefreshed() {
        mListener.onWidgetItemsBuilt(new ArrayList<>(mWidgetItems), mWidgetId);
    }

    protected void notifyDataNotRetrieved() {
        mListener.onWidgetItemsNotRetrieved(mWidgetId);
    }

    public void setIsFirstWidget(boolean isFirstWidget) {
        mIsFirstWidget = isFirstWidget;
    }

    public void setIsNavbarTransparent(boolean isNavbarTransparent) {
        mIsNavbarTranslucent = isNavbarTransparent;
    }

    public boolean isStandalone() {
        return mStandalone;
    }
}
