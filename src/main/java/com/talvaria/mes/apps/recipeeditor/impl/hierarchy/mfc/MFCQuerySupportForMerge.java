package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;

import java.util.List;

/**
 * Support for merging of in-nodes with out-nodes in {@link IMFCStructure}s.
 */
public class MFCQuerySupportForMerge {

    /**
     * Path-specific structures are fetched from this structure on every query, so any caching is
     * left to the structure.
     */
    private final IMFCStructure fullMFCStructure;

    /**
     * Constructs a new instance.
     *
     * @param mfcStructure The structure to work on. Must not be null.
     */
    public MFCQuerySupportForMerge(IMFCStructure mfcStructure) {
        this.fullMFCStructure = mfcStructure;
    }

    /**
     *
     * @return True if the MFC structure was not properly parsed such that it
     * cannot be used for our checks. Note that if this happens, no in-/out-nodes can be
     * merged.
     */
    public boolean isInvalid() {
        // An empty list of execution-path-specific structures is taken to mean parsing failed, and
        // then no merge candidates are offered.
        return getPathSpecificMFCStructures().isEmpty();
    }

    private List<IExecutionPathSpecificMFCStructure> getPathSpecificMFCStructures() {
        return fullMFCStructure.getExecutionPathSpecificMFCStructures();
    }

    /**
     * Checks whether the given out- and in node are merged on some common path. If this
     * is the case, they cannot be merged with each other.
     *
     * @param outNode The out-node.
     * @param inNode The in-node.
     *
     * @return True if the given out/in node are merged on some common execution path.
     */
    public boolean isOutOrInNodeMergedOnSomeCommonExecutionPath(IMFCSingleMaterialNode outNode,
                                                                IMFCSingleMaterialNode inNode) {
        // Only pairs where at least one node is not of plain OUTPUT or INPUT type are checked
        // against the execution paths. A plain OUTPUT/INPUT pair never conflicts.
        if (outNode.getType() == IMFCNode.NodeType.OUTPUT &&
            inNode.getType() == IMFCNode.NodeType.INPUT) {
            return false;
        }
        for (IExecutionPathSpecificMFCStructure pathSpecificMFCStructure : getPathSpecificMFCStructures()) {
            // A conflict needs both nodes on the same path, with at least one of them already
            // merged on that path.
            if (pathSpecificMFCStructure.contains(outNode) &&
                pathSpecificMFCStructure.contains(inNode)  &&
                (pathSpecificMFCStructure.isMerged(outNode) || pathSpecificMFCStructure.isMerged(inNode))) {
                return true;
            }
        }
        return false;
    }
}
