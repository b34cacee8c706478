package com.obvizo.v2.data;

public enum SettingsConstants$NavbarTitleType {

    LOGO_CATEGORIES, CATEGORIES_ONLY, LOGO_ONLY;

}
