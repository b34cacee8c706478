/*
 * Renders an article as a minimal list cell in one of two CommonConstants.MinimalMode variants,
 * fixed when the indicator is built. The mode is passed to the cell constructor in getViewCell and
 * checked again in refreshCell. There, PICTURE mode loads an extra-large thumbnail and COLOR mode
 * colours the background and text from a palette that cycles by position. The article is handed to
 * the superclass and read back with getObjectData. Line limiting is left to the cell's own
 * TextLinesLimiterHandler, which refreshCell notifies once the text is set.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.articles.list.views.ArticleListMinimalCell;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Minimal list article cells
 */
public class ArticleListMinimalIndicator extends GBRecyclerViewIndicator<ArticleListMinimalCell, GBArticle, ArticleListMinimalCell.ArticleListMinimalCellUIParams> {

    /**
     * Layout variant; it never changes after construction and is used both to build the cell and
     * to choose PICTURE or COLOR styling on each refresh.
     */
    private CommonConstants.MinimalMode mMinimalMode;

    public ArticleListMinimalIndicator(GBArticle article, CommonConstants.MinimalMode mode) {
        super(article);
        this.mMinimalMode = mode;
    }


    @Override
    public ArticleListMinimalCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListMinimalCell(context, mMinimalMode);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListMinimalCell> holder, ArticleListMinimalCell.ArticleListMinimalCellUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListMinimalCell> holder, GBBaseRecyclerAdapter adapter, ArticleListMinimalCell.ArticleListMinimalCellUIParams uiParams, int position, int verticalPosition) {
        ArticleListMinimalCell cell = holder.getView();
        GBArticle objectData = getObjectData();
        // A title that fails Utils.isStringNonNull hides the title view rather than leaving an
        // empty one visible.
        if (Utils.isStringNonNull(objectData.getTitle())) {
            cell.mTitle.setVisibility(View.VISIBLE);
            // toUpperCase() with no argument uses the device's default locale.
            cell.mTitle.setText(uiParams.mShowUppercase ? objectData.getTitle().toUpperCase() : objectData.getTitle());
        } else {
            cell.mTitle.setVisibility(View.GONE);
        }
        if (uiParams.mShowInfos) {
            cell.mSubtitle.setText(getObjectData().formatSubtitle(uiParams.mSectionId));
            cell.mSubtitle.setVisibility(View.VISIBLE);
        } else {
            cell.mSubtitle.setVisibility(View.GONE);
        }
        // Author name and avatar are only set when mShowAuthor is on; the avatar receives both the
        // avatar URL and the author name.
        if(uiParams.mShowAuthor){
            cell.mAuthor.setText(objectData.getAuthor());
            cell.mAuthorAvatarView.setVisibility(View.VISIBLE);
            cell.mAuthorAvatarView.setAvatarUI(objectData.getAuthorAvatarUrl(), objectData.getAuthor());
        }
        // A thumbnail needs both mShowThumb and PICTURE mode; in COLOR mode the colour branch runs
        // whether mShowThumb is on or off.
        if (uiParams.mShowThumb && mMinimalMode == CommonConstants.MinimalMode.PICTURE) {
            cell.getIconView().setVisibility(View.VISIBLE);
            DataManager.instance().loadItemImage(getObjectData().getXLargeThumbnailByDensity(), cell.getIconView(), uiParams.mDefaultBitmap);
        } else if(mMinimalMode == CommonConstants.MinimalMode.COLOR){
            // The palette index wraps by position modulo its length: with 3 entries, position 4
            // uses entry 1 and position 5 uses entry 2. mMinimalParams must not be empty, because
            // a length of 0 makes the modulo throw ArithmeticException.
            cell.setBackgroundColor(uiParams.mMinimalParams[position % uiParams.mMinimalParams.length].mBackgroundColor);
            cell.mTitle.setTextColor(uiParams.mMinimalParams[position % uiParams.mMinimalParams.length].mTitleColor);
            cell.mSubtitle.setTextColor(uiParams.mMinimalParams[position % uiParams.mMinimalParams.length].mSubtitleColor);
        }

        // Runs last, so the handler works on the final title and subtitle text and visibility.
        cell.getTextLinesLimiterHandler().notifyDataHasChanged();

    }

    /**
     * Builds a new parameters object from the string on every call.
     */
    @Override
    public ArticleListMinimalCell.ArticleListMinimalCellUIParams getUIParameters(String param) {
        ArticleListMinimalCell.ArticleListMinimalCellUIParams uiParams = new ArticleListMinimalCell.ArticleListMinimalCellUIParams();
        uiParams.generateParameters_2(param);
        return uiParams;
    }
}
