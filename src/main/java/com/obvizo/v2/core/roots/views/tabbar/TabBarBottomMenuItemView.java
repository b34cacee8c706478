/*
 * Inflates one bottom-bar tab and, once initUI has run, hands its title, icon, background,
 * separator and bullet views to whoever binds the tab. When its parent is a RecyclerView with an
 * adapter, it forces its own width to an equal share of that list's width, so the tabs split the
 * bar evenly whatever their content.
 */
package com.obvizo.v2.core.roots.views.tabbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A tab of the tab bar: its icon over its title, its selected background, the line on its right and a bullet; the
 * tabs share the bar's width.
 */
public class TabBarBottomMenuItemView extends RelativeLayout {

    /**
     * All five fields stay null until initUI is called, so every getter returns null before that;
     * callers must call initUI after the constructor.
     */
    private GBTextView mViewTextTitle;
    private ImageView mViewImageIcon;
    private ImageView mViewImageBackground;
    private View mViewRightSeparator;
    private BulletCounterView mViewBulletCounter;

    public TabBarBottomMenuItemView(Context context) {
        super(context);
        inflate(context, R.layout.browsing_tabbar_bottom_item, this);
    }

    public void initUI() {
        mViewTextTitle = findViewById(R.id.tv_browsing_element_title);
        mViewImageIcon = findViewById(R.id.iv_browsing_element_icon);
        mViewImageBackground = findViewById(R.id.iv_browsing_element_bg);
        mViewRightSeparator = findViewById(R.id.view_browsing_element_separator);
        mViewBulletCounter = findViewById(R.id.view_bullet_counter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The override only applies inside a RecyclerView that has an adapter; anywhere else the
        // width spec from the parent is used unchanged.
        if (getParent() instanceof RecyclerView && ((RecyclerView) getParent()).getAdapter() != null) {
            RecyclerView bar = (RecyclerView) getParent();
            // The width is the bar's width over the item count, with a floor of one so an empty
            // adapter cannot divide by zero. For example, a 1080 px bar with 5 tabs gives each tab
            // exactly 216 px, while 7 tabs give 154 px each and the 2 px remainder is dropped.
            // Before the bar is laid out, getWidth() is 0, so the tabs measure at 0 width.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(bar.getWidth() / Math.max(1, bar.getAdapter().getItemCount()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GBTextView getViewTextTitle() {
        return mViewTextTitle;
    }

    public ImageView getViewImageIcon() {
        return mViewImageIcon;
    }

    public ImageView getViewImageBackground() {
        return mViewImageBackground;
    }

    public View getViewRightSeparator() {
        return mViewRightSeparator;
    }

    public BulletCounterView getViewBulletCounter() {
        return mViewBulletCounter;
    }
}
