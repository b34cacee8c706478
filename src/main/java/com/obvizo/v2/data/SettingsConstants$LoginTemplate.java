package com.obvizo.v2.data;

public enum SettingsConstants$LoginTemplate {
    LONG,
    SHORT,
    SOCIAL
}
