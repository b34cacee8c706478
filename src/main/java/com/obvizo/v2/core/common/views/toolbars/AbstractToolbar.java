package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar of a detail screen: its buttons, built from the section's settings by the subclasses.
 */
public abstract class AbstractToolbar extends FrameLayout {

    /**
     * Told of the taps on the toolbar's buttons.
     */
    public interface CommonToolbarListener {
        void notifyToolbarButtonClicked(CommonToolbarItem clickedItem);
    }

    /**
     * Filled by subclasses. getItems returns this same list, so a caller's changes show here.
     */
    protected List<CommonToolbarItem> itemsList = new ArrayList<>();

    public AbstractToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractToolbar(Context context) {
        super(context);
    }

    public List<CommonToolbarItem> getItems() {
        return itemsList;
    }
}
