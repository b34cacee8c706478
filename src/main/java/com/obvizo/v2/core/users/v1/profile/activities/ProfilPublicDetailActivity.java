/*
 * Fills the shared detail page with a user's public profile: the photo and the name, then the
 * profile section's fields through GBProfileUtils.
 */
package com.obvizo.v2.core.users.v1.profile.activities;

import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileUtils;
import com.obvizo.v2.data.Settings;

/**
 * A member's public profile: their photo, name and the profile section's public fields.
 */
public class ProfilPublicDetailActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        return null;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        GBUser user = (GBUser) item;
        page.setImage(user.getUrlPhoto());
        page.setTitle(user.getDisplayName());
        // The fields follow the app's profile section, read from Settings rather than from this
        // screen's section, and the user's getInternAttribWithId is handed over for looking up
        // attributes by id.
        GBProfileUtils.addProfileFields(page.getInfos(), Settings.getProfileSectionId(), true, user.getDisplayName(), user.getDescription(),
                user.getLocation(), user::getInternAttribWithId);
    }
}
