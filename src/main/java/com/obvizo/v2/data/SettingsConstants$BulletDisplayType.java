package com.obvizo.v2.data;

public enum SettingsConstants$BulletDisplayType {
    START_DATE,
    CURRENT_DATE,
    NOW_MENTION,
    HOUR
}
