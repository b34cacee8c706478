package com.obvizo.v2.ads.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

import java.util.ArrayList;

/**
 * The app's ad campaigns (gbsettings.ads), in their order of priority: the first network is asked first.
 */
public class AdsStrategy {

	private static AdsStrategy instance = null;

	private final ArrayList<AdItem> mAdItems = new ArrayList<AdItem>();

	public static AdsStrategy getInstance() {
		if (instance == null) {
			instance = new AdsStrategy();
		}
		return instance;
	}

	/**
	 * Forgets the campaigns: the next getInstance reads them again from the settings.
	 */
	public static void reset() {
		instance = null;
	}

	private AdsStrategy() {
		// With no ads node the list stays empty; entries the factory maps to null are skipped, and
		// the settings' order is kept.
		JsonNode ads = Settings.getObject(Settings.getGbsettings(), "ads");
		if (ads != null) {
			for (JsonNode adNode : ads) {
				AdItem item = AdsModuleManager.getInstance().getBridgeImplementation().factoryAdItemsFromJson(adNode);
				if (item != null) {
					mAdItems.add(item);
				}
			}
		}
	}

	public ArrayList<AdItem> getStrategyAdItems() {
		// The list itself, not a copy: a change to it shows in every caller.
		return mAdItems;
	}

	/**
	 * @return the campaign of that network (its AdType's name), or null
	 */
	public AdItem getAditemByIdentifier(String identifier) {
		// The first campaign of that network wins; a null identifier matches nothing.
		for (AdItem item : mAdItems) {
			if (item.getIdentifier().equals(identifier)) {
				return item;
			}
		}
		return null;
	}
}
