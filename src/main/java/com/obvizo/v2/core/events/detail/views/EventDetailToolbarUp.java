package com.obvizo.v2.core.events.detail.views;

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

/**
 * A toolbar that has up button pointing to events list. Depending on the event
 * settings, other actions than just up button are displayed (Comment, Share,
 * Favorites, Add)
 */
public class EventDetailToolbarUp extends AbstractToolbar {

	private ViewGroup itemsContainer;

	/**
	 * Every constructor inflates the layout into this view, so initUI must run only after
	 * construction because it looks up the items container from that layout.
	 */
	public EventDetailToolbarUp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflate our layout
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public EventDetailToolbarUp(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflate our layout
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public EventDetailToolbarUp(Context context) {
		super(context);
		// Inflate our layout
		LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	/**
	 * Init the toolbar buttons
	 * 
	 * @param sectionId
	 *            : the section identifier
	 * @param listener
	 *            the listener to handle clicks on buttons
	 */
	public void initUI(Context c, String sectionId, CommonToolbarListener listener) {

		// We init the items we want to display
		itemsContainer = findViewById(R.id.toolbar_items);

		// We retrieve all specified buttons
		List<Integer> detailToolbarButtonToDisplay = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(sectionId);

		// We removes buttons unavailable
		for (int i = detailToolbarButtonToDisplay.size() - 1; i >= 0; i--) {
			// Walks from the end so that remove(i) shifts only entries already checked. Removal
			// acts on the list returned by Settings.
			SettingsConstants.ToolbarButtonType toolbarButtonTypeEnabled = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, detailToolbarButtonToDisplay.get(i));
			switch (toolbarButtonTypeEnabled) {

			case ADD:
				break;
			case COMMENT:
				break;
			case FAVORITE:
				break;
			case SHARE:
				break;
			default:
				// Only ADD, COMMENT, FAVORITE and SHARE survive; any other configured type is
				// dropped before items are built.
				detailToolbarButtonToDisplay.remove(i);
				break;
			}

		}

		// We init the UI for each item (buttons)
		for (int i = 0; i < detailToolbarButtonToDisplay.size(); i++) {

			// We get the button type
			int row = detailToolbarButtonToDisplay.get(i);
			// The type is read again per row, so the order of items follows the order of the
			// remaining indexes.
			SettingsConstants.ToolbarButtonType toolbarButtonType = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, row);

			// We create our buttom
			UpToolbarItem item = new UpToolbarItem(c);

			// We get the button image
			String url = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, row);
			Bitmap buttonImage = DataManager.instance().getSettingsBitmap(url);

			// We init the button
			CommonToolbarItem.ItemType type = null;
			switch (toolbarButtonType) {

			case ADD:
				type = CommonToolbarItem.ItemType.ADD;
				break;

			case COMMENT:
				type = CommonToolbarItem.ItemType.COMMENT;
				break;
			case FAVORITE:
				// Without the BOOKMARK module the favorite button is skipped entirely: the item
				// and its image are discarded and nothing is added.
				if (!Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK))
					continue;
				type = CommonToolbarItem.ItemType.FAVORITE;
				break;
			case SHARE:
				type = CommonToolbarItem.ItemType.SHARE;
				break;
			default:
				break;
			}
			item.initUI(sectionId, buttonImage, listener, type);

			// We add the toolbar item
			itemsList.add(item);
			// Each item is tracked in itemsList and also shown in the container, in the same
			// order.
			itemsContainer.addView(item);
		}
	}
}
