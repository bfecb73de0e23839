package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

/**
 * Represents an element in the mfc structure model.
 */
public interface IMFCElement extends IImmutable {

    /**
     * Returns the mfc Id of this element.
     *
     * @return The mfc Id of the element.
     */
    public String getMFCId();

    /**
     * Returns the corresponding graph cell of this element.
     *
     * @return The corresponding graph cell of the element.
     */
    public ICell getGraphCell();

}
