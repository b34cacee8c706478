/*
 * Builds the upper toolbar of a photo detail screen from per-section settings. The layout is
 * inflated at construction. initUI then reads the section's enabled button indexes, drops every
 * button type except comment, favorite and share, and adds one UpToolbarItem per remaining index
 * to both the inherited itemsList and the inflated items container. initUI must run after
 * construction, because it looks up the container inside the inflated layout.
 */
package com.obvizo.v2.core.photos.detail.views;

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

public class PhotoDetailToolbarUp extends AbstractToolbar {
    private ViewGroup itemsContainer;

    public PhotoDetailToolbarUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true makes the layout's views children of this toolbar,
        // which is what lets initUI find them by id; all three constructors do the same.
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public PhotoDetailToolbarUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public PhotoDetailToolbarUp(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public void initUI(Context context, final String sectionId, AbstractToolbar.CommonToolbarListener clickListener) {

        itemsContainer = (ViewGroup) findViewById(R.id.toolbar_items);
        List<Integer> enabledIndexes = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(sectionId);
        // On supprime ceux qui ne sont ni un commentaire ni un favoris ni un partage
        for (int i = enabledIndexes.size()-1 ; i >= 0 ; i--) {
            int index = enabledIndexes.get(i);
            final SettingsConstants.ToolbarButtonType buttonType = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, index);
            switch (buttonType) {
                case COMMENT:
                case FAVORITE:
                case SHARE:
                    break;
                default:
                    // remove(i) takes an int, so it removes by position, not by value, and walking
                    // from the end keeps the positions still to be visited unchanged. For indexes
                    // [0, 3, 5] where 3 is not a kept type, position 1 is removed, leaving [0, 5].
                    enabledIndexes.remove(i);
                    break;
            }
        }
        
        
        for (int i = 0 ; i < enabledIndexes.size() ; i++ ) {
            int index = enabledIndexes.get(i);
            final SettingsConstants.ToolbarButtonType buttonType = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, index);
            final UpToolbarItem button = new UpToolbarItem(context);

            final String imageUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(sectionId, index);
            final Bitmap imageBitmap = DataManager.instance().getSettingsBitmap(imageUrl);

            CommonToolbarItem.ItemType type = null;
            switch (buttonType) {
            case COMMENT: type = CommonToolbarItem.ItemType.COMMENT; break;
            case SHARE: type = CommonToolbarItem.ItemType.SHARE; break;
            case FAVORITE: 
                // A favorite button is only shown when the bookmark module is present; otherwise
                // continue skips to the next index, so the button created above is never
                // initialized or added.
                if (Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK)) 
                    type = CommonToolbarItem.ItemType.FAVORITE; 
                else
                    continue;
                break;
             default: break;
            }

            button.initUI(sectionId, imageBitmap, clickListener, type);

            itemsList.add(button);
            itemsContainer.addView(button);
        }
    }
}
