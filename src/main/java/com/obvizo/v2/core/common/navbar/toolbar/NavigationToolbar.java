/*
 * Builds a horizontal toolbar of navbar actions for one section from that section's configured
 * element order, and keeps the overflow elements for a bottom-sheet menu. initUI stores the
 * section id and then calls createActionButtons, which must come after the id is set because every
 * settings lookup is keyed by it. At most two views end up on the bar: the first element, and
 * either the second element (when it is the last in the order) or a generated "..." element whose
 * click opens the sheet. Overflow elements stay in mActionSheetElements, which openActionSheet
 * turns into bottom-sheet cells on each open.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBBottomSheetDialog;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public class NavigationToolbar extends LinearLayout {

    private String mSectionId;

    /**
     * Elements placed in the bottom sheet rather than on the bar; cleared and refilled by each
     * createActionButtons call and read each time the sheet opens.
     */
    private List<GBNavbarElement> mActionSheetElements = new ArrayList<>();

    //empty: every element is allowed
    private List<String> mActionSheetElementsWhitelist = new ArrayList<>();


    public NavigationToolbar(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT ));
    }


    public void initUI(String sectionId) {
        mSectionId = sectionId;

        createActionButtons();
    }


    /**
     * Rebuilds from scratch, so repeated calls do not stack buttons, and placement follows the
     * current child count. With order [a, b, c, d]: a goes on the bar with 0 children; at b there
     * is 1 child and b is not last, so "..." is added and b goes to the sheet; c and d see 2
     * children and go to the sheet. With [a, b], b is last and goes on the bar.
     */
    public void createActionButtons() {
        mActionSheetElements.clear();
        removeAllViews();

        String[] buttons = NavbarSettings.getGbsettingsSectionsNavbarElementsOrder(mSectionId);
        int buttonsNbr = buttons.length;

        //section type specific buttons
        addSpecificButtons();

        for (int i = 0 ; i < buttons.length ; i++) {
            // Read on each pass because addActionToToolbar adds nothing when no view can be
            // generated, leaving the count unchanged so the next element tries the same slot.
            int navBarButtonNbr = getChildCount();
            String elementId = buttons[i];

            if (!isElementIdWhiteList(elementId)) {
                continue;
            }

            boolean isActionSheetElement = isActionSheetElement(navBarButtonNbr, buttonsNbr);
            GBNavbarElement.ElementType type = isActionSheetElement ? GBNavbarElement.ElementType.ACTION_SHEET : GBNavbarElement.ElementType.NAVBAR;

            GBNavbarElement actionButton = new GBNavbarElement(NavbarSettings.getGbsettingsSectionNavbarElements(mSectionId, elementId), mSectionId, type);

            //we want to show Home icon if it is the first section in section bar
            if (actionButton.getLinkNavigation() != null && actionButton.getLinkNavigation().getType() == GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION && Utils.isStringValid(actionButton.getLinkNavigation().getSectionid())) {
                // Only section links with a valid section id are compared, and a match with the
                // root's first section has its type rewritten in place on this element's link
                // object.
                if (actionButton.getLinkNavigation().getSectionid().contentEquals(BrowsingSettings.getRootFirstSectionSectionId())) {
                    actionButton.getLinkNavigation().setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_HOME);
                }
            }

            //if we do not have buttons yet, we show first one
            if (navBarButtonNbr < 1) {
                addActionToToolbar(actionButton, false);
            } else if (navBarButtonNbr == 1) {
                //last element: no need for the "..." button
                if (i == buttons.length - 1) {
                    addActionToToolbar(actionButton, false);
                } else {
                    addActionToToolbar(GBElementGenerator.generateNavbarOtherElement(mSectionId), true);
                    mActionSheetElements.add(actionButton);
                }
            } else {
                mActionSheetElements.add(actionButton);
            }
        }
    }

    /**
     * When generateActionView returns null the element is dropped without a view. The "..."
     * element is the only caller passing true, which wires its click to open the sheet.
     */
    private void addActionToToolbar(GBNavbarElement actionButtonElem, boolean openActionSheetOnClick) {
        GBToolbarActionView actionButtonView = GBToolbarActionView.generateActionView(getContext(), actionButtonElem);

        if (actionButtonView != null) {
            actionButtonView.initElementView(mSectionId, actionButtonElem);

            if (openActionSheetOnClick) {
                actionButtonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActionSheet();
                    }
                });
            }

            addViewToToolbar(actionButtonView);
        }
    }


    private void addViewToToolbar(View view) {
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.navbar_action_button_padding);

        addView(view, lp);
    }


    private View generateBottomSheetView(GBNavbarElement elem) {
        GBBottomSheetCell cell = GBBottomSheetCell.generateActionView(getContext(), elem);
        if (cell != null) {
            cell.iniUI(elem);
            return cell;
        } else {
            return null;
        }

    }

    private View generateBottomSheetCancelButton() {
        GBNavbarElement elem = GBElementGenerator.generateActionSheetCancelElement(mSectionId);
        GBBottomSheetCell cell = GBBottomSheetCell.generateActionView(getContext(), elem);
        cell.iniUICancelButton(elem);

        return cell;
    }

    /**
     * A new dialog and new cells are built on every open, so the sheet shows the list left by the
     * latest createActionButtons. Each cell opens its element's link and then dismisses the
     * dialog, while elements whose cell can't be generated are left out.
     */
    private void openActionSheet() {
        //extract cancel button
        final View cancelButton = generateBottomSheetCancelButton();

        List<View> mActionSheetElems = new ArrayList<>();

        final GBBottomSheetDialog dialog = new GBBottomSheetDialog(getContext());

        for (final GBNavbarElement elem : mActionSheetElements) {
            View actionSheetView = generateBottomSheetView(elem);
            if (actionSheetView != null) {
                actionSheetView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GBLinkNavigationController.openLinkNavigation(v.getContext(), elem.getLinkNavigation(), false);
                        dialog.dismiss();
                    }
                });
                mActionSheetElems.add(actionSheetView);
            }
        }

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.initUI(mActionSheetElems, cancelButton);
        dialog.show();
    }


    private void addSpecificButtons() {

        SettingsConstants.ModuleType sectionType = Settings.getGbsettingsSectionsType(mSectionId);

        switch (sectionType){

            case USERLIST:
                break;
        }
    }


    /**
     * A null or empty whitelist accepts every id; otherwise matching ignores case, so "ABC"
     * matches "abc".
     */
    public boolean isElementIdWhiteList(String ElementId){
        if(mActionSheetElementsWhitelist == null || mActionSheetElementsWhitelist.isEmpty()) {
            return true;
        }
        for (String id : mActionSheetElementsWhitelist) {
            if (ElementId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean isActionSheetElement(int navBarButtonNbr, int buttonsNbr) {
        // True for any slot after the first, except when exactly one view exists and the order
        // holds two elements: buttonsNbr 2 with navBarButtonNbr 1 gives false, matching the bar
        // placement of a final second element.
        boolean isActionSheet = navBarButtonNbr < 1 ? false : true;

        if (isActionSheet && navBarButtonNbr == 1 && navBarButtonNbr == buttonsNbr - 1) {
            isActionSheet = false;
        }

        return isActionSheet;
    }

}
