package com.obvizo.v2.data;

public enum SettingsConstants$ButtonStyleV2 {
    SQUARE(), SQUARE_ROUNDED(), ROUNDED();
}
