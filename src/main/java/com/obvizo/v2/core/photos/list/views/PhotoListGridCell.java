/*
 * Inflates the layout of one grid photo and gives access to its image view; it has no texts and no
 * fonts of its own.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.widget.ImageView;

import com.obvizo.projectcool.R;

/**
 * A photo of the grid template (four a row).
 */
public class PhotoListGridCell extends PhotoListBaseCell {

    public static class PhotoListGridCellUIParameters extends UIParameters {
    }

    public PhotoListGridCell(Context context) {
        // Reuses the square template's layout; only the adapter's column count makes it a grid.
        super(context, R.layout.photo_list_square_cell);
    }

    public ImageView getImageView() {
        return findViewById(R.id.photo_cell_image);
    }
}
