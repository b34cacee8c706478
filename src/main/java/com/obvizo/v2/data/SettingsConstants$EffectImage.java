package com.obvizo.v2.data;

public enum SettingsConstants$EffectImage {
    NONE, BLUR, GRADIENT, OPACITY;

    public int getIntImageEffect() {
        switch (this) {
            case NONE:
                return 0;
            case BLUR:
                return 2;
            case OPACITY:
                return 2;
            case GRADIENT:
                return 1;
        }
        return 0;
    }
}
