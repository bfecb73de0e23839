package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;

/**
 * Editor kit of the SFC editor.
 */
public class SFCEditorKit extends MESAbstractEditorKit
{

    /**
     * Constructor.
     * 
     * @param theEditor the editor instance
     */
    public SFCEditorKit(final RDEditorInstance theEditor)
    {
        // Each kit is bound to one editor instance.
        super(theEditor);
    }
}
