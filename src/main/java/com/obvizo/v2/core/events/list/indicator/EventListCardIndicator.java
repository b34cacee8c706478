/*
 * Binds one event to an agenda card cell, deciding from the event's day group whether the cell
 * shows its date bullet. getViewCell makes a new cell, initCell styles it from the section's UI
 * parameters, and refreshCell fills it with the event on each bind.
 */
package com.obvizo.v2.core.events.list.indicator;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.views.EventListCardCell;
import com.obvizo.v2.data.Settings;

/**
 * An event of an agenda, in its day group.
 */
public class EventListCardIndicator extends GBRecyclerViewIndicator<EventListCardCell, GBEvent, CommonListCellBaseUIParameters> {

    /**
     * The day group of an event: the group's rank in the agenda, and whether the event is the group's first.
     */
    public static class GroupInfo {
        public final int groupIndex;
        /**
         * True only for the first event of its day; only that event can carry the bullet.
         */
        public final boolean firstOfGroup;

        public GroupInfo(int groupIndex, boolean firstOfGroup) {
            this.groupIndex = groupIndex;
            this.firstOfGroup = firstOfGroup;
        }
    }

    private final GroupInfo mGroupInfo;
    private final boolean mShowDateBullet;

    public EventListCardIndicator(GBEvent event, GroupInfo groupInfo, boolean showDateBullet) {
        super(event);
        mGroupInfo = groupInfo;
        mShowDateBullet = showDateBullet;
    }

    @Override
    public EventListCardCell getViewCell(Context context, ViewGroup parent) {
        return new EventListCardCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<EventListCardCell> holder, CommonListCellBaseUIParameters uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<EventListCardCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        // The bullet shows only when all three hold: the flag is on, group info exists and the
        // event opens its group; e.g. three events on one day with firstOfGroup true, false, false
        // give one bullet, on the first card. A null GroupInfo never shows one.
        holder.getView().refresh(getObjectData(), mShowDateBullet && mGroupInfo != null && mGroupInfo.firstOfGroup,
                Settings.getGbsettingsSectionsBulletDisplay(uiParams.mSectionId));
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Parameters are built from the section's settings, so every card of a section shares its
        // fonts and colours.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
