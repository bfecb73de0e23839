package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.ActivityControl;

/**
 * <code>MESActivityControl</code> is the base class for all MES-specific activity controls
 */
public abstract class MESActivityControl extends ActivityControl
{
    /**
     * Returns no server while the assemble tool is active.
     */
    @Override
    public ServerImpl getServer()
    {
        // Boolean.getBoolean is true only if the system property is set to "true", ignoring case.
        // When the property is missing, the normal server is returned.
        if (Boolean.getBoolean("dsxtool.assemble.active"))
        {
            // Callers must handle a null server while the assemble tool runs.
            return null;
        }
        return super.getServer();
    }

}
