/*
 * One tappable shortcut entry with an icon and a title, created by OldGridMenuEShortcutView for
 * each link of a shortcuts element. initUI stores the link and the click listener, fills the title
 * and icon from the link and the shortcut parameters, and registers the view as its own click
 * handler. A tap then passes the stored link back to the listener.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

public class OldGridMenuEShortcutChildView extends LinearLayout implements View.OnClickListener{

    private ImageView viewImageIcon;
    private GBTextView viewTextTitle;

    /**
     * Receives the stored link on tap; when it is null, taps are ignored.
     */
    private GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener onElementIndicatorClickListener;
    private GBBaseBrowsingElementShortcuts.ElementShortcutLink elementShortcutLink;

    public OldGridMenuEShortcutChildView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_child_layout, this, true);
    }

    public OldGridMenuEShortcutChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_child_layout, this, true);
    }

    public OldGridMenuEShortcutChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_child_layout, this, true);
    }

    /**
     * Expects params to carry the shortcut title font and icon color, which
     * OldGridShortcutUIParams fills only when it was built with a non-null shortcuts element.
     * elementShortcutLink must be non-null because its title and icon are read directly.
     */
    public void initUI(OldGridMenuEShortcutView.OldGridShortcutUIParams params, GBBaseBrowsingElementShortcuts.ElementShortcutLink elementShortcutLink, GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener onElementIndicatorClickListener, GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation) {

        this.elementShortcutLink = elementShortcutLink;
        this.onElementIndicatorClickListener = onElementIndicatorClickListener;

        // get the views and add them to our view holder
        viewImageIcon = (ImageView) findViewById(R.id.browsing_element_icon);
        viewTextTitle = (GBTextView) findViewById(R.id.browsing_element_title);

        // apply the font
        viewTextTitle.setGBSettingsFont(params.shortcutsTitleFont);

        // set the title
        viewTextTitle.setText(elementShortcutLink.getTitle());

        // generate the bitmap, color it (if settings are set to)

        Bitmap bitmapResized = null;

        // An icon marked as colored is shown with its own colors. Any other icon is loaded from
        // the same URL and recolored with params.shortcutsIconColor through
        // UiUtils.createColoredBitmap before display.
        if (elementShortcutLink.getIcon().isColored())
            bitmapResized = DataManager.instance().getSettingsBitmap(elementShortcutLink.getIcon().getImageUrl());
        else {
            Bitmap bitmap = DataManager.instance().getSettingsBitmap(elementShortcutLink.getIcon().getImageUrl());
            bitmapResized = UiUtils.createColoredBitmap(bitmap, params.shortcutsIconColor);
        }

        // set the bitmap to the view
        viewImageIcon.setImageBitmap(bitmapResized);

        // add click listener
        setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The v == this check limits forwarding to clicks on this view itself, which is the only
        // view that registers this listener here.
        if (v == this && onElementIndicatorClickListener != null) {
            onElementIndicatorClickListener.onClick(elementShortcutLink);
        }
    }

}
