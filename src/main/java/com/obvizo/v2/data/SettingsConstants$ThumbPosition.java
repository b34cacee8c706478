package com.obvizo.v2.data;

public enum SettingsConstants$ThumbPosition {
    LEFT(), RIGHT()
}
