/*
 * Sets up a pager of detail pages over cached items, a navbar and an optional toolbar. mToolbar is
 * set before the pager is built, and instantiateItem relies on that when SWIPE pages tie the
 * toolbar to scrolling. The pager adapter inflates each page when needed, gives it the current
 * text zoom and passes it to the subclass's bindPage. The item shown, taken from the pager's
 * current index, drives the favourite button through refreshToolbar on every page change, and
 * every toolbar tap through notifyToolbarButtonClicked. DetailPage wraps one inflated page and
 * looks up its views by id on each call, so it can be rebuilt around any pager child.
 */
package com.obvizo.v2.core.common.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.utils.NavbarScrollHelper;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.ObservableWebView;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.stats.StatsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An item's detail screen: the items whose ids NavigationAndDetailsFactory gives ("items_ids"), read from the cache,
 * one a page from the tapped one ("selectedItem"), under the navbar of the section ("sectionIndex") with a back button,
 * and the section's detail toolbar acting on the item shown: share, comment, favourite, text size. Subclasses fill the
 * pages and give the toolbar, shown above the page (Up), at the bottom going away as the page scrolls down (Swipe) or
 * as the menu of an AppCompat toolbar (Android).
 */
public abstract class AbsDetailActivity extends GBBaseActivity implements AbstractToolbar.CommonToolbarListener {

    /**
     * Where placeToolbar puts the toolbar. Subclasses choose through getToolbarPlacement, which
     * defaults to UP.
     */
    protected enum ToolbarPlacement {
        UP, SWIPE, ANDROID
    }

    /**
     * Percent added to or removed from the web view's text zoom on each font tap: 100 becomes 110
     * after one plus and 90 after one minus.
     */
    private static final int TEXT_ZOOM_STEP = 10;

    protected String mSectionId;
    protected List<GBItem> mItems;
    protected ViewPager mPager;
    protected CommonNavbar mNavbar;
    protected AbstractToolbar mToolbar;
    /**
     * Text zoom in percent, shared by all pages. New pages start from it, so a page made after a
     * change matches the others.
     */
    private int mTextZoom = 100;

    /**
     * @return the section's detail toolbar, null for none
     */
    protected abstract AbstractToolbar createToolbar();

    /**
     * Fills one page for its item. It is called whenever the pager creates that page, so it can
     * run again for the same item after the pager dropped the page.
     */
    protected abstract void bindPage(DetailPage page, GBItem item);

    protected ToolbarPlacement getToolbarPlacement() {
        return ToolbarPlacement.UP;
    }

    /**
     * Null means the item has no comments, and the COMMENT button then does nothing.
     */
    protected String getCommentsUrl(GBItem item) {
        return null;
    }

    protected String getCommentsPostUrl(GBItem item) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        mSectionId = getIntent().getStringExtra("sectionIndex");
        ArrayList<String> ids = getIntent().getStringArrayListExtra("items_ids");
        // Without ids the pager stays empty and getShownItem returns null, which makes the toolbar
        // handlers do nothing.
        mItems = ids == null ? new ArrayList<>() : DataManager.instance().getItemsFromCacheForDetails(ids);

        mNavbar = NavbarUtils.generateNavbar(this, mSectionId, UiUtils.getScreenDimensions(this).x, true, false, findViewById(R.id.detail_navbar));
        mNavbar.addLeftButton(CommonNavbarButton.createBackButton(this, mSectionId), v -> onBackPressed());
        mToolbar = createToolbar();
        // Both toolbar areas get the section's navbar color, whichever one the toolbar is placed
        // in.
        if (mToolbar != null) {
            int toolbarColor = NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(mSectionId);
            findViewById(R.id.detail_toolbar).setBackgroundColor(toolbarColor);
            findViewById(R.id.detail_bottom_toolbar).setBackgroundColor(toolbarColor);
            placeToolbar();
        }

