package com.obvizo.v2.data;

public enum SettingsConstants$FormsFieldFileType {
    PHOTO,
    VIDEO,
    PDF
}
