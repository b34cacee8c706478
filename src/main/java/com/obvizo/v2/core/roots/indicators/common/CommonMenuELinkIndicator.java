/*
 * Renders a classic link cell in the Swipe-style menus and keeps a live count badge on bag links.
 * refreshCell styles the title, icon and background from the UI parameters and the item's selected
 * state, then swaps the bag observer tied to the cell's view. Observers are kept in a static map
 * keyed by view, so a rebound view drops its old observer before a new one is attached. getIcon
 * returns null here; subclasses return an image to show an icon.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuEClassicLinkView;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

/**
 * A link of the Swipe, LittleSwipe and Slate menus: its icon and title, highlighted while its section shows.
 * A bag link shows how many variants the commerce module's bag holds.
 */
public class CommonMenuELinkIndicator<E extends GBBaseBrowsingElementClassicLink>
        extends GBBaseBrowsingElementIndicator<SwipeMenuEClassicLinkView, E, SwipeBaseElementUIParams> {

    /**
     * Weak keys let a discarded view be collected along with its entry. The map is static, so all
     * link indicators share it and any indicator rebinding a view can find that view's earlier
     * observer.
     */
    private static final Map<View, Observer<Object>> sBagObservers = new WeakHashMap<>();

    public CommonMenuELinkIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
    }

    /**
     * @return the link's icon, null for none
     */
    protected GBSettingsImage getIcon() {
        return null;
    }

    @Override
    public SwipeMenuEClassicLinkView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuEClassicLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuEClassicLinkView> holder, SwipeBaseElementUIParams params) {
        holder.getView().initUI(params);
    }

    @Override
    public void refreshCell(final GBRecyclerViewHolder<SwipeMenuEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        super.refreshCell(holder, adapter, params, position, offset);
        E link = getObjectData();
        // An overridable link uses its own title font; otherwise the mode's font from params
        // applies.
        holder.getView().getViewTextTitle().setGBSettingsFont(link.isOverridable() ? link.getOverridableTitlefont() : params.mOverridableTitleFont);
        holder.getView().getViewTextTitle().useSelectedColor(isSelectedItem());
        holder.getView().getViewTextTitle().setText(link.getTitleText());

        GBSettingsImage icon = getIcon();
        // There is no bitmap when icons are turned off or the link has none, and then the image
        // view is hidden. The tint follows the selected state.
        Bitmap iconBitmap = params.mOverridableShowIcon && icon != null ? UiUtils.generateSettingsImageBitmap(icon,
                isSelectedItem() ? params.mOverridableIconSelectedcolor : params.mOverridableIconNormalcolor) : null;
        holder.getView().getViewImageIcon().setImageBitmap(iconBitmap);
        holder.getView().getViewImageIcon().setVisibility(iconBitmap != null ? View.VISIBLE : View.GONE);
        holder.getView().setBackgroundColor(isSelectedItem() ? params.mOverridableSelectedBackgroundcolor : Color.TRANSPARENT);

        // Any observer left on this view from an earlier binding is taken out of the map. It is
        // also detached from the bag's live data, but only when the commerce module is active.
        Observer<Object> previousObserver = sBagObservers.remove(holder.getView());
        if (previousObserver != null && GBCommerceModuleManager.getInstance().isModuleActivated()) {
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().removeObserver(previousObserver);
        }
        // A bag cell observes the bag's variants only while the commerce module is active. The
        // view's context serves as lifecycle owner, so that context must be a LifecycleOwner for
        // the cast to succeed.
        if (link.getElementItemType() == GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_BAG && GBCommerceModuleManager.getInstance().isModuleActivated()) {
            // The observer holds the view weakly so the live data does not keep a dropped view
            // alive. On each change it ignores the emitted value and reads the bag's variant count
            // afresh.
            final WeakReference<SwipeMenuEClassicLinkView> viewRef = new WeakReference<>(holder.getView());
            Observer<Object> bagObserver = variants -> {
                SwipeMenuEClassicLinkView view = viewRef.get();
                if (view != null) {
                    view.getViewBulletCounter().setBulletValue(
                            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getBagVariantsCount(), false);
                }
            };
            sBagObservers.put(holder.getView(), bagObserver);
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().observe(
                    (LifecycleOwner) holder.getView().getContext(), bagObserver);
        }
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        return new SwipeBaseElementUIParams().generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
