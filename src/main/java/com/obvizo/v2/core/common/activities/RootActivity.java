package com.obvizo.v2.core.common.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.routes.SectionFragmentFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ElementsFactoryManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen showing one section: the "sectionId" extra (with its "subsectionIndex"), else the root's first section.
 * A root browsing mode with a menu builds it from its indicators, rebuilds it when the user logs in or out, and
 * highlights the section shown; a tap on a section link shows the section in place.
 */
public abstract class RootActivity extends GBBaseActivity implements GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener {

    /**
     * Told when the user picks another subsection (category) of the section shown.
     */
    public interface SubsectionChangeListener {
        /**
         * The index of the subsection picked.
         */
        void notifyChangeSubsection(int subsection);
    }

    protected String mSectionId;
    /** The menu's indicators (BrowsingIndicatorsManager makes new ones at each call) */
    protected final List<GBBaseBrowsingElementIndicator> mMenuIndicators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        mSectionId = getIntent().getStringExtra("sectionId");
        // A missing or empty extra falls back to the root's first section.
        if (!Utils.isStringValid(mSectionId)) {
            mSectionId = BrowsingSettings.getRootFirstSectionSectionId();
        }
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself. Layouts without root_content show no section.
        if (savedInstanceState == null && findViewById(R.id.root_content) != null) {
            showSection(mSectionId, getIntent().getIntExtra("subsectionIndex", 0));
        }
        if (getBrowsingModeType() != null) {
            // Tied to this screen's lifecycle. Cleared first because prepareIndicators appends, so
            // a rebuild would otherwise keep the old indicators.
            GBApiUserManager.instance().getUserStateLiveData().observe(this, state -> {
                mMenuIndicators.clear();
                buildMenu();
                highlightSection();
            });
        }
    }

    protected int getLayoutId() {
        return R.layout.root_activity;
    }

    /**
     * @return the browsing mode whose menu the screen shows, null for none
     */
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return null;
    }

    /**
     * Shows the menu's indicators, after {@link #prepareIndicators} (subclasses with a menu).
     */
    protected void buildMenu() {
    }

    /**
     * Shows the menu's indicators again, after their selection changed.
     */
    protected void refreshMenu() {
    }

    /**
     * @return true when the section's navbar shows the button that opens the menu
     */
    public boolean hasMenuButton() {
        return false;
    }

    /**
     * Opens or closes the menu.
     */
    public void toggleMenu() {
    }

    protected void closeMenu() {
    }

    /**
     * @return the indicators whose element shows (a logout only to a logged-in user), each told of the taps
     */
    protected List<GBBaseBrowsingElementIndicator> prepareIndicators(List<GBBaseBrowsingElementIndicator> indicators) {
        List<GBBaseBrowsingElementIndicator> shown = new ArrayList<>();
        for (GBBaseBrowsingElementIndicator indicator : indicators) {
            // Null indicators and elements that should not display are dropped.
            if (indicator != null && indicator.getObjectData().isValidToDisplay()) {
                indicator.setOnElementIndicatorClickListener(this);
                shown.add(indicator);
            }
        }
        // Appended, not replaced; callers clear the list before rebuilding.
        mMenuIndicators.addAll(shown);
        return shown;
    }

    /**
     * Highlights the menu's element of the section shown.
     */
    protected void highlightSection() {
        GBBaseBrowsingElementItem shown = ElementsFactoryManager.getInstance().findElementBySectionId(getBrowsingModeType(), mSectionId);
        for (GBBaseBrowsingElementIndicator indicator : mMenuIndicators) {
            // Identity match with the factory's element; when the section has no element, none is
            // highlighted.
            indicator.setSelectedElement(shown != null && indicator.getObjectData() == shown);
        }
        refreshMenu();
    }

    /**
     * A tap on the menu: a section shows in place, HOME shows the root's first section, another link opens.
     */
    @Override
    public void onClick(GBBaseBrowsingElementItem element) {
        GBLinkNavigation link = element.getLinkNavigation();
        // No valid link: nothing happens and the menu stays open.
        if (link == null || !link.isLinkValid()) {
            return;
        }
        if (link.getType() == GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_HOME) {
            showSection(BrowsingSettings.getRootFirstSectionSectionId(), 0);
        } else if (link.getType() == GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION && Utils.isStringValid(link.getSectionid())) {
            showSection(link.getSectionid(), 0);
        } else {
            GBLinkNavigationController.openLinkNavigation(this, link, false);
            // The shown section is unchanged, so highlighting and closing are skipped.
            return;
        }
        highlightSection();
        closeMenu();
    }

    protected void showSection(String sectionId, int subsectionIndex) {
        mSectionId = sectionId;
        Fragment fragment = SectionFragmentFactory.createSectionFragment(sectionId, subsectionIndex, hasBackButton());
        // Replaced without a back stack, so back leaves the screen rather than returning to the
        // previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_content, fragment).commit();
    }

    /**
     * @return true when the section's navbar shows a back button
     */
    protected boolean hasBackButton() {
        return false;
    }
}
