/*
 * Makes one toolbar button from an inflated icon view. initUI sets the item's type, bitmap, tint
 * and click handling, and setSelected fades the icon to show the selected state.
 */
package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * A detail toolbar button showing the settings' icon, tinted with the navbar's button colour;
 * a selected button (a favourite) shows it lighter.
 */
public class UpToolbarItem extends CommonToolbarItem {

    private final ImageView mIconView;

    public UpToolbarItem(Context context) {
        super(context);
        inflate(context, R.layout.up_toolbar_item, this);
        mIconView = findViewById(R.id.toolbar_item_icon);
    }

    public void initUI(String sectionId, Bitmap icon, final AbstractToolbar.CommonToolbarListener listener, ItemType type) {
        // Stored in the base class field so listeners can tell buttons apart through getType.
        mType = type;
        int color = NavbarSettings.getGbsettingsSectionsNavbarButtoniconcolor(sectionId);
        mIconView.setImageBitmap(icon);
        mIconView.setColorFilter(color);
        // The enum name, such as FAVORITE, serves as the accessibility label.
        setContentDescription(type.name());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the button itself, so the listener can read its type.
                    listener.notifyToolbarButtonClicked(UpToolbarItem.this);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Half opacity when selected, full otherwise; super still records the selected state on
        // the view.
        mIconView.setAlpha(selected ? 0.5f : 1f);
    }
}
