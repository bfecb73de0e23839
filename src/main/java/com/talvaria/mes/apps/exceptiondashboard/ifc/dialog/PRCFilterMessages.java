/*
 * Holds one message pack for ui_PRCFilters, created when the class loads, and forwards static
 * lookups to it.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.dialog;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

/**
 * Message pack support for PRC filters.
 */
public class PRCFilterMessages extends MESEditorMessages
{
    /**
     * The same pack name is passed to the base constructor.
     */
    public static final String MSG_PACK_UI_PRC_FILTERS = "ui_PRCFilters";

    private static final PRCFilterMessages INSTANCE = new PRCFilterMessages();

    /** Gets the instance. */
    public static PRCFilterMessages getInstance()
    {
        return INSTANCE;
    }

    /** @see MESEditorMessages#getLocalizedMessage(String) */
    public static String getMessage(String msgID)
    {
        return INSTANCE.getLocalizedMessage(msgID);
    }

    /** @see MESEditorMessages#getLocalizedMessage(String, Object[], boolean) */
    public static String getMessage(String msgID, Object... args)
    {
        // The varargs lookup always passes mustExist as true, and no overload here lets a caller
        // pass false.
        return INSTANCE.getLocalizedMessage(msgID, args, true);
    }

    private PRCFilterMessages()
    {
        super(MSG_PACK_UI_PRC_FILTERS);
    }

}
