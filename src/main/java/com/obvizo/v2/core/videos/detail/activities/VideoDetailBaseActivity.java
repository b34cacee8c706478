/*
 * Binds a video item to a detail page: the player when the item has a playable URL, otherwise its
 * thumbnail, and then the title, the formatted date and the content. The comments URLs also come
 * from the video. The subclasses only choose the toolbar placement, while createToolbar here
 * always builds the up-style detail toolbar.
 */
package com.obvizo.v2.core.videos.detail.activities;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obvizo.v2.core.articles.detail.views.ArticleDetailToolbarUp;
import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBVideo;

/**
 * A video's detail: the video with its playing controls, its title, date and HTML content, under the detail toolbar.
 */
public abstract class VideoDetailBaseActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        ArticleDetailToolbarUp toolbar = new ArticleDetailToolbarUp(this);
        // This activity is passed both as the context and as the third argument.
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // Every item bound here must be a GBVideo, otherwise the cast throws ClassCastException.
        // The same holds for both comments URL getters.
        GBVideo video = (GBVideo) item;
        // Only a valid URL reveals the player. Otherwise the thumbnail takes its place and the
        // VideoView keeps its layout visibility.
        if (Utils.isStringValid(video.getVideoUrl())) {
            VideoView player = page.getVideoView();
            player.setVisibility(View.VISIBLE);
            // MediaController supplies play, pause and seek controls. setVideoURI only prepares
            // the source, and nothing here starts playback.
            player.setMediaController(new MediaController(this));
            player.setVideoURI(Uri.parse(video.getVideoUrl()));
        } else {
            page.setImage(video.getThumbnail());
        }
        page.setTitle(video.getTitle());
        page.setSubtitle(video.getFormattedDate());
        page.setBody(video.getContent());
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        return ((GBVideo) item).getCommentsUrl();
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return ((GBVideo) item).getCommentsPostUrl();
    }
}
