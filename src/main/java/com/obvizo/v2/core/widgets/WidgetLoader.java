package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of one home widget (from its settings, and from the backend for content widgets) and hands them to
 * its listener (the WidgetsManager).
 */
public abstract class WidgetLoader {

    /**
     * Receives a widget's items once built, or word that they could not be retrieved; both calls
     * carry the widget id so one listener can serve every widget.
     */
    public interface WidgetLoaderListener {
        void onWidgetItemsBuilt(List<GBWidgetItem> items, String widgetId);

        void onWidgetItemsNotRetrieved(String widgetId);
    }

    /** The item type of a widget's header */
    public static final int HEADER_ITEM_TYPE = 1;

    protected Context mContext;
    protected String mWidgetId;
    /** The section whose widgetTargets names the widget */
    protected String mParentSectionWidgetId;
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
        // Resolved before selfInit so subclass settings reads can already use the parent section.
        mParentSectionWidgetId = WidgetsSettings.getGbsettingsWidgetsParentSectionId(widgetId);
        // Runs inside this constructor, before any subclass constructor body, so an override sees
        // subclass fields not yet assigned.
        selfInit();
    }

    public abstract void buildGBWidgetItems();

    /**
     * Reads the widget's settings, before its items are built.
     */
    public void selfInit() {
    }

    /**
     * @return true when the widget's header has its top border
     */
    protected abstract boolean applyTopBorderToHeader();

    /**
     * Puts the widget's header first, titled from its settings.
     *
     * @param onlyVerticalMargins the header takes the widget's top margin, not its side ones
     */
    protected void addHeaderWidgetItem(boolean onlyVerticalMargins) {
        // Index 0 keeps the header first even when added after the content items. mIsFirstWidget
        // is read now, so setIsFirstWidget must be called before this.
        mWidgetItems.add(0, new GBWidgetHeader.Builder(mWidgetId, HEADER_ITEM_TYPE)
                .setTitle(WidgetsSettings.getGbsettingsWidgetsHeaderTitle(mWidgetId))
                .setOnlyVerticalMargins(onlyVerticalMargins)
                .setShowBorderTop(applyTopBorderToHeader())
                .setShoulApplyMarginTop(true)
                .setShouldBeginUnderNavbar(mIsFirstWidget)
                .setParentWidgetSectionId(mParentSectionWidgetId)
                .build());
    }

    protected void notifyDataRefreshed() {
        // A copy is passed, so a later clear or add on mWidgetItems leaves the listener's list as
        // it was.
        mListener.onWidgetItemsBuilt(new ArrayList<>(mWidgetItems), mWidgetId);
    }

    protected void notifyDataNotRetrieved() {
        mListener.onWidgetItemsNotRetrieved(mWidgetId);
    }

    public void setIsFirstWidget(boolean isFirstWidget) {
        mIsFirstWidget = isFirstWidget;
    }

    /**
     * Stored in mIsNavbarTranslucent.
     */
    public void setIsNavbarTransparent(boolean isNavbarTransparent) {
        mIsNavbarTranslucent = isNavbarTransparent;
    }

    public boolean isStandalone() {
        return mStandalone;
    }
}
