package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.Categorical;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Saves the affected categorical, checking it out and back in with the default access privilege.
 */

public class SaveKeyed extends BasicAction
{
    /** generated serial version UID for SaveKeyed.*/
    private static final long serialVersionUID = 4584148540757457760L;

    /**
     * Save the categorical attached to the selected data node.
     * @return - always null.
     */

    public Object executeAction()
    {
        // The affected object must be a Categorical; getAffectedObject rejects any other bean.
        Categorical cat = getAffectedObject(Categorical.class);
        
        // The save goes through check-out and check-in with the default access privilege rather
        // than a plain save.
        PCContext.getFunctions().saveWithCheckOutCheckIn(cat, null, null,
                PCContext.getDefaultAccessPrivilege());
        return null;
    }
}
