/*
 * Keeps a most-recent-first list of search strings for each section. Each list is stored in
 * private shared preferences as one semicolon-joined string, under a key built from the section
 * id. Only one section's list is held in memory at a time. A call for another section first
 * reloads from preferences, and each new search is written back at once. A single, lazily created
 * instance is shared by all callers.
 */
package com.obvizo.v2.core.searchv4.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchManager {
	private final static String SHARED_PREFS_NAME = RecentSearchManager.class.getName() + ".SHARED_PREFS";

	private List<String> listRecentSearchs;
	/**
	 * The section whose list is held in listRecentSearchs; null until the first load.
	 */
	private String mCurrentSectionId;

	private static RecentSearchManager instance;

	public static RecentSearchManager getInstance() {
		if (instance == null) {
			instance = new RecentSearchManager();
		}

		return instance;
	}

	private RecentSearchManager() {
		listRecentSearchs = new ArrayList<>();
		mCurrentSectionId = null;
	}

	public void putSearch(String sectionId, String search) {

		if (shouldUpdateList(sectionId)) {
			loadListSearchs(sectionId);
		}

		// Removing first keeps entries unique and moves a repeated search to the front: [a, b, c]
		// with b put becomes [b, a, c].
		listRecentSearchs.remove(search);
		listRecentSearchs.add(0, search);

		saveListSearchs(sectionId);
	}

	public List<String> getListRecentSearchs(String sectionId) {

		if (shouldUpdateList(sectionId)) {
			loadListSearchs(sectionId);
		}

		return listRecentSearchs;
	}

	private void saveListSearchs(String sectionId) {

		SharedPreferences preferences = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();

		editor.putString(getSharedPrefsKey(sectionId), convertListToString(listRecentSearchs));
		// commit writes the preferences synchronously on the calling thread.
		editor.commit();
	}

	private void loadListSearchs(String sectionId) {
		mCurrentSectionId = sectionId;

		SharedPreferences preferences = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		// A missing key reads as an empty string.
		String listRecentSearchsString = preferences.getString(getSharedPrefsKey(sectionId), "");

		listRecentSearchs = convertStringToListStrings(listRecentSearchsString);
	}

	private String getSharedPrefsKey(String sectionId) {

		return "listRecentSearchs_" + sectionId;
	}

	private static String convertListToString(List<String> listString) {
		String result = "";

		// The index is advanced inside the loop so the separator goes only between entries: [b, a,
		// c] becomes "b;a;c".
		for (int i = 0; i < listString.size(); ) {
			result += listString.get(i);

			if (++i < listString.size()) {
				result += ";";
			}
		}

		return result;
	}

	private static List<String> convertStringToListStrings(String strings) {
		List<String> listOfStrings = new ArrayList<>();

		if (strings != null) {
			String[] tempStrings = strings.split(";");

			for (int i = 0; i < tempStrings.length; i++) {
				listOfStrings.add(tempStrings[i]);
			}
		}

		return listOfStrings;
	}

	private boolean shouldUpdateList(String sectionId) {


		return mCurrentSectionId == null || !mCurrentSectionId.equals(sectionId);
	}

	private static String getSharedPrefsName() {

		return SHARED_PREFS_NAME + Settings.getWebzineid();
	}

	public void cleanCache() {
		SharedPreferences pref = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		// Clears every section's stored list, not only the current one. mCurrentSectionId is kept,
		// so the next read for that section returns the now-empty in-memory list without
		// reloading.
		pref.edit().clear().commit();
		listRecentSearchs.clear();
	}
}
