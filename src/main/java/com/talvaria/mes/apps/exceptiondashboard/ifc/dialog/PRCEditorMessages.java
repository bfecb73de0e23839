/*
 * Holds one message pack for ui_ExceptionDashboard, created once when the class loads, and offers
 * static shortcuts that forward each lookup to that instance, so callers never have to fetch it
 * first.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.dialog;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

/**
 * Message pack support for PRC.
 */
public class PRCEditorMessages extends MESEditorMessages
{
    /**
     * The private constructor keeps this the only instance.
     */
    private static final PRCEditorMessages INSTANCE = new PRCEditorMessages();
    
    private PRCEditorMessages()
    {
        super("ui_ExceptionDashboard");
    }
    
    /** @return get the instance */
    public static PRCEditorMessages getInstance()
    {
        return INSTANCE;
    }

    /** @see MESEditorMessages#getLocalizedMessage(String) */
    public static String getMessage(String msgID)
    {
        return INSTANCE.getLocalizedMessage(msgID);
    }

    /** @see MESEditorMessages#getLocalizedMessage(String, boolean) */
    public static String getMessage(String msgID, boolean mustExist)
    {
        // A call with one boolean argument binds here rather than to the varargs overload, because
        // Java prefers fixed-arity methods.
        return INSTANCE.getLocalizedMessage(msgID, mustExist);
    }

    /** @see MESEditorMessages#getLocalizedMessage(String, Object[], boolean) */
    public static String getMessage(String msgID, Object... args)
    {
        // The varargs form always passes mustExist as true, so it matches the three-argument
        // overload called with true.
        return INSTANCE.getLocalizedMessage(msgID, args, true);
    }

    /** @see MESEditorMessages#getLocalizedMessage(String, Object[], boolean) */
    public static String getMessage(String msgID, Object[] args, boolean mustExist)
    {
        return INSTANCE.getLocalizedMessage(msgID, args, mustExist);
    }

    /** @see MESEditorMessages#getLocalizedHint(String) */
    public static String getHint(String msgIdPrefix)
    {
        return INSTANCE.getLocalizedHint(msgIdPrefix);
    }
}
