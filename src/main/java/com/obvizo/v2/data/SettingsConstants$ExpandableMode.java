package com.obvizo.v2.data;

public enum SettingsConstants$ExpandableMode {
    OPENING_ONE_CLOSES_NONE, OPENING_ONE_CLOSE_OTHERS, OPENING_ONE_OPENS_ALL
}
