/*
 * A bottom-sheet row that is shown only while a user is logged in. After the base fill, it
 * observes the user-state LiveData and switches between VISIBLE and GONE on each change.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obvizo.v2.core.users.data.GBApiUserManager;

public class GBBottomSheetLogoutCell extends GBBottomSheetCell {
    public GBBottomSheetLogoutCell(Context context) {
        super(context);
    }

    public GBBottomSheetLogoutCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBBottomSheetLogoutCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void iniUI(GBNavbarElement customElement) {
        super.iniUI(customElement);
        if (GBApiUserManager.instance().getUserStateLiveData() != null) {
            // The cast requires the view's Context to be a LifecycleOwner, such as an AppCompat
            // activity, or it throws ClassCastException. The observer lives as long as that
            // lifecycle, and each call to iniUI adds another one.
            GBApiUserManager.instance().getUserStateLiveData().observe((LifecycleOwner) getContext(), new Observer<GBApiUserManager.UserState>() {
                @Override
                public void onChanged(GBApiUserManager.UserState userState) {
                    // Any state other than LOGGEDIN, including null, hides the row as GONE, so it
                    // takes no space in the sheet.
                    setVisibility(userState == GBApiUserManager.UserState.LOGGEDIN ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
