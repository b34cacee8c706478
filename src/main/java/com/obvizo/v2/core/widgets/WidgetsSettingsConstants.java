/*
 * Holds the horizontal alignments that widget settings can name, each bound to the Android Gravity
 * flag that views apply as-is.
 */
package com.obvizo.v2.core.widgets;

import android.view.Gravity;

public class WidgetsSettingsConstants {

    public enum HorizontalAlign {
            LEFT(Gravity.LEFT),
            CENTER(Gravity.CENTER_HORIZONTAL),
            RIGHT(Gravity.RIGHT);

        private final int mGravity;

        HorizontalAlign(int gravity) {
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }
    }
}
