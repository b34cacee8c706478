package com.obvizo.v2.data;

public enum SettingsConstants$ProfileFieldState {
    PUBLIC,
    PRIVATE,
    HIDDEN
}
