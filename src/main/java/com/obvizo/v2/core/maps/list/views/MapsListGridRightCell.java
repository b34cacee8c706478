package com.obvizo.v2.core.maps.list.views;

import android.content.Context;

/**
 * A row of the maps grid with the place's picture on the right.
 */
public class MapsListGridRightCell extends MapsListGridCell {

    public MapsListGridRightCell(Context context) {
        // false makes the constructor move the picture to the end of the row.
        super(context, false);
    }
}
