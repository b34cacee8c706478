/*
 * Binds one GBPhoto to a PhotoListInstagramCell and also acts as the listener for that cell's
 * toolbar. refreshCell lays out the card (top space, borders, image, title and date) and points
 * the cell's toolbar at this indicator. It updates the comment count and favorite state, and shows
 * the toolbar only on the row that the PhotoListInstagramRecyclerAdapter marks.
 * notifyToolbarButtonClicked then uses the stored activity and section id to share the photo, open
 * its comments, or toggle it as a favorite.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.photos.list.adapters.PhotoListInstagramRecyclerAdapter;
import com.obvizo.v2.core.photos.list.views.PhotoListInstagramCell;
import com.obvizo.v2.core.photos.list.views.PhotoListInstagramCell.PhotoListInstagramCellUIParams;

public class PhotoListInstagramIndicator extends GBRecyclerViewIndicator<PhotoListInstagramCell, GBPhoto, PhotoListInstagramCellUIParams> implements AbstractToolbar.CommonToolbarListener
{
	/**
	 * The activity and section id come from the constructor and are used only by the toolbar
	 * actions for sharing, opening comments and favorites.
	 */
	Activity mActivity;
	String mSectionId;

	public PhotoListInstagramIndicator(final GBPhoto objectData, Activity activity, String sectionId)
	{
		super(objectData);
		mActivity = activity;
		mSectionId = sectionId;
	}

	@Override
	public PhotoListInstagramCell getViewCell(final Context context, final ViewGroup parent)
	{
		return new PhotoListInstagramCell(context);
	}

	@Override
	public void initCell(final GBRecyclerViewHolder<PhotoListInstagramCell> holder, final PhotoListInstagramCellUIParams commonListCellUIParams)
	{
		holder.getView().initUI(commonListCellUIParams);
	}

	@Override
	public void refreshCell(final GBRecyclerViewHolder<PhotoListInstagramCell> holder, final GBBaseRecyclerAdapter adapter, final PhotoListInstagramCellUIParams commonListCellUIParams, final int position, final int itemsCount)
	{
		// The first row (position 0) gets no top space; every later row, for example position 3,
		// does.
		holder.getView().showTopSpace(position != 0);
		holder.getView().showBorders(true, true, true, true);

		DataManager.instance().loadItemImage(getObjectData().getPhotoImage().getUrl(), holder.getView().getIconView(), commonListCellUIParams.mDefaultBitmap, false, true, false);

		if(getObjectData().getTitle() != null && getObjectData().getTitle().length() != 0)
		{
			holder.getView().getTitleView().setVisibility(View.VISIBLE);
			holder.getView().getTitleView().setText(getObjectData().getTitle());
		}
		else
		{
			holder.getView().getTitleView().setVisibility(View.GONE);
		}

		holder.getView().getDateView().setText(getObjectData().getAgoString());

		// Re-pointing the listener on every refresh makes toolbar clicks reach the indicator of
		// the photo now shown, not the one whose cell was bound earlier.
		holder.getView().getToolbarView().refreshListener(this);
		holder.getView().getToolbarView().setCommentsNumber(getObjectData().getNbComments());
		holder.getView().getToolbarView().setFavoriteSelected(DataManager.instance().isFavorite(getObjectData()));
		// The adapter must be a PhotoListInstagramRecyclerAdapter or this cast fails. Only the row
		// whose position equals the index it reports shows the toolbar, and every other row hides
		// it.
		if(position == ((PhotoListInstagramRecyclerAdapter)adapter).getToolbarShownAtIndex())
		{
			holder.getView().showToolbar(true);
		}
		else
		{
			holder.getView().hideToolbar(false);
		}
	}

	@Override
	public PhotoListInstagramCellUIParams getUIParameters(String sectionId)
	{
		PhotoListInstagramCellUIParams mUIParams = new PhotoListInstagramCellUIParams();
		mUIParams.generateParameters_2(sectionId);
		return mUIParams;
	}

	@Override
	public void notifyToolbarButtonClicked(final CommonToolbarItem clickedItem)
	{
		switch(clickedItem.getType())
		{
		case SHARE:
			IntentUtils.share(mActivity, getObjectData().getContent(), getObjectData().getUrl(), getObjectData().getId(), mSectionId);
			break;

		case COMMENT:
			CommentListActivity.startActivity(mActivity, mSectionId, getObjectData().getCommentsUrl(), getObjectData().getCommentsPostUrl(), getObjectData().getId(), getObjectData().getTitle());
			break;

		case FAVORITE:
			// A selected button means the photo is already a favorite, so the click removes it.
			// Otherwise the photo is added and the favorite is tracked in stats together with the
			// photo URL.
			if(clickedItem.isSelected())
			{
				DataManager.instance().deleteFavorite(getObjectData());
			}
			else
			{
				DataManager.instance().addFavorite(getObjectData(), mSectionId);
				StatsManager.getInstance().trackItemFavorite(getObjectData(), mSectionId, getObjectData().getUrlPhoto());
			}
			// The button is reset from DataManager rather than simply flipped, so it matches what
			// was actually stored.
			clickedItem.setSelected(DataManager.instance().isFavorite(getObjectData()));
			break;

		default:
			break;
		}
	}
}
