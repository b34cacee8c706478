/*
 * Base loader for home-page ad widgets. It picks a banner or rectangle format from the widget
 * settings and asks a subclass-supplied ad handler for content on a background thread. It then
 * turns a delivered banner view into a single ad widget item. The handler reports back through the
 * AdsHandlerListener callbacks, but only the banner callbacks act; the others are empty.
 * Subclasses must assign adHandler before buildGBWidgetItems runs, or no request is made.
 */
package com.obvizo.v2.ads.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.obvizo.v2.ads.core.widgets.data.GBWidgetAds;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public abstract class WidgetLoaderAds extends WidgetLoader implements AdsHandlerListener
{
    private static final String TAG = WidgetLoaderAds.class.getSimpleName();

    /**
     * Set by subclasses; while it is null, buildGBWidgetItems does nothing.
     */
    protected AbstractAdHandler adHandler;
    protected int mWidgetAdsFormat;
    protected String handlerFormatString;


    public WidgetLoaderAds(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        mWidgetAdsFormat = WidgetsSettings.getGbsettingsWidgetsCampainAndroidFormat(widgetId);

        // 1 = banner, 2 = rectangle
        switch (mWidgetAdsFormat)
        {
            case 1:
            {
                handlerFormatString = "homeBanner";
                break;
            }
            case 2:
            {
                handlerFormatString = "homeRectangle";
                break;
            }
            // Any other format value falls back to the banner format, for example 0 or 3.
            default:
                handlerFormatString = "homeBanner";
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void buildGBWidgetItems()
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                // The handler call needs an Activity, so a loader built with a non-Activity
                // context never requests content.
                if (adHandler != null && mContext instanceof Activity)
                    adHandler.getWidgetAdContent((Activity) mContext, handlerFormatString);
                return null;
            }
        }.execute();
    }


    /*-----------------------------------------------*\
	 * 					Ads Handler
	 \*-----------------------------------------------*/

    @Override
    public void didGetNativeAd(GBNativeAd nativeAd)
    {

    }

    @Override
    public void didGetSplash(View view, boolean skipable, boolean touchable, AbstractAdHandler bannerLoader)
    {

    }

    @Override
    public void didFailGetSplash()
    {

    }

    @Override
    public void didClosed()
    {

    }

    @Override
    public void didGetBanner(View view)
    {
        // When ads are disabled for the parent section, the banner is ignored and the widget keeps
        // its current items.
        if (!Settings.getGbsettingsSectionsAdsDisabled(mParentSectionWidgetId))
        {
            if (null != view)
            {
                // The widget shows at most one ad, so earlier items are dropped before the new one
                // is added.
                mWidgetItems.clear();

                GBLog.d(TAG, "didGetBanner");
                // Type 75 is the item type that AdsWidgetFactoryModule matches to
                // GBWidgetAdsIndicator. The _AD suffix gives the item an id distinct from the
                // widget id itself.
                mWidgetItems.add(new GBWidgetAds.Builder(mWidgetId, 75).setAdView(view).setId(mWidgetId + "_AD").setParentWidgetSectionId(mParentSectionWidgetId).build());

                ((Activity) mContext).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The refresh is posted to the UI thread because this callback can arrive
                        // off the main thread. The cast on mContext requires the loader to have
                        // been built with an Activity.
                        notifyDataRefreshed();
                    }
                });
            }
            else
                GBLog.i(TAG, "Didn't get ad view");
        }
    }

    @Override
    public void didFailGetBanner()
    {
        // A failed banner only logs; the items from any earlier banner stay in place.
        GBLog.d(TAG, "didFailGetBanner");
    }


    /*************************************************/
	/*					COMMON PARAMS				 */
	/*************************************************/

    @Override
    protected boolean applyTopBorderToHeader()
    {
        // Ad widgets draw no top border on their header.
        return false;
    }
}