        mPager = findViewById(R.id.detail_pager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, because instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.detail_page, container, false);
                DetailPage detailPage = new DetailPage(page);
                // New pages take the current zoom, because the font loop only reaches pages that
                // already exist.
                detailPage.getBody().getSettings().setTextZoom(mTextZoom);
                // Only the SWIPE placement slides the bottom toolbar away while the page scrolls.
                if (getToolbarPlacement() == ToolbarPlacement.SWIPE) {
                    followScrolls(detailPage.getBody());
                }
                bindPage(detailPage, mItems.get(position));
                // The page is added to the container before being returned, as the view-as-key
                // scheme of isViewFromObject needs.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the favourite button in step with the page shown after each swipe.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshToolbar();
            }
        });
        // selectedItem defaults to 0, and ViewPager clamps an index past the end to the last page.
        // false jumps straight to it without a scroll animation.
        mPager.setCurrentItem(getIntent().getIntExtra("selectedItem", 0), false);
        // Also called directly because for index 0 the current page does not change, so no
        // selection event fires for the first item.
        refreshToolbar();
    }

    private void placeToolbar() {
        switch (getToolbarPlacement()) {
            // ANDROID copies each toolbar button into a menu entry titled with its type name and
            // showing its icon, always visible. Each entry calls the same click handler as the
            // button, and mToolbar itself is not added to the layout.
            case ANDROID:
                Toolbar bar = new Toolbar(this);
                for (final CommonToolbarItem item : mToolbar.getItems()) {
                    MenuItem menuItem = bar.getMenu().add(item.getType().name());
                    menuItem.setIcon(((ImageView) item.findViewById(R.id.toolbar_item_icon)).getDrawable());
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setOnMenuItemClickListener(clicked -> {
                        notifyToolbarButtonClicked(item);
                        return true;
                    });
                }
                ((ViewGroup) findViewById(R.id.detail_toolbar)).addView(bar);
                break;
            // SWIPE puts the toolbar in the bottom container, which followScrolls slides.
            case SWIPE:
                ((ViewGroup) findViewById(R.id.detail_bottom_toolbar)).addView(mToolbar);
                break;
            // UP, and any other value, uses the top container.
            default:
                ((ViewGroup) findViewById(R.id.detail_toolbar)).addView(mToolbar);
        }
    }

    /**
     * The toolbar goes away while the page scrolls down and comes back when it scrolls up; the navbar follows its effect.
     */
    private void followScrolls(ObservableWebView body) {
        // The builder's result is not kept; the helper only links the navbar to this page's
        // scrolls.
        new NavbarScrollHelper.Builder(mNavbar).setWebview(body).setAnimThreshold(mNavbar.getNavBarHeight()).build();
        // the web view tells its previous scroll, then its new one
        body.addOnScrollChangedCallback((oldY, newY) -> mToolbar.animate().translationY(newY > oldY ? mToolbar.getHeight() : 0));
    }

    public GBItem getShownItem() {
        // Returns null only when there are no items; otherwise the pager's current index picks the
        // item.
        return mItems.isEmpty() ? null : mItems.get(mPager.getCurrentItem());
    }

    /**
     * The favourite button is selected while the item shown is a favourite.
     */
    private void refreshToolbar() {
        GBItem item = getShownItem();
        // Only FAVORITE buttons change here; the other toolbar items keep their state.
        if (mToolbar != null && item != null) {
            for (CommonToolbarItem toolbarItem : mToolbar.getItems()) {
                if (toolbarItem.getType() == CommonToolbarItem.ItemType.FAVORITE) {
                    toolbarItem.setSelected(DataManager.instance().isFavorite(item));
                }
            }
        }
    }

    @Override
    public void notifyToolbarButtonClicked(CommonToolbarItem clickedItem) {
        GBItem item = getShownItem();
        // With no items, every button is ignored.
        if (item == null) {
            return;
        }
        switch (clickedItem.getType()) {
            case SHARE:
                IntentUtils.share(this, item.getTitle(), item.getUrl(), item.getId(), mSectionId);
                break;
            case COMMENT:
                // The address is checked first, so a section without comments opens nothing.
                if (Utils.isStringValid(getCommentsUrl(item))) {
                    CommentListActivity.startActivity(this, mSectionId, getCommentsUrl(item), getCommentsPostUrl(item), item.getId(), item.getTitle());
                }
                break;
            case FAVORITE:
                // A toggle. A favourite is removed; anything else is saved with this section id
                // and counted in the stats. Removal is not counted.
                if (DataManager.instance().isFavorite(item)) {
                    DataManager.instance().deleteFavorite(item);
                } else {
                    DataManager.instance().addFavorite(item, mSectionId);
                    StatsManager.getInstance().trackItemFavorite(item, mSectionId, null);
                }
                // The selection is read back from DataManager instead of flipped, so the button
                // matches what is stored.
                clickedItem.setSelected(DataManager.instance().isFavorite(item));
                break;
            case FONT_MINUS:
            case FONT_PLUS:
                // Both directions use the same step: from 100, two plus taps and one minus tap
                // give 110.
                mTextZoom += clickedItem.getType() == CommonToolbarItem.ItemType.FONT_PLUS ? TEXT_ZOOM_STEP : -TEXT_ZOOM_STEP;
                // Only pages the pager holds now are updated; pages made later read mTextZoom in
                // instantiateItem. Each child is wrapped in a new DetailPage to reach its body.
                for (int i = 0; i < mPager.getChildCount(); i++) {
                    new DetailPage(mPager.getChildAt(i)).getBody().getSettings().setTextZoom(mTextZoom);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A page: its picture or video, title, subtitle, lines of information (a tap on one acts on it) and HTML body.
     */
    public static class DetailPage {

        /**
         * The inflated detail_page view; each getter looks up its child by id.
         */
        private final View mView;

        DetailPage(View view) {
            mView = view;
        }

        public void setImage(String url) {
            // Without a valid address the image view is left as the layout has it.
            if (Utils.isStringValid(url)) {
                ImageView image = mView.findViewById(R.id.detail_image);
                image.setVisibility(View.VISIBLE);
                DataManager.instance().loadItemImage(url, image, null);
            }
        }

        public void setTitle(String title) {
            ((TextView) mView.findViewById(R.id.detail_title)).setText(title);
        }

        public void setSubtitle(String subtitle) {
            ((TextView) mView.findViewById(R.id.detail_subtitle)).setText(subtitle);
        }

        /**
         * Adds the line when it has a text.
         */
        public void addInfo(String text, View.OnClickListener listener) {
            // Lines stack in call order in the info layout, each padded 6dp from the one above.
            if (Utils.isStringValid(text)) {
                TextView info = new TextView(mView.getContext());
                info.setText(text);
                info.setPadding(0, UiUtils.convertDpToPixel(6, mView.getContext()), 0, 0);
                info.setOnClickListener(listener);
                getInfos().addView(info);
            }
        }

        /**
         * Adds the place's address (opened in a map), phone (dialled), e-mail (written to) and site (opened).
         */
        public void addContacts(String address, String phone, String email, String website) {
            Context context = mView.getContext();
            // The address goes into the query of a geo URI with 0,0 coordinates and is encoded so
            // that spaces and commas survive. addInfo skips each of the four lines whose value is
            // not valid.
            addInfo(address, v -> IntentUtils.doActionView(context, "geo:0,0?q=" + Uri.encode(address)));
            addInfo(phone, v -> IntentUtils.dialNumber(context, phone));
            addInfo(email, v -> IntentUtils.sendMail(context, "", "", email));
            addInfo(website, v -> IntentUtils.doActionView(context, website));
        }

        public LinearLayout getInfos() {
            return mView.findViewById(R.id.detail_infos);
        }

        public VideoView getVideoView() {
            return mView.findViewById(R.id.detail_video);
        }

        public ObservableWebView getBody() {
            return mView.findViewById(R.id.detail_body);
        }

        public void setBody(String html) {
            // A null body loads as an empty page. With no base URL, relative links in the HTML
            // have nothing to resolve against.
            getBody().loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        }
    }
}
