/*
 * Abstract base for a content item read from a JSON object, with the concrete kind supplied by
 * subclasses through getItemType. The JSON constructor copies known keys into fields and keeps the
 * whole source text in itemJson. writeToParcel and getFromParcel move the same fields through an
 * Android Parcel in one fixed order. Display helpers turn the raw date string into formatted
 * dates, "posted on" text and relative "ago" phrases, using the language from Settings and strings
 * from Languages, and replaceTagsInString fills a template from these values. createJsonObject
 * writes a subset of the fields back to JSON.
 */
package com.obvizo.v2.core.data.models.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Generic class that describes an item from the front
 */
public abstract class GBItem implements Parcelable, Serializable {

	/**
	 * Used by Java serialization; mAppURI is transient, so it is not part of the serialized form.
	 */
	private static final long serialVersionUID = -8823482920128714100L;
	
	// Tags for JSON
	public static final String ID = "id";
	/**
	 * These keys are read by the JSON constructor and written by createJsonObject; TYPE is also
	 * used as a prefix when building id.
	 */
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String CATEGORIES = "categories";
	public static final String DATE = "date";
	public static final String AUTHOR = "author";
	public static final String SUBTYPE = "subtype";
	public static final String EXTENDED_ATTRIBUTES = "extendedAttributes";
	public static final String PARENT_SECTION_ID = "parentSectionId";
	public static final String AUTHOR_AVATAR_URL = "authorAvatarUrl";
	
	// Enum for item type
	public enum GBItemType {
		ARTICLE, PHOTO, VIDEO, SOUND, COMMENT, EVENT,
		LINK, SOUNDCLOUD, STATUS, TWITTER, LIVE,
		MAPS, USER, MESSAGE
	}
    
    // Class members
	private static final String TAG = GBItem.class.getSimpleName();

	/** Item caracteristic id */
	protected String id;
	/** Item caracteristic unformatted id*/
	protected String unformattedId;
	/** Item caracteristic type */
	protected String type;
	/** Item caracteristic title */
	protected String title;
	/** Item caracteristic url */
	protected String url;
	/** Item caracteristic categories */
	protected String[] categories;
	/** Item caracteristic date */
	protected String date;
	/** Item caracteristic author */
	protected String author;
	/** Item caracteristic subtype */
	protected String subtype;
	/** Item caracteristic extended attributes */
	protected String extendedAttributes;
	/** Item caracteristic parent section id */
	protected String parentSectionId;
	/** Item caracteristic author's picture */
	protected String authorAvatarUrl;
	/** The JSON the item was read from */
	protected String itemJson;
	
	/**
	 * Not written to the Parcel or to Java serialization, so it is null after either round trip
	 * until setAppURI is called again.
	 */
	private transient Uri mAppURI;

	// Constructors
	public GBItem(JSONObject json) {
		// getString throws when "id" or "type" is missing. The catch then stops parsing, so fields
		// set before the failing call keep their values and the rest stay null. For example, with
		// no "type" key, unformattedId is set while id, type and every later field remain null.
		try {
            unformattedId = json.getString(ID);
			// id is the type followed by the raw id, e.g. type "article" and id "42" give
			// "article42"; unformattedId keeps "42".
			id = json.getString(TYPE) + json.getString(ID);
			type = json.getString(TYPE);

			// isNull is true for both a missing key and a JSON null, so either case gives a Java
			// null title.
			title = (json.isNull(TITLE) ? null : json.optString(TITLE, null));
			GBLog.d(TAG, "Title " + title);
			
			url = json.optString(URL, "");
			
			// categories stays null when the key is absent or does not hold an array; toString and
			// createJsonObject both accept null.
			JSONArray categoriesJson = json.optJSONArray(CATEGORIES);
			if(categoriesJson != null){
				categories = new String[categoriesJson.length()];
				for(int i = 0; i < categoriesJson.length(); i++){
					categories[i] = categoriesJson.getString(i);
				}
			}
			date = json.optString(DATE, null);
			author = json.optString(AUTHOR, "");
			subtype = json.optString(SUBTYPE, null);
			extendedAttributes = json.optString(EXTENDED_ATTRIBUTES, "");
			// With no fallback given, optString returns an empty string when the key is absent.
			parentSectionId = json.optString(PARENT_SECTION_ID);
			authorAvatarUrl = json.optString(AUTHOR_AVATAR_URL, null);
			// Keeps the full source object as text, including keys that are not parsed into
			// fields.
			itemJson = json.toString();
		} catch (JSONException e) {
			GBLog.e(TAG, "Error while parsing JSON", e);
		}
	}
	
