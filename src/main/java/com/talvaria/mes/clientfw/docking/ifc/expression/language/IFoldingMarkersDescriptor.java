/*
 * Names the three text markers an editor uses to fold comment regions.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.language;

public interface IFoldingMarkersDescriptor {
    public String getStartMarker();

    public String getContinueMarker();

    public String getEndMarker();
}
