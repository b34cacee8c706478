package com.obvizo.v2.data;

public enum SettingsConstants$LoyaltyProgressTemplate {
    ICON,
    IMAGE
}
