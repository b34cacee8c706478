package com.obvizo.v2.data;

public enum SettingsConstants$CategoryTemplate {
    NONE(),
    CIRCLEBAND(),
    GHOST(),
    PAGER(),
    ICON_CIRCLEBAND(),
    DROPDOWN();
}
