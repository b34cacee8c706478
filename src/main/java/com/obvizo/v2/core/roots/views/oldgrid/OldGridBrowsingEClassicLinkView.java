/*
 * Vertical, centered link cell for the old-grid browsing mode whose child views come from an
 * inflated layout. Each constructor inflates the layout into this view. initUI then looks up the
 * title, icon and bullet counter children and styles the counter from the given parameters. The
 * getters hand those children out and return null until initUI has run.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.common.views.GBTextView;

public class OldGridBrowsingEClassicLinkView extends LinearLayout {

    private BulletCounterView viewBulletCounter;

    private GBTextView viewTextTitle;
    private ImageView viewIcon;

    public OldGridBrowsingEClassicLinkView(Context context) {
        super(context);
        inflateUI();
    }

    public OldGridBrowsingEClassicLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateUI();
    }

    public OldGridBrowsingEClassicLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateUI();
    }

    private void inflateUI(){
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls in initUI can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_oldgrid_classic_link, this, true);
    }

    public void initUI(OldGridBaseElementUIParams params) {
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);
        viewIcon = (ImageView) findViewById(R.id.iv_browsing_element_icon);
        viewBulletCounter = (BulletCounterView) findViewById(R.id.view_bullet_counter);

        // set some UI properties
        int bulletTextSize = getResources().getDimensionPixelSize(R.dimen.browsing_default_bullet_textsize);
        // Only the bullet counter is styled here; the title and icon are left for callers to fill
        // through the getters.
        viewBulletCounter.initUI(bulletTextSize, params.bulletColor, params.bulletBackgroundColor);
    }

    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }

    public ImageView getViewIcon() {
        return viewIcon;
    }

    public BulletCounterView getViewBulletCounter() {
        return viewBulletCounter;
    }
}
