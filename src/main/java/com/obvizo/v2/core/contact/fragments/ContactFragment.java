/*
 * Builds a contact section's screen: a scrolling column under the navbar, with one cell per entry
 * of the section's buttons settings array. The section template picks the cell kind, styled
 * buttons or classic rows with dividers. Each cell takes its title, icon and link from its own
 * entry, and its text style from the section's title font. A tap hands the entry's link to the
 * link navigation controller.
 */
package com.obvizo.v2.core.contact.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.contact.views.ContactBaseCell;
import com.obvizo.v2.core.contact.views.ContactButtonCell;
import com.obvizo.v2.core.contact.views.ContactClassicCell;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A contact section: a column of its buttons (title, icon, link), rows with dividers (CONTACT_LIST_CLASSIC) or styled
 * buttons (CONTACT_LIST_BUTTON); a tap follows the button's link (a call, a mail, a web page, an address).
 */
public class ContactFragment extends SimpleNavbarFragment {

    public static Fragment newInstance(String sectionId) {
        ContactFragment fragment = new ContactFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view comes first; addContentUnderNavbar then places the scroll view
        // below its navbar.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // Cells go into the column rather than the scroll view, because a ScrollView holds only
        // one child.
        scroll.addView(column);
        addContentUnderNavbar(scroll, ViewGroup.LayoutParams.MATCH_PARENT);

        boolean asButtons = Settings.getGbsettingsSectionsTemplate(mSectionId) == SettingsConstants.TemplateType.CONTACT_LIST_BUTTON;
        JsonNode buttons = Settings.getObject(Settings.getGbsettingsSections(mSectionId), "buttons");
        // A missing buttons array leaves the column empty; the null check sits in the loop
        // condition.
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            JsonNode button = buttons.get(i);
            // Both cell kinds share ContactBaseCell, so the setup below applies to either one.
            ContactBaseCell cell = asButtons ? new ContactButtonCell(getContext()) : new ContactClassicCell(getContext());
            cell.setTitle(Settings.getString(button, "title", ""));
            cell.setTextColor(Settings.getGbsettingsSectionsTitlefontColor(mSectionId));
            cell.setTextSize(Settings.getGbsettingsSectionsTitlefontSize(mSectionId));
            cell.setTypeface(DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(mSectionId)));
            // The bitmap comes from the image object inside the entry's icon, and is given the
            // section's title font colour.
            Bitmap icon = UiUtils.generateSettingsImageBitmap(new GBSettingsImage(Settings.getObject(Settings.getObject(button, "icon"), "image")),
                    Settings.getGbsettingsSectionsTitlefontColor(mSectionId));
            // A null bitmap leaves the cell without an icon.
            if (icon != null) {
                cell.setIcon(new BitmapDrawable(getResources(), icon));
            }
            if (asButtons) {
                ((ContactButtonCell) cell).setStyledBackground(NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(mSectionId), new GBSettingsGradient((JsonNode) null), Color.WHITE);
            } else {
                // Each row draws a top divider and only the last adds a bottom one, so every gap
                // gets a single line: with 3 buttons, rows 0 and 1 get TOP and row 2 gets BOTH.
                cell.setDividers(i == buttons.size() - 1 ? ContactClassicCell.DividerPosition.BOTH : ContactClassicCell.DividerPosition.TOP,
                        Settings.getGbsettingsSectionsSeparatorcolor(mSectionId));
            }
            // Created once per cell and captured by that cell's listener, so each cell opens its
            // own link.
            final GBLinkNavigation link = new GBLinkNavigation(Settings.getObject(button, "link"));
            cell.setOnClickListener(v -> GBLinkNavigationController.openLinkNavigation(getActivity(), link, false));
            column.addView(cell);
        }
        return rootView;
    }
}
