/*
 * Shows one event in the shared detail screen and adds the event's own action: the toolbar's ADD
 * button opens the system calendar's insert screen prefilled from the event. Every item it
 * receives is cast to GBEvent, so the list that opens it must hold events only.
 */
package com.obvizo.v2.core.events.detail.activities;

import android.content.Intent;
import android.provider.CalendarContract;

import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;

import java.util.Date;

/**
 * An event's detail: its picture, title, dates, address, phone, e-mail and site, and content, under the event
 * toolbar, whose ADD puts the event in the calendar.
 */
public class EventDetailActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        EventDetailToolbarUp toolbar = new EventDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        GBEvent event = (GBEvent) item;
        page.setImage(event.getThumbnail());
        page.setTitle(event.getTitle());
        page.setSubtitle(event.getDates());
        page.addContacts(event.getAddress(), event.getPhoneNumber(), event.getEmail(), event.getWebsite());
        page.setBody(event.getContent());
    }

    @Override
    public void notifyToolbarButtonClicked(CommonToolbarItem clickedItem) {
        // Any other button keeps the parent's handling; only ADD is handled here.
        if (clickedItem.getType() != CommonToolbarItem.ItemType.ADD) {
            super.notifyToolbarButtonClicked(clickedItem);
            return;
        }
        GBEvent event = (GBEvent) getShownItem();
        Date start = event.getDateObject();
        // The start comes from the event's main date and the end from reading its end-date value;
        // the code below allows either one to be null.
        Date end = event.getDateObject(event.getEndDate());
        Intent calendar = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getAddress());
        // Without a start no times are passed at all; without an end the start is used for both,
        // e.g. a start at 18:00 and no end gives an entry from 18:00 to 18:00.
        if (start != null) {
            calendar.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (end != null ? end : start).getTime());
        }
        startActivity(calendar);
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        // Comment addresses come from the event, so the shared detail screen can load and post its
        // comments.
        return ((GBEvent) item).getCommentsUrl();
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return ((GBEvent) item).getCommentsPostUrl();
    }
}
