/*
 * Builds the Intents that move the user between screens and keeps a lookup from each section id to
 * its slash-separated path from a root section. The path map is static state: instance() creates
 * it, createNavigationPathForEachSection fills it by walking the configured section tree, and
 * getPathToSection reads it, so the walk must run before paths are read. Navigation intents pick a
 * root browsing activity from the configured root type. Detail intents pick an activity from the
 * section's module type and detail template, and pass the item ids, selected position and section
 * id as extras.
 */
package com.obvizo.v2.core.common.routes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.photos.detail.activities.PhotoDetailActivity;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.LittleSwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.OldGridRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.ScratchRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundCloudDetailActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarAndroidActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarUpActivity;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;
import com.obvizo.v2.core.users.v1.profile.activities.ProfilPublicDetailActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarAndroidActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarSwipeActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarUpActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.openpublic.routes.OpenPublicNavigationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Factory for creating navigation objects (Intent, ...)
 */
public class NavigationAndDetailsFactory {

    private final static String TAG = NavigationAndDetailsFactory.class.getSimpleName();

    /**
     * Lazily created single instance; it is replaced together with the path map whenever either of
     * the two is null.
     */
    private static NavigationAndDetailsFactory mInstance = null;

	/*
     * Maps of all the paths to reach a specific section in the application.
	 * The path comes from the root sections.
	 * The path is a String with this format : "rootSection1Id/firstLevelsection2ID/2ndLevelSection4Id"
	 */
    private static Map<String, String> mPathForSections = null;

    /**
     * Private so that instances come only from instance().
     */
    private NavigationAndDetailsFactory() {
    }

    /**
     * Creates a new instance and an empty path map if either is missing, so the map reached
     * through the returned instance is never null; a map created here stays empty until
     * createNavigationPathForEachSection runs again.
     */
    public static NavigationAndDetailsFactory instance() {
        if (mInstance == null || mPathForSections == null) {
            mInstance = new NavigationAndDetailsFactory();
            mPathForSections = new HashMap<>();
        }
        return mInstance;
    }


    //#### NAVIGATION ####
    //#####################

    /**
     * Will query the Settings the root sections, then its subsections
     * and create the navigation for each section Id
     */
    public void createNavigationPathForEachSection() {
        // Starts from an empty map so that paths from an earlier configuration do not survive the
        // rebuild.
        if (!mPathForSections.isEmpty()) {
            mPathForSections.clear();
        }

        //Loop on the root sections
        for (String rootSectionId : Settings.getGbsettingsRootTargets()) {
            //Check if this section Id already exists. Abort everything if it does
            if (mPathForSections.get(rootSectionId) != null) {
                //There is more than one root section with the same id
                //Abort all the navigation creation process
                mPathForSections.clear();
                // The duplicate check covers every id already stored, including subsections of
                // earlier roots, so a root id equal to any earlier section id also ends here with
                // an empty map.
                return;
            }
            //If the root section doesn't have subsection, all there is to do is add it to the HashMap
            mPathForSections.put(rootSectionId, rootSectionId);
            // A root's path is its own id and subsection paths extend it, e.g. root "a" with
            // subsection "c", whose own subsection is "d", stores a→a, c→a/c and d→a/c/d.
            String rootSectionIdPath = rootSectionId;
            //Else we have to go through all of its aubsections
            if (Settings.getGbsettingsSectionsTargets(rootSectionId).length > 0) {
                // A duplicate found anywhere deeper in the tree makes the recursion return false;
                // the map is then cleared so callers get no paths at all rather than a partial
                // set.
                if (!continueNavigationCreation(rootSectionId, rootSectionIdPath)) {
                    //Aborting navigation creation
                    mPathForSections.clear();
                    return;
                }
            }
        }
    }

