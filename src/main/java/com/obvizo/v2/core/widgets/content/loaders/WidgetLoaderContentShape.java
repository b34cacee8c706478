/*
 * Turns a content widget's feed into the widget items that the indicators render, laid out by the
 * Shape fixed at construction. createGBWidgetItemsFromDataList keeps the first mNbItems entries.
 * For banner and map shapes, it wraps them as pages inside one item. For other shapes, it makes
 * one item per entry, after a static block for highlights, and addRows lays them into rows of
 * width 1. itemType, pageType and builder choose the integer type and builder class that the
 * indicators branch on. withClick gives each item a tap that opens the detail screen. Listeners
 * learn of the result through notifyDataRefreshed.
 */
package com.obvizo.v2.core.widgets.content.loaders;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.GBWidgetMapViewItem;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.data.GBWidgetContentItem;
import com.obvizo.v2.core.widgets.content.photos.data.GBWidgetPhoto;
import com.obvizo.v2.core.widgets.content.users.data.GBWidgetUser;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * A content widget in its template's shape: at most nbItems of its feed's items, as full-width rows or cards,
 * half-width grid blocks, a highlight (the settings' static block, then the items), one banner whose pages are the
 * items, or a map of them. A tap opens the item's detail in the widget's section.
 */
public abstract class WidgetLoaderContentShape extends WidgetLoaderContent {

    /**
     * Any shape whose name begins with BANNER is laid out as a pager, so a new banner shape must
     * keep that prefix.
     */
    public enum Shape {
        LIST, UNE_LIST, CARD, SPLIT, GRID, EDGE_TO_EDGE, HIGHLIGHT_GRID, HIGHLIGHT_UNE_GRID,
        BANNER_VISUAL, BANNER_MINIMAL, BANNER_POLAROID, BANNER_CLASSIC, MAP_VIEW
    }

    /** The item types of the content widgets */
    public static final int ROW = 100;
    public static final int CARD = 101;
    public static final int BLOCK = 102;
    public static final int BANNER_PAGE = 103;
    public static final int MAP_VIEW = 104;
    /**
     * These two types mark the highlight's static block, which GBWidgetHighlightStaticIndicator
     * tells apart by comparing with HIGHLIGHT_STATIC_UNE. HIGHLIGHT marks the items after it.
     */
    public static final int HIGHLIGHT_STATIC = 105;
    public static final int HIGHLIGHT_STATIC_UNE = 106;
    public static final int HIGHLIGHT = 107;
    public static final int PHOTO_BANNER_CLASSIC = 110;
    public static final int PHOTO_BANNER_MINIMAL = 111;
    public static final int PHOTO_BANNER_POLAROID = 112;
    public static final int PHOTO_BANNER_VISUAL = 113;
    public static final int PHOTO_EDGE_TO_EDGE = 114;
    public static final int USER_BANNER_CLASSIC = 120;
    public static final int USER_LIST = 121;

    private final Shape mShape;

    protected WidgetLoaderContentShape(Context context, String widgetId, WidgetLoaderListener listener, Shape shape) {
        super(context, widgetId, listener);
        mShape = shape;
    }

    @Override
    public void createGBWidgetItemsFromDataList(List<GBItem> items) {
        // Copies the first mNbItems entries. For example, 12 items with nbItems 5 keep entries 0
        // to 4. Being a copy, this list is not affected by later changes to the feed list that the
        // click handlers might otherwise see.
        List<GBItem> shown = new ArrayList<>(items.subList(0, Math.min(items.size(), mNbItems)));
        mWidgetItems.clear();
        // Banner and map shapes put all their entries inside one widget item rather than adding
        // one item per entry.
        if (mShape.name().startsWith("BANNER") || mShape == Shape.MAP_VIEW) {
            List<GBWidgetItem> pages = new ArrayList<>();
            for (int i = 0; i < shown.size(); i++) {
                GBWidgetItem.Builder page = builder(shown.get(i), pageType(shown.get(i)));
                // Only the first page gets a top border and only the last gets a bottom one; a
                // single page gets both.
                page.setShowBorderTop(i == 0);
                page.setShowBorderBottom(i == shown.size() - 1);
                pages.add(withClick(page, shown, i).build());
            }
            // An empty feed adds nothing, so the widget ends up with no items.
            if (!pages.isEmpty()) {
                GBWidgetItem.Builder whole;
                if (mShape == Shape.MAP_VIEW) {
                    // Both wrappers are 220 dp high, converted to pixels for the device.
                    whole = new GBWidgetMapViewItem.Builder(mWidgetId, MAP_VIEW).setWidgetItemsList(pages)
                            .setWidgetHeight(UiUtils.convertDpToPixel(220, mContext));
                } else {
                    whole = new GBWidgetBannerItem.Builder(mWidgetId, WidgetLoaderBannerNavigation.BANNER_ITEM_TYPE)
                            .setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
                            .setWidgetItemsList(pages)
                            .setDisplayPagerIndicator(true)
                            .setWidgetHeight(UiUtils.convertDpToPixel(220, mContext));
                }
                // The wrapper is the widget's only item, so it takes both margins and is checked
                // at position 0 for starting under the navigation bar.
                mWidgetItems.add(whole.setParentWidgetSectionId(mParentSectionWidgetId).setShoulApplyMarginTop(true)
                        .setShoulApplyMarginBottom(true).setShouldBeginUnderNavbar(isUnderNavbarEnabled(0)).build());
            }
        } else {
            List<GBWidgetItem.Builder> blocks = new ArrayList<>();
            if (mShape == Shape.HIGHLIGHT_GRID || mShape == Shape.HIGHLIGHT_UNE_GRID) {
                // The static block comes first. For the grid it is half-width and sits beside the
                // first item; for the une grid it is full-width and sits above the items.
                blocks.add(new GBWidgetItem.Builder(mWidgetId, mShape == Shape.HIGHLIGHT_GRID ? HIGHLIGHT_STATIC : HIGHLIGHT_STATIC_UNE)
                        .setSpanWidth(mShape == Shape.HIGHLIGHT_GRID ? 0.5f : 1f));
            }
            for (int i = 0; i < shown.size(); i++) {
                int type = itemType(shown.get(i), i);
                // BLOCK and HIGHLIGHT take half the width and every other type takes the full
                // width; addRows uses these widths to form rows.
                blocks.add(withClick(builder(shown.get(i), type), shown, i).setSpanWidth(type == BLOCK || type == HIGHLIGHT ? 0.5f : 1f));
            }
            addRows(blocks);
        }
        notifyDataRefreshed();
    }

    /**
     * Adds the blocks with the widget's top margin on the first row, the bottom one on the last.
     */
    private void addRows(List<GBWidgetItem.Builder> blocks) {
        List<GBWidgetItem> built = new ArrayList<>();
        List<Integer> rows = new ArrayList<>();
        int row = -1;
        // filled starts at 1, so the first block always opens row 0. A block opens a new row
        // whenever it would push the current row past width 1. For example, a SPLIT's widths 1,
        // 0.5, 0.5, 0.5 give rows 0, 1, 1, 2.
        float filled = 1f;
        for (GBWidgetItem.Builder block : blocks) {
            GBWidgetItem item = block.setParentWidgetSectionId(mParentSectionWidgetId).build();
            if (filled + item.getSpanWidth() > 1f) {
                row++;
                filled = 0f;
            }
            filled += item.getSpanWidth();
            built.add(item);
            rows.add(row);
        }
        for (int i = 0; i < built.size(); i++) {
            // After the loop, row holds the last row's index. Every block of the first row gets
            // the top margin and every block of the last row the bottom one; with a single row,
            // all blocks get both.
            built.get(i).setShouldApplyMarginTop(rows.get(i) == 0);
            built.get(i).setShouldApplyMarginBottom(rows.get(i) == row);
            built.get(i).setShouldBeginUnderNavbar(isUnderNavbarEnabled(i));
            mWidgetItems.add(built.get(i));
        }
    }

    /**
     * LIST falls to the default, where members become USER_LIST rows. The banner and map shapes
     * never reach this method.
     */
    private int itemType(GBItem item, int position) {
        switch (mShape) {
            case UNE_LIST:
                return position == 0 ? CARD : ROW;
            case CARD:
                return CARD;
            case SPLIT:
                return position == 0 ? CARD : BLOCK;
            case GRID:
                return BLOCK;
            case EDGE_TO_EDGE:
                return PHOTO_EDGE_TO_EDGE;
            case HIGHLIGHT_GRID:
            case HIGHLIGHT_UNE_GRID:
                return HIGHLIGHT;
            default:
                return item instanceof GBUser ? USER_LIST : ROW;
        }
    }

    /**
     * Photos get a banner type per shape, and BANNER_CLASSIC and MAP_VIEW fall to the classic one.
     * Members always get USER_BANNER_CLASSIC, and any other content gets BANNER_PAGE.
     */
    private int pageType(GBItem item) {
        if (item instanceof GBPhoto) {
            switch (mShape) {
                case BANNER_MINIMAL:
                    return PHOTO_BANNER_MINIMAL;
                case BANNER_POLAROID:
                    return PHOTO_BANNER_POLAROID;
                case BANNER_VISUAL:
                    return PHOTO_BANNER_VISUAL;
                default:
                    return PHOTO_BANNER_CLASSIC;
            }
        }
        return item instanceof GBUser ? USER_BANNER_CLASSIC : BANNER_PAGE;
    }

    /**
     * @return the builder of the item's widget item: a photo, a member, or other content
     */
    private GBWidgetItem.Builder builder(GBItem item, int type) {
        // A photo in a BLOCK or HIGHLIGHT slot is wrapped as plain content.
        // GBWidgetContentIndicator.getPicture then takes its picture from the photo image's URL.
        if (item instanceof GBPhoto && type != BLOCK && type != HIGHLIGHT) {
            return new GBWidgetPhoto.Builder(mWidgetId, type).setGBPhoto((GBPhoto) item);
        }
        // Members keep their own builder whatever the type.
        if (item instanceof GBUser) {
            return new GBWidgetUser.Builder(mWidgetId, type).setGBUser((GBUser) item);
        }
        return new GBWidgetContentItem.Builder(mWidgetId, type).setItem(item);
    }

    private GBWidgetItem.Builder withClick(GBWidgetItem.Builder builder, List<GBItem> items, int position) {
        return builder.setParentWidgetSectionId(mParentSectionWidgetId).setClickListener(v -> {
            // The intent is built at tap time, using the widget's section and a copy of the shown
            // list with the tapped position.
            Intent detail = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(mContext,
                    WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId), new ArrayList<>(items), position);
            // A null intent means this item has no detail screen, and the tap does nothing.
            if (detail != null) {
                mContext.startActivity(detail);
            }
        });
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }
}
