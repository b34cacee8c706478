package com.obvizo.v2.data;

import android.view.Gravity;

public enum SettingsConstants$HorizontalAlign {
    LEFT, CENTER, RIGHT;

    public int getGravity() {
        switch (this) {
            case LEFT:
                return Gravity.LEFT;
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case RIGHT:
                return Gravity.RIGHT;
        }
        return Gravity.LEFT;
    }
}
