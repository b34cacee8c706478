/*
 * Binds one GBPhoto to a PhotoListGridCell. getViewCell creates the cell, initCell sets it up from
 * section parameters, and refreshCell fills it with only the photo's square image, with no text
 * and no borders. getViewWidth reports a fixed 0.25.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListGridCell;
import com.obvizo.v2.core.photos.list.views.PhotoListGridCell.PhotoListGridCellUIParameters;

public class PhotoListGridCellIndicator extends GBRecyclerViewIndicator<PhotoListGridCell, GBPhoto, PhotoListGridCell.PhotoListGridCellUIParameters>
{
	public PhotoListGridCellIndicator(final GBPhoto objectData)
	{
		super(objectData);
	}

	@Override
	public PhotoListGridCell getViewCell(final Context context, final ViewGroup parent)
	{
		return new PhotoListGridCell(context);
	}

	@Override
	public void initCell(final GBRecyclerViewHolder<PhotoListGridCell> holder, final PhotoListGridCell.PhotoListGridCellUIParameters commonListCellUIParameters)
	{
		holder.getView().initUI(commonListCellUIParameters);
	}

	@Override
	public void refreshCell(final GBRecyclerViewHolder<PhotoListGridCell> holder, final GBBaseRecyclerAdapter adapter, final PhotoListGridCell.PhotoListGridCellUIParameters commonListCellUIParameters, final int position, final int itemsCount)
	{
		// Loads the square version of the photo (getPhotoImageSquare) rather than the full one,
		// and passes the parameters' default bitmap along as the fallback.
		DataManager.instance().loadItemImage(getObjectData().getPhotoImageSquare().getUrl(), holder.getView().getImageView(), commonListCellUIParameters.mDefaultBitmap, false, true, false);

		holder.getView().showBorders(false, false, false, false);
	}

	@Override
	public PhotoListGridCellUIParameters getUIParameters(String sectionId)
	{
		// A new parameters object is created on each call and filled for the given section by
		// generateParameters_2.
		PhotoListGridCellUIParameters mUIParameters = new PhotoListGridCellUIParameters();
		mUIParameters.generateParameters_2(sectionId);
		return mUIParameters;
	}

	/**
	 * This width value is fixed, whereas the Pinterest indicator derives its value from a column
	 * count.
	 */
	@Override
	public float getViewWidth()
	{
		return 0.25f;
	}
}
