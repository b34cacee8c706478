package com.obvizo.v2.data;

public enum SettingsConstants$VerticalAlign {
    TOP, CENTER, BOTTOM
}
