/*
 * Checks that Languages answers in the device language when it has texts for it, and in English
 * otherwise; the default Locale it reads is saved at construction and restored after the test.
 */
package com.obvizo.v2.core.data.languages;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void textsComeInTheDeviceLanguageThenTheDefaultOne() {
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr", Languages.getCurrentLanguage());
        assertEquals("Annuler", Languages.getCancel());
        // A key with no French text still comes back in English.
        assertEquals("an hour ago", Languages.getAgoOneHour());
        assertEquals("Tout", Languages.getTabText("all"));

        Locale.setDefault(Locale.GERMANY);
        assertEquals("en", Languages.getCurrentLanguage());
        assertEquals("Cancel", Languages.getCancel());
        assertEquals("photos", Languages.getTabText("photos"));
        // A key found in no language returns the fallback that was passed in.
        assertEquals("fallback", Languages.getString("de", "unknownKey", "fallback"));
    }
}
