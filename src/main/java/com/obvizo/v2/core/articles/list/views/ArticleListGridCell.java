package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * An article as a block of the grid templates (two a row): its picture above its texts.
 */
public class ArticleListGridCell extends ArticleListClassicCell {

    public static class ArticleListGridCellUIParams extends ArticleListClassicCellUIParams {
    }

    public ArticleListGridCell(Context context) {
        // A grid block defaults to the GRID style: a 120dp picture above the texts.
        this(context, Style.GRID);
    }

    /**
     * Subclasses pass another style here, as the headline does with HEADLINE.
     */
    protected ArticleListGridCell(Context context, Style style) {
        super(context, style);
    }

    public View getCtaContainerView() {
        return getCtaView();
    }

    public TextView getTitle() {
        return getTitleView();
    }

    public TextView getSubtitle() {
        return getSubtitleView();
    }

    /**
     * Spaces the blocks evenly: a whole margin on the grid's outer sides, half of one on each side between two blocks.
     */
    public void setPaddingByPosition(int position, int column, int itemsCount) {
        setGridPadding(this, position, column, itemsCount);
    }

    /**
     * Spaces a block of a two-column grid as the article blocks are spaced.
     */
    public static void setGridPadding(View block, int position, int column, int itemsCount) {
        // With an 8dp margin, column 0 gets 8 on the left and 4 on the right; any other column
        // gets 4 and 8. Two neighbouring blocks then sit 8 apart. The top is always 4, and the
        // last two positions get 8 at the bottom.
        int margin = UiUtils.convertDpToPixel(8);
        block.setPadding(column == 0 ? margin : margin / 2, margin / 2, column == 0 ? margin / 2 : margin,
                position >= itemsCount - 2 ? margin : margin / 2);
    }
}
