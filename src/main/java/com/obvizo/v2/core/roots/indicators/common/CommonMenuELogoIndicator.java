/*
 * Fills a menu's logo cell with either a styled title or a bitmap. The choice is read from the
 * element's show-title flag on every refresh. The view and the rest of the lifecycle come from the
 * common menu element indicator; this class only changes what refreshCell writes into the title
 * and image views.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.views.common.CommonMenuEElementView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A menu's logo: its title when it shows one, else its image.
 */
public class CommonMenuELogoIndicator<E extends GBBaseBrowsingElementLogo> extends CommonMenuEElementIndicator<E> {

    public CommonMenuELogoIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonMenuEElementView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        super.refreshCell(holder, adapter, params, position, offset);
        boolean showTitle = getObjectData().isShowTitle();
        // Both visibilities are set, in opposite states, on every refresh. A reused cell that last
        // showed an image therefore hides it when this logo shows a title.
        holder.getView().getViewTextTitle().setVisibility(showTitle ? View.VISIBLE : View.GONE);
        holder.getView().getViewImage().setVisibility(showTitle ? View.GONE : View.VISIBLE);
        if (showTitle) {
            holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
            holder.getView().getViewTextTitle().setText(getObjectData().getTitleText());
        } else {
            // The bitmap is looked up in the data manager by the image URL. The title text is not
            // touched in this branch because the title view is hidden.
            holder.getView().getViewImage().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getImage().getImageUrl()));
        }
    }
}
