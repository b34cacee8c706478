/*
 * Builds the upper toolbar of an article detail screen from per-section settings. Each constructor
 * inflates the same layout into the view, and initUI then reads the section's enabled button
 * indexes, looks up each button's type and icon URL, and creates one or two toolbar items per
 * button. Every item goes both into the inherited itemsList and into the inflated items container,
 * so the two stay in the same order. initUI must run after construction because the container is
 * only looked up there, and it appends without clearing, so each call adds items again.
 */
package com.obvizo.v2.core.articles.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.common.views.toolbars.UpToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

/**
 * Custom toolbar for the article detail
 */
public class ArticleDetailToolbarUp extends AbstractToolbar {

    private static final String TAG = ArticleDetailToolbarUp.class.getSimpleName();


    /**
     * Looked up in initUI, so it is null until initUI has run at least once.
     */
    private ViewGroup itemsContainer;

    public ArticleDetailToolbarUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout's children become children of this toolbar,
        // which is what lets initUI find R.id.toolbar_items on itself.
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public ArticleDetailToolbarUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public ArticleDetailToolbarUp(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public void initUI(Context context, String sectionId, CommonToolbarListener listener) {
        // Replaces whatever layout params came from XML with wrap-content in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsContainer = findViewById(R.id.toolbar_items);
        // Holds indexes into the section's configured buttons, and the list order sets the display
        // order of the items.
        final List<Integer> buttons = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(sectionId);
        final int nbButtons = buttons.size();
        // Only the first five enabled entries are read, for example 7 enabled buttons give 5
        // reads. A FONTSIZE entry adds two items, so five entries can produce up to ten items.
        for (int i = 0; i < nbButtons && i < 5; i++) {
            // This is the button's index in the settings, not the loop position, so with buttons
            // [0, 2, 3] the pass with i = 1 reads configured button 2.
            int section_indice = buttons.get(i);
            SettingsConstants.ToolbarButtonType buttonType = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, section_indice);

            switch(buttonType) {
                case SHARE: {
                    final UpToolbarItem item = new UpToolbarItem(context);
                    String imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, section_indice);
                    // The icon bitmap is resolved from its URL through DataManager. The same
                    // listener is shared by every item, and the item type tells it which action
                    // was tapped.
                    item.initUI(sectionId, DataManager.instance().getSettingsBitmap(imageUrl), listener, CommonToolbarItem.ItemType.SHARE);
                    itemsList.add(item);
                    itemsContainer.addView(item);
                    break;
                }
                case COMMENT: {
                    final UpToolbarItem item = new UpToolbarItem(context);
                    String imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, section_indice);
                    item.initUI(sectionId, DataManager.instance().getSettingsBitmap(imageUrl), listener, CommonToolbarItem.ItemType.COMMENT);
                    itemsList.add(item);
                    itemsContainer.addView(item);
                    break;
                }
                case FAVORITE: {
                    // Favorite is only shown when the bookmark module is present. A skipped entry
                    // still uses one of the five slots.
                    if (!Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK)){
                        break;
                    }
                    final UpToolbarItem item = new UpToolbarItem(context);
                    String imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, section_indice);
                    item.initUI(sectionId, DataManager.instance().getSettingsBitmap(imageUrl), listener, CommonToolbarItem.ItemType.FAVORITE);
                    itemsList.add(item);
                    itemsContainer.addView(item);
                    break;
                }
                case FONTSIZE: {
                    // Font size produces two items, minus before plus, and each takes its own icon
                    // URL from the same button index.
                    final UpToolbarItem itemMinus = new UpToolbarItem(context);
                    String imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconminusImageImageurl(sectionId, section_indice);
                    itemMinus.initUI(sectionId, DataManager.instance().getSettingsBitmap(imageUrl), listener, CommonToolbarItem.ItemType.FONT_MINUS);
                    itemsList.add(itemMinus);
                    itemsContainer.addView(itemMinus);

                    final UpToolbarItem itemPlus = new UpToolbarItem(context);
                    imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconplusImageImageurl(sectionId, section_indice);
                    itemPlus.initUI(sectionId, DataManager.instance().getSettingsBitmap(imageUrl), listener, CommonToolbarItem.ItemType.FONT_PLUS);
                    itemsList.add(itemPlus);
                    itemsContainer.addView(itemPlus);
                    break;
                }
                case UNKNOWN: {
                    // Unknown or unhandled types are only logged and add no item, but they still
                    // count toward the five-entry cap.
                    GBLog.w(TAG,"Toolbar button type unknown");
                    break;
                }
                default: {
                    GBLog.w(TAG,"Toolbar button type not managed");
                    break;
                }
            }
        }
    }

}
