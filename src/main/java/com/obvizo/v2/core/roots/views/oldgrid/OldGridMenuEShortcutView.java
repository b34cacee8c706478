/*
 * Lays out the links of one shortcuts element as OldGridMenuEShortcutChildView entries inside an
 * inflated container. initUI clears the container, adds one child per link in list order, and pads
 * the view top and bottom; addShortcutChild does the per-link work. The nested
 * OldGridShortcutUIParams extends the common old-grid parameters with the shortcut element's own
 * title font and icon color, which each child reads when it styles itself.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

public class OldGridMenuEShortcutView extends RelativeLayout {

    /**
     * Set by initUI. addShortcutChild relies on it, so children can only be added after initUI has
     * run at least once.
     */
    private LinearLayout viewShortcutsContainer;

    public OldGridMenuEShortcutView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_layout, this, true);
    }

    public OldGridMenuEShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_layout, this, true);
    }

    public OldGridMenuEShortcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_shortcut_layout, this, true);
    }

    public void initUI(OldGridShortcutUIParams params, GBBaseBrowsingElementShortcuts gbBrowsingElementShortcuts, GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener onElementIndicatorClickListener) {

        viewShortcutsContainer = (LinearLayout) findViewById(R.id.linear_shortcuts_container);

        //RESET THE CONTAINER
        viewShortcutsContainer.removeAllViews();

        for (GBBaseBrowsingElementShortcuts.ElementShortcutLink gbElementShortcutLink : gbBrowsingElementShortcuts.getListLinks()) {
            addShortcutChild(params, gbElementShortcutLink,onElementIndicatorClickListener,gbBrowsingElementShortcuts.getBrowsingElementLocation());
        }

        // apply padding
        int padding = getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        // Only vertical padding is set here; left and right padding become 0, replacing any
        // horizontal padding set earlier.
        setPadding(0, padding, 0, padding);

    }

    /**
     * Each call builds a new child with this view's context, styles it, and appends it at the end
     * of the container.
     */
    public void addShortcutChild(OldGridShortcutUIParams params, GBBaseBrowsingElementShortcuts.ElementShortcutLink gbElementShortcutLink,GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener onElementIndicatorClickListener,GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation){

        OldGridMenuEShortcutChildView viewShortcutChild = new OldGridMenuEShortcutChildView(getContext());
        viewShortcutChild.initUI(params,gbElementShortcutLink,onElementIndicatorClickListener,browsingLocation);
        viewShortcutsContainer.addView(viewShortcutChild);

    }

    public LinearLayout getViewShortcutsContainer() {
        return viewShortcutsContainer;
    }

    // UI parameters that also carry the shortcut element's title font and icon color
    public static class OldGridShortcutUIParams extends OldGridBaseElementUIParams{

        public GBSettingsFont shortcutsTitleFont;
        public int shortcutsIconColor;

        /**
         * Source of the extra font and color. When it is null, those two fields keep their
         * defaults of null and 0.
         */
        private GBBaseBrowsingElementShortcuts elementShortcut;

        public OldGridShortcutUIParams(GBBaseBrowsingElementShortcuts elementShortcut) {
            super();
            this.elementShortcut = elementShortcut;
        }

        /**
         * Routes the base entry point through generateParameters_2, so callers holding the base
         * type still get the shortcut fields filled.
         */
        @Override
        public OldGridBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType browsingMode, GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation) {
            generateParameters_2(browsingMode,browsingLocation);
            return this;
        }

        public OldGridShortcutUIParams generateParameters_2(BrowsingSettings.GBBrowsingModeType browsingMode, GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation) {
            // A super call runs the base implementation directly, not the override above, so there
            // is no loop back into generateParameters_2.
            super.generateParameters(browsingMode,browsingLocation);

            if(elementShortcut != null){
                shortcutsTitleFont = elementShortcut.getTitleFont();
                shortcutsIconColor = elementShortcut.getIconColor();
            }

            return this;
        }
    }



}
