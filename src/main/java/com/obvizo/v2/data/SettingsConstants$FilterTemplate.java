package com.obvizo.v2.data;

public enum SettingsConstants$FilterTemplate {
    FLOATING,
    CIRCLEBAND
}
