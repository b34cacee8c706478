/*
 * Maps a photo list template type to the fragment that renders it, so a pager of photo sections
 * can build each page; the constructor fixes the module type to PHOTO for the base pager adapter.
 */
package com.obvizo.v2.core.photos.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.photos.list.fragments.PhotoListGridFragment;
import com.obvizo.v2.core.photos.list.fragments.PhotoListInstagramFragment;
import com.obvizo.v2.core.photos.list.fragments.PhotoListPinterestFragment;
import com.obvizo.v2.core.photos.list.fragments.PhotosListEdgeToEdgeFragment;
import com.obvizo.v2.core.photos.list.fragments.PhotosListSquareFragment;
import com.obvizo.v2.data.SettingsConstants;

public class PhotoListPagerAdapter extends GBFragmentStatePagerAdapter {
    
    private static final String TAG = "PhotoListPagerAdapter";
    
    public PhotoListPagerAdapter(FragmentManager fm, String sectionId, SettingsConstants.TemplateType template) {
        super(fm, sectionId, template, SettingsConstants.ModuleType.PHOTO);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int itemsNumber, SettingsConstants.TemplateType template, int pagerIndex) {
        
        Fragment fragment;
        // Each known template gets its fragment built from the section id and item count.
        // Switching on a null template throws NullPointerException, so template must be set.
        switch (template) {
        case PHOTO_LIST_CLASSIC:
            fragment = PhotoListGridFragment.newInstance(sectionId, itemsNumber);
            break;
        case PHOTO_LIST_INSTAGRAM:
            fragment = PhotoListInstagramFragment.newInstance(sectionId, itemsNumber);
            break;
        case PHOTO_LIST_PINTEREST:
            fragment = PhotoListPinterestFragment.newInstance(sectionId, itemsNumber);
            break;
        case PHOTO_LIST_SQUARE:
            fragment = PhotosListSquareFragment.newInstance(sectionId, itemsNumber);
            break;
        case PHOTO_LIST_EDGETOEDGE:
            fragment = PhotosListEdgeToEdgeFragment.newInstance(sectionId, itemsNumber);
            break;
        // Any other template falls back to a not-found page instead of failing. A warning is
        // logged, and the item count is dropped because NotFoundFragment receives only the section
        // id.
        default:
            GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
            fragment = NotFoundFragment.newInstance(sectionId);
            break;
        }
        return fragment;
    }
}
