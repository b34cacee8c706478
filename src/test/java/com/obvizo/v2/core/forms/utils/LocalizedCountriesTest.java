/*
 * Checks that LocalizedCountries, with US English as the default locale, maps names to ISO codes
 * and back, and lists one sorted name per ISO country.
 */
package com.obvizo.v2.core.forms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class LocalizedCountriesTest {

    @Test
    public void countryNamesAndCodesMapBothWays() {
        Locale.setDefault(Locale.US);
        LocalizedCountries countries = LocalizedCountries.getInstance();

        assertEquals("FR", countries.getCodeByCountryName("France"));
        // A lowercase code is accepted, and an unknown code gives an empty string rather than
        // null.
        assertEquals("Germany", countries.getCountryNameByCode("de"));
        assertEquals("", countries.getCountryNameByCode("XX"));

        List<String> names = countries.getCountryNamesSorted();
        assertTrue(names.indexOf("Austria") < names.indexOf("Belgium"));
        assertEquals(Locale.getISOCountries().length, names.size());
    }
}
