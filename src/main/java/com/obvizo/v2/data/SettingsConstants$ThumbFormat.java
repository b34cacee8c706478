package com.obvizo.v2.data;

public enum SettingsConstants$ThumbFormat {
    SQUARE(),
    WIDE(),
    PORTRAIT(),
    CIRCLE(),
    ORIGINAL_RATIO()
}
