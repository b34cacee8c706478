package com.obvizo.v2.data;

public enum SettingsConstants$ContentTemplateType {
    UNKNOWN,
    CLASSIC,
    BANNER,
    BANNER_NO_NAVBAR,
    BANNER_INFOS,
    HTML,
    COVER
}
