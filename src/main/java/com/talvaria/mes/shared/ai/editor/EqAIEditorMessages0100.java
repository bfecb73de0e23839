package com.talvaria.mes.shared.ai.editor;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

/**
 * Messages specific to the EqAI editor, taken from the default editor message pack.
 */
@Deprecated
public class EqAIEditorMessages0100 extends MESEditorMessages {
    /**
     * Eager singleton built at class load; the private constructor keeps it the only instance.
     */
    private static final EqAIEditorMessages0100 INSTANCE = new EqAIEditorMessages0100();

    private EqAIEditorMessages0100() {
        super(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName());
    }

    /**
     * @return The only instance
     */
    public static EqAIEditorMessages0100 getInstance() {
        return INSTANCE;
    }

    /**
     * Get a message from the default message pack.
     * 
     * @param key
     *            message key
     * @return localized message
     */
    public static String getMessage(final String key) {
        // Every static lookup goes through the single instance bound to the default editor message
        // pack.
        return INSTANCE.getLocalizedMessage(key);
    }
}
