package com.obvizo.v2.core.common.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoneFishingRecyclerAdapterTest {

    @Test
    public void anEmptySectionShowsComeBackLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GBRecyclerView list = new GBRecyclerView(activity);
        activity.setContentView(list);
        list.setGBAdapter(new GoneFishingRecyclerAdapter(activity, "coupons"));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        assertEquals(1, list.getChildCount());
        assertEquals("Come back later", ((TextView) list.getChildAt(0).findViewById(R.id.gone_fishing_text)).getText().toString());
    }
}
