package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;

/**
 * Terminal out-node for one material output parameter. Lookups return null when a parameter has no
 * such node.
 */
public interface IMFCOutput extends IMFCTerminalNode {

    /**
     * Returns the associated material output parameter for the MFC output node.
     *
     * @return The associated material output parameter.
     */
    public IMaterialParameter getMaterialOutputParameter();

}
