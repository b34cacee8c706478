package com.obvizo.v2.core.sounds.detail.activities;

/**
 * A podcast's detail, its toolbar above it.
 */
public class SoundPodcastDetailToolbarUpActivity extends SoundDetailBaseActivity {
}
