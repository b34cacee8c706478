package com.obvizo.v2.data;

public enum SettingsConstants$UserApiType {
    CLASSIC, COMMERCE
}
