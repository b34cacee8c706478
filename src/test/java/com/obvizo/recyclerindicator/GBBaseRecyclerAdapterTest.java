/*
 * Robolectric tests of GBBaseRecyclerAdapter shown through a real GBRecyclerView. The test
 * Indicator makes Cell views, counts its getUIParameters calls in a static counter and records the
 * column refreshCell passes it. Adapter fixes the layout type and a two-column count. show()
 * attaches, measures and lays out the list so that cells are really created and bound. The first
 * test checks view creation, parameter sharing per view type, click and lifecycle forwarding; the
 * second checks replacing and appending data and grid span sizes.
 */
package com.obvizo.recyclerindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBBaseRecyclerAdapterTest {

    /**
     * Carries the name given to getUIParameters; the first test expects the adapter's own name,
     * "articles", to arrive here.
     */
    static class Params extends BaseUIParameters {
        final String name;

        Params(String name) {
            this.name = name;
        }
    }

    /**
     * Records each lifecycle method the adapter forwards to it, so a test can see which cells were
     * told and in what order.
     */
    static class Cell extends TextView implements GBBaseRecyclerAdapter.OnActivityLifecycleMethod {
        Params initParams;
        final List<GBBaseRecyclerAdapter.ActivityLifeCycleMethod> lifecycle = new ArrayList<>();

        Cell(Context context) {
            super(context);
        }

        @Override
        public void onActivityLifecycleMethod(GBBaseRecyclerAdapter.ActivityLifeCycleMethod method, Bundle bundle) {
            lifecycle.add(method);
        }
    }

    /**
     * The two static fields count across every indicator and are reset by the test that reads
     * them; width feeds getViewWidth, which the grid turns into a span size; column stays -1 until
     * refreshCell runs.
     */
    static class Indicator extends GBRecyclerViewIndicator<Cell, String, Params> {
        static int sParamsComputed;
        static final List<Cell> sCreated = new ArrayList<>();
        final float width;
        int column = -1;

        Indicator(String text, float width) {
            super(text);
            this.width = width;
        }

        @Override
        public Cell getViewCell(Context context, ViewGroup parent) {
            Cell cell = new Cell(context);
            sCreated.add(cell);
            return cell;
        }

        @Override
        public void initCell(GBRecyclerViewHolder<Cell> holder, Params params) {
            // Fails if the adapter initialises the same view twice: init must happen once per
            // created view.
            assertEquals(null, holder.getView().initParams);
            holder.getView().initParams = params;
        }

        @Override
        public void refreshCell(GBRecyclerViewHolder<Cell> holder, GBBaseRecyclerAdapter adapter, Params params, int position, int column) {
            // Binding must hand over the very params object that initialised this view, not a
            // freshly computed one.
            assertSame(holder.getView().initParams, params);
            holder.getView().setText(getObjectData());
            this.column = column;
        }

        @Override
        public Params getUIParameters(String name) {
            sParamsComputed++;
            return new Params(name);
        }

        @Override
        public float getViewWidth() {
            return width;
        }
    }

    /**
     * Refusing reuse is what the first test expects to give this indicator a view type different
     * from Indicator's.
     */
    static class OtherIndicator extends Indicator {
        OtherIndicator(String text) {
            super(text, 1f);
        }

        @Override
        public boolean isViewAllowedReuse() {
            return false;
        }
    }

    /**
     * Passes "articles" as the name the adapter hands to getUIParameters; the column count of 2
     * becomes the grid's span count.
     */
    static class Adapter extends GBBaseRecyclerAdapter<GBRecyclerViewIndicator> {
        private final GBRecyclerLayoutManagerType mType;

        Adapter(Context context, GBRecyclerLayoutManagerType type) {
            super(context, "articles");
            mType = type;
        }

        @Override
        public void addListData(List<GBRecyclerViewIndicator> data, boolean replace) {
            addGBListIndicators(data, replace);
        }

        @Override
        public GBRecyclerLayoutManagerType getLayoutManagerType() {
            return mType;
        }

        @Override
        public int getGBColumnsCount() {
            return 2;
        }
    }

    private static GBRecyclerView show(Activity activity, Adapter adapter) {
        GBRecyclerView list = new GBRecyclerView(activity);
        activity.setContentView(list);
        list.setGBAdapter(adapter);
        // RecyclerView only creates and binds children once measured and laid out; 3000 px of
        // height leaves room for every row, so getChildCount equals the number of items.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 3000);
        return list;
    }

    @Test
    public void cellsAreCreatedStyledOnceAndBoundWithSharedParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Indicator.sParamsComputed = 0;
        Indicator.sCreated.clear();
        Adapter adapter = new Adapter(activity, GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.LINEAR_LAYOUT);
        adapter.addListData(Arrays.asList(new Indicator("a", 1f), new Indicator("b", 1f), new OtherIndicator("c")), true);
        GBRecyclerView list = show(activity, adapter);

        assertEquals(3, list.getChildCount());
        assertEquals("b", ((Cell) list.getChildAt(1)).getText().toString());
        assertEquals("articles", ((Cell) list.getChildAt(0)).initParams.name);
        // Three cells but only two view types ("a" and "b" share one), so parameters are computed
        // once per view type: 2, not 3.
        assertEquals(2, Indicator.sParamsComputed);
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));

        final int[] clicked = {-1};
        adapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> clicked[0] = position);
        // The listener receives the adapter position of the clicked view, 1 for the second child.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);

        adapter.callActivityLifecycleMethodListeners(GBBaseRecyclerAdapter.ActivityLifeCycleMethod.ONPAUSE, null);
        // Only the first created cell is checked: it must have received exactly one ONPAUSE and
        // nothing else.
        assertEquals(Arrays.asList(GBBaseRecyclerAdapter.ActivityLifeCycleMethod.ONPAUSE), Indicator.sCreated.get(0).lifecycle);
    }

    @Test
    public void newDataReplacesOrFollowsAndGridCellsSpanTheirWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Adapter adapter = new Adapter(activity, GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.GRID_LAYOUT);
        Indicator headline = new Indicator("headline", 1f);
        Indicator left = new Indicator("left", 0.5f);
        Indicator right = new Indicator("right", 0.5f);
        // replace=true drops the earlier "old" item; the next call with replace=false appends,
        // leaving headline, left, right.
        adapter.addListData(Arrays.asList(new Indicator("old", 1f)), true);
        adapter.addListData(Arrays.asList(headline, left), true);
        adapter.addListData(Arrays.asList(right), false);
        assertEquals(3, adapter.getGBItemsCount());
        assertSame(right, adapter.getGBRecycleViewIndicator(2));
        // An index past the end gives null rather than an exception.
        assertEquals(null, adapter.getGBRecycleViewIndicator(3));

        GBRecyclerView list = show(activity, adapter);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // A width of 1f spans both columns (2); 0.5f spans one, so left and right share the second
        // row.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // left takes column 0 and right column 1 of that row, so right is laid out further to the
        // right.
        assertEquals(0, left.column);
        assertEquals(1, right.column);
        assertTrue(list.getChildAt(2).getLeft() > list.getChildAt(1).getLeft());
    }
}
