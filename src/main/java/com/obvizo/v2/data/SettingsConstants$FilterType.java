package com.obvizo.v2.data;

public enum SettingsConstants$FilterType {
    TAG,
    OPTIONS,
    SORT,
    PRICE,
    COLLECTION,
    UNKNOWN
}
