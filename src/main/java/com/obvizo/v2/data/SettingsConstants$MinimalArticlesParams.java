package com.obvizo.v2.data;

import android.graphics.Color;

public class SettingsConstants$MinimalArticlesParams {
    public int mBackgroundColor = Color.TRANSPARENT;
    public int mSubtitleColor = Color.TRANSPARENT;
    public int mTitleColor = Color.TRANSPARENT;
}
