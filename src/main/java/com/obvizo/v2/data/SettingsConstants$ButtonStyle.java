package com.obvizo.v2.data;

public enum SettingsConstants$ButtonStyle {
    SQUARE_NORMAL(),
    SQUARE_ROUNDED_NORMAL(),
    ROUNDED_NORMAL(),
    SQUARE_LIGHT(),
    SQUARE_ROUNDED_LIGHT(),
    ROUNDED_LIGHT();
}
