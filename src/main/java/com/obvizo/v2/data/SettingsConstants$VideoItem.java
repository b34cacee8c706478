package com.obvizo.v2.data;

public enum SettingsConstants$VideoItem {
    PLAY, CAMERA, DURATION
}
