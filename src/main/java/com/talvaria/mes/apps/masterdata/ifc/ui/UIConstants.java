/*
 * Shared tooltip timing values and localized card-layout labels for the master data UI.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;

public class UIConstants
{
    /**
     * Tooltip timings. The card tooltip's active time is kept as its own constant, although both
     * it and the general active time are 5000.
     */
    public static final int TOOLTIP_DELAY_TIME = 750;
    public static final int TOOLTIP_ACTIVE_TIME = 5000;
    public static final int CARD_TOOLTIP_ACTIVE_TIME = 5000;
    public static final int TOOLTIP_RESHOW_TIME = 250;

    /**
     * Each label is looked up once through MDTEditorMessages when this class is initialized, and
     * the resulting string stays fixed afterwards.
     */
    public static final String MANUFACTURER_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_Manufacturer_Label" );
    public static final String MODEL_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_Model_Label" );
    public static final String LEVEL_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_Level_Label" );
    public static final String STATUS_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_Status_Label" );
    public static final String TECHNICAL_TYPE_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_TechnicalType_Label" );
    public static final String USAGE_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_UsageLabel" );
    public static final String PROPERTY_TYPE_PURPOSE_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_PropertyTypePurpose_Label" );
    public static final String STATUS_GRAPH_PURPOSE_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_StatusGraphPurpose_Label" );
    public static final String FSM_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_FlexibleStateModel_Label" );
    public static final String DISPLAY_NAME_CARD_LABEL = MDTEditorMessages.getMessage( "CardLayout_DisplayName_Label" );
}
