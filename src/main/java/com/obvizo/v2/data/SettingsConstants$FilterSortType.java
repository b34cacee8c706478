package com.obvizo.v2.data;

public enum SettingsConstants$FilterSortType {
    LAST_ADDED,
    PRICE_ASC,
    PRICE_DESC
}
