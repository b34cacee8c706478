package com.obvizo.v2.data;

public enum SettingsConstants$FormsFieldType {
    SINGLE_LINE,
    NUMBER,
    PARAGRAPH,
    RADIO,
    CHECKBOXES,
    DROPDOWN,
    NAME,
    ADDRESS,
    DATE,
    TIME,
    MAIL,
    PHONE,
    WEBSITE,
    PRICE,
    SECTIONBREAK,
    FILES,
    UNKNOWN
}
