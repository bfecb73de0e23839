/*
 * Holds card label strings for a work center editor, each fetched from MDTEditorMessages by key
 * when the class is first initialized.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;

/**
 * Constants used by Work Center Editor
 */
public class WkcUIConstants
{
    // Localized card labels
    static public final String WORK_CENTER_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_WorkCenter_Label");
    /**
     * The keys follow the same CardLayout_<Name>_Label pattern as the equipment editor's card
     * labels.
     */
    static public final String ACCESS_PRIVILEGE_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_AccessPrivilege_Label");
    static public final String STORAGE_AREA_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_StorageArea_Label");
    static public final String FOR_STEP_TYPE_CARD_LABEL = MDTEditorMessages.getMessage("CardLayout_ForStepType_Label");
}
