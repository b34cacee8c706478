package com.obvizo.v2.core.widgets.content.users.data;

import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * This class represents a user emitted by the widgets
 */
public class GBWidgetUser extends GBWidgetItem {

	/**
	 * Stays null until setGbUser is called, and the user indicators read it without a null check.
	 */
	private GBUser gbUser;

	public GBUser getGbUser() {
		return gbUser;
	}

	public void setGbUser(GBUser gbUser) {
		this.gbUser = gbUser;
	}

	/**
	 * Builder class is use to have a Generic way to build GBWidgetUser.
	 */
	public static class Builder extends GBWidgetItem.Builder {

		/**
		 * Creates a new builder for the given widget id and item type
		 */
		public Builder(String widgetId, int type) {
			// A GBWidgetUser is handed to the base builder so that setGBUser can cast itemBuilt
			// back to this type.
			super(new GBWidgetUser(), widgetId, type);
		}

		/**
		 * Set 'GBUser' to GBWidgetUser
		 * @return the current builder instance
		 */
		@SuppressWarnings("unused")
		public Builder setGBUser(GBUser gbUser){
			((GBWidgetUser)itemBuilt).setGbUser(gbUser);
			return this;
		}
	}
}
