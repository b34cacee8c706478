/*
 * Binds one GBPhoto to a PhotoListEdgeToEdgeCell for the recycler list. getViewCell creates the
 * cell, initCell hands it the UI parameters that getUIParameters builds for a section, and
 * refreshCell fills it from the wrapped photo. The refresh shows the relative date and the title
 * only when each is non-empty. It then loads the full photo image into the cell's image view,
 * using the parameters' default bitmap, and turns every border off.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListEdgeToEdgeCell;
import com.obvizo.v2.core.photos.list.views.PhotoListEdgeToEdgeCell.PhotoListEdgeToEdgeCellUIParameters;

public class PhotoListEdgeToEdgeIndicator extends GBRecyclerViewIndicator<PhotoListEdgeToEdgeCell, GBPhoto, PhotoListEdgeToEdgeCell.PhotoListEdgeToEdgeCellUIParameters>
{
	public PhotoListEdgeToEdgeIndicator(final GBPhoto objectData)
	{
		super(objectData);
	}

	@Override
	public PhotoListEdgeToEdgeCell getViewCell(final Context context, final ViewGroup parent)
	{
		return new PhotoListEdgeToEdgeCell(context);
	}

	@Override
	public void initCell(final GBRecyclerViewHolder<PhotoListEdgeToEdgeCell> holder, final PhotoListEdgeToEdgeCellUIParameters commonListCellUIParameters)
	{
		holder.getView().initUI(commonListCellUIParameters);
	}

	@Override
	public void refreshCell(final GBRecyclerViewHolder<PhotoListEdgeToEdgeCell> holder, final GBBaseRecyclerAdapter adapter, final PhotoListEdgeToEdgeCellUIParameters commonListCellUIParameters, final int position, final int itemsCount)
	{
		String date = getObjectData().getAgoString();
		// A null or empty date both clears the text and collapses the view with GONE, so it takes
		// no space. Clearing the text as well means a reused cell does not keep the previous
		// photo's date.
		if(date == null || date.isEmpty())
		{
			holder.getView().getDateView().setText("");
			holder.getView().getDateView().setVisibility(View.GONE);
		}
		else
		{
			holder.getView().getDateView().setText(date);
			holder.getView().getDateView().setVisibility(View.VISIBLE);
		}

		// The title follows the same rule as the date: a missing or empty title hides the view
		// entirely.
		String title = getObjectData().getTitle();
		if(title == null || title.isEmpty())
		{
			holder.getView().getTitleView().setText("");
			holder.getView().getTitleView().setVisibility(View.GONE);
		}
		else
		{
			holder.getView().getTitleView().setText(getObjectData().getTitle());
			holder.getView().getTitleView().setVisibility(View.VISIBLE);
		}

		// Uses getPhotoImage, the same image as the Instagram and square indicators. This is the
		// only indicator here that passes true as the first flag; the others pass false.
		DataManager.instance().loadItemImage(getObjectData().getPhotoImage().getUrl(), holder.getView().getImageView(), commonListCellUIParameters.mDefaultBitmap, true, true, false);
		holder.getView().showBorders(false, false, false, false);
	}

	@Override
	public PhotoListEdgeToEdgeCellUIParameters getUIParameters(String sectionId)
	{
		PhotoListEdgeToEdgeCellUIParameters mUIParameters = new PhotoListEdgeToEdgeCellUIParameters();
		mUIParameters.generateParameters_2(sectionId);
		return mUIParameters;
	}
}
