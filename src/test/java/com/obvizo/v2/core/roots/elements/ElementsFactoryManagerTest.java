package com.obvizo.v2.core.roots.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementsFactoryManagerTest {

    @Test
    public void theSwipeMenuListsALinkToEachSection() {
        List<GBBaseBrowsingElementItem> body = ElementsFactoryManager.getInstance()
                .getBodyListElements(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
        assertEquals(19, body.size());
        assertTrue(body.get(1) instanceof SwipeBrowsingElementClassicLink);
        assertEquals("articles", body.get(1).getLinkNavigation().getSectionid());
        assertEquals(GBBaseBrowsingElementItem.BrowsingElementLocation.BODY, body.get(1).getBrowsingElementLocation());
        assertTrue(ElementsFactoryManager.getInstance().getHeaderListElements(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE).isEmpty());
    }
}
