package com.obvizo.v2.data;

import com.obvizo.v2.core.common.utils.Utils;

public enum SettingsConstants$AppleButtonStyle {

    DARK("dark"), LIGHT("light");

    String value;

    SettingsConstants$AppleButtonStyle(String value) {
        this.value = value;
    }

    public static SettingsConstants$AppleButtonStyle getAppleButtonStyle(String value) {
        SettingsConstants$AppleButtonStyle result = SettingsConstants$AppleButtonStyle.DARK;
        if (Utils.isStringValid(value)) {
            if (DARK.value.equalsIgnoreCase(value))
                return DARK;
            else if (LIGHT.value.equalsIgnoreCase(value))
                return LIGHT;
        }
        return result;
    }
}
