package com.obvizo.v2.core.common.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.routes.SectionFragmentFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;

/**
 * A screen showing one section: the "sectionId" extra (with its "subsectionIndex"), else the root's first section.
 */
public abstract class RootActivity extends GBBaseActivity {

    /**
     * Told when the user picks another subsection (category) of the section shown.
     */
    public interface SubsectionChangeListener {
        void notifyChangeSubsection(int subsection);
    }

    protected String mSectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity);

        mSectionId = getIntent().getStringExtra("sectionId");
        if (!Utils.isStringValid(mSectionId)) {
            mSectionId = BrowsingSettings.getRootFirstSectionSectionId();
        }
        if (savedInstanceState == null) {
            showSection(mSectionId, getIntent().getIntExtra("subsectionIndex", 0));
        }
    }

    protected void showSection(String sectionId, int subsectionIndex) {
        mSectionId = sectionId;
        Fragment fragment = SectionFragmentFactory.createSectionFragment(sectionId, subsectionIndex, hasBackButton());
        getSupportFragmentManager().beginTransaction().replace(R.id.root_content, fragment).commit();
    }

    /**
     * @return true when the section's navbar shows a back button
     */
    protected boolean hasBackButton() {
        return false;
    }
}
