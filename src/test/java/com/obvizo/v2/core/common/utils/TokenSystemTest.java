/*
 * Checks TokenSystem's placeholder filling with plain JUnit and no Android runtime. [GB:KEY]
 * tokens and {GB:key}…{/GB:key} blocks are filled from a JSON string. Plain [key] tokens and
 * {key}…{/key} blocks are filled from a map. removeEmptyTokens then drops the blocks whose value
 * came out empty.
 */
package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TokenSystemTest {

    @Test
    public void extendedAttributesFillTheirTokensAndBlocks() {
        String text = "{GB:price}Price: [GB:PRICE]{/GB:price} by [GB:AUTHOR]";
        // Upper-case token names match lower-case JSON keys. Block markers are removed and their
        // content kept. The unused null "shop" key changes nothing.
        assertEquals("Price: 12 by Ann",
                TokenSystem.replaceExtendedAttributes(text, "{\"price\":\"12\",\"author\":\"Ann\",\"shop\":null}"));
        // A "$" in a value is kept literally and is not taken as a group reference.
        assertEquals("Price: $12 by Ann", TokenSystem.replaceExtendedAttributes(text, "{\"price\":\"$12\",\"author\":\"Ann\"}"));
        // Text that is not JSON, or is empty, leaves the text unchanged.
        assertEquals(text, TokenSystem.replaceExtendedAttributes(text, "not json"));
        assertEquals(text, TokenSystem.replaceExtendedAttributes(text, ""));
    }

    @Test
    public void emptyAttributesDropTheirTokensAndBlocks() {
        String text = "Hi [name]{city}, from [city]{/city}!";
        Map<String, String> attributes = new HashMap<>();
        attributes.put("name", "Ann");
        attributes.put("city", "Paris");
        assertEquals("Hi Ann, from Paris!", TokenSystem.replaceAttributes(text, attributes));

        attributes.put("city", "");
        // With city empty, the whole {city}…{/city} block, including ", from ", is removed, so "Hi
        // Ann!" is left.
        assertEquals("Hi Ann!", TokenSystem.removeEmptyTokens(TokenSystem.replaceAttributes(text, attributes)));
        // each empty block goes alone, the text between two of them stays
        assertEquals("Hi Ann! Bye!", TokenSystem.removeEmptyTokens(TokenSystem.replaceAttributes(text + " Bye{city} in [city]{/city}!", attributes)));
    }

    @Test
    public void gbAttributesUseTheGbPrefix() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("title", "News");
        attributes.put("subtitle", null);
        // Both tokens are replaced, the null subtitle by nothing: "News" + " " + "" + " " gives
        // two trailing spaces.
        assertEquals("News  ", TokenSystem.replaceGBAttributes("[GB:title] [subtitle] ", attributes));
    }
}
