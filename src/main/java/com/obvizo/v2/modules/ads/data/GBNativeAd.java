/*
 * Holds the display fields of one native ad (call to action, advertiser name, sponsored label and
 * list index), plus an optional Facebook NativeAd. registerViewForClick wires that Facebook ad to
 * the supplied views. It does this only after setType has been given exactly "facebook" and
 * setFacebookNativeAd has been given a non-null ad.
 */
package com.obvizo.v2.modules.ads.data;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class GBNativeAd {

    private String mType;
    private String mCallToAction;
    private String mAdvertiserName;
    private String mSponsoredTranslation;
    private int mIndex;

    private NativeAd mFacebookNativeAd;

    public GBNativeAd() {
    }

    public void setType(String type) {
        mType = type;
    }

    public String getCallToAction(){
        return mCallToAction;
    }

    public void setCallToAction(String value) {
        mCallToAction = value;
    }

    public String getAdvertiserName(){
        return mAdvertiserName;
    }

    public void setAdvertiserName(String value) {
        mAdvertiserName = value;
    }

    public void setSponsoredTranslation(String value) {
        mSponsoredTranslation = value;
    }

    public String getSponsoredTranslation() {
        return mSponsoredTranslation;
    }

    public void registerViewForClick(NativeAdLayout nativeAdLayout, View adClickableView, MediaView mediaView, LinearLayout optionsContainer) {
        // If either condition fails, the method does nothing and reports nothing. contentEquals is
        // case-sensitive, so "Facebook" does not match.
        if (mType != null && mType.contentEquals("facebook") && mFacebookNativeAd != null) {
            mFacebookNativeAd.registerViewForInteraction(adClickableView, mediaView);

            //Add the Ad Choices icon
            AdOptionsView adOptionsView = new AdOptionsView(adClickableView.getContext(), mFacebookNativeAd, nativeAdLayout);
            // Clearing the container first means repeated calls on the same container leave a
            // single AdOptionsView at position 0, not several.
            optionsContainer.removeAllViews();
            optionsContainer.addView(adOptionsView, 0);
        }
    }

    public void setFacebookNativeAd(NativeAd nativeAd) {
        mFacebookNativeAd = nativeAd;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

}
