package com.obvizo.recyclerindicator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of indicators, one per cell. Each kind of indicator (its class and UI parameter id) has its
 * own view type, so a view is only bound to indicators of the kind that created it; an indicator
 * that does not allow reuse has a view type of its own. The UI parameters are computed once per
 * adapter and parameter id.
 *
 * @param <T> the data the subclass turns into indicators
 */
public abstract class GBBaseRecyclerAdapter<T> extends RecyclerView.Adapter<GBRecyclerViewHolder> {

    public enum GBRecyclerLayoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }

    public enum ActivityLifeCycleMethod {
        ONCREATE,
        ONSTART,
        ONRESUME,
        ONPAUSE,
        ONSTOP,
        ONDESTROY,
        ONSAVEINSTANCESTATE,
        ONLOWMEMORY
    }

    /**
     * Told of the taps on the cells.
     */
    public interface OnClickRecyclerAdapterViewListener {
        void onItemClick(View view, GBRecyclerViewIndicator indicator, int position);
    }

    /**
     * Implemented by the cell views that follow the activity's lifecycle.
     */
    public interface OnActivityLifecycleMethod {
        void onActivityLifecycleMethod(ActivityLifeCycleMethod method, Bundle bundle);
    }

    protected Context mContext;
    protected String mSectionId;

    private final GBBaseAdapterConfigs mConfigs;
    private final List<GBRecyclerViewIndicator> mIndicators = new ArrayList<>();
    /**
     * The same object serves every indicator with the same parameter id, across all view types.
     */
    private final Map<String, BaseUIParameters> mUIParameters = new HashMap<>();
    /**
     * A key's index in this list is its view type, so keys are only ever appended; removing one
     * would shift every later type.
     */
    private final List<String> mViewTypes = new ArrayList<>();
    /**
     * Holds the last indicator seen for each view type. onCreateViewHolder asks it for the view,
     * so getItemViewType must have run for that type first.
     */
    private final Map<Integer, GBRecyclerViewIndicator> mViewTypeCreators = new HashMap<>();
    /**
     * Weak, so views dropped by RecyclerView can be collected. Entries are never removed; a
     * collected view's reference just returns null.
     */
    private final List<WeakReference<View>> mCreatedViews = new ArrayList<>();
    private OnClickRecyclerAdapterViewListener mOnClickListener;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * @param name the name of the list (its section, widget or menu), given to the indicators' getUIParameters
     */
    public GBBaseRecyclerAdapter(Context context, String name) {
        // Default configs give a vertical layout.
        this(context, new GBBaseAdapterConfigs.Builder().build(), name);
    }

    public GBBaseRecyclerAdapter(Context context, GBBaseAdapterConfigs configs, String name) {
        mContext = context;
        mConfigs = configs;
        mSectionId = name;
    }

    /**
     * Turns the data into indicators, with addGBListIndicators.
     *
     * @param replace the data replaces the list, else it is added at its end
     */
    public abstract void addListData(List<T> data, boolean replace);

    public abstract GBRecyclerLayoutManagerType getLayoutManagerType();

    public abstract int getGBColumnsCount();

    /**
     * @param replace the indicators replace the list's, else they are added at its end
     */
    protected void addGBListIndicators(List<GBRecyclerViewIndicator> indicators, boolean replace) {
        if (replace) {
            mIndicators.clear();
        }
        mIndicators.addAll(indicators);
        // Only a full refresh is sent, so every visible cell is rebound, whether the list was
        // replaced or appended to.
        notifyDataSetChanged();
    }

    public int getGBItemsCount() {
        return mIndicators.size();
    }

    /**
     * @return the indicator at the index, or null
     */
    public GBRecyclerViewIndicator getGBRecycleViewIndicator(int index) {
        // Out-of-range indexes, such as RecyclerView.NO_POSITION (-1), give null rather than an
        // exception.
        return index >= 0 && index < mIndicators.size() ? mIndicators.get(index) : null;
    }

    public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Hands the activity's lifecycle call to the cell views that follow it.
     */
    public void callActivityLifecycleMethodListeners(ActivityLifeCycleMethod method, Bundle bundle) {
        // Iterates over a copy, so a callback that makes the adapter create views cannot break the
        // loop.
        for (WeakReference<View> reference : new ArrayList<>(mCreatedViews)) {
            View view = reference.get();
            if (view instanceof OnActivityLifecycleMethod) {
                ((OnActivityLifecycleMethod) view).onActivityLifecycleMethod(method, bundle);
            }
        }
    }

    /**
     * @return the layout of the list: linear in the configs' orientation, or a grid of getGBColumnsCount()
     * columns where each cell spans its getViewWidth() of the row
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        // The configs' orientation applies to all three layout types.
        int orientation = mConfigs.getLayoutManagerOrientation();
        switch (getLayoutManagerType()) {
            case GRID_LAYOUT:
                // The column count is read once, here. A later change to getGBColumnsCount needs a
                // new layout manager.
                final int columns = getGBColumnsCount();
                GridLayoutManager grid = new GridLayoutManager(mContext, columns, orientation, false);
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A position with no indicator takes the whole row.
                        return getSpan(getGBRecycleViewIndicator(position), columns);
                    }
                });
                // Kept so onBindViewHolder can find a cell's column. Before the first call, every
                // cell gets column 0.
                mLayoutManager = grid;
                break;
            case STAGGERED_GRID_LAYOUT:
                mLayoutManager = new StaggeredGridLayoutManager(getGBColumnsCount(), orientation);
                break;
            default:
                mLayoutManager = new LinearLayoutManager(mContext, orientation, false);
        }
        return mLayoutManager;
    }

    private static int getSpan(GBRecyclerViewIndicator indicator, int columns) {
        if (indicator == null) {
            return columns;
        }
        // Rounded and clamped to 1..columns. With 3 columns, a width of 0.5 takes round(1.5) = 2,
        // a width of 0 takes 1, and a width of 2 takes 3.
        return Math.max(1, Math.min(columns, Math.round(indicator.getViewWidth() * columns)));
    }

    @Override
    public int getItemCount() {
        return mIndicators.size();
    }

    @Override
    public int getItemViewType(int position) {
        GBRecyclerViewIndicator indicator = mIndicators.get(position);
        // One view type per indicator class and parameter id, so a view is only bound to
        // indicators of the kind that created it.
        String key = indicator.getClass().getName() + "|" + indicator.getUIParamsId();
        if (!indicator.isViewAllowedReuse()) {
            // The identity hash ties the type to this instance. Each such indicator adds a key
            // that stays for the adapter's lifetime.
            key += "|" + System.identityHashCode(indicator);
        }
        // indexOf is linear in the number of view types seen so far.
        int viewType = mViewTypes.indexOf(key);
        if (viewType < 0) {
            viewType = mViewTypes.size();
            mViewTypes.add(key);
        }
        // Any indicator of the type can create its view; the latest one seen is kept.
        mViewTypeCreators.put(viewType, indicator);
        return viewType;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GBRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on getItemViewType having been called for this view type before the view is
        // created, which RecyclerView does.
        GBRecyclerViewIndicator indicator = mViewTypeCreators.get(viewType);
        View view = indicator.getViewCell(mContext, parent);
        GBRecyclerViewHolder holder = indicator.getRecycleViewHolder(view);
        indicator.initCell(holder, getUIParameters(indicator));
        // Recorded so the cell can receive the activity's lifecycle calls.
        mCreatedViews.add(new WeakReference<>(view));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final GBRecyclerViewHolder holder, int position) {
        GBRecyclerViewIndicator indicator = mIndicators.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so moves since the bind are followed.
                // NO_POSITION gives a null indicator with -1.
                int clicked = holder.getAdapterPosition();
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(view, getGBRecycleViewIndicator(clicked), clicked);
                }
            }
        });
        int column = 0;
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) mLayoutManager;
            // This is the span index within the row. For spans 2 then 1 in 3 columns, the second
            // cell is in column 2. In a horizontal grid, it counts rows instead.
            column = grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount());
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Keeps staggered params if present, converts any others, and otherwise matches the
            // parent's width with wrapped height.
            StaggeredGridLayoutManager.LayoutParams staggered = params instanceof StaggeredGridLayoutManager.LayoutParams
                    ? (StaggeredGridLayoutManager.LayoutParams) params
                    : params != null ? new StaggeredGridLayoutManager.LayoutParams(params)
                    : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A staggered cell either fills the row or takes one column. A width of 0.5 takes a
            // single column whatever the count.
            staggered.setFullSpan(indicator.getViewWidth() >= 1f);
            holder.itemView.setLayoutParams(staggered);
        }
        // The column is always 0 outside a GridLayoutManager.
        indicator.refreshCell(holder, this, getUIParameters(indicator), position, column);
    }

    private BaseUIParameters getUIParameters(GBRecyclerViewIndicator indicator) {
        String id = indicator.getUIParamsId();
        BaseUIParameters parameters = mUIParameters.get(id);
        if (parameters == null && !mUIParameters.containsKey(id)) {
            parameters = indicator.getUIParameters(mSectionId);
            mUIParameters.put(id, parameters);
        }
        return parameters;
    }
}