    /**
     * Depth-first walk that records a path for each subsection of sectionId and recurses into
     * those that have subsections of their own. It returns false as soon as an id is met a second
     * time. Because each id is stored before descending, a section that lists itself or one of its
     * ancestors is also treated as a duplicate, which keeps the recursion from looping.
     */
    private boolean continueNavigationCreation(String sectionId, String sectionIdPath) {
        String[] ids = Settings.getGbsettingsSectionsTargets(sectionId);

        //Loop over this section's subsections
        for (String subSectionId : ids) {
            //Check if this section already exists. Abort everything if it does
            if (mPathForSections.get(subSectionId) != null) {
                //There is more than one subsection with the same id
                //Abort all the navigation creation process
                return false;
            }
            //Build the new path to this specific subsection Id
            String subSectionIdPath = sectionIdPath + "/" + subSectionId;
            //Add it to the HashMap
            mPathForSections.put(subSectionId, subSectionIdPath);
            //If that subsection has sub sections, call this function again
            if (Settings.getGbsettingsSectionsTargets(subSectionId).length > 0) {
                // A false from any depth propagates straight up without visiting the remaining
                // siblings.
                if (!continueNavigationCreation(subSectionId, subSectionIdPath)) {
                    //Aborting navigation creation
                    return false;
                }
            }
        }
        //The creation has been successful, this will be returned to all the hierarchy levels
        return true;
    }

    /**
     * Returns null for an id that was never stored, which includes every id after an aborted
     * build.
     */
    public String getPathToSection(String sectionId) {
        return mPathForSections.get(sectionId);
    }

