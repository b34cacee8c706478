package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;

import com.obvizo.projectcool.R;

/**
 * The transitions between the app's screens.
 */
public class NavigationAnimationUtils {

    public enum NavigationAnimationType {
        LATERAL,
        VERTICAL
    }

    /**
     * Animates the opening of the screen the activity has just started.
     */
    public static void overrideForwardAnimation(Activity activity, NavigationAnimationType type) {
        if (activity == null) {
            return;
        }
        if (type == NavigationAnimationType.VERTICAL) {
            activity.overridePendingTransition(R.anim.swipe_in_bottom_to_top, R.anim.stay_animation);
        } else {
            activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
        }
    }
}