	/**
	 * Leaves every field null.
	 */
	public GBItem() {}
	
	public GBItem(Parcel in) {
		getFromParcel(in);
	}
	
	/**
	 * Parcel data is read back by position, so this order must match getFromParcel exactly;
	 * unformattedId is written ninth, not next to id.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeStringArray(categories);
		dest.writeString(date);
		dest.writeString(author);
		dest.writeString(subtype);
		dest.writeString(unformattedId);
		dest.writeString(extendedAttributes);
		dest.writeString(parentSectionId);
		dest.writeString(authorAvatarUrl);
		dest.writeString(itemJson);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in the same order as writeToParcel; mAppURI is not restored.
	 */
	public void getFromParcel(Parcel in) {		
		id = in.readString();
		type = in.readString();
		title = in.readString();
		url = in.readString();
		categories = in.createStringArray();
		date = in.readString();
		author = in.readString();
		subtype = in.readString();
		unformattedId = in.readString();
		extendedAttributes = in.readString();
		parentSectionId = in.readString();
		authorAvatarUrl = in.readString();
		itemJson = in.readString();
	}
	
	// Getters and setters
	public String getId() {
		return id;
	}
	
    public String getUnformattedId() {
        return unformattedId;
    }
	
	public String getType() {
		return type;
	}
	
	/**
	 * Each subclass reports its kind as one of the GBItemType values.
	 */
	public abstract GBItemType getItemType();
	
