package com.obvizo.v2.data;

public enum SettingsConstants$TabTemplate {
    CAPSULE,
    BLOCK,
    MATERIAL
}
