package com.obvizo.v2.core.common.routes;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.bookmarks.fragments.BookmarksListFragment;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.contact.fragments.ContactFragment;
import com.obvizo.v2.core.couponing.list.fragments.CouponingListClassicFragment;
import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.core.forms.fragments.FormFragment;
import com.obvizo.v2.core.home.fragments.HomeListFragment;
import com.obvizo.v2.core.searchv4.fragments.SearchSectionFragment;
import com.obvizo.v2.core.live.fragments.LivePlusRadioClassicFragment;
import com.obvizo.v2.core.loyalty.gifts.fragments.LoyaltyGiftsListFragment;
import com.obvizo.v2.core.common.fragments.SectionListPagerFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.sounds.list.fragments.SoundListPagerFragment;
import com.obvizo.v2.core.users.fragments.UserLoginClassicFragment;
import com.obvizo.v2.core.users.v1.profile.fragments.ProfileFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Gives a section its screen from its module type and template, through the open-public override (PrivateFragmentFactory).
 */
public class SectionFragmentFactory {

    public static Fragment createSectionFragment(String sectionId, int subsectionIndex, boolean withBackButton) {
        SettingsConstants.ModuleType moduleType = Settings.getGbsettingsSectionsType(sectionId);
        SettingsConstants.TemplateType templateType = Settings.getGbsettingsSectionsTemplate(sectionId);
        Fragment fragment;
        switch (moduleType) {
            case SOUND:
                fragment = SoundListPagerFragment.newInstance(sectionId, subsectionIndex, templateType);
                break;
            case EVENT:
                fragment = templateType == SettingsConstants.TemplateType.AGENDA_LIST_EXPANDABLE
                        ? SectionListPagerFragment.newInstance(sectionId, subsectionIndex, templateType)
                        : templateType == SettingsConstants.TemplateType.AGENDA_LIST_MAP_EXPANDABLE
                        ? EventListMapPagerFragment.newInstance(sectionId, subsectionIndex, templateType) : NotFoundFragment.newInstance(sectionId);
                break;
            case ARTICLE:
            case MAP:
            case MAPS_DISTANT:
            case PHOTO:
            case VIDEO:
            case TWITTER:
            case USERLIST:
                fragment = SectionListPagerFragment.newInstance(sectionId, subsectionIndex, templateType);
                break;
            case PROFILE:
                fragment = ProfileFragment.newInstance(sectionId);
                break;
            case LIVE:
                fragment = LivePlusRadioClassicFragment.newInstance(sectionId, templateType);
                break;
            case SEARCH:
                fragment = SearchSectionFragment.newInstance(sectionId, subsectionIndex, null);
                break;
            case COUPONING:
                fragment = CouponingListClassicFragment.newInstance(sectionId);
                break;
            case LOYALTY:
                fragment = LoyaltyGiftsListFragment.newInstance(sectionId);
                break;
            case FORM:
                fragment = FormFragment.newInstance(sectionId);
                break;
            case HOME:
                fragment = HomeListFragment.newInstance(sectionId);
                break;
            case CONTACT:
                fragment = ContactFragment.newInstance(sectionId);
                break;
            case BOOKMARK:
                fragment = BookmarksListFragment.newInstance(sectionId);
                break;
            default:
                // the login screen that the login gate opens is a section of no type
                fragment = "gbLoginActivity".equals(sectionId) ? UserLoginClassicFragment.newInstance(sectionId) : NotFoundFragment.newInstance(sectionId);
        }
        if (fragment instanceof SimpleNavbarFragment) {
            ((SimpleNavbarFragment) fragment).showBackButton(withBackButton);
        }
        return PrivateFragmentFactory.createFinalFragment(sectionId, subsectionIndex, moduleType, templateType, fragment);
    }
}