    /**
     * The override from OpenPublicNavigationFactory takes precedence when it returns an intent.
     * Otherwise this opens the root browsing activity that matches the configured root type,
     * falling back to the ghost layout with a warning for any other type.
     */
    public static Intent getNavigationIntent(Context context, String sectionId) {
        Intent rootIntent = OpenPublicNavigationFactory.getNavigationIntent(sectionId);
        if(rootIntent != null) {
            return rootIntent;
        }

        BrowsingSettings.GBBrowsingModeType rootBrowsingType = Settings.getGbsettingsRootType();
        Intent intent;
        switch (rootBrowsingType) {
            case BROWSING_MODE_SWIPE :
                intent = new Intent(context, SwipeRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_TABBAR :
                intent = new Intent(context,TabBarRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_SLATE :
                intent = new Intent(context, SlateRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_OLDGRID :
                intent = new Intent(context, OldGridRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_SCRATCH :
                intent = new Intent(context, ScratchRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_LITTLE_SWIPE :
                intent = new Intent(context, LittleSwipeRootBrowsingActivity.class);
                break;
            case BROWSING_MODE_GHOST :
                intent = new Intent(context, GhostRootBrowsingActivity.class);
                break;
            default :
                intent = new Intent(context,GhostRootBrowsingActivity.class);
                GBLog.w(TAG, "No activity for root type " + rootBrowsingType);
                break;
        }
        // The section id extra is added only when an id is given, so a null id opens the root
        // activity without it.
        if (sectionId != null){
            intent.putExtra("sectionId", sectionId);
        }
        return intent;
    }

    //#### DETAILS ####
    //#################

    // *****  OPEN DETAIL ****/
    public static Intent createDetailActivityIntentToDisplayItem(Context context, String sectionId,
                                                                 ArrayList<GBItem> items,
                                                                 int selectedItem) {
        // Overload for callers without a subsection; it passes -1 as the subsection index.
        return createDetailActivityIntentToDisplayItem(context, sectionId, items, selectedItem, -1);
    }

    /**
     * Chooses the detail builder from the section's module type. MAP and MAPS_DISTANT share one
     * builder, and UNKNOWN yields an intent to the splash screen. Any type not listed falls to the
     * default branch and leaves the result null, so callers must check it. The subsection index
     * reaches only the sound builder.
     */
    public static Intent createDetailActivityIntentToDisplayItem(Context context, String sectionId,
                                                                 ArrayList<GBItem> itemsList,
                                                                 int selectedItemPosition, int subsectionIndex) {
        Intent detailsIntent = null;
        GBLog.d(TAG, "creating detail activity intent");

        //Get the list type
        SettingsConstants.ModuleType listType = Settings.getGbsettingsSectionsType(sectionId);
        // The service is used only by the sound branch, where it decides between the SoundCloud
        // screen and the podcast screens.
        SettingsConstants.Service service = Settings.getGbsettingsSectionsService(sectionId);

        switch (listType) {
            case ARTICLE:
                detailsIntent = createArticleDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case VIDEO:
                detailsIntent = createVideoDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case MAP:
            case MAPS_DISTANT:
                detailsIntent = createMapDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case PHOTO:
                detailsIntent = createPhotoDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case TWITTER:
                detailsIntent = createTweetDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case SOUND:
                detailsIntent = createSoundDetailIntent(sectionId, itemsList, selectedItemPosition, context, service,subsectionIndex);
                break;
            case EVENT:
                detailsIntent = createEventDetailIntent(sectionId, itemsList, selectedItemPosition, context);
                break;
            case USERLIST:
                detailsIntent = createUserDetailIntent(sectionId, itemsList, selectedItemPosition, context);

                break;
            case UNKNOWN:
                GBLog.w(TAG, "Cannot instanciate list TYPE for section" + sectionId);
                detailsIntent = new Intent(context, SplashscreenActivity.class);
                break;
            default:
                break;

        }
        return detailsIntent;
    }

    /**
     * Public entry that always sends -1 as the subsection index.
     */
    public static Intent createArticleDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                   int selectedItemPosition, Context context) {
        return createArticleDetailIntent(sectionId, dataList,
                selectedItemPosition, context,-1);
    }

    /**
     * Maps the section's detail template to one of three toolbar article screens; any other
     * template, including null, gives the classic screen because the comparisons are by identity.
     */
    private static Intent createArticleDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                   int selectedItemPosition, Context context, int subsectionIndex) {

        SettingsConstants.TemplateType detailTemplate = Settings.getGbsettingsSectionDetailTemplate(sectionId);
        Intent intent;
        if (detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
            intent = new Intent(context, ArticleDetailToolbarUpActivity.class);
        } else if(detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE){
            intent = new Intent(context, ArticleDetailToolbarSwipeActivity.class);
        } else if (detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID){
            intent = new Intent(context, ArticleDetailToolbarAndroidActivity.class);
        } else {
            intent = new Intent(context, ArticleDetailClassicActivity.class);
        }
        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        // Apart from the non-SoundCloud sound screens, this is the only detail intent that also
        // carries subsectionIndex.
        intent.putExtra("subsectionIndex", subsectionIndex);
        // selectedItem is a position into items_ids, which keeps the list order, e.g. position 2
        // of items [x, y, z] points to id z.
        intent.putExtra("selectedItem", selectedItemPosition);
        // The key sectionIndex carries the section id string, not a number; every detail builder
        // here uses the same key.
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }

    /**
     * Copies each item's id in list order; the list must be non-null, and an empty list yields an
     * empty id list.
     */
    private static ArrayList<String> getListOfIds(List<? extends GBItem> itemsList) {
        ArrayList<String> ids = new ArrayList<>(itemsList.size());
        for (GBItem item : itemsList) {
            ids.add(item.getId());
        }
        return ids;
    }


    /**
     * Takes any List rather than an ArrayList and always targets the single photo detail screen,
     * whatever the template.
     */
    public static Intent createPhotoDetailIntent(String sectionId, List<? extends GBItem> dataList,
                                                   int selectedItemPosition, Context context) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * Accepts both the article and the video variant of each toolbar template, so a section
     * configured with an article detail template still gets the matching video screen; any other
     * template gives the classic video screen.
     */
    public static Intent createVideoDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                 int selectedItemPosition, Context context) {
        Intent intent;
        SettingsConstants.TemplateType detailTemplate = Settings.getGbsettingsSectionDetailTemplate(sectionId);
        if (detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP || detailTemplate == SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBARUP) {
            intent = new Intent(context, VideoDetailToolbarUpActivity.class);
        } else if(detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE || detailTemplate == SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_SWIPE){
            intent = new Intent(context, VideoDetailToolbarSwipeActivity.class);
        } else if (detailTemplate == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID || detailTemplate == SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_ANDROID){
            intent = new Intent(context, VideoDetailToolbarAndroidActivity.class);
        } else {
            intent = new Intent(context, VideoDetailClassicActivity.class);
        }
        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * Always targets the single tweet detail screen, with the same three extras as the other
     * single-screen builders.
     */
    public static Intent createTweetDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                 int selectedItemPosition, Context context) {
        Intent intent = new Intent(context, TweetDetailActivity.class);
        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * SoundCloud sections get their own screen and no subsection index. Every other service
     * chooses a podcast screen from the template: article and sound variants of the swipe or
     * android templates share a screen, and any other template gives the toolbar-up screen.
     */
    public static Intent createSoundDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                 int selectedItemPosition, Context context, SettingsConstants.Service soundService, int subsectionIndex) {
        Intent intent;
        if (soundService == SettingsConstants.Service.SOUNDCLOUD) {
            intent = new Intent(context, SoundCloudDetailActivity.class);
            //Retrieve all the ids from the items
            intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
            intent.putExtra("selectedItem", selectedItemPosition);
            intent.putExtra("sectionIndex", sectionId);
        } else {
            SettingsConstants.TemplateType templateType = Settings.getGbsettingsSectionDetailTemplate(sectionId);
            switch (templateType) {
                case ARTICLE_DETAIL_TOOLBAR_SWIPE:
                case SOUND_DETAIL_TOOLBAR_SWIPE:
                    intent = new Intent(context, SoundPodcastDetailToolbarSwipeActivity.class);
                    break;
                case SOUND_DETAIL_TOOLBAR_ANDROID:
                case ARTICLE_DETAIL_TOOLBAR_ANDROID:
                    intent = new Intent(context, SoundPodcastDetailToolbarAndroidActivity.class);
                    break;
                default:
                    intent = new Intent(context, SoundPodcastDetailToolbarUpActivity.class);
                    break;
            }
            //Retrieve all the ids from the items
            intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
            intent.putExtra("selectedItem", selectedItemPosition);
            intent.putExtra("subsectionIndex", subsectionIndex);
            intent.putExtra("sectionIndex", sectionId);
        }
        return intent;
    }


    public static Intent createEventDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                                 int selectedItemPosition, Context context) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * Both map module types open the same classic map screen, with the same three extras as the
     * other detail builders.
     */
    public static Intent createMapDetailIntent(String sectionId, ArrayList<? extends GBItem> dataList,
                                               int selectedItemPosition, Context context) {
        Intent intent = new Intent(context, MapsDetailClassicActivity.class);

        int itemCatNb = dataList.size();
        ArrayList<String> itemCatListIds = new ArrayList<>(itemCatNb);
        for (int i = 0; i < itemCatNb; i++) {
            GBItem cat = dataList.get(i);
            itemCatListIds.add(cat.getId());
        }

        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(dataList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * Opens the public profile screen with the ids of the given items, the selected position and
     * the section id.
     */
    public static Intent createUserDetailIntent(String sectionId, ArrayList<? extends GBItem> itemCatList,
                                                int selectedItemPosition, Context context) {
        Intent intent = new Intent(context, ProfilPublicDetailActivity.class);

        //Retrieve all the ids from the items
        intent.putStringArrayListExtra("items_ids", getListOfIds(itemCatList));
        intent.putExtra("selectedItem", selectedItemPosition);
        intent.putExtra("sectionIndex", sectionId);
        return intent;
    }


    /**
     * Returns null in two cases the caller must handle: a context that is not an Activity, and a
     * click-to section, which is handed to GBLinksManager right away instead of opening a screen.
     * Any other section opens HomeRootActivity with the section id as an extra.
     */
    public static Intent createSectionIntent(Context context, String sectionId) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            SettingsConstants.ModuleType listType = Settings.getGbsettingsSectionsType(sectionId);

            if (listType == SettingsConstants.ModuleType.CLICKTO) {
                GBLinksManager.instance().manageClickToCallLink(activity, sectionId);
                // The link has already been handled at this point, so null here means there is
                // nothing further to start.
                return null;
            }
            Intent intent = new Intent(activity, HomeRootActivity.class);
            intent.putExtra("sectionId", sectionId);
            return intent;
        }
        return null;
    }


}
