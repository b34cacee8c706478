/*
 * Looks up the template of one design type of a section. Any missing level passes through
 * getObject as null, and the result is then TemplateType.UNKNOWN.
 */
package com.obvizo.v2.data;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Reads a section's designs: gbsettings.sections.&lt;id&gt;.design.&lt;DesignType&gt;.
 */
public class DesignSettings {

    public enum DesignType {
        COMMERCE_COLLECTIONLIST
    }

    public static SettingsConstants.TemplateType getGbsettingsSectionsDesignTemplate(String sectionId, DesignType type) {
        JsonNode design = Settings.getObject(Settings.getObject(Settings.getGbsettingsSections(sectionId), "design"), type.name());
        return Settings.getEnum(design, "template", SettingsConstants.TemplateType.class, SettingsConstants.TemplateType.UNKNOWN);
    }
}
