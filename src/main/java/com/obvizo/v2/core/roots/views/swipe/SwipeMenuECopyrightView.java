package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.views.common.CommonMenuECopyrightView;

public class SwipeMenuECopyrightView extends CommonMenuECopyrightView {

	public SwipeMenuECopyrightView(Context context) {
		super(context);
	}

	public SwipeMenuECopyrightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuECopyrightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initUI(SwipeBaseElementUIParams params, GBBaseBrowsingElementItem.BrowsingElementLocation location) {
		// The base setup runs first, before the title view is read below.
		super.initUI();
		switch (location) {
		case HEADER:
			getViewTextTitle().setGravity(params.mHeaderHorizontalAlignGravity);
			break;
		case BODY:
			getViewTextTitle().setGravity(params.mBodyHorizontalAlignGravity);
			// Only the body location gets a minimum height, taken from the body cell height.
			setMinimumHeight(params.mBodyCellheight);
			break;
		case FOOTER:
			getViewTextTitle().setGravity(params.mFooterHorizontalAlignGravity);
			break;
		default:
			break;
		}

		// HEADER gets the header background color. Every other location, BODY included, gets the
		// footer background color.
		setBackgroundColor(location == GBBaseBrowsingElementItem.BrowsingElementLocation.HEADER ? params.mHeaderBackgroundcolor : params.mFooterBackgroundcolor);
	}

}
