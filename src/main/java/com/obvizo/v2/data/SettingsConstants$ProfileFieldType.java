package com.obvizo.v2.data;

public enum SettingsConstants$ProfileFieldType {
    TEXT,
    NUMBER,
    LOCATION,
    DROPDOWN,
    PHONE,
    DESCRIPTION,
    PARAGRAPH,
    MAIL,
    NAME,
    DATE,
    UNKNOWN
}