	public String getTitle() {
		return title;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String[] getCategories() {
		return categories;
	}
	
	public String getDate() {
		return date;
	}
	
	/**
	 * Parses the raw date string with the formats in CommonConstants.FORMATERS; callers in this
	 * class treat a null result as an unparsable or missing date.
	 */
	public Date getDateObject() {
		return getDateObject(getDate());
	}
	
	public Date getDateObject(String pDate) {
		return Utils.parseDate(pDate, CommonConstants.FORMATERS);
	}
	
	/**
	 * Chooses the output format from the language code: "jp" gives the yyyyMMdd formatter, "de"
	 * the ddMMMMyyyy_HHmmUhr formatter, and any other code ddMMyyyy.
	 */
	public String getFormattedDate() {
	    CommonConstants.CommonFormater formatter; 
	    if("jp".contentEquals(Settings.getLang())){
	        formatter = CommonConstants.DATE_OUTPUT_FORMATTER_yyyyMMdd;
	    }
	    else if("de".contentEquals(Settings.getLang())){
	        formatter = CommonConstants.DATE_OUTPUT_FORMATTER_ddMMMMyyyy_HHmmUhr;
	    }else{
	        formatter = CommonConstants.DATE_OUTPUT_FORMATTER_ddMMyyyy;
	    }
		
		return getFormattedDate(formatter, getDate());
	}
	
	/**
	 * Returns an empty string when the date cannot be parsed or formatting throws, so callers can
	 * test for length zero.
	 */
	public String getFormattedDate(CommonConstants.CommonFormater df, String date) {
		Date d = getDateObject(date);
		String toReturn = "";
		
		if(d == null) {
			GBLog.e(TAG, "Date object doesn't exist");
		} else {
			try {
				toReturn = df.getDateFormat().format(d);
			} catch (Exception e) {
				GBLog.e(TAG, "Date impossible to format", e);
			}
		}
		
		return toReturn;
	}

	public String getAuthorAvatarUrl() {
		return authorAvatarUrl;
	}

	/**
	 * @return the JSON the item was read from, which GBItemFactory reads back
	 */
	public String getItemJsonString() {
		return itemJson;
	}

	public String getAuthor() {
		return author;
	}
	
	public String getSubtype() {
	    return subtype;
	}
	
    /**
     * Get the posted on string for the item.
     * 
     * @return The postedOn string, either empty, or posted on some date, depending on the
     *         item's date.
     */
	public String getPostedOnString() {
	    String formatted = getFormattedDate();
	    // An empty formatted date gives "" rather than a posted-on phrase with a blank date;
	    // otherwise the [DATE] tag in the localized template is replaced.
	    if (formatted != null && formatted.length() != 0) {
	        return Languages.getPostedOn().replace("[DATE]", getFormattedDate());
	    } else {
	        return "";
	    }
	}
    
    /**
     * Get extended attributes for the item
     * 
     * @return The extended attributes
     */
    public String getExtendedAttributes() {
        return extendedAttributes;
    }
	
	/**
	 * Picks a localized phrase from the seconds elapsed since the item date and replaces [X] with
	 * elapsed divided by the bucket's divider. For example, 5400 s (90 minutes) is under 7200, so
	 * it gives the one-hour phrase, and 10800 s gives the hours phrase with [X] = 10800 / 3600 =
	 * 3.
	 */
	public String getAgoString() {
	    
	    if (getDateObject() == null) {
	        return "";
	    }
	    
		// Elapsed time in seconds; it is negative for a date in the future, which leads to the
		// "now" phrase.
		long lastDateSE = (new Date().getTime() - getDateObject().getTime()) / 1000;

		int dividerValue;
		String text;

		if (lastDateSE < 0) {
			text = Languages.getAgoNow();
		    dividerValue = 1;
		} else if (lastDateSE < 60) {
			text = Languages.getAgoSeconds();
			dividerValue = 1;
		} else if (lastDateSE < 120) {
			text = Languages.getAgoOneMinute();
			dividerValue = 1;
		} else if (lastDateSE < 60 * 60) {
			text = Languages.getAgoMinutes();
			dividerValue = 60; // secondes in one minute
		} else if (lastDateSE < (120 * 60)) {
			text = Languages.getAgoOneHour();
			dividerValue = 1;
		} else if (lastDateSE < (24 * 60 * 60)) {
			text = Languages.getAgoHours();
			dividerValue = 60 * 60; // secondes in 1 hour
		} else if (lastDateSE < (48 * 60 * 60)) {
			text = Languages.getAgoYesterday();
			dividerValue = 1;
		} else if (lastDateSE < (7 * 24 * 60 * 60)) {
			// From 48 hours up to 7 days the weekday name is shown instead of a count.
			text = CommonConstants.DATE_OUTPUT_FORMATTER_EEEE.getDateFormat().format(getDateObject());
			dividerValue = 1;
		} else if (lastDateSE < (31 * 24 * 60 * 60)) {
			text = Languages.getAgoDays();
			dividerValue = (24 * 60 * 60);// secondes in a day
		} else if (lastDateSE < (2 * 31 * 24 * 60 * 60)) {
			text = Languages.getAgoOneMonth();
			dividerValue = 1;
		} else if (lastDateSE < (372 * 24 * 60 * 60)) {
			text = Languages.getAgoMonths();
			dividerValue = 31 * 24 * 60 * 60;// secondes in 31 days
		} else if (lastDateSE < (2 * 365 * 24 * 60 * 60)) {
			text =Languages.getAgoOneYear();
			dividerValue = 1;
		} else {
		    // Years are counted as 372 days, e.g. 800 days = 69,120,000 s / 32,140,800 = 2.
		    dividerValue = 372 * 24 * 60 * 60;// secondes in 12 months of 31 days
		    text = Languages.getAgoYears();
		}

		// Pattern.quote makes the square brackets literal, since they are regex metacharacters;
		// the int cast drops any fraction.
		text = text.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (lastDateSE / dividerValue)));
		return text;
	}
    
    /**
     * Same buckets as getAgoString up to 48 hours; anything older is shown as an absolute date
     * with the GB_DATETXT8 formatter.
     */
    public String getNewAgoString() {
        
        if (getDateObject() == null) {
            return "";
        }
        
        long lastDateSE = (new Date().getTime() - getDateObject().getTime()) / 1000;

        int dividerValue;
        String text;

        if (lastDateSE < 0) {
            text = Languages.getAgoNow();
            dividerValue = 1;
        } else if (lastDateSE < 60) {
            text = Languages.getAgoSeconds();
            dividerValue = 1;
        } else if (lastDateSE < 120) {
            text = Languages.getAgoOneMinute();
            dividerValue = 1;
        } else if (lastDateSE < 60 * 60) {
            text = Languages.getAgoMinutes();
            dividerValue = 60; // secondes in one minute
        } else if (lastDateSE < (120 * 60)) {
            text = Languages.getAgoOneHour();
            dividerValue = 1;
        } else if (lastDateSE < (24 * 60 * 60)) {
            text = Languages.getAgoHours();
            dividerValue = 60 * 60; // secondes in 1 hour
        } else if (lastDateSE < (48 * 60 * 60)) {
            text = Languages.getAgoYesterday();
            dividerValue = 1;
        } else {
            text = CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8.getDateFormat().format(getDateObject());
            dividerValue = 1;
        }

        text = text.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (lastDateSE / dividerValue)));
        return text;
    }
	
	/**
	 * Replace template tags in the given string and returns the result
	 * @param s : The string with the tags
	 * @return The formatted string
	 */
	public String replaceTagsInString(String s) {
		
		// A null title is replaced by an empty string.
		String toReturn = s.replace("[TITLE]", title == null ? "" : title);
		
		Date date = getDateObject();
		// Date tags are replaced only when the date parses; otherwise tags such as these stay in
		// the returned text.
		if (date != null) {
			
			// [DD], [MM], ...
			for (CommonConstants.DateTag tag : CommonConstants.DateTag.values()) {
				toReturn = toReturn.replaceAll(Pattern.quote(tag.tag), tag.formater.getDateFormat().format(date));
			}
			
			// [GBTH] in the UNITED STATES
			if (Settings.getLang().contentEquals("us") && toReturn.indexOf("[GBTH]") != -1) {
			    String value = Utils.getDayOfMonth(date);
			    if (value != null) {
			        String str = Utils.getSuffixDateStringForUs(Integer.parseInt(value));
			        toReturn = toReturn.replace("[GBTH]", str);
			    } else {
			        toReturn = toReturn.replace("[GBTH]", "");
			    }
			}				
		}
				
		// [AGO] and [ILYA] both receive the same relative phrase, and [AUTHOR] and [AUTEUR] both
		// receive the author.
		return toReturn.replace("[AGO]", getAgoString())
		        .replace("[ILYA]", getAgoString())
		        .replace("[AUTHOR]", getAuthor())
		        .replace("[AUTEUR]", getAuthor())
		        .replace("[URL_ITEM]", getUrl());
	}

	// For Appindexing ------------------------------------------------------------------------------------
	public Uri getAppURI() {
		return mAppURI;
	}

	/**
	 * The format string receives the app id first and the unformatted id second; getAppURI returns
	 * null until this runs.
	 */
	public void setAppURI(String appId) {
		mAppURI = Uri.parse(String.format(CommonConstants.APP_ARTICLE_INDEXING_URI, appId, getUnformattedId()));
	}
	//-----------------------------------------------------------------------------------------------------

    public String getParentSectionId() {
        return parentSectionId;
    }
    
    public void setParentSectionId(String parentSectionId) {
        this.parentSectionId = parentSectionId;
    }
	
	@Override
	public String toString() {
		return "ID " + id + ",TYPE " + type + ",TITLE " + title + ",URL " + url + ",CATEGORIES " + Arrays.toString(categories) + ",DATE " + date + ",AUTHOR " + author + ",SUBTYPE " + subtype + " ";
	}
	
	/**
	 * Returns defaultValue both when the key is missing and when it holds a JSON null.
	 */
	protected static String retrieveStringValueFromJsonObject (JSONObject obj, String name, String defaultValue) {
		if (!obj.isNull(name)) {
			return obj.optString(name, defaultValue);
		} else {
			return defaultValue;
		}
	}
	
	/**
	 * Writes the raw unformattedId under "id", not the type-prefixed id. type and authorAvatarUrl
	 * are not written, and org.json drops a key whose value is null, so a null date or subtype
	 * leaves that key out.
	 */
	public JSONObject createJsonObject(){
		JSONObject toReturn = new JSONObject();
		try {
	        toReturn.put(ID, unformattedId);
			toReturn.put(TITLE, title);
			toReturn.put(URL, url);
			toReturn.put(DATE, date);
			toReturn.put(AUTHOR, author);
			toReturn.put(SUBTYPE, subtype);
			toReturn.put(EXTENDED_ATTRIBUTES, extendedAttributes);
			toReturn.put(PARENT_SECTION_ID, parentSectionId);
			if(categories != null){
				JSONArray cat = new JSONArray();
				for(String c:categories){
					cat.put(c);
				}
				toReturn.put(CATEGORIES, cat);
			}
		} catch (JSONException e) {
			// On failure the partly filled object is still returned.
			GBLog.important(TAG, "problem creating json");
		}
		return toReturn;
	}
	
	
	
}
