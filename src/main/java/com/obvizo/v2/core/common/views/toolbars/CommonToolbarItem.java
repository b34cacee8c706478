package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A button of a detail toolbar, of one kind of action. A favourite button is selected while the item is a favourite.
 */
public abstract class CommonToolbarItem extends FrameLayout {

    public enum ItemType {
        SHARE,
        COMMENT,
        FAVORITE,
        FONT_MINUS,
        FONT_PLUS,
        ADD
    }

    /**
     * Set by subclasses when they set up the button, and null until then.
     */
    protected ItemType mType;

    public CommonToolbarItem(Context context) {
        super(context);
    }

    public CommonToolbarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemType getType() {
        return mType;
    }
}
