package com.obvizo.v2.data;

public enum SettingsConstants$SeparatorType {

    PLAIN, DASHED, POINT;

}
