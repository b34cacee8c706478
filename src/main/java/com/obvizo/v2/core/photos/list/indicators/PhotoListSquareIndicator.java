/*
 * Binds one GBPhoto to a PhotoListSquareImageView, where the cell is the image view itself. The
 * cell needs no setup, so initCell is empty, and refreshCell just loads the photo's image into the
 * view with no default bitmap. The parameters are the common base ones, and getViewWidth reports
 * 0.5.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListSquareImageView;

public class PhotoListSquareIndicator extends GBRecyclerViewIndicator<PhotoListSquareImageView, GBPhoto, CommonListCellBaseUIParameters>
{
    public PhotoListSquareIndicator(final GBPhoto objectData)
    {
        super(objectData);
    }

    @Override
    public PhotoListSquareImageView getViewCell(final Context context, final ViewGroup parent)
    {
        return new PhotoListSquareImageView(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder<PhotoListSquareImageView> holder, final CommonListCellBaseUIParameters commonListCellUIParameters)
    { }

    @Override
    public void refreshCell(final GBRecyclerViewHolder<PhotoListSquareImageView> holder, final GBBaseRecyclerAdapter adapter, final CommonListCellBaseUIParameters commonListCellUIParameters, final int position, final int itemsCount)
    {
        // Uses the three-argument loadItemImage with null as the default bitmap, so refreshCell
        // does not read the UI parameters it is given.
        DataManager.instance().loadItemImage(getObjectData().getPhotoImage().getUrl(), holder.getView(), null);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId)
    {
        // Unlike the other indicators, this returns the result of generateParameters directly, so
        // it relies on that call returning the filled object.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }

    @Override
    public float getViewWidth()
    {
        return 0.5f;
    }
}
