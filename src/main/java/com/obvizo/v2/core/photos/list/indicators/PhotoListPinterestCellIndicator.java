/*
 * Binds one GBPhoto to a PhotoListPinterestCell. getViewCell builds the cell and initCell applies
 * the section parameters. refreshCell loads only the Pinterest-sized photo image into the cell's
 * image view, with all borders off. getViewWidth ties the cell's width value to the adapter's
 * column count.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.adapters.PhotoListPinterestRecyclerAdapter;
import com.obvizo.v2.core.photos.list.views.PhotoListPinterestCell;
import com.obvizo.v2.core.photos.list.views.PhotoListPinterestCell.PhotoListPinterestCellUIParameters;

public class PhotoListPinterestCellIndicator extends GBRecyclerViewIndicator<PhotoListPinterestCell, GBPhoto, PhotoListPinterestCell.PhotoListPinterestCellUIParameters>
{
	public PhotoListPinterestCellIndicator(final GBPhoto objectData)
	{
		super(objectData);
	}

	@Override
	public PhotoListPinterestCell getViewCell(final Context context, final ViewGroup parent)
	{
		return new PhotoListPinterestCell(context);
	}

	@Override
	public void initCell(final GBRecyclerViewHolder<PhotoListPinterestCell> holder, final PhotoListPinterestCellUIParameters commonListCellUIParameters)
	{
		holder.getView().initUI(commonListCellUIParameters);
	}

	@Override
	public void refreshCell(final GBRecyclerViewHolder<PhotoListPinterestCell> holder, final GBBaseRecyclerAdapter adapter, final PhotoListPinterestCellUIParameters commonListCellUIParameters, final int position, final int itemsCount)
	{
		// getPhotoImagePinterest picks the Pinterest variant of the image, and the parameters'
		// default bitmap is passed along as the fallback.
		DataManager.instance().loadItemImage(getObjectData().getPhotoImagePinterest().getUrl(), holder.getView().getImg(), commonListCellUIParameters.mDefaultBitmap, false, true, false);
		holder.getView().showBorders(false, false, false, false);
	}

	@Override
	public PhotoListPinterestCellUIParameters getUIParameters(String sectionId)
	{
		PhotoListPinterestCellUIParameters mUIParameters = new PhotoListPinterestCellUIParameters();
		mUIParameters.generateParameters_2(sectionId);
		return mUIParameters;
	}

	@Override
	public float getViewWidth()
	{
		// The 1.0f literal forces float division: with two columns this gives 0.5, where the int
		// division 1 / 2 would give 0. A column count of zero would give Infinity.
		return 1.0f / PhotoListPinterestRecyclerAdapter.PHOTO_PINTEREST_COLUMNS_NUMBER;
	}
}
