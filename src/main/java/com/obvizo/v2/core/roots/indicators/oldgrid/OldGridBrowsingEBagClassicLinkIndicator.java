/*
 * Extends the Grid classic link cell with a bullet counter that shows the number of variants in
 * the shopping bag. Each refresh first draws the link through the parent class and then, for
 * overridable elements, styles the bullet with the element's colors. When the commerce module is
 * active it swaps in a new LiveData observer that writes the bag variant count into the bullet.
 * The one observer field links each refresh to the next.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.data.commerce.models.GBBagVariant;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBaseElementUIParams;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBrowsingEClassicLinkView;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.List;

/**
 * Click element indicator for Browsing element item on Grid view type.<br>
 */
public class OldGridBrowsingEBagClassicLinkIndicator extends OldGridBrowsingEClassicLinkIndicator {
	/**
	 * Holds the observer registered by the last refreshCell call so the next call can detach it;
	 * null until the first refresh with the commerce module active.
	 */
	private Observer<List<GBBagVariant>> bagObserver;
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingEBagClassicLinkIndicator(OldGridBrowsingElementClassicLink objectData) {
		super(objectData);

	}

    @Override
    public void refreshCell( final GBRecyclerViewHolder<OldGridBrowsingEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, OldGridBaseElementUIParams parameters, int position, int offset) {
		// The parent draws the icon, font and title first; this method only adds the bullet
		// counter on top.
		super.refreshCell(holder, adapter, parameters, position, offset);

		// Only overridable elements set up the bullet, using the default bullet text size in
		// pixels and the element's own bullet and bullet background colors.
		if(((OldGridBrowsingElementClassicLink)getObjectData()).isOverridable()) {
			final int gridBulletSize = holder.getView().getResources().getDimensionPixelSize(R.dimen.browsing_default_bullet_textsize);
			holder.getView().getViewBulletCounter().initUI(gridBulletSize, ((OldGridBrowsingElementClassicLink)getObjectData()).bulletColor, ((OldGridBrowsingElementClassicLink)getObjectData()).bulletBackgroundColor);
		}

		if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
			// Removing the earlier observer stops a recycled cell from collecting one observer per
			// refresh, each writing into the bullet.
			if (bagObserver != null) {
				GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().removeObserver(bagObserver);
			}
			bagObserver = new Observer<List<GBBagVariant>>() {
				@Override
				public void onChanged(List<GBBagVariant> list) {
					// The bullet shows the bag module's variant count, not the size of the list
					// passed to onChanged.
					int nbBagVariants = GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getBagVariantsCount();
					holder.getView().getViewBulletCounter().setBulletValue(nbBagVariants,false);
				}
			};
			// The holder view's context is cast to LifecycleOwner, so the cell must sit in a
			// lifecycle-owning context or a ClassCastException is thrown; LiveData stops calling
			// the observer once that lifecycle is destroyed.
			GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().observe((LifecycleOwner)holder.getView().getContext(), bagObserver);
		}
    }
}
