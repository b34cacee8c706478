package com.obvizo.v2.data;

public enum SettingsConstants$DisplayMode {
    COVER, CONTAIN;

    public static SettingsConstants$DisplayMode getDisplayMode(String value) {
        switch (value) {
            case "cover":
                return COVER;
            case "contain":
                return CONTAIN;
            default:
                return COVER;
        }
    }
}
