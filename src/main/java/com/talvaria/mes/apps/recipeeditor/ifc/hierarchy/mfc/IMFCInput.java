package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;

/**
 * Terminal in-node for one material input parameter. Structure and builder lookups return null for
 * a parameter that has no such node.
 */
public interface IMFCInput extends IMFCTerminalNode {

    /**
     * Returns the associated material input parameter for the MFC input node.
     *
     * @return The associated material input parameter.
     */
    public IMaterialParameter getMaterialInputParameter();

    /**
     * Returns the planned quantity, requested for the MFC input.
     *
     * @return The planned quantity for the MFC input.
     */
    public MeasuredValue getPlannedQuantity();

}
