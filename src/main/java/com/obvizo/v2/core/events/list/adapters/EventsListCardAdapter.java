package com.obvizo.v2.core.events.list.adapters;

import android.content.Context;
import android.text.format.DateUtils;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single-column list of event cards, grouped by date with an indicator on the first event of each
 * group.
 */
public class EventsListCardAdapter extends GBBaseRecyclerAdapter<GBEvent> {
	
	
	/**
	 * When true, an event lasting several days is repeated in the group of each later day.
	 */
	private boolean mRepeatEvents = false; //Whether events spanning several days are repeated on each following day
	
	// group info of each event, by event id
	private HashMap<String, EventListCardIndicator.GroupInfo> mEventsGroupInfo;
	
	/**
	 * indexes of the first event of each group
	 */
	private Set<Integer> mEventsWithDateIndexes;
	
	
	
	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}
	
	@Override
	public int getGBColumnsCount() {
		return 1;
	}
	
	
	public EventsListCardAdapter(Context context, String sectionId) {
		super(context, sectionId);
	}
	
	

	

	@Override
	public void addListData(List<GBEvent> indic, boolean shouldClear) {
		List<GBRecyclerViewIndicator> replacedRecyclerViewIndictors = new ArrayList<GBRecyclerViewIndicator>();
		if (indic != null) {
			// Group info is rebuilt from this batch alone and replaces the previous map, so every
			// indicator below must find its event id there.
			initEventsGroups(indic);
			for (int i = 0; i < indic.size(); i++) {
				replacedRecyclerViewIndictors.add(new EventListCardIndicator (indic.get(i), mEventsGroupInfo.get(indic.get(i).getId()), Settings.getGbsettingsSectionsBulletDisplay(mSectionId) != SettingsConstants.BulletDisplayType.HOUR));
			}
		}
		
		// A null list still passes an empty list, so shouldClear can still clear.
		addGBListIndicators(replacedRecyclerViewIndictors, shouldClear);
	}
	
	
	private void initEventsGroups(List<GBEvent> events) {
		List<ArrayList<GBEvent>> eventGroups = new ArrayList<ArrayList<GBEvent>>();
		List<String> eventsDate = new ArrayList<>();

		// An empty list leaves the previous group maps untouched.
		if(events.size()==0) return;


		
		// init group info

		Date now = new Date();

		ArrayList<GBEvent> currentEvents = new ArrayList <>();
		ArrayList<GBEvent> currentRepeatedEvents = new ArrayList<>();
		
		GBEvent prevEvent;
		for (GBEvent event : events)
		{		
			if(currentEvents.isEmpty()) 
			{
				currentEvents.add(event);
				continue;
			}
			prevEvent = currentEvents.get(currentEvents.size()-1);
			
			
			Date fromDate = event.getDateObject(event.getSortDate());

			// Despite the name, true keeps the event in the current group, while false closes the
			// group before this event. Past events, today's events and events with the same
			// when-string stay together.
			boolean generateDate = fromDate.before(now)
					|| android.text.format.DateUtils.isToday(fromDate
							.getTime())
							|| prevEvent.getWhenString().equalsIgnoreCase(
									event.getWhenString());
			
			// START_DATE replaces the rule above, grouping only by the same calendar day.
			if(Settings.getGbsettingsSectionsBulletDisplay(mSectionId) == SettingsConstants.BulletDisplayType.START_DATE) {
				//keep in the same group only if same event day
				generateDate = org.apache.commons.lang3.time.DateUtils.isSameDay(event.getDateObject(), prevEvent.getDateObject());
			}
			

			// With HOUR every event closes the previous group, so each event stands alone.
			if(Settings.getGbsettingsSectionsBulletDisplay(mSectionId) == SettingsConstants.BulletDisplayType.HOUR) {
				// Do not generate group of event for bullet type hour
				generateDate = false;
			}
			
			// generate group
			if(!generateDate)
			{								
				if(mRepeatEvents)
				{
					//We add repeated events on top on current Events
					currentEvents.addAll(0, currentRepeatedEvents);
					//We add a copy of the current list as a group
					eventGroups.add(new ArrayList<GBEvent>(currentEvents));
					eventsDate.add(prevEvent.getGroupDate());
					
					//Now we want to init repeated events for next iteration
					Date currentTime = event.getDateObject(eventsDate.get(eventsDate.size()-1));
					// Example: a group dated the 3rd holds an event ending on the 6th, and the
					// next event falls on the 6th. Groups for the 4th and 5th are added, and on
					// the 6th the event is dropped.
					currentRepeatedEvents = getEventsToRepeat(currentEvents, currentTime);
					//We want to add the next day
					currentTime.setTime(currentTime.getTime() + 86400000L); //One day higher
					
					java.util.Date currentEventDay = event.getDateObject(event.getSortDate());
					java.util.Date repeatedDay = currentTime;
					
					while(!currentRepeatedEvents.isEmpty() && !org.apache.commons.lang3.time.DateUtils.isSameDay(currentEventDay, repeatedDay) )
					{
						// Safe to store as is, because getEventsToRepeat always returns a new
						// list.
						eventGroups.add(currentRepeatedEvents); //we add one entire row
						eventsDate.add(CommonConstants.DATE_INPUT_FORMATTER_GMT1.getDateFormat().format(repeatedDay)); //We add the corresponding date
						
						repeatedDay.setTime(repeatedDay.getTime() + 86400000L); //One day higher, we update next repeated day
						currentRepeatedEvents = getEventsToRepeat(currentRepeatedEvents, repeatedDay);
						
					}
				}
				else
				{					
					eventGroups.add(new ArrayList<GBEvent>(currentEvents));
					String groupDate = prevEvent.getGroupDate();
					eventsDate.add(groupDate);
				}
	
				// Clearing is safe here because the group above was stored as a copy.
				currentEvents.clear();
			}
			
			currentEvents.add(event);
		}
		if(!currentEvents.isEmpty())
		{
			//We add the repeated ones
			if(mRepeatEvents && !(currentRepeatedEvents == null || currentRepeatedEvents.isEmpty()))
			{
				currentEvents.addAll(0, currentRepeatedEvents);
			}
			eventGroups.add(currentEvents);
			// The last group is labelled with its last event's sort date rather than its group
			// date.
			eventsDate.add(currentEvents.get(currentEvents.size()-1).getSortDate());
		}
		
		
		
		
		
		// place date indicators
		
		mEventsWithDateIndexes = new HashSet<Integer>();
		//keep the index of the first event of each group
		for (List<GBEvent> group : eventGroups) {
			// indexOf returns the first match, so a group led by a repeated event points at that
			// event's original position.
			mEventsWithDateIndexes.add(events.indexOf(group.get(0)));	
		}
		
		// generate group info for each event
		mEventsGroupInfo = new HashMap<String, EventListCardIndicator.GroupInfo> ();
		
		for (int i = 0; i < eventGroups.size(); i++) {
			List<GBEvent> currentGroup = eventGroups.get(i);
			for (int j = 0; j < currentGroup.size(); j++) {
				EventListCardIndicator.GroupInfo value = new EventListCardIndicator.GroupInfo(i, j == 0);
				// Keyed by id: an event in several groups keeps the info of the last group.
				mEventsGroupInfo.put(currentGroup.get(j).getId(), value);	
			}
		}
		
	}
	
	
	
	private  ArrayList<GBEvent> getEventsToRepeat(List<GBEvent> repeatedEvents, java.util.Date day)
	{
		ArrayList<GBEvent> result = new ArrayList<>();
		
		for(GBEvent event : repeatedEvents)
		{
			//We check if we have to repeat the event
			if(weHaveToRepeatThisEvent(event, day))
			{
				result.add(event);
			}
		}
		
		return result;
	}
	
	private boolean weHaveToRepeatThisEvent(GBEvent event, java.util.Date day)
	{
			// All-day events are never repeated.
			if(event.isAllDay()) return false;
			java.util.Date eventEndDate = event.getDateObject(event.getEndDate());
			// An event is repeated only if it ends on a calendar day after this day.
			if(!eventEndDate.after(day) || org.apache.commons.lang3.time.DateUtils.isSameDay(eventEndDate, day)) //If the event does not end after this day, we skip it
			{
				return false;
			}
			
		return true;
	}
}
