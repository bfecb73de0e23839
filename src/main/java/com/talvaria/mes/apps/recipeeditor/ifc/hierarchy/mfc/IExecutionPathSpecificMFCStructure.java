package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

import java.util.Collection;
import java.util.List;

/**
 * Represents an execution path specific MFC structure. A path specific MFC
 * structure is a sub-part of a global MFC structure, restricted to a specific
 * execution path of the recipe structure. An execution path is an
 * alternative path of recipe structure. Currently only single procedure
 * execution paths have been implemented. Thus, a path specific MFC structure
 * has a one-to-one relation to a (visible) procedure. Hint: For building path
 * specific MFC structures, see {@link IDominatorTree}.
 */
public interface IExecutionPathSpecificMFCStructure {

    /**
     * Returns the underlying MFC structure data.
     *
     * @return The underlying MFC structure data.
     */
    public IMFCStructure getUnderlyingMFCStructure();

    /**
     * Returns the associated execution path in the MFC structure.
     *
     * @return The associated execution path in the MFC structure.
     */
    public IExecutionPath getExecutionPath();

    /**
     * Checks whether the given recipe element is part of the path specific MFC
     * structure or not.
     *
     * @param recipeElement The recipe element to check.
     * @return {@code true}, if the recipe element is part of the path specific
     *         MFC structure, otherwise {@code false}.
     */
    public boolean contains(IRecipeElement recipeElement);

    /**
     * Returns a list of unit procedures associated this path specific MFC
     * structure.
     *
     * @return list of unit procedures.
     */
    public List<IRecipeElement> getUnitProcedures();

    /**
     * Checks whether the given MFC node is part of the MFC structure or not.
     *
     * @param node The MFC node to check.
     * @return {@code true}, if the MFC node is part of the MFC structure,
     *         otherwise {@code false}.
     */
    public boolean contains(IMFCNode node);

    /**
     * Returns a collection of all MFC inputs in the MFC structure. If this MFC
     * structure does not contain any MFC input at all, the collection will be
     * empty.
     *
     * @return A collection of all MFC inputs in this MFC structure.
     */
    public Collection<IMFCInput> getInputs();

    /**
     * Returns a collection of all MFC outputs in the MFC structure. If this MFC
     * structure does not contain any MFC output at all, the collection will be
     * empty.
     *
     * @return A collection of all MFC outputs in this MFC structure.
     */
    public Collection<IMFCOutput> getOutputs();

    /**
     * Returns a collection of all MFC switch nodes in the MFC structure. If
     * this MFC structure does not contain any MFC switch node at all, the
     * collection will be empty.
     *
     * @return A collection of all MFC switch nodes in this MFC structure.
     */
    public Collection<IMFCSwitch> getSwitches();

    /**
     * Returns a list of all incoming MFC links of the given MFC node. If this
     * MFC node does not have any incoming MFC link, the list will be empty.
     *
     * @param node The MFC node whose incoming MFC links should be returned.
     * @return A list of all incoming MFC links of the given MFC node.
     */
    public List<IMFCLink> getIncomingLinks(IMFCNode node);

    /**
     * Returns a list of all outgoing MFC links of the given MFC node. If this
     * MFC node does not have any outgoing MFC link, the list will be empty.
     *
     * @param node The MFC node whose outgoing MFC links should be returned.
     * @return A list of all outgoing MFC links of the given MFC node.
     */
    public List<IMFCLink> getOutgoingLinks(IMFCNode node);

    /**
     * Returns the in-degree of the given MFC node, i.e. the number of incoming
     * MFC links of this MFC node.
     *
     * @param node The MFC node whose in-degree should be returned.
     * @return The in-degree of the given MFC node.
     */
    public int getInDegree(IMFCNode node);

    /**
     * Returns the out-degree of the given MFC node, i.e. the number of outgoing
     * MFC links of this MFC node.
     *
     * @param node The MFC node whose out-degree should be returned.
     * @return The out-degree of the given MFC node.
     */
    public int getOutDegree(IMFCNode node);

    /**
     * Checks whether the given single-material node is merged or not.
     *
     * @param node The single-material node to be checked.
     * @return {@code true}, if the single-material node is merged, otherwise
     *         {@code false}.
     */
    public boolean isMerged(IMFCSingleMaterialNode node);

    /**
     * Returns a collection of unmerged single-material out-nodes.
     *
     * @return A collection of unmerged single-material out-nodes.
     */
    public Collection<? extends IMFCSingleMaterialNode> getUnmergedOutNodes();

    /**
     * Returns a collection of unmerged single-material in-nodes.
     *
     * @return A collection of unmerged single-material in-nodes.
     */
    public Collection<? extends IMFCSingleMaterialNode> getUnmergedInNodes();

    /**
     * Returns a collection of mergence candidates, i.e. unmerged in-nodes, for
     * the given out-node.
     *
     * @param outNode The out-node to search mergence candidates for.
     * @return A collection of mergence candidates for the given out-node.
     */
    public Collection<IMFCSingleMaterialNode> getMergeCandidatesForOutNode(IMFCSingleMaterialNode outNode);

    /**
     * Merges the given out-node with the given in-node. On merging new MFC
     * links are established: In particular a transfer link is created from the
     * given out-node to the in-node, referenced by the returned MFC link.
     * Additionally all incoming MFC links of the out-node are getting connected
     * to the in-node and all outgoing MFC links of the in-node are getting
     * connected to the out-node, instead.
     *
     * @param outNode The out-node to merge with the given in-node.
     * @param inNode The in-node to merge with the given out-node.
     * @return The transfer link created on merging.
     */
    public IMFCLink mergeOutNodeWithInNode(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode);

}
