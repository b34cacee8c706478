package com.obvizo.v2.data;

public enum SettingsConstants$AdType {
    INTERNAL,
    ADMOB,
    SWELEN,
    DFP,
    SMAATO,
    FACEBOOK,
    UNKNOWN
}
