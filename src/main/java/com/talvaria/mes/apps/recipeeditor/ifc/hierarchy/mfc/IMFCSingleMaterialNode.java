package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;

/**
 * A node with exactly one main parameter. For terminals this is their input or output parameter,
 * for confluences the representative output, and for switches the common input. The in/out-node
 * merge operations work on this type.
 */
public interface IMFCSingleMaterialNode extends IMFCNode {

    /**
     * Returns the associated material parameter for this single-material MFC
     * node: The material output or input parameter for an MFC output or input
     * node, respectively, or the representative output parameter for the MFC
     * confluence, and the common input parameter for an MFC switch.
     *
     * @return The associated material parameter for this single-material MFC
     *         node.
     */
    public IMaterialParameter getMainMaterialParameter();

    /**
     * Returns the optional associated material, 'attached' to the parameter of
     * the passed switch node. It is used to restore the materials configuration
     * of switches if materials need to be restored.
     *
     * @return The optional associated material, or {@code null} if no material
     *         is attached.
     */
    public Part getMaterial();

}
