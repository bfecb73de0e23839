package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.action.IMESExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * All relevant actions of the editor and its controllers.
 */
public interface IMESEditorKit
    extends IDestructible
{
    /**
     * Get the action with this name.
     * 
     * @param name
     *     name
     * 
     * @return action
     */
    MESAbstractEditorAction getAction(String name);

    /**
     * Update actions.
     */
    void update();

    /**
     * Get the editor instance this kit belongs to.
     * 
     * @return editor instance
     */
    MESAbstractEditorInstance getEditor();

    /**
     * In MESAbstractEditorKit this returns false when the name was already handed out by
     * getAction, or when an action of that name cannot be replaced.
     */
    boolean addExternalAction(IMESExternalEditorAction action);
}
