package com.obvizo.v2.core.events.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.data.SettingsConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event of an agenda: the date bullet (day and month) on the first event of its day group, then a card with the
 * title, the dates and the address.
 */
public class EventListCardCell extends LinearLayout {

    private final LinearLayout mBullet;
    private final GBTextView mBulletDay;
    private final GBTextView mBulletMonth;
    private final GBTextView mTitle;
    private final GBTextView mDates;
    private final GBTextView mAddress;

    public EventListCardCell(Context context) {
        super(context);
        // Full width and content height, so each card spans the list.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates into this view, so the ids below are found among its own children.
        inflate(context, R.layout.event_list_card_cell, this);
        mBullet = findViewById(R.id.event_cell_bullet);
        mBulletDay = findViewById(R.id.event_cell_bullet_day);
        mBulletMonth = findViewById(R.id.event_cell_bullet_month);
        mTitle = findViewById(R.id.event_cell_title);
        mDates = findViewById(R.id.event_cell_dates);
        mAddress = findViewById(R.id.event_cell_address);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        findViewById(R.id.event_cell_card).setBackgroundColor(uiParameters.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mDates.setGBSettingsFont(uiParameters.mSubtitleFont);
        mAddress.setGBSettingsFont(uiParameters.mSubtitleFont);
        mBulletDay.setGBSettingsFont(uiParameters.mTitleFont);
        mBulletMonth.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    /**
     * @param showBullet    true on the first event of a day group: its date bullet is shown (the others keep its room)
     * @param bulletDisplay START_DATE: the bullet shows the event's start day, else its group's day (today for an event
     *                      that has begun)
     */
    public void refresh(GBEvent event, boolean showBullet, SettingsConstants.BulletDisplayType bulletDisplay) {
        Date date = bulletDisplay == SettingsConstants.BulletDisplayType.START_DATE ? event.getDateObject()
                : event.getDateObject(event.getGroupDate());
        // INVISIBLE rather than GONE: cells without a bullet keep its width, so the cards line up.
        mBullet.setVisibility(showBullet ? VISIBLE : INVISIBLE);
        mBulletDay.setText(Utils.getDayOfMonth(date));
        // A new formatter is made on each call, in the device's language, giving the short month
        // name, such as "Mar" in English. With no date the month is left blank.
        mBulletMonth.setText(date == null ? "" : new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
        mTitle.setText(event.getTitle());
        mDates.setText(event.getDates());
        mAddress.setText(event.getAddress());
        // With no address the line is removed, so the card does not keep an empty row.
        mAddress.setVisibility(Utils.isStringValid(event.getAddress()) ? VISIBLE : GONE);
    }
}
