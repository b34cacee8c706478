package com.obvizo.v2.data;

public enum SettingsConstants$StartExpandableMode {
    NONE_OPENED, FIRST_OPENED, ALL_OPENED
}
