package com.obvizo.v2.core.maps.list.views;

import android.content.Context;

/**
 * A row of the maps grid with the place's picture on the left.
 */
public class MapsListGridLeftCell extends MapsListGridCell {

    public MapsListGridLeftCell(Context context) {
        // true keeps the picture where maps_list_grid_cell puts it, on the left.
        super(context, true);
    }
}
