/*
 * Feeds a view pager with one cell per track, where the last page holds the current song and the
 * pages before it show history. The hosting fragment calls refresh to swap in new metadata, and
 * refreshCurrentSongCellUI to pass on play and loading state. instantiateItem builds each cell and
 * records it in mViews, which refresh then reads to update durations and covers of cells already
 * created. The current song cell is tracked on its own so its state survives page rebuilds and its
 * spinning stops when it is destroyed.
 */
package com.obvizo.v2.core.live.adapters;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obvizo.projectcool.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.live.fragments.LivePlusRadioClassicFragment;
import com.obvizo.v2.core.live.views.LivePlusClassicCell;

import java.util.ArrayList;
import java.util.List;

public class LiveplusClassicInfosCellAdapter extends PagerAdapter {

	private static final String TAG = LiveplusClassicInfosCellAdapter.class
			.getSimpleName();

	/**
	 * Cells indexed by pager position, so refresh can update cells that already exist without
	 * rebuilding them.
	 */
	private List<View> mViews;
	private int mPlayerColor;
	private boolean mIsPlaying;
	private boolean mIsLoading;
	private Typeface mInfosTypeface;
	private int mInfosSize;
	private int mInfosColor;
	private String mLiveDefaultThumb;
	private LivePlusRadioClassicFragment livePlusFragment;
	private int mBackgroundColor = 0;
	/**
	 * Cell at the last position; it alone has a working play button and receives playing and
	 * loading updates. It is null until that page is created and again after it is destroyed.
	 */
	private LivePlusClassicCell mCurrentSongCell;

	private MetadataList mItems;
	private boolean mHistoryEnabled;

	private int mMaxItemsAllowedInSlidePager;

	public LiveplusClassicInfosCellAdapter(LivePlusRadioClassicFragment fragment,
			int primaryColor, int infosSize, Typeface infosTypeface,
			boolean historyEnabled, String liveDefaultThumb, int maxItems) {

		livePlusFragment = fragment;

		mViews = new ArrayList<View>();

		mPlayerColor = primaryColor;
		mIsPlaying = false;
		mIsLoading = false;
		mInfosTypeface = infosTypeface;
		mInfosSize = infosSize;
		// Secondary text color, taken from the primary color through UiUtils.addOpacity with a
		// factor of 0.4.
		mInfosColor = UiUtils.addOpacity(mPlayerColor, 0.4f);
		mLiveDefaultThumb = liveDefaultThumb;
		mHistoryEnabled = historyEnabled;
		mMaxItemsAllowedInSlidePager = maxItems;
		mItems = new MetadataList(mMaxItemsAllowedInSlidePager);
	}
	
	/**
	 * Replaces the displayed items and updates duration and cover of the
	 * already created cells.
	 */
	public void refresh(MetadataList items) {

		// The list is reused rather than replaced, so it keeps the size passed to the constructor
		// as maxItems.
		mItems.clear();
		mItems.addAll(items);

		if (mCurrentSongCell != null) {
			mCurrentSongCell.stopSpinning();
		}

		// Stops at whichever list is shorter; items with no cell yet get their data when
		// instantiateItem builds that cell.
		for (int i = 0; i < mItems.size(); i++) {
			if (i >= mViews.size()) {
				break;
			}
			
			View v = mViews.get(i);

			TextView duration = (TextView) v
					.findViewById(R.id.liveplus_cell_duration);

			if (mItems.get(i).getDuration() > 0) {
				GBLog.d(TAG, "duration for i item " + i + " is " + mItems.get(i).getDuration());
				duration.setVisibility(View.VISIBLE);
				duration.setText(Utils.milliSecondsToTimer(mItems.get(i)
						.getDuration()));
				ImageView cover = (ImageView) v
						.findViewById(R.id.liveplus_cell_jacket_picture);
				DataManager
						.instance()
						.loadItemImage(
								mItems.get(i).getCoverartUrl(),
								cover,
								BitmapFactory.decodeResource(
										GBApplication.getAppResources(),
										R.drawable.live_plus_default_thumb_retina),
								true, false, false);
			} else {
				duration.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager drop and rebuild every page on notifyDataSetChanged, so fresh items
		// reach every cell.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// Only the current song cell carries this tag, so only its spinning is stopped and its
		// reference cleared.
		if (view.getTag() != null && view.getTag().equals("firstView")) {
			mCurrentSongCell.stopSpinning();
			mCurrentSongCell = null;
			GBLog.d(TAG, "destroying item");
		}
		container.removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		LivePlusClassicCell fragment = new LivePlusClassicCell(
				container.getContext());

		if (mItems.size() != 0) {
			fragment.initUI(mBackgroundColor, mPlayerColor, mInfosColor,
					mInfosSize, mInfosTypeface, mItems.get(position), this,
					mLiveDefaultThumb);
		} else {
			fragment.initUI(mBackgroundColor, mPlayerColor, mInfosColor,
					mInfosSize, mInfosTypeface, null, this, mLiveDefaultThumb);
		}

		container.addView(fragment);

		// The last page is the current song: with 3 items and history on, pages 0 and 1 hide the
		// play button and page 2 keeps it.
		if (position != getCount() - 1) {
			fragment.getPlayButton().setVisibility(View.INVISIBLE);
		} else {
			fragment.setTag("firstView");
			fragment.getPlayButton().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					livePlusFragment.onPlayClicked();
				}
			});
			mCurrentSongCell = fragment;
		}

		// Applies the cached state to a newly built current song cell, which may have missed
		// earlier updates.
		refreshCurrentSongCellUI(mIsPlaying, mIsLoading);

		// Replaces any older cell at this index. If position is past the end of the list, add
		// throws and the cell is only logged, so refresh will not reach it.
		if (mViews.size() > position) {
			mViews.remove(position);
		}
		try {
			mViews.add(position, fragment);
		} catch (Exception e) {
			GBLog.w(TAG, e.getMessage());
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// Shows a single page when there are no items or history is off, for example 5 items with
		// history off gives 1 page.
		return mItems.size() == 0 || !mHistoryEnabled ? 1 : mItems.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void refreshCurrentSongCellUI(boolean isPlaying, boolean isLoading) {
		mIsPlaying = isPlaying;
		mIsLoading = isLoading;
		if (mCurrentSongCell != null) {
			mCurrentSongCell.refreshUI(isPlaying, isLoading);
		}
	}
}
