/*
 * Fills a section screen with the navbar frame from SimpleNavbarFragment and a GoneFishingCell
 * placed under the navbar, sized to its content.
 */
package com.obvizo.v2.core.common.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.common.views.cells.GoneFishingCell;

/**
 * The screen of a section the app has no screen for: its navbar and the "come back later" cell.
 */
public class NotFoundFragment extends SimpleNavbarFragment {

    public static Fragment newInstance(String sectionId) {
        NotFoundFragment fragment = new NotFoundFragment();
        // -1: the screen stands for the whole section, not a subsection.
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        GoneFishingCell cell = new GoneFishingCell(getContext());
        // Transparent, so the frame shows through. mSectionId is already set by createBundle or
        // from the arguments in onCreate.
        cell.initUI(getContext(), Color.TRANSPARENT, 0, mSectionId);
        // Must follow super.onCreateView, which creates the content view and measures the navbar
        // height used as the top margin.
        addContentUnderNavbar(cell, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }
}
