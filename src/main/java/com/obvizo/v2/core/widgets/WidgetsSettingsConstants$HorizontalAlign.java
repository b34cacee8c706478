package com.obvizo.v2.core.widgets;

public enum WidgetsSettingsConstants$HorizontalAlign {
        LEFT,
        CENTER,
        RIGHT
}
