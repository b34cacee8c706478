package com.obvizo.v2.data;

public enum SettingsConstants$PayButtonType {

    DARK, LIGHT;

    public static SettingsConstants$PayButtonType getType(String type) {
        switch (type) {
            case "light":
                return LIGHT;
            case "dark":
                return DARK;
            default:
                return DARK;
        }
    }
}
