/*
 * Wraps one comment as a recycler item. It creates a CommentListCell, styles it from section
 * settings in initCell, and fills it with the comment in refreshCell. getUIParameters builds the
 * comment-specific parameter subclass that both bind methods cast back to. Those casts therefore
 * hold only while the parameters passed in come from this method. Both bind methods skip a null
 * holder and any holder whose view is not a CommentListCell.
 */
package com.obvizo.v2.core.comments.standard.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.comments.standard.views.CommentListCell;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBComment;

public class CommentRecyclerItemIndicator extends GBRecyclerViewIndicator<View, Object, CommonListCellBaseUIParameters> {

    /**
     * The comment this item shows; it is set once in the constructor and returned unchanged by
     * getObjectData.
     */
    private GBComment gbComment;

    public CommentRecyclerItemIndicator(GBComment gbComment) {
        this.gbComment = gbComment;
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new CommentListCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters cellBaseUIParameters) {
        // The instanceof test also rejects a null itemView, so the cast below is only reached with
        // a real CommentListCell.
        if (holder != null && holder.itemView instanceof CommentListCell) {
            ((CommentListCell) holder.itemView).initUI((CommentListCell.CommentsListCellUIParameters) cellBaseUIParameters);
        }
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapterDelegate,
                               CommonListCellBaseUIParameters cellBaseUIParameters, int indicatorPosition, int position) {
        // Only the comment and the parameters are used here; the adapter and both position
        // arguments are ignored.
        if (holder != null && holder.itemView instanceof CommentListCell) {
            ((CommentListCell)holder.itemView).refresh(getObjectData(), (CommentListCell.CommentsListCellUIParameters)cellBaseUIParameters);
        }
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        CommentListCell.CommentsListCellUIParameters parameters = new CommentListCell.CommentsListCellUIParameters();
        // Loads the fonts, colors, date pattern and avatar flag for this section. The returned
        // reference is the same object, so it is ignored.
        parameters.generateParameters(sectionId);
        return parameters;
    }

    @Override
    public GBComment getObjectData() {
        return gbComment;
    }
}
