/*
 * Holds string constants for an equipment editor: an icon image category and card labels. Each
 * label is fetched from MDTEditorMessages by key once, when the class is initialized, and stays
 * fixed after that.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;

/**
 * Constants used by Equipment Editor
 */
public class EqmUIConstants
{
    /**
     * A plain literal, unlike the card labels below, so its value does not depend on the message
     * lookup.
     */
    public static final String EQUIPMENT_ICON_IMAGE_CATEGORY = "S88_eqm";

    // Localized card labels
    static public final String LIVE_DATA_TYPE_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_LiveDataType_Label");
    static public final String ENGINEERING_UNITS_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_EngineeringUnits_Label");
    static public final String ENABLED_TAGS_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_EnabledTags_Label");
    /**
     * Although its name says unlocalized, this label goes through the same message lookup as the
     * others.
     */
    static public final String ENABLED_TAGS_UNLOCALIZED_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_EnabledTagsUnlocalized_Label");
    static public final String CAPABILITY_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_Capability_Label");
    static public final String PURPOSE_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_Purpose_Label");

}
