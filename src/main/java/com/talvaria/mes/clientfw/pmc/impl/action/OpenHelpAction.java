package com.talvaria.mes.clientfw.pmc.impl.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCHelpManager;

/**
 * Action to open the help.
 */
public class OpenHelpAction extends BasicAction
{

    /** Serial version UID for this class. */
    private static final long serialVersionUID = 1L;

    /**
     * <code>execute</code>
     *
     * @return a <code>Object</code> value
     * @exception ActionFailedException if an error occurs
     */
    public Object executeAction() throws ActionFailedException
    {
        PMCHelpManager.INSTANCE.openHelpURL();
        // Opening help changes nothing in the tree, so no new object is reported.
        return NO_NEW_OBJECT;
    }

    /**
     * <code>isEnabled</code>
     *
     * @return a <code>boolean</code> value
     */
    public boolean isEnabled()
    {
        // Always enabled, whatever node is selected.
        return true;
    }


    public OpenHelpAction()
    {
        super(false);
    }
}
