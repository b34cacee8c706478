package com.obvizo.v2.data;

public enum SettingsConstants$ToolbarButtonType {
    UNKNOWN,
    COMMENT,
    SHARE,
    FONTSIZE,
    FAVORITE,
    ADD,
    PURCHASE
}
