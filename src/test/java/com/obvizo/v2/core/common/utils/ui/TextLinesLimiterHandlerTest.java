/*
 * Checks how TextLinesLimiterHandler shares a four-line limit between a title and a subtitle in a
 * vertical cell 200 px wide. share() sets both texts, adds the views on the first call only,
 * measures and lays out the cell, and then builds a handler with one rule per view. Native
 * graphics mode makes the text wrap into real line counts.
 */
package com.obvizo.v2.core.common.utils.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLinesLimiterHandlerTest {

    private final LinearLayout mCell = new LinearLayout(RuntimeEnvironment.getApplication());
    private final TextView mTitle = new TextView(RuntimeEnvironment.getApplication());
    private final TextView mSubtitle = new TextView(RuntimeEnvironment.getApplication());

    private TextLinesLimiterHandler share(String title, String subtitle) {
        mTitle.setText(title);
        mSubtitle.setText(subtitle);
        mCell.setOrientation(LinearLayout.VERTICAL);
        // A view can have only one parent, so the two views are added once and reused by later
        // calls.
        if (mTitle.getParent() == null) {
            mCell.addView(mTitle);
            mCell.addView(mSubtitle);
        }
        // The cell is given an exact size and laid out before build(), so the line counts exist
        // when the handler reads them.
        mCell.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        mCell.layout(0, 0, 200, 2000);
        return new TextLinesLimiterHandler.TextLinesLimiterBuilder()
                .setObservedView(mCell)
                .addRule(mSubtitle, 1, 3)
                .addRule(mTitle, 0, 3)
                .setMaxLines(4)
                .build();
    }

    /**
     * Joins count copies of "word" with spaces, without a trailing space.
     */
    private static String words(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append("word ");
        }
        return text.toString().trim();
    }

    @Test
    public void theTitleTakesItsLinesFirstAndTheSubtitleTheRest() {
        share(words(200), words(200));
        // With both texts long, the title takes 3 lines and the subtitle the 1 that is left of 4.
        assertEquals(3, mTitle.getMaxLines());
        assertEquals(1, mSubtitle.getMaxLines());

        share("short", words(200));
        // A one-line title leaves the subtitle 3 lines, the most its rule allows.
        assertEquals(1, mTitle.getMaxLines());
        assertEquals(3, mSubtitle.getMaxLines());

        share(words(200), "");
        // An empty subtitle is hidden.
        assertEquals(View.GONE, mSubtitle.getVisibility());
    }
}
