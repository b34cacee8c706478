/*
 * Supplies the pager's fragments for article list sections, choosing the fragment class from the
 * section's template type. The base pager adapter is built with the ARTICLE module type, and this
 * class fills in its template hook. Both minimal templates share one fragment class and differ
 * only by mode. An unrecognised template is logged and replaced by a not-found fragment, so the
 * method always returns a fragment.
 */
package com.obvizo.v2.core.articles.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.articles.list.fragments.ArticleListCheckerboardFragmentRecycler;
import com.obvizo.v2.core.articles.list.fragments.ArticleListClassicFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListClassicUneFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListGridFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListGridUneFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListMinimalFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListSlideshowFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListVisuelsFragment;
import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;

public class ArticlesListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = "ArticlesListPagerAdapter";

    public ArticlesListPagerAdapter(FragmentManager fm, String sectionId, SettingsConstants.TemplateType templateType) {
        // The ARTICLE module type is what ties this pager to article content in the base adapter.
        super(fm, sectionId, templateType, SettingsConstants.ModuleType.ARTICLE);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int id, SettingsConstants.TemplateType templateType, int position) {
        // Each case passes the section id and item id on to the chosen fragment's factory method.
        switch (templateType){
            case ARTICLE_LIST_CLASSIC:
                return ArticleListClassicFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_CLASSIC_UNE:
                return ArticleListClassicUneFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_GRID_CLASSIC:
                return ArticleListGridFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_VISUELS:
                return ArticleListVisuelsFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_SLIDESHOW:
                return ArticleListSlideshowFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_UNEGRID:
                return ArticleListGridUneFragment.newInstance(sectionId, id);
            case ARTICLE_LIST_CHECKERBOARD:
                return ArticleListCheckerboardFragmentRecycler.newInstance(sectionId, id);
            // Color and photo minimal lists use the same fragment, and only the MinimalMode
            // argument differs.
            case ARTICLE_LIST_MINIMAL_COLOR:
                return ArticleListMinimalFragment.newInstance(sectionId, id, CommonConstants.MinimalMode.COLOR);
            case ARTICLE_LIST_MINIMAL_PHOTOS:
                return ArticleListMinimalFragment.newInstance(sectionId, id, CommonConstants.MinimalMode.PICTURE);
            default:
                // For any unmatched template, a warning is logged and a NotFoundFragment is built
                // from the section id alone, without the item id.
                GBLog.w(TAG,"Cannot instanciate list template for section" + sectionId);
                return NotFoundFragment.newInstance(sectionId);
        }
    }
}
