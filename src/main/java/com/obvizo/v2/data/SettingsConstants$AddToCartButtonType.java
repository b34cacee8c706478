package com.obvizo.v2.data;

public enum SettingsConstants$AddToCartButtonType {
    FLOATING,
    FIXED
}
