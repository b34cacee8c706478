package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * A photo of a photos list: its cell's background and border; the templates lay out the photo and its texts.
 */
public abstract class PhotoListBaseCell extends FrameLayout {

    /**
     * The parameters of a photos template's cells: the section's list parameters.
     */
    public static class UIParameters extends CommonListCellBaseUIParameters {
        /**
         * Returns this, so a template's parameters can be built and used in one expression.
         */
        public UIParameters generateParameters_2(String sectionId) {
            generateParameters(sectionId);
            return this;
        }
    }

    /**
     * Kept so that showBorders can rebuild the background with the same colours.
     */
    private int mBackgroundColor;
    private int mBorderColor;

    protected PhotoListBaseCell(Context context, int layout) {
        super(context);
        // Takes the full width of its parent; the height follows the inflated layout.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout is inflated into this cell itself, with no extra wrapper.
        inflate(context, layout, this);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        mBackgroundColor = uiParameters.mCellBackgroundColor;
        mBorderColor = uiParameters.mBorderColor;
        setBackgroundColor(mBackgroundColor);
    }

    /**
     * Frames the cell in the section's border colour when any side is asked for.
     */
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        // Call after initUI, or both colours are still 0. One side asked for is enough to frame
        // the whole cell.
        setBackground(UiUtils.createFramedBackground(mBackgroundColor, mBorderColor, left || top || right || bottom));
    }
}
