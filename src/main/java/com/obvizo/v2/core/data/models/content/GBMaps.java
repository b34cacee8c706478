/*
 * Models a map point of interest parsed from JSON: contact details, coordinates, thumbnails in
 * several sizes, pin styling, comment settings, images and an optional distance from the device.
 * Distance is held in kilometres, with -1 meaning unknown; it comes from the JSON or from
 * setDistance, which measures from the last known location, and getDistanceString renders it in m,
 * km or miles. replaceTagsInString and formatSubtitle fill bracketed tags in a template with these
 * values, and the density getters pick thumbnail URLs by screen density. writeToParcel and
 * getFromParcel must keep the same field order.
 */
package com.obvizo.v2.core.data.models.content;

import android.graphics.Color;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBMaps extends GBItem {
    private static final String TAG = GBMaps.class.getSimpleName();

    private String address;
    private String phoneNumber;
    private String email;
    private String website;
    private float longitude;
    private float latitude;
    /**
     * Kilometres from the device. Any value not above 0 counts as unknown and renders as an empty
     * string.
     */
    private float distance;
    private String categoryLabel;
    private String content;
    private String smallThumbnail;
    private String thumbnail;
    private String largeThumbnail;
    private String xLargeThumbnail;
    private String xxLargeThumbnail;
    private String originalThumbnail;
    private String pinIconUrl;
    /**
     * ARGB colour int as produced by android.graphics.Color.
     */
    private int pinIconColor;
    private String contentTemplate;
    private String leadin;
    private String summary;
    private List<GBItemPhoto> images;
    private int nbComments;
    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;
    private boolean isHeadline;

    private String disqusUrl;
    private String disqusIdentifier;

    /**
     * Raw text of the JSON "filtering" object, or "" when it is absent; getFiltering parses it
     * again on each call.
     */
    private String filtering;

    public GBMaps(JSONObject json) {
        super(json);

        distance = -1f;

        address = json.optString("address", "");
        phoneNumber = json.optString("phoneNumber", "");
        email = json.optString("email", "");
        website = json.optString("website", "");
        // Missing coordinates default to 0, so an item without them sits at latitude 0, longitude
        // 0, and setDistance measures to that point.
        longitude = (float) json.optDouble("longitude", 0f);
        latitude = (float) json.optDouble("latitude", 0f);
        categoryLabel = json.optString("categoryLabel", "");
        content = json.optString("content", "");
        smallThumbnail = json.optString("smallThumbnail", "");
        thumbnail = json.optString("thumbnail", "");
        largeThumbnail = retrieveStringValueFromJsonObject(json, "largeThumbnail", "");
        xLargeThumbnail = json.optString("xLargeThumbnail", "");
        xxLargeThumbnail = json.optString("xxLargeThumbnail", "");
        originalThumbnail = retrieveStringValueFromJsonObject(json, "originalThumbnail", "");
        pinIconUrl = json.optString("pinIconUrl", null);

        // Only "transparent" or an empty string map to Color.TRANSPARENT. Any other text goes to
        // Color.parseColor, which accepts forms such as "#RRGGBB" and throws
        // IllegalArgumentException on text it cannot parse, failing the whole constructor.
        final String pinIconColorTxt = json.optString("pinIconColor", "transparent");
        if (pinIconColorTxt.contentEquals("transparent") || pinIconColorTxt.contentEquals("")) {
            pinIconColor = Color.TRANSPARENT;
        } else {
            pinIconColor = Color.parseColor(pinIconColorTxt);
        }

        leadin = json.optString("leadin", "");
        summary = json.optString("summary", "");

        // A missing or invalid distance gives -1. A present value must parse as a float, or
        // Float.parseFloat throws NumberFormatException out of the constructor.
        String distanceString = json.optString("distance", null);
        distance = Utils.isStringValid(distanceString) ? Float.parseFloat(distanceString) : -1f;

        commentsEnabled = json.optBoolean("commentsEnabled");
        commentsUrl = json.optString("commentsUrl", null);
        commentsPostUrl = json.optString("commentsPostUrl", null);

        nbComments = json.optInt("nbcomments");

        isHeadline = json.optBoolean("isHeadline", false);
        contentTemplate = json.optString("contentTemplate", null);
        // The literal text "null" is treated as no template, the same as a missing key.
        if (contentTemplate != null && contentTemplate.contentEquals("null")) {
            contentTemplate = null;
        }

        // DISQUS
        disqusUrl = json.optString("disqusUrl");
        disqusIdentifier = json.optString("disqusIdentifier");

        // optJSONObject returns null when "filtering" is missing or not an object, which leaves
        // filtering empty.
        JSONObject objFilters = json.optJSONObject("filtering");
        filtering = objFilters != null ? objFilters.toString() : "";

        images = new ArrayList<>();
        JSONArray arrayImages = json.optJSONArray("images");
        // Entries that are not objects are skipped; id or url may still be null when their key is
        // missing.
        if (arrayImages != null) {
            for (int i = 0; i < arrayImages.length(); i++) {
                JSONObject objImage = arrayImages.optJSONObject(i);
                if (objImage != null) {
                    String url = objImage.optString(GBItemPhoto.ARTICLE_IMAGES_URL, null);
                    String id = objImage.optString(GBItemPhoto.ARTICLE_IMAGES_ID, null);
                    GBItemPhoto image = new GBItemPhoto(id, url);
                    images.add(image);
                }
            }
        }
    }

    /**
     * Whatever the parent constructor restores, distance ends at -1 here, so an item rebuilt from
     * a parcel shows no distance until setDistance runs.
     */
    private GBMaps(Parcel in) {
        super(in);

        distance = -1f;
    }

    public static final Parcelable.Creator<GBMaps> CREATOR
            = new Parcelable.Creator<GBMaps>() {
        @Override
        public GBMaps createFromParcel(Parcel in) {
            return new GBMaps(in);
        }

        @Override
        public GBMaps[] newArray(int size) {
            return new GBMaps[size];
        }
    };

    @Override
    public GBItemType getItemType() {
        return GBItemType.MAPS;
    }

    @Override
    public void getFromParcel(Parcel source) {
        // Reads fields in exactly the order writeToParcel writes them after the parent's data. A
        // new field must be added at the same place in both methods.
        super.getFromParcel(source);

        address = source.readString();
        phoneNumber = source.readString();
        email = source.readString();
        website = source.readString();
        longitude = source.readFloat();
        latitude = source.readFloat();
        categoryLabel = source.readString();
        // content travels as a length followed by that many bytes. A length of 0 yields "", so a
        // null content written out comes back as an empty string.
        int length = source.readInt();
        if (length == 0) {
            content = "";
        } else {
            byte[] buffer = new byte[length];
            source.readByteArray(buffer);
            content = new String(buffer);
        }
        smallThumbnail = source.readString();
        thumbnail = source.readString();
        largeThumbnail = source.readString();
        xLargeThumbnail = source.readString();
        xxLargeThumbnail = source.readString();
        originalThumbnail = source.readString();
        pinIconUrl = source.readString();
        pinIconColor = source.readInt();
        leadin = source.readString();
        summary = source.readString();
        distance = source.readFloat();
        // Booleans travel as one byte, 1 for true and 0 for false.
        commentsEnabled = source.readByte() == 1;
        commentsUrl = source.readString();
        commentsPostUrl = source.readString();
        nbComments = source.readInt();
        isHeadline = source.readByte() == 1;
        contentTemplate = source.readString();

        // DISQUS
        disqusUrl = source.readString();
        disqusIdentifier = source.readString();

        filtering = source.readString();

        // createTypedArrayList returns null when a null list was written; replacing it with an
        // empty list keeps getImages non-null.
        images = source.createTypedArrayList(GBItemPhoto.CREATOR);
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(website);
        dest.writeFloat(longitude);
        dest.writeFloat(latitude);
        dest.writeString(categoryLabel);
        if (content != null) {
            // getBytes here and new String in getFromParcel both use the platform default charset,
            // and the length written first is the buffer size readByteArray must receive there.
            byte[] buffer = content.getBytes();
            dest.writeInt(buffer.length);
            dest.writeByteArray(buffer);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(smallThumbnail);
        dest.writeString(thumbnail);
        dest.writeString(largeThumbnail);
        dest.writeString(xLargeThumbnail);
        dest.writeString(xxLargeThumbnail);
        dest.writeString(originalThumbnail);
        dest.writeString(pinIconUrl);
        dest.writeInt(pinIconColor);
        dest.writeString(leadin);
        dest.writeString(summary);
        dest.writeFloat(distance);
        dest.writeByte((byte) (commentsEnabled ? 1 : 0));
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
        dest.writeInt(nbComments);
        dest.writeByte((byte) (isHeadline ? 1 : 0));
        dest.writeString(contentTemplate);

        // DISQUS
        dest.writeString(disqusUrl);
        dest.writeString(disqusIdentifier);

        dest.writeString(filtering);

        dest.writeTypedList(images);
    }

    /*
     * Getters
     */
    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Strips every character that is neither a digit nor '+': "+33 (0)1 23-45" becomes
     * "tel:+33012345".
     */
    public String getPhoneNumberUrl() {
        return new StringBuffer("tel:")
                .append(phoneNumber.replaceAll("(?=[^\\+])\\D", ""))
                .toString();
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLargeThumbnail() {
        // Falls back to the regular thumbnail when largeThumbnail fails Utils.isStringValid.
        return Utils.isStringValid(largeThumbnail) ? largeThumbnail : getThumbnail();
    }

    public String getPinIconUrl() {
        return pinIconUrl;
    }

    public int getPinIconColor() {
        return pinIconColor;
    }

    public String getContentTemplate() {
        return contentTemplate;
    }

    public String getLeadin() {
        return leadin;
    }

    public String getSummary() {
        return summary;
    }

    public List<GBItemPhoto> getImages() {
        return images;
    }

    public int getNbComments() {
        return nbComments;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public boolean isHeadLine() {
        return isHeadline;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    /**
     * Parses the stored text on each call and returns a new object. When filtering is "", the
     * parse fails, the error is logged and null is returned.
     */
    public JSONObject getFiltering() {
        JSONObject filtersJSONObject = null;

        try {
            filtersJSONObject = new JSONObject(filtering);
        } catch (JSONException e) {
            GBLog.e("error while parsing filtering gmap", e.toString());
        }

        return filtersJSONObject;
    }

    public String getCommentsPostUrl() {
        return commentsPostUrl;
    }

    public String getDistanceString() {
        // Miles keep one decimal below 100 and are truncated above. Kilometres show whole metres
        // below 1 km, one decimal below 100 km and truncated whole kilometres beyond. Examples:
        // 0.4567 gives "456 m", 12.34 gives "12.3 km" and 250.8 gives "250 km". DecimalFormat
        // follows the default locale for the decimal separator.
        if (distance > 0) {
            if (Utils.useMilesFromPreferences()) {
                float miles = Utils.convertKmIntoMiles(distance);
                if (miles < 100) {
                    return new DecimalFormat("###.#").format(miles) + " miles";
                } else {
                    return (int) miles + " miles";
                }
            } else {
                if (distance < 1) {
                    return ((int) (distance * 1000)) + " m";
                } else if (distance < 100) {
                    return new DecimalFormat("###.#").format(distance) + " km";
                } else {
                    return ((int) distance) + " km";
                }
            }
        } else {
            return "";
        }

    }

    /*
     * Setters
     */
    public void setDistance(LatLng latLng) {
        // Leaves the current distance untouched when no point is given or GBGeolocManager has no
        // last location. Otherwise it measures from that location to latLng.
        if ( latLng == null ) {
            return;
        }
        Location lastLocation = GBGeolocManager.getInstance().getLastLocation();
        if ( lastLocation == null) {
            return;
        }
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        distance = (float) Utils.getDistance(
                new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                new LatLng(latitude, longitude)
        );
        if ( distance*1000 < 1 ) { //if distance is < 1m we don't show it (same rounding_off than distanceString)
            distance = -1f;
        }

    }

    /*
     * Other methods
     */
    @Override
    public String replaceTagsInString(String sourceString) {
        // Tags are replaced in this order, so a value that itself contains a later tag, such as
        // content holding "[ADDRESS]", has that tag filled too. If any replacement throws, for
        // example when String.replace receives a null value, the error is only logged and the
        // partly filled string still goes to the parent's replaceTagsInString.
        try {
            sourceString = sourceString.replace("[CONTENT]", getContent());
            sourceString = sourceString.replace("[COMMENTS]", getCommentsTagValue());
            sourceString = sourceString.replace("[SUMMARY]", getSummary());
            sourceString = sourceString.replace("[NBCOMMENTS]", String.valueOf(nbComments));
            sourceString = sourceString.replace("[LEADIN]", getLeadin());

            sourceString = sourceString.replace("[ADDRESS]", getAddress());
            sourceString = sourceString.replace("[MAIL]", getEmail());
            sourceString = sourceString.replace("[WEBSITE]", getWebsite());
            sourceString = sourceString.replace("[PHONE]", getPhoneNumber());
            sourceString = sourceString.replace("[LAT]", "" + getLatitude());
            sourceString = sourceString.replace("[LONG]", "" + getLongitude());
            sourceString = sourceString.replace("[CATEGORY]", "" + getCategoryLabel());
            sourceString = sourceString.replace("[SUMMARY]", getSummary());
            sourceString = sourceString.replace("[DISTANCE]", getDistanceString());
        } catch (Exception e) {
            GBLog.important(TAG, e.getMessage());
        }
        return super.replaceTagsInString(sourceString);
    }

    private String getCommentsTagValue() {
        String commentsValue;
        // Exactly 1 takes the singular text and every other count, including 0, takes the plural;
        // [X] in the chosen text becomes the count.
        if (nbComments != 1) {
            commentsValue = Languages.getXComments();
        } else {
            commentsValue = Languages.getXComment();
        }
        return commentsValue.replace("[X]", String.valueOf(nbComments));
    }

    public String getDisqusUrl() {
        return disqusUrl;
    }

    public String getMediumThumbnailByDensity() {
        // Screens above high density (240 dpi) get the regular thumbnail and others get the small
        // one, which itself falls back to the regular one when invalid.
        if (GBApplication.getAppResources().getDisplayMetrics().densityDpi
                > DisplayMetrics.DENSITY_HIGH) {
            return getThumbnail();
        } else {
            return getSmallThumbnail();
        }
    }

    public String getLargeThumbnailByDensity() {
        // Above extra-high density (320 dpi) this returns the large thumbnail, otherwise the
        // regular one.
        if (GBApplication.getAppResources().getDisplayMetrics().densityDpi
                > DisplayMetrics.DENSITY_XHIGH) {
            return getLargeThumbnail();
        } else {
            return getThumbnail();
        }
    }

    public String getXLargeThumbnailByDensity() {
        // Above 400 dpi this returns the extra-large thumbnail, whose fallback chain runs to large
        // and then regular; otherwise it returns the large one.
        if (GBApplication.getAppResources().getDisplayMetrics().densityDpi
                > DisplayMetrics.DENSITY_400) {
                return getxLargeThumbnail();
        } else {
                return getLargeThumbnail();
        }
    }

    private String getSmallThumbnail() {
        return Utils.isStringValid(smallThumbnail) ? smallThumbnail : getThumbnail();
    }

    private String getxLargeThumbnail() {
        return Utils.isStringValid(xLargeThumbnail) ? xLargeThumbnail : getLargeThumbnail();
    }

    public String getDisqusIdentifier() {
        return disqusIdentifier;
    }

    public String formatSubtitle(String sectionId) {
        // The section's format is requested from Settings along with the map-wide setting. When
        // the result is null, the address-only pattern from Languages is used, and the tags are
        // then filled from this item.
        String format = Settings.getGbsettingsSectionsInfoscontenttype(
                sectionId, Settings.getGbsettingsMapinfoscontenttype());
        if (format == null) {
            format = Languages.getEventSubtitlePatternAdressOnly();
        }
        return replaceTagsInString(format);
    }
}
