package com.obvizo.v2.data;

public enum SettingsConstants$LoyaltyPunchesTemplate {
    NUMBERS,
    ICON,
    IMAGE
}
