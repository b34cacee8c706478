package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.widget.ImageView;

import com.obvizo.projectcool.R;

/**
 * A photo of the Pinterest template: in its own proportions, in staggered columns.
 */
public class PhotoListPinterestCell extends PhotoListBaseCell {

    public static class PhotoListPinterestCellUIParameters extends UIParameters {
    }

    public PhotoListPinterestCell(Context context) {
        super(context, R.layout.photo_list_pinterest_cell);
    }

    /**
     * The photo keeps its own proportions, so cell heights differ between columns.
     */
    public ImageView getImg() {
        return findViewById(R.id.photo_cell_image);
    }
}
