package com.obvizo.v2.core.searchv4;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvizo.v2.GBApplication;

/**
 * Keyboard helper shared by the search screens.
 */
public class UtilsSearch {
    /**
     * Utils to hide the keyboard after a search
     * @param viewNeedFocus : view whose window token is used to hide the keyboard
     */
    public static void hideKeyboard(View viewNeedFocus) {
        // The application context is used, so a caller needs no Activity; the view only supplies
        // the window to act on.
        InputMethodManager imm = (InputMethodManager) GBApplication.getAppContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, or its token does not identify one. A flags value
        // of 0 sets no hide options.
        imm.hideSoftInputFromWindow(viewNeedFocus.getWindowToken(), 0);
    }
}
