/*
 * Stores items as JSON text files named "<id>.item" in a disk cache and rebuilds them through
 * GBItemFactory. It also reads Java-serialized favourite objects through FavesObjectInputStream.
 */
package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ItemsDiskCache extends DiskCache {

	private static final String TAG = ItemsDiskCache.class.getSimpleName();

	public ItemsDiskCache(String dirName) {
		super(dirName);
	}

	public boolean saveGBItem(GBItem item) {
		// The ".item" suffix is built here, in getGBItemById and in getItemFileNameWithId. All
		// three must agree, or saved items cannot be found or deleted.
		return saveText(item.getItemJsonString(), item.getId() + ".item");
	}

	public GBItem getGBItemById(String gbItemId) {
		GBItem item = null;
		try {
			JSONObject itemObj = new JSONObject(getText(gbItemId + ".item"));
			item = GBItemFactory.createItem(itemObj);
		} catch (Exception e) {
			// missing or unreadable item: null is returned
		}

		return item;
	}

	/**
	 * Entries are item ids despite the parameter name. Unreadable ones come back null and are
	 * dropped, so the result can be shorter than the input and positions need not line up.
	 */
	public List<GBItem> getItemsById(List<String> fileNames) {
		List<GBItem> items = new ArrayList<>(fileNames.size());
		for (String fileName : fileNames) {
			items.add(getGBItemById(fileName));
		}

		items.removeAll(Collections.singleton(null));
		return items;
	}

	public String getItemFileNameWithId(String itemId) {
		return itemId + ".item";
	}

	public void deleteGBItemWithId(String gbItemId) {
		deleteFile(getItemFileNameWithId(gbItemId), true);
	}

	@SuppressWarnings({"deprecation", "resource"})
	@Deprecated
	public synchronized Object getOldFaveObject(String name) {
		Object obj = null;

		final File file = getFile(name, false, true);
		if (file.exists()) {

			ObjectInputStream ois = null;
			Exception error;

			try {
				try {
					ois = new FavesObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
					obj = ois.readObject();
				} catch (Throwable t) {
					ois.close();
					throw t;
				}

				ois.close();
				return obj;
			} catch (Exception e) {
				error = e;
			}

			GBLog.e(TAG, "Error while opening to open object in cache :" + name, error);

		} else {
			GBLog.e(TAG, "Object does not exist in cache :" + name);
		}

		return obj;
	}

}
