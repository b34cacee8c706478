package com.obvizo.v2.core.data.stats;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.core.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Contains the list of UTM params mapping the params names in query params
 * and in the header
 */
public class UTMParamsManager {
	
	/**
	 * A single shared instance, so every caller reads the same attribution map.
	 */
	private static UTMParamsManager instance;

	public static UTMParamsManager getInstance() {
	
		if(instance == null){
			instance = new UTMParamsManager();
		}
	
		return instance;
	}
	
	private UTMParamsManager(){}
	
	
	/**
	 * The map containing the pairs utmParamHeaderName - utmParamValue
	 */
	private Map<String, String> utmParamsMap = new HashMap<String, String>();
	
	
	/**
	 * Start a new UTM session initialising the corresponding header parameters
	 * based on the information coming from the intent that launched the application
	 * 
	 * @param launchIntent the Intent that launched the application
	 * @param launchActivity the Activity where the initialization takes place 
	 */
	/**
	 * @return the header names and values of the session's launch attribution
	 */
	public Map<String, String> getUtmParams(){
		// Returns the live map rather than a copy. It is emptied and refilled on each
		// startSession.
		return utmParamsMap;
	}

	/**
	 * Clearing first keeps values from an earlier launch out of the new session, since setUtmDate
	 * keeps any date already present.
	 */
	public void startSession(Intent launchIntent, Activity launchActivity){
		utmParamsMap.clear();
		initUtmParams(launchIntent, launchActivity);
	}
	
	
	/**
	 * Init the UTM parameters 

	 * Cases:
	 *  1. Application has a valid notification Id -> We set 'push' as medium and put the notification Id into the campaign
	 *  2. Application has a URI in the intent and the URI contains valid UTM params -> We create the utm param entry based on that
	 *  3. The URI contains a gclid param -> We set google / cpc and store the secondary params
	 *  	1. Otherwise check if the launching activity has a referrer with a host, if yes, and it is a known SE we set the params to organic SE ref
	 *  		if we don't recognize the SE we set referral with the referrer host name
	 *      2. If not, we consider a classic organic launch and set direct / none for source / medium 
	 * @param intent
	 */
	private void initUtmParams(Intent intent, Activity activity){
		
		if(intent != null){
			String notificationId = intent.getStringExtra("notif_id");
			Uri intentURI = intent.getData();
			
			// A notification id takes priority: the URI is not examined at all when notif_id is
			// present.
			if(Utils.isStringValid(notificationId)){
				setPushUtm(notificationId);
			}else if(intentURI != null){
				String utmSource = intentURI.getQueryParameter(UtmConstant.UTM_SOURCE.queryParamLabel);
				// Only the presence of utm_source triggers this branch. All recognised names are
				// then copied, including gclid, utm_date and utm_referrer.
				if(utmSource != null){
					
					for(String queryParamName :intentURI.getQueryParameterNames()){
						for(UtmConstant utmConst : UtmConstant.values()){
							// Names match case-insensitively, but the value is read back under the
							// name exactly as it appears in the URI.
							if(queryParamName.equalsIgnoreCase(utmConst.queryParamLabel)){
								setUtmParam(utmConst, intentURI.getQueryParameter(queryParamName));
								break;
							}
						}
					}
					
					// A utm_date taken from the URI is kept because setUtmDate only fills a
					// missing date.
					setUtmDate();
					
				}else if(intentURI.getQueryParameter(UtmConstant.UTM_GCLID.queryParamLabel) != null){
					
					setGclidUtm(intentURI.getQueryParameter(UtmConstant.UTM_GCLID.queryParamLabel));
					// Runs after setGclidUtm so the secondary parameters cannot overwrite source,
					// medium or gclid.
					setSecondaryUrlParams(intentURI);
					setUtmDate();
					
				}else{
					
					Uri referrerUri = getReferrer(activity);
					
					if(referrerUri != null){
						// TEST if we have a referal
						String referrerHostName = referrerUri.getHost();
						
						if(Utils.isStringValid(referrerHostName)){
							
							boolean isSearchEngine = false;
							
							for(String seName : SEARCH_ENGINES){
								if(referrerHostName.contains(seName)){
									referrerHostName = seName;
									isSearchEngine = true;
									break;
								}
							}
							
							if(isSearchEngine){
								setUtmParam(UtmConstant.UTM_SOURCE, referrerHostName);
								setUtmParam(UtmConstant.UTM_MEDIUM, "organic");
							}else{
								setUtmParam(UtmConstant.UTM_SOURCE, referrerHostName);
								setUtmParam(UtmConstant.UTM_MEDIUM, "referral");
							}
							
							// Referrer launches carry no campaign, so "(not set)" keeps the
							// campaign header always present.
							setUtmParam(UtmConstant.UTM_CAMPAIGN, "(not set)");
							setUtmParam(UtmConstant.UTM_REFERRER, referrerUri.toString());
							setUtmDate();
						
						}else{
							setClassicLaunchUtm();
						}
						
					}else{
						setClassicLaunchUtm();
					}
				}
			}else{
				setClassicLaunchUtm();
			}
		}else{
			setClassicLaunchUtm();
		}
		
	}
	
	
	/**
	 * Init UTM params for a classic application launch
	 */
	private void setClassicLaunchUtm(){
		utmParamsMap.put(UtmConstant.UTM_SOURCE.headerParamLabel, "(direct)");
		utmParamsMap.put(UtmConstant.UTM_MEDIUM.headerParamLabel, "(none)");
		utmParamsMap.put(UtmConstant.UTM_CAMPAIGN.headerParamLabel, "(none)");
		setUtmDate();
	}
	
