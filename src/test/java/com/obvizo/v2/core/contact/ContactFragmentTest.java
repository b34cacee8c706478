/*
 * Opens the contact section and taps its four buttons in order, checking the intent each one
 * starts. The first starts a tel: call. The second starts an intent that carries a mailto: intent
 * inside it. The third starts the in-app custom tab activity, and the fourth starts a geo: map
 * query. Each getNextStartedActivity call takes the intent started last, so each check reads the
 * intent of the tap just before it.
 */
package com.obvizo.v2.core.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.activities.ChromeCustomTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @Test
    public void theButtonsCallWriteOpenTheSiteAndTheAddress() {
        Fragment contact = RobolectricHost.openSection("contact");
        Activity activity = contact.getActivity();
        // The buttons sit in the column that is the first child of the ScrollView, which is the
        // first child of the navbar content.
        ViewGroup column = (ViewGroup) ((ScrollView) ((ViewGroup) contact.getView().findViewById(R.id.navbar_fragment_content)).getChildAt(0)).getChildAt(0);
        assertEquals(4, column.getChildCount());

        column.getChildAt(0).findViewById(R.id.contact_button_container).performClick();
        assertEquals(Uri.parse("tel:+33100000000"), shadowOf(activity).getNextStartedActivity().getData());
        column.getChildAt(1).findViewById(R.id.contact_button_container).performClick();
        // The mailto: intent is not started directly; it travels in EXTRA_INTENT of the intent
        // that is started.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:contact@obvizo.example"), mail.getData());
        column.getChildAt(2).findViewById(R.id.contact_button_container).performClick();
        assertEquals(ChromeCustomTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        column.getChildAt(3).findViewById(R.id.contact_button_container).performClick();
        // The spaces in the address become "+" in the query.
        assertEquals(Uri.parse("geo:0,0?q=1+museum+street"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
