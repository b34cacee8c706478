/*
 * Fills text templates from attribute values using two token forms. Placeholders in square
 * brackets are replaced by the value. Blocks between {key} and {/key} markers lose their markers
 * and keep their inner text when the value exists. The three replace methods differ only in where
 * values come from and in the prefix: JSON with GB: and uppercase placeholders, a map with GB:, or
 * a map with no prefix. Keys are placed into regular expressions unescaped. removeEmptyTokens must
 * run after them, because it deletes every block still marked, content included.
 */
package com.obvizo.v2.core.common.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenSystem {

    public static String replaceExtendedAttributes(String text, String extendedAttributes){
        if(extendedAttributes == null || extendedAttributes.equals("")){
            return text;
        }
        ObjectMapper objectMapper = new ObjectMapper(new JsonFactory());
        JsonNode rootNode;
        try {
            rootNode = objectMapper.readTree(extendedAttributes);
        } catch (IOException e) {
            return text;
        }

        Iterator<Map.Entry<String, JsonNode>> fieldsIterator = rootNode.fields();
        while (fieldsIterator.hasNext()) {
            Map.Entry<String, JsonNode> field = fieldsIterator.next();
            String key = field.getKey();
            // Each value is the field's JSON text with all double quotes removed: "Paris" gives
            // Paris and 5 gives 5. A JSON null gives null and is skipped, which leaves its block
            // for removeEmptyTokens.
            String val = field.getValue().toString().replace("\"","");

            if(val.equals("null")){
                continue;
            }

            // Block matching ignores case, and because DOTALL is not set, a block cannot span a
            // line break.
            Pattern pattern = Pattern.compile("\\{GB:"+key+"\\}(.*?)\\{/GB:"+key+"\\}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while(matcher.find()){
                // The matcher keeps scanning the text as it was when created, while String.replace
                // swaps every literal copy of the block at once.
                text = text.replace(matcher.group(0), matcher.group(1));
            }

            // Only the uppercase form [GB:KEY] is replaced, and the match is case-sensitive;
            // quoteReplacement keeps dollar signs and backslashes in the value literal.
            text = text.replaceAll("\\[GB:"+key.toUpperCase()+"\\]", Matcher.quoteReplacement(val));
        }

        return text;
    }

    public static String replaceGBAttributes(String text, Map<String, String> map){
        if(map == null || map.isEmpty()){
            return text;
        }
        for(String key : map.keySet()){
            String val = map.get(key);

            // A missing, empty or "null" value erases the bare [key] placeholder and leaves the
            // {GB:key} block in place.
            if(val == null || val.equals("") || val.equals("null")){
                text = text.replaceAll("\\["+key+"\\]", "");
                continue;
            }

            Pattern pattern = Pattern.compile("\\{GB\\:"+key+"\\}(.*?)\\{\\/GB\\:"+key+"\\}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while(matcher.find()){
                text = text.replace(matcher.group(0), matcher.group(1));
            }

            text = text.replaceAll("\\[GB\\:"+key+"\\]", Matcher.quoteReplacement(val));
        }

        return text;
    }

    public static String replaceAttributes(String text, Map<String, String> map){
        if(map == null || map.isEmpty()){
            return text;
        }

        for(String key : map.keySet()){
            String val = map.get(key);

            if(val == null || val.equals("") || val.equals("null")){
                text = text.replaceAll("\\["+key+"\\]", "");
                continue;
            }

            Pattern pattern = Pattern.compile("\\{"+key+"\\}(.*?)\\{/"+key+"\\}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while(matcher.find()){
                text = text.replace(matcher.group(0), matcher.group(1));
            }

            text = text.replaceAll("\\["+key+"\\]", Matcher.quoteReplacement(val));
        }

        return text;
    }

    // Remove empty tokens from the text.
    public static String removeEmptyTokens(String text) {
        // Each opening marker found removes everything through its closing marker: {name} in "Hi
        // {name}Bob{/name}!" gives "Hi !". A marker with no closing partner leaves the text
        // unchanged.
        Pattern pattern = Pattern.compile("\\{([^/].*?)\\}");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()){
            String token = matcher.group(1);
            text = text.replaceAll("\\{" + token + "\\}.*?\\{/" + token + "\\}", "");
        }
        return text;
    }
}
