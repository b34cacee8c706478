package com.obvizo.v2.core.widgets.common.interfaces;

/**
 * A widget cell whose content changes after it is shown: its indicator tells it to show the new content.
 */
public interface IWidgetDynamicCell {

    /**
     * Called once the content has changed, so the cell shows the new content without being
     * rebuilt.
     */
    void notifyDataSetChanged();
}
