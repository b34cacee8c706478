package com.obvizo.v2.data;

public enum SettingsConstants$ClickToLinkType {
    EMAIL, TEL, INTERN, EXTERN
}
