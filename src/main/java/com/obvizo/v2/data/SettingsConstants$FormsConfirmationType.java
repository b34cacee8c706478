package com.obvizo.v2.data;

public enum SettingsConstants$FormsConfirmationType {
    NONE,
    POPUP,
    PREVIEW
}
