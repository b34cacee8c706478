package com.obvizo.v2.core.videos.detail.activities;

/**
 * A video's detail, its toolbar above it.
 */
public class VideoDetailClassicActivity extends VideoDetailBaseActivity {
}
