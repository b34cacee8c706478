/*
 * Base of a ListView adapter over one section's items. It holds the context, section id and item
 * list it is given, without copying the list. getItem answers by index into that list, and
 * getItemId returns the position itself. Subclasses supply getCount and getView.
 */
package com.obvizo.v2.core.common.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Base of the ListView adapters of a subsection's items: the subclasses make the cells.
 */
public abstract class MulticatListAdapter extends BaseAdapter {

    protected Context mContext;
    protected String mSectionId;
    protected List<GBItem> mItemsList;

    public MulticatListAdapter(Context context, String sectionId, List<GBItem> items) {
        mContext = context;
        mSectionId = sectionId;
        mItemsList = items;
    }

    @Override
    public Object getItem(int position) {
        return mItemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
