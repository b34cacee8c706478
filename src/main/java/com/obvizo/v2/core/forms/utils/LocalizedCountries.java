/*
 * Lazily builds one shared map from each ISO country's display name, in the default locale at
 * creation time, to its two-letter code. Names can be listed in sorted order. Lookups run both
 * ways: name to code directly, and code to name by scanning the map.
 */
package com.obvizo.v2.core.forms.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizedCountries
{
    private static LocalizedCountries mInstance;
    
    private Map<String, String> mCountriesNameAndCodeMap;

    private LocalizedCountries()
    {
        // The locale is read once, so names stay in the language that was active on first use.
        final Locale def = Locale.getDefault();
        String[] locales = Locale.getISOCountries();
        mCountriesNameAndCodeMap = new HashMap<String, String>(locales.length);
        for (String code : locales) 
        {
            Locale obj = new Locale("", code);
            // Keyed by display name; if two codes shared a name, the later code would replace the
            // earlier one.
            mCountriesNameAndCodeMap.put(obj.getDisplayCountry(def), code);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized LocalizedCountries getInstance()
    {
        if(mInstance == null)
            mInstance = new LocalizedCountries();
        
        return mInstance;
    }
    
    public List<String> getCountryNamesSorted()
    {
        List<String> countryNamesList = new ArrayList<String>(mCountriesNameAndCodeMap.size());
        for(String countryName : mCountriesNameAndCodeMap.keySet())
        {
            countryNamesList.add(countryName);
        }
        
        // Uses natural String order, which is case-sensitive and not locale-aware; for example, a
        // name starting with "É" sorts after one starting with "Z".
        Collections.sort(countryNamesList);
        
        return countryNamesList;
    }
    
    public String getCodeByCountryName(String name)
    {
        // Exact, case-sensitive match; returns null for an unknown name.
        return mCountriesNameAndCodeMap.get(name);
    }
    
    public String getCountryNameByCode(String code)
    {
        // Linear scan that compares codes case-insensitively; code must be non-null, and "" is
        // returned rather than null when nothing matches.
        for(String name : mCountriesNameAndCodeMap.keySet())
        {
            if(name != null && code.equalsIgnoreCase(mCountriesNameAndCodeMap.get(name)))
            {
                return name;
            }
        }
        
        return "";
    }
}
