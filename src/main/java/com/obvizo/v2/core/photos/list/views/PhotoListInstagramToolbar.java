package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.photos.detail.views.PhotoDetailToolbarUp;

/**
 * The buttons under a photo of the Instagram template (the photo detail's share, comment and favourite buttons) and
 * its number of comments. The cells are reused, so the photo they answer to is set on each refresh.
 */
public class PhotoListInstagramToolbar extends PhotoDetailToolbarUp {

    private AbstractToolbar.CommonToolbarListener mListener;
    private final TextView mCommentsNumber;

    /**
     * The comment count is added after the buttons, at the end of the bar and centred vertically.
     */
    public PhotoListInstagramToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCommentsNumber = new TextView(context);
        addView(mCommentsNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void initUI(String sectionId) {
        // The listener is read at click time, so refreshListener can retarget a reused cell
        // without building the buttons again.
        initUI(getContext(), sectionId, clickedItem -> {
            if (mListener != null) {
                mListener.notifyToolbarButtonClicked(clickedItem);
            }
        });
    }

    public void refreshListener(AbstractToolbar.CommonToolbarListener listener) {
        mListener = listener;
    }

    public void setCommentsNumber(int number) {
        // Only exactly 1 takes the singular, so 0 reads as plural. For 3, "[X]" in the plural text
        // becomes "3".
        mCommentsNumber.setText((number == 1 ? Languages.getXComment() : Languages.getXComments()).replace("[X]", String.valueOf(number)));
    }

    public void setFavoriteSelected(boolean selected) {
        // Every favourite button in the bar takes the new state.
        for (CommonToolbarItem item : itemsList) {
            if (item.getType() == CommonToolbarItem.ItemType.FAVORITE) {
                item.setSelected(selected);
            }
        }
    }
}
