/*
 * Builds the top toolbar of a map detail screen from per-section settings. Each constructor
 * inflates the shared toolbar layout into this view, and initUI must run afterwards to fill that
 * layout's item container. initUI reads the section's enabled button indexes and drops any button
 * that is not share, favorite or comment. It then creates one item for each remaining index, with
 * that button's settings icon, and adds it to both the inherited item list and the container.
 */
package com.obvizo.v2.core.maps.detail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.common.views.toolbars.UpToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class MapsDetailToolbarUp extends AbstractToolbar {
	/**
	 * Set by initUI from the inflated layout and null until then.
	 */
	private ViewGroup itemsContainer;

	public MapsDetailToolbarUp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public MapsDetailToolbarUp(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public MapsDetailToolbarUp(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}
	
	public void initUI(Context context, String sectionId, CommonToolbarListener listener) {
		itemsContainer = (ViewGroup)findViewById(R.id.toolbar_items);
		
		List<Integer> buttonsIdx = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(sectionId);
		
		//Keep only the buttons supported on maps (share, favorite, comment)
		for (int i = buttonsIdx.size() - 1; i >= 0; i--) {
			// The loop runs from the end so a removal does not shift positions still to be
			// visited: with indexes [0,1,2] where index 1 has another type, it checks 2, removes
			// position 1, checks 0 and leaves [0,2].
			SettingsConstants.ToolbarButtonType type = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, buttonsIdx.get(i));
			switch (type) {
				case SHARE:
				case FAVORITE:
				case COMMENT:
					break;
					
				default:
					// i is an int, so this removes by position, not by the Integer value.
					buttonsIdx.remove(i);
					break;
			}
		}
		
		UpToolbarItem barItem;
		int buttonIdx;
		SettingsConstants.ToolbarButtonType type;
		String iconImageUrl;
		Bitmap iconImage;
		for (int i = 0; i < buttonsIdx.size(); i++) {
			buttonIdx = buttonsIdx.get(i);
			type = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, buttonIdx);
			barItem = new UpToolbarItem(context);
			
			iconImageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, buttonIdx);
			iconImage = DataManager.instance().getSettingsBitmap(iconImageUrl);

			CommonToolbarItem.ItemType itemType = null;
			switch (type) {
				case SHARE:
					itemType = CommonToolbarItem.ItemType.SHARE;
					break;
				case FAVORITE:
					// Favorite is shown only when the bookmark module is present; otherwise
					// continue skips it, and the item already created is never added.
					if (Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK)) {
						itemType = CommonToolbarItem.ItemType.FAVORITE;
					}else
						continue;
						
					break;
				case COMMENT:
					itemType = CommonToolbarItem.ItemType.COMMENT;
					break;
				default:
					break;
			}
			
			barItem.initUI(sectionId, iconImage, listener, itemType);
			itemsList.add(barItem);
			itemsContainer.addView(barItem);
		}
	}
}
