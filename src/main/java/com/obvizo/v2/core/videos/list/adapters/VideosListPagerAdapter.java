/*
 * Supplies the pages of a section's video list: one page per subsection when subsections are
 * enabled with a non-zero count, otherwise a single page. Each page is a fragment chosen from the
 * template type given at construction. Pages are created lazily in getItem and cached by
 * subsection id through weak references, so a fragment that has been collected is simply rebuilt.
 * The page count and the subsection flag are read from Settings once in the constructor, so later
 * settings changes do not alter an existing adapter.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicUneFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListGridFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListGridUneFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListMinimalFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListSlideshowFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListVisuelsFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.TemplateType;

import java.lang.ref.WeakReference;

public class VideosListPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = VideosListPagerAdapter.class.getSimpleName();
    /**
     * Keyed by subsection id, with -1 standing for the whole section. Because the references are
     * weak, fragments can be garbage collected, and getItem then creates replacements.
     */
    protected SparseArray<WeakReference<Fragment>> mFragList = new SparseArray<>();
    private String mSectionId;
    private int mSubsectionsCount;
    private boolean hasSubsections = false;
    private SettingsConstants.TemplateType mTemplateType;

    public VideosListPagerAdapter(final FragmentManager fm, final String sectionId, TemplateType templateType) {
        super(fm);
        this.mTemplateType = templateType;
        this.mSectionId = sectionId;
        // Falls back to a single page when subsections are disabled or their count is 0. For
        // example, enabled with 4 subsections gives 4 pages, while disabled with 4 subsections
        // gives 1 page.
        mSubsectionsCount = ((Settings.getGbsettingsSectionsSubsectionsCount(sectionId) == 0) || (!Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId))) ? 1 : Settings.getGbsettingsSectionsSubsectionsCount(sectionId);
        // Built from the same two settings as the count: true only when subsections are enabled
        // and their count is non-zero. It decides whether getItem uses the page position as the
        // subsection id.
        hasSubsections = (Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId) && Settings.getGbsettingsSectionsSubsectionsCount(sectionId) != 0);
    }

    @Override
    public int getCount() {
        return mSubsectionsCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Without subsections the single page is the whole section, keyed as -1
        if (!hasSubsections) {
            position = -1;
        }
        // A missing entry and a cleared weak reference both lead to a new fragment, which replaces
        // the cache entry. Otherwise the cached instance is returned. With subsections, page 2
        // maps to subsection id 2.
        if ((mFragList.get(position) == null) || (mFragList.get(position).get() == null)) {
            Fragment fragment = createVideoFragment(mSectionId, position, mTemplateType);
            mFragList.put(position, new WeakReference<>(fragment));
            return fragment;
        }
        return mFragList.get(position).get();
    }

    /**
     * Video and article variants of each template map to the same video fragment class. The two
     * minimal templates share one fragment class and differ only in the COLOR or PICTURE mode
     * passed to it.
     */
    private Fragment createVideoFragment(final String sectionId, final int subsectionId, final TemplateType templateType) {
        Fragment fragment;
        switch (templateType) {
            case VIDEO_LIST_CLASSIC:
            case ARTICLE_LIST_CLASSIC:
                fragment = VideosListClassicFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_CLASSIC_UNE:
            case ARTICLE_LIST_CLASSIC_UNE:
                fragment = VideosListClassicUneFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_GRID_CLASSIC:
            case ARTICLE_LIST_GRID_CLASSIC:
                fragment = VideosListGridFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_VISUELS:
            case ARTICLE_LIST_VISUELS:
                fragment = VideosListVisuelsFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_SLIDESHOW:
            case ARTICLE_LIST_SLIDESHOW:
                fragment = VideosListSlideshowFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_UNEGRID:
            case ARTICLE_LIST_UNEGRID:
                fragment = VideosListGridUneFragment.newInstance(sectionId, subsectionId);
                break;
            case VIDEO_LIST_MINIMAL_COLOR:
                fragment = VideosListMinimalFragment.newInstance(sectionId, subsectionId, CommonConstants.MinimalMode.COLOR);
                break;
            case VIDEO_LIST_MINIMAL_PHOTOS:
                fragment = VideosListMinimalFragment.newInstance(sectionId, subsectionId, CommonConstants.MinimalMode.PICTURE);
                break;
            // Any template type not listed above gets a not-found page for the section instead of
            // a null fragment, and a warning is logged.
            default:
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                fragment = NotFoundFragment.newInstance(sectionId);
                break;
        }
        return fragment;
    }
}
