package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

/**
 * Common parent of MFC input and output nodes, the type returned by getTerminalNodes.
 */
public interface IMFCTerminalNode extends IMFCSingleMaterialNode {

    /**
     * Returns the MFC output position from the MFC output node, i.e. the position at which the process material is
     * transported out of the open end of a recipe to production lines.
     *
     * @return The MFC output position from the MFC output node.
     */
    public String getMFCPosition();

}
