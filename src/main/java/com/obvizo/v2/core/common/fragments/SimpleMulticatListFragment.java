/*
 * Base of the list fragments that show one subsection of a section. It keeps the section id and
 * subsection index, which createBundle writes to the arguments and onCreate reads back from them.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A list of one subsection (category) of a section, one page of the section's pager.
 */
public abstract class SimpleMulticatListFragment extends Fragment {

    protected String mSectionId;
    /**
     * -1 means the whole section, with no subsection.
     */
    protected int mSubsectionIndex = -1;

    /**
     * Writes into the existing arguments or a new Bundle, and sets the fields at once so they hold
     * even before onCreate.
     */
    public Bundle createBundle(String sectionId, int subsectionIndex) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        Bundle bundle = getArguments();
        bundle.putString("sectionId", sectionId);
        bundle.putInt("subsectionIndex", subsectionIndex);
        mSectionId = sectionId;
        mSubsectionIndex = subsectionIndex;
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field values act as defaults, so a missing key keeps what createBundle
            // or the setters put there.
            mSectionId = getArguments().getString("sectionId", mSectionId);
            mSubsectionIndex = getArguments().getInt("subsectionIndex", mSubsectionIndex);
        }
    }

    public String getSectionId() {
        return mSectionId;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public void setSubsectionIndex(int subsectionIndex) {
        mSubsectionIndex = subsectionIndex;
    }
}
