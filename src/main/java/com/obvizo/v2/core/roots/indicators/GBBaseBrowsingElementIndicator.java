/*
 * Base class for indicators that display one browsing element in a recycler list or as a
 * standalone view, using UI parameters chosen by browsing mode. Subclasses supply
 * getUIParameters(mode); every other UI-parameter lookup here goes through that method.
 * refreshCell attaches the indicator as the cell's click listener. onClick then forwards the
 * element to a registered listener, but only while the indicator is clickable. getStaticView
 * builds a view outside the recycler and keeps it, so refreshStaticView can update it later.
 */
package com.obvizo.v2.core.roots.indicators;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public abstract class GBBaseBrowsingElementIndicator<ViewType extends View, ObjectDataType extends GBBaseBrowsingElementItem, UIParametersType extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters>
        extends GBRecyclerViewIndicator<ViewType, ObjectDataType, UIParametersType> implements View.OnClickListener {

    ////////////////////////////////
    ///// ATTRIBUTES
    ////////////////////////////////

    protected GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener onElementIndicatorClickListener;
    /**
     * The element this indicator displays; it is passed to the click listener and used in
     * getUIParamsId.
     */
    private ObjectDataType objectData;
    private BrowsingSettings.GBBrowsingModeType gbBrowsingModeType;

    /**
     * View built by getStaticView outside any recycler; null until that method runs.
     */
    private ViewType mViewNonRecycable;

    private boolean isClickable;
    /**
     * Set by BrowsingIndicatorsManager on the final header, body or footer indicator.
     */
    private boolean isTheLastInTheGroup;
    private boolean isSelectedItem;

    ////////////////////////////////
    ///// CONSTRUCTOR
    ////////////////////////////////

    public GBBaseBrowsingElementIndicator(ObjectDataType pElement, BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        objectData = pElement;
        gbBrowsingModeType = pGBBrowsingModeType;
        // Indicators start clickable; only setClickable turns this off.
        isClickable = true;
    }

    @Override
    public ObjectDataType getObjectData() {
        return objectData;
    }

    public ViewType getStaticView(final Context pContext) {
        // Each call builds a new view with no parent and replaces any previously stored one.
        mViewNonRecycable = getViewCell(pContext, null);
        initCell(getRecycleViewHolder(mViewNonRecycable), getUIParameters(gbBrowsingModeType));
        return mViewNonRecycable;
    }

    public void refreshStaticView(final Context pContext) {
        // Does nothing until getStaticView has created a view.
        if (this.mViewNonRecycable != null) {
            // Passes no adapter and zero index and type, since the static view is not in a
            // recycler.
            refreshCell(getRecycleViewHolder(mViewNonRecycable), null, getUIParameters(gbBrowsingModeType), 0, 0);
        }
    }

    ////////////////////////////////
    ///// METHODS
    ////////////////////////////////

    @Override
    public UIParametersType getUIParameters(String pUniqueId) {
        // The id is not used; parameters depend only on the browsing mode.
        return getUIParameters(gbBrowsingModeType);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ViewType> pHolder, GBBaseRecyclerAdapter pAdapter, UIParametersType pUIParameters, int pIndex, int pReturnType) {
        // Here refreshing only re-registers this indicator as the view's click listener.
        pHolder.getView().setOnClickListener(this);
    }

    public abstract UIParametersType getUIParameters(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType);

    ////////////////////////////////
    ///// ACTIONS
    ////////////////////////////////

    @Override
    public void onClick(View pView) {
        // Clicks are dropped when no listener is set or the indicator is not clickable.
        if (onElementIndicatorClickListener != null && isClickable()) {
            onElementIndicatorClickListener.onClick(getObjectData());
        }
    }

    @Override
    public String getUIParamsId() {
        // Adds the element's browsing location to the base id, so one element type gets separate
        // parameter ids per location.
        return super.getUIParamsId() + getObjectData().getBrowsingElementLocation();
    }

    public void setSelectedElement(boolean pIsSelectedItem) {
        // Stored only; nothing in this class reads it apart from the getter.
        isSelectedItem = pIsSelectedItem;
    }

    public boolean isSelectedItem() {
        return isSelectedItem;
    }

    public void setTheLastInTheGroup(boolean pIsTheLastInTheGroup) {
        isTheLastInTheGroup = pIsTheLastInTheGroup;
    }

    public boolean isTheLastInTheGroup() {
        return isTheLastInTheGroup;
    }

    ////////////////////////////////
    ///// ACCESSORS
    ////////////////////////////////

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean pIsClickable) {
        this.isClickable = pIsClickable;
    }

    public void setOnElementIndicatorClickListener(OnElementIndicatorClickListener pOnElementIndicatorClickListener) {
        this.onElementIndicatorClickListener = pOnElementIndicatorClickListener;
    }

    ////////////////////////////////
    ///// TOOLS CLASS
    ////////////////////////////////

    public static abstract class AbsBrowsingIndicatorUIParameters extends CommonListCellBaseUIParameters {

    }

    /**
     * Receives the browsing element of the clicked indicator.
     */
    public interface OnElementIndicatorClickListener {
        void onClick(GBBaseBrowsingElementItem pGBBaseBrowsingElementItem);
    }
}
