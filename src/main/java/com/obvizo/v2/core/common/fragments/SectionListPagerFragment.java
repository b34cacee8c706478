/*
 * Hosts a ViewPager whose adapter is picked by the section's type, with one page per subsection.
 * Optionally, a Google map fills the bottom two fifths of the screen. Event and place pages report
 * their items through refreshMapPlaces, which stores them by page in mMapItems. showItemsOnMap
 * rebuilds the item markers when items for the current page arrive, when the selection changes and
 * when the map becomes ready. Once the map is ready, a section with a KML or GeoJSON URL loads its
 * shapes in the background and drawOnMap adds them. Those shapes stay on the map across pages;
 * only item markers are replaced.
 */
package com.obvizo.v2.core.common.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvizo.projectcool.R;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.core.maps.utils.MapUtils;
import com.obvizo.v2.core.maps.utils.NavigationDataSet;
import com.obvizo.v2.core.maps.utils.NavigationDataSetStyle;
import com.obvizo.v2.core.maps.utils.Placemark;
import com.obvizo.v2.core.photos.list.adapters.PhotoListPagerAdapter;
import com.obvizo.v2.core.twitter.list.adapters.TweetsListPagerAdapter;
import com.obvizo.v2.core.users.v1.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListPagerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list section (articles, agenda, places, photos, videos, members): one page of the section's template per subsection, made
 * by the pager adapter of the section's module type. A places or agenda section with its map on shows the map under
 * the pages: the current page's items with a position as markers, and the section's KML and GeoJSON shapes.
 */
public class SectionListPagerFragment extends SimpleNavbarPagerFragment implements MapUtils.LoadGeojsonAsyncTask.OnReadyToDrawListener {

    /**
     * Read from the arguments in recoverBundle and handed to every pager adapter.
     */
    protected SettingsConstants.TemplateType mTemplateType;
    private GoogleMap mMap;
    /** The items each page handed to the map, by page */
    private final SparseArray<List<? extends GBItem>> mMapItems = new SparseArray<>();
    /**
     * Markers added for the current page's items, kept so the next redraw removes only these and
     * leaves the KML/GeoJSON markers.
     */
    private final List<Marker> mItemMarkers = new ArrayList<>();
    /** The id of the map's container, kept so that a restored map fragment finds its container again */
    private int mMapViewId = View.NO_ID;