	/**
	 * Init UTM params for application launch from a push notification
	 */
	private void setPushUtm(String campaignId){
		utmParamsMap.put(UtmConstant.UTM_SOURCE.headerParamLabel, "(not set)");
		utmParamsMap.put(UtmConstant.UTM_MEDIUM.headerParamLabel, "push");
		utmParamsMap.put(UtmConstant.UTM_CAMPAIGN.headerParamLabel, campaignId);
		setUtmDate();
	}
	
	/**
	 * Set the UTM params associated to a Google Click Id param
	 * @param gclidValue
	 */
	private void setGclidUtm(String gclidValue){
		utmParamsMap.put(UtmConstant.UTM_SOURCE.headerParamLabel, "google");
		utmParamsMap.put(UtmConstant.UTM_MEDIUM.headerParamLabel, "cpc");
		utmParamsMap.put(UtmConstant.UTM_GCLID.headerParamLabel, gclidValue);
	}
	
	/**
	 * Select the secondary Url params, excluding the known utm params 
	 * and store them in the map
	 *  
	 * @param intentURI the URI from which we extract the params
	 */
	private void setSecondaryUrlParams(Uri intentURI){
		
		// Only UTM_DATE and UTM_TERM fall through to the default branch. The other constants are
		// skipped, so the gclid source and medium stay untouched.
		for(String queryParamName :intentURI.getQueryParameterNames()){
			for(UtmConstant utmConst : UtmConstant.values()){
				switch(utmConst){
				case UTM_SOURCE:
				case UTM_MEDIUM:
				case UTM_CAMPAIGN:
				case UTM_GCLID:
				case UTM_REFERRER:
					break;
				default:
					if(queryParamName.equalsIgnoreCase(utmConst.queryParamLabel)){
						setUtmParam(utmConst, intentURI.getQueryParameter(queryParamName));
						continue;
					}
				}
			}
		}	
	}
	
	
	/**
	 * Set the UTM Date parameter if it is not already set
	 */
	private void setUtmDate(){
		
		// Keeps the first date of the session. A date already copied from the URI wins over the
		// current time.
		if(utmParamsMap.get(UtmConstant.UTM_DATE.headerParamLabel) != null){
			return;
		}
		
		// The Z pattern yields a numeric offset such as "+0100", not a colon-separated one.
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		String isoDateString = sdf.format(new Date());
		setUtmParam(UtmConstant.UTM_DATE, isoDateString);
	}
	
	
	/**
	 * Helper method that sets a parameter in the hashMap based
	 * on the given Enum
	 * @param utmConst the Enum of the parameter we want to set
	 * @param utmValue the value of the given parameter
	 */
	private void setUtmParam(UtmConstant utmConst, String utmValue){
		utmParamsMap.put(utmConst.headerParamLabel, utmValue);
	}
	
	
	/**
	 * Get the application referrer if existing
	 */
	public Uri getReferrer(Activity activity){

		// Activity.getReferrer exists only from API 22. Older devices read the intent extras
		// directly.
		if (Utils.hasLollipopMR1_API22()) {
			return activity.getReferrer();
			
		}else{
			return getReferrerCompatible(activity);
		}
	}
	

	/**
	 * Try to retrieves the referrer in a pre-API22 way
	 * @param activity
	 */
	private Uri getReferrerCompatible(Activity activity){

		Intent intent = activity.getIntent();

		// The Uri extra is checked before the string name, so it wins when both are set.
		Uri uriReferrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
		if (uriReferrer != null) {
			return uriReferrer;
		}

		String referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
		if (referrer != null) {
			try {
				return Uri.parse(referrer);
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}

	private final static String[] SEARCH_ENGINES = new String[] {
		"baidu",
		"bing", 
		"duckduckgo", 
		"ecosia", 
		"exalead", 
		"gigablast", 
		"google", 
		"munax", 
		"qwant", 
		"soso", 
		"yahoo", 
		"yandex", 
		"youdao"
	};
	
	
	/**
	 * Enum used to define the mapping between
	 * utm query parameters and utm http headers paramters
	 */
	public enum UtmConstant {
		/**
		 * The first label is the name read from the launch URI. The second is the HTTP header name
		 * used as the map key.
		 */
		UTM_DATE("utm_date", "Utm-Date"),
		UTM_REFERRER("utm_referrer", "Utm-Referrer"),
		UTM_SOURCE("utm_source", "Utm-Source"),
		UTM_MEDIUM("utm_medium", "Utm-Medium"),
		UTM_CAMPAIGN("utm_campaign", "Utm-Campaign"),
		UTM_TERM("utm_term", "Utm-Term"),
		UTM_GCLID("gclid", "Utm-Gclid");
		
		public String queryParamLabel;
		public String headerParamLabel;
		
		/**
		 * The default constructor setting the 2 labels of an utm parameter
		 * @param queryLabelLabel the query parameter label
		 * @param headerParamLabel the header parameter label
		 */
		private UtmConstant(String queryLabelLabel, String headerParamLabel){
			this.queryParamLabel = queryLabelLabel;
			this.headerParamLabel = headerParamLabel;
		}
	}
}
