package com.obvizo.v2.data;

public enum SettingsConstants$LoyaltyRewardsTemplate {
    LIST,
    MINIMAL,
}
