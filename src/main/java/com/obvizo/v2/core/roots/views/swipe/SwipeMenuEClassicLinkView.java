/*
 * Shows one link row of the swipe menu, built from the layout that each constructor inflates into
 * this view. The child views are only looked up in initUI, so each getter returns null until
 * initUI has run. The caller must call initUI after construction and before using the getters.
 * initUI also sets up the bullet counter with a size from a dimension resource and with the bullet
 * colors from SwipeBaseElementUIParams.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.common.views.GBTextView;

public class SwipeMenuEClassicLinkView extends RelativeLayout {

	private ViewGroup viewLayoutContent;
	private LinearLayout viewInfosContainer;
	private ImageView viewImageIcon;
	private GBTextView viewTextTitle;
	private ImageView viewImageBackground;
	private BulletCounterView viewBulletCounter;

	
	public SwipeMenuEClassicLinkView(Context context) {
		super(context);
		// The layout is attached to this RelativeLayout, so its views become children of this view
		// and findViewById can find them later.
		LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
	}
	
	public SwipeMenuEClassicLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
	}

	public SwipeMenuEClassicLinkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
	}
	
	/**
	 * Stores references to the inflated child views so the getters can return them. It must be
	 * called once the view is built. Calling it again only looks up the same views again and
	 * repeats the bullet setup.
	 */
	public void initUI(SwipeBaseElementUIParams params) {
		viewLayoutContent = (ViewGroup) findViewById(R.id.layout_content);
		viewInfosContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);
		viewImageIcon = (ImageView) findViewById(R.id.iv_browsing_element_icon);
		viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);
		viewImageBackground = (ImageView) findViewById(R.id.iv_browsing_element_bg);
		viewBulletCounter = (BulletCounterView) findViewById(R.id.view_bullet_counter);

		// getDimensionPixelSize turns the dimension resource into whole pixels. That value is then
		// used as the bullet counter size.
		int bulletCounterViewSize = getResources().getDimensionPixelSize(R.dimen.browsing_default_bullet_textsize);
		viewBulletCounter.initUI(bulletCounterViewSize, params.bulletColor, params.bulletBackgroundColor);
	}

	/**
	 * Returns null if initUI has not run yet. The other getters below work the same way.
	 */
	public LinearLayout getViewInfosContainer() {
		return viewInfosContainer;
	}

	public ImageView getViewImageIcon() {
		return viewImageIcon;
	}

	public GBTextView getViewTextTitle() {
		return viewTextTitle;
	}

	public ImageView getViewImageBackground() {
		return viewImageBackground;
	}

	public ViewGroup getViewLayoutContent() {
		return viewLayoutContent;
	}

	public BulletCounterView getViewBulletCounter() {
		return viewBulletCounter;
	}
	
}