    public static SectionListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        SectionListPagerFragment fragment = new SectionListPagerFragment();
        // createBundle fills the arguments with the section and index; the template type goes into
        // the same Bundle so recoverBundle finds it.
        Bundle args = fragment.createBundle(sectionId, indexOnDisplay);
        args.putSerializable("templateType", templateType);
        return fragment;
    }

    @Override
    protected void recoverBundle(Bundle bundle) {
        super.recoverBundle(bundle);
        if (bundle != null) {
            mTemplateType = (SettingsConstants.TemplateType) bundle.getSerializable("templateType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The pager layout goes inside the frame's content view, under the navbar.
        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
        setPager((ViewPager) rootView.findViewById(R.id.multicat_pager));
        getPager().setAdapter(createPagerAdapter(getChildFragmentManager()));
        if (hasMap()) {
            // The map takes 2/5 of the screen height (a 2000 px screen gives 800), and the pager's
            // bottom margin gets the same value so pages end above the map.
            int mapHeight = UiUtils.getScreenDimensions(getContext()).y * 2 / 5;
            ((ViewGroup.MarginLayoutParams) getPager().getLayoutParams()).bottomMargin = mapHeight;
            FrameLayout mapView = new FrameLayout(getContext());
            // The id is looked for in order: the field (view recreated, instance kept), then the
            // saved state (instance recreated), then a freshly generated id.
            if (mMapViewId == View.NO_ID) {
                mMapViewId = savedInstanceState != null ? savedInstanceState.getInt("mapViewId", View.NO_ID) : View.NO_ID;
                if (mMapViewId == View.NO_ID) {
                    mMapViewId = View.generateViewId();
                }
            }
            mapView.setId(mMapViewId);
            getContentView().addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight, Gravity.BOTTOM));
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            // replace rather than add, so a map fragment already restored into this container is
            // swapped out instead of stacked.
            getChildFragmentManager().beginTransaction().replace(mapView.getId(), mapFragment).commit();
            // Until this callback mMap is null, so showItemsOnMap and drawOnMap do nothing; items
            // stored before the map was ready are drawn here.
            mapFragment.getMapAsync(map -> {
                mMap = map;
                showItemsOnMap();
                // Shapes load only when the section has a KML or GeoJSON URL, with this fragment
                // as the task's draw listener.
                if (Utils.isStringValid(Settings.getGbsettingsSectionsKmlUrl(mSectionId)) || Utils.isStringValid(Settings.getGbsettingsSectionGeojsonurl(mSectionId))) {
                    new MapUtils.LoadGeojsonAsyncTask(mSectionId, this, getActivity()).execute();
                }
            });
        }
        initPagerBehaviour();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated instance reuse the same container id in onCreateView.
        outState.putInt("mapViewId", mMapViewId);
    }

    protected boolean hasMap() {
        // The map is off unless the section's settings turn it on.
        return Settings.getGbsettingsSectionsMapenabled(mSectionId, false);
    }

    protected PagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        // Only the event and place adapters get refreshMapPlaces, so only their items reach the
        // map. Any type not listed gets the members adapter.
        switch (Settings.getGbsettingsSectionsType(mSectionId)) {
            case ARTICLE:
                return new ArticlesListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case EVENT:
                return new EventListPagerAdapter(fragmentManager, mSectionId, mTemplateType, this::refreshMapPlaces);
            case MAP:
            case MAPS_DISTANT:
                return new MapsListPagerAdapter(fragmentManager, mSectionId, mTemplateType, this::refreshMapPlaces);
            case PHOTO:
                return new PhotoListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case VIDEO:
                return new VideosListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case TWITTER:
                return new TweetsListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            default:
                return new UsersListPagerAdapter(fragmentManager, mSectionId, mTemplateType, null);
        }
    }

    /**
     * Keeps the items of a page (-1 without subsections) for the map, and shows them if the page is the current one.
     */
    protected void refreshMapPlaces(ArrayList<? extends GBItem> items, int page) {
        // Page -1 (no subsections) is stored at key 0, the same key showItemsOnMap reads when
        // mSubsectionIndex is -1. A later call for the same page replaces its items.
        mMapItems.put(Math.max(page, 0), items);
        // Redraws only for the page being shown; items of other pages are only stored.
        if (Math.max(page, 0) == Math.max(mSubsectionIndex, 0)) {
            showItemsOnMap();
        }
    }

    @Override
    public void setSelection(int index) {
        // Item markers are rebuilt after the selection changes.
        super.setSelection(index);
        showItemsOnMap();
    }

    /**
     * Makes the current page's items with a position the map's item markers.
     */
    private void showItemsOnMap() {
        if (mMap == null) {
            return;
        }
        // Old item markers are removed first, so they never pile up across pages or updates.
        for (Marker marker : mItemMarkers) {
            marker.remove();
        }
        mItemMarkers.clear();
        // A page with no stored items yet gives an empty list and leaves the map without item
        // markers.
        for (GBItem item : mMapItems.get(Math.max(mSubsectionIndex, 0), Collections.emptyList())) {
            LatLng position = null;
            // Red unless the item is a place with its own pin colour; events always get red.
            int color = Color.RED;
            if (item instanceof GBMaps) {
                position = new LatLng(((GBMaps) item).getLatitude(), ((GBMaps) item).getLongitude());
                color = ((GBMaps) item).getPinIconColor();
            } else if (item instanceof GBEvent && Utils.isStringValid(((GBEvent) item).getLatitude()) && Utils.isStringValid(((GBEvent) item).getLongitude())) {
                // Event coordinates are strings; both must be non-empty, and Double.parseDouble
                // throws on text that is not a number.
                position = new LatLng(Double.parseDouble(((GBEvent) item).getLatitude()), Double.parseDouble(((GBEvent) item).getLongitude()));
            }
            if (position != null) {
                // One position and scale 1; the markers take the item's title.
                for (MarkerOptions marker : MapUtils.generateMarkers(Collections.singletonList(position), color, null, item.getTitle(), null, 1)) {
                    mItemMarkers.add(mMap.addMarker(marker));
                }
            }
        }
    }

    /**
     * Draws the shapes of the section's KML and GeoJSON: points as markers (with their picture once downloaded),
     * lines and polygons in their colours, or in their KML style's.
     */
    @Override
    public void drawOnMap(ArrayList<NavigationDataSet> navigationDataSets) {
        if (mMap == null) {
            return;
        }
        for (NavigationDataSet dataSet : navigationDataSets) {
            for (Placemark placemark : dataSet.getPlacemarks()) {
                // A placemark's own values win. Its KML style, looked up by the style URL, only
                // fills what the placemark lacks.
                NavigationDataSetStyle style = placemark.getStyleUrl() != null ? dataSet.getStyleMap().get(placemark.getStyleUrl()) : null;
                int stroke = color(placemark.getStroke(), style != null ? style.getLineStyle().getLineStyleColor() : null);
                // Width falls back to 2 when neither the placemark nor the style gives one; a
                // value of "3.7" becomes 3 after the cast.
                int width = (int) number(placemark.getStrokewidth(), style != null ? style.getLineStyle().getLineStyleWidth() : null, 2);
                if ("line".equals(placemark.getType())) {
                    // Line opacity has no style fallback; -1 is passed when the placemark has
                    // none.
                    mMap.addPolyline(MapUtils.generatePolyline(placemark.getmPointsList(), stroke, width, number(placemark.getStrokeopacity(), null, -1)));
                } else if ("polygon".equals(placemark.getType())) {
                    int fill = color(placemark.getFill(), style != null ? style.getPolyStyle().getPolyStyleColor() : null);
                    // Without an explicit opacity, stroke and fill use the alpha of their colours;
                    // for example #80FF0000 gives 128/255, about 0.5.
                    mMap.addPolygon(MapUtils.generatePolygon(placemark.getmPointsList(), stroke, number(placemark.getStrokeopacity(), null, Color.alpha(stroke) / 255f),
                            width, fill, number(placemark.getFillOpacity(), null, Color.alpha(fill) / 255f)));
                } else {
                    // Anything other than a line or polygon is drawn as markers at its points.
                    // Size "small" scales them by 0.75, "large" by 1.5, and anything else by 1.
                    String size = placemark.getMarkersize();
                    for (MarkerOptions marker : MapUtils.generateMarkers(placemark.getmPointsList(), color(placemark.getMarkercolor(), null), placemark.getMarkersymbol(),
                            placemark.getTitle(), placemark.getDescription(), "small".equals(size) ? 0.75f : "large".equals(size) ? 1.5f : 1)) {
                        mMap.addMarker(marker);
                    }
                }
            }
        }
    }

    private static int color(String value, String styleValue) {
        String color = Utils.isStringValid(value) ? value : styleValue;
        // A missing "#" is added, so "FF0000" and "#FF0000" parse the same. With no value in
        // either place the colour is gray, and Color.parseColor throws on text it cannot read.
        return Utils.isStringValid(color) ? Color.parseColor(color.startsWith("#") ? color : "#" + color) : Color.GRAY;
    }

    private static float number(String value, String styleValue, float def) {
        String number = Utils.isStringValid(value) ? value : styleValue;
        // Same choice as color: the placemark's value first, then the style's, then the given
        // default; Float.parseFloat throws on text that is not a number.
        return Utils.isStringValid(number) ? Float.parseFloat(number) : def;
    }
}
