/*
 * Models a live item as a GBItem with a duration, a purchase URL and up to four artwork URLs of
 * different sizes. It is built from JSON, where the artwork is read from an "images" sub-object,
 * and travels between Android components as a Parcelable whose field order in getFromParcel and
 * writeToParcel must match. getSongImage picks an artwork size from the screen density and falls
 * back to smaller sizes when the preferred one is missing.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GBLivePlus extends GBItem 
{
    
    private static final long serialVersionUID = 3950558144215189426L;
    
    public static final String LIVEPLUS_DURATION = "duration";
    public static final String LIVEPLUS_PURCHASEURL = "purchaseUrl";
    public static final String LIVEPLUS_IMAGES = "images";
    public static final String LIVEPLUS_ARTWORKURL600 = "artworkUrl600";
    public static final String LIVEPLUS_ARTWORKURL400 = "artworkUrl400";
    public static final String LIVEPLUS_ARTWORKURL200 = "artworkUrl200";
    public static final String LIVEPLUS_ARTWORKURL100 = "artworkUrl100";
    
    private int duration;
    private String purchaseUrl;
    private String artworkUrl600;
    private String artworkUrl400;
    private String artworkUrl200;
    private String artworkUrl100;
    
    public GBLivePlus(JSONObject json)
    {
        super(json);
        
        // optInt gives 0 when "duration" is absent or not a number, and purchaseUrl stays null
        // when its key is missing.
        duration = json.optInt(LIVEPLUS_DURATION);
        purchaseUrl = json.optString(LIVEPLUS_PURCHASEURL, null);
        
        // If "images" is absent or not an object, getJSONObject throws, a warning is logged, and
        // json still points at the top-level object, so the artwork keys are then looked up at the
        // top level instead of failing.
        try
        {
            json = json.getJSONObject(LIVEPLUS_IMAGES);
        }
        catch (JSONException e)
        {
            GBLog.w("GBLivePLus", e.getMessage());
        }
        artworkUrl600 = json.optString(LIVEPLUS_ARTWORKURL600, null);
        artworkUrl400 = json.optString(LIVEPLUS_ARTWORKURL400, null);
        artworkUrl200 = json.optString(LIVEPLUS_ARTWORKURL200, null);
        artworkUrl100 = json.optString(LIVEPLUS_ARTWORKURL100, null);
    }
    
    /**
     * Delegates entirely to the superclass constructor; the fields declared here are read from a
     * Parcel only in getFromParcel.
     */
    protected GBLivePlus(Parcel in) 
    {
        super(in);
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<GBLivePlus> CREATOR = new Parcelable.Creator<GBLivePlus>()
            {
                public GBLivePlus createFromParcel(Parcel in) 
                {
                    return new GBLivePlus(in);
                }

                public GBLivePlus[] newArray(int size) 
                {
                    return new GBLivePlus[size];
                }
            };
    
    /**
     * Reads the superclass part first and then this class's fields in exactly the order
     * writeToParcel writes them; adding, removing or reordering a field in one method without the
     * other shifts every later value.
     */
    public void getFromParcel(Parcel in)
    {
        super.getFromParcel(in);
        
        duration = in.readInt();
        purchaseUrl = in.readString();
        artworkUrl600 = in.readString();
        artworkUrl400 = in.readString();
        artworkUrl200 = in.readString();
        artworkUrl100 = in.readString();
    }
    
    /**
     * The superclass writes first, matching getFromParcel, which lets the superclass read its own
     * part before these six values.
     */
    public void writeToParcel(Parcel out, int flags) 
    {
        super.writeToParcel(out, flags);
        
        out.writeInt(duration);
        out.writeString(purchaseUrl);
        out.writeString(artworkUrl600);
        out.writeString(artworkUrl400);
        out.writeString(artworkUrl200);
        out.writeString(artworkUrl100);
    }
    
    @Override
    public GBItemType getItemType() 
    {
        return GBItemType.LIVE;
    }
    
    public int getDuration()
    {
        return duration;
    }
    
    public String getPurchaseUrl() 
    {
        return purchaseUrl;
    }
    
    /**
     * Medium density starts the fallback chain at the 200 size, low density at 100, and any other
     * density, including high and above, at 600. On a high-density screen with only artworkUrl400
     * set the result is that URL; on a medium screen with only artworkUrl600 set the chain tries
     * 200 and then 100 and returns null, since it never falls back to larger sizes.
     */
    public String getSongImage()
    {
        String artwork;
        switch(GBApplication.getAppResources().getDisplayMetrics().densityDpi)
        {
        case DisplayMetrics.DENSITY_MEDIUM:
            artwork = getArtwork200();
            break;
        case DisplayMetrics.DENSITY_LOW:
            artwork = getArtwork100();
            break;
        default:
            artwork = getArtwork600();
            break;
        }
        return artwork;
    }

    /**
     * Each size falls back to the next smaller one when its field is null (600, 400, 200, 100),
     * and the chain ends in null when none is set.
     */
    private String getArtwork600()
    {
        return (artworkUrl600 == null)? getArtwork400():artworkUrl600;
    }
    
    private String getArtwork400()
    {
        return (artworkUrl400 == null)? getArtwork200():artworkUrl400;
    }
    
    private String getArtwork200()
    {
        return (artworkUrl200 == null) ? getArtwork100():artworkUrl200;
    }
    
    private String getArtwork100()
    {
        return (artworkUrl100 == null)? null:artworkUrl100;
    }
}
