package com.obvizo.v2.core.sounds.detail.activities;

/**
 * A SoundCloud track's detail, its toolbar above it.
 */
public class SoundCloudDetailActivity extends SoundDetailBaseActivity {
}
