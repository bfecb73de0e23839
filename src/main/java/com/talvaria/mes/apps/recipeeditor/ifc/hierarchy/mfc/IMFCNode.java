package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Represents a node of an MFC graph. An MFC node can be an MFC input, MFC
 * output, MFC switch or an MFC confluence. Each MFC input and output has an
 * associated material parameter. A switch and a confluence can have several
 * associated parameters, but only one is the main parameter. For confluences
 * the main parameter represents the entire confluence, i.e. the one at its
 * open end. For all other (linked) parameters no node is existing explicitly
 * in the MFC structure, but the nodes are only available implicitly. Such an
 * implicit node's representative will always be the confluence node
 * associated with the main parameter. As a consequence an implicit node's
 * methods need to internally reference to the associated confluence node.
 * That representative can be retrieved using the confluence delegate methods,
 * available in the {@link MFCGraphBuilder}, based on the parameter directly.
 */
public interface IMFCNode extends IMFCElement {

    /**
     * Returns the graph vertex, underlying this MFC node representation. In
     * case of explicit MFC nodes the methods indeed return their associated
     * vertices. But in case of an implicitly MFC node (which is actually a part
     * of a confluence node) the method will return the vertex associated with
     * the confluence node instead.
     *
     * @return The graph vertex, underlying this MFC node.
     * @see MFCNode
     * @see MFCInput
     * @see MFCOutput
     * @see MFCSwitch
     * @see MFCConfluence
     */
    public IVertex getGraphVertex();

    /**
     * Returns the (MFC) node type of this node.
     *
     * @return The (MFC) node type of this node.
     */
    public NodeType getType();

    /**
     * Returns the MFC sub-node type of this node.
     *
     * @return The MFC sub-node type of this node.
     */
    public NodeSubType getSubType();

    /**
     * Returns the unit procedure being connected to this MFC node.
     *
     * @return The unit procedure being connected to this MFC node.
     */
    public IRecipeElement getUnitProcedure();

    /**
     * Returns the MARATHON ID, encoded within this MFC node.
     *
     * @return The MARATHON ID, encoded within this MFC node.
     */
    public String getMarathonId();

    /**
     * MFC node types.
     */
    public static enum NodeType {

        /**
         * Input node type.
         */
        INPUT(NodeSubType.IN),
        /**
         * Output node type.
         */
        OUTPUT(NodeSubType.OUT),
        /**
         * Confluence node type.
         */
        CONFLUENCE(NodeSubType.CONFLUENCE_NORMAL, NodeSubType.CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT),
        /**
         * Switch node type.
         */
        SWITCH(NodeSubType.IN, NodeSubType.OUT);

        /**
         * Sub-types that belong to this node type. The builder's vertex configuration methods
         * reject a sub-type outside this set. IN and OUT appear under both INPUT/OUTPUT and
         * SWITCH, so a sub-type alone does not identify the node type.
         */
        private final Set<NodeSubType> subTypes;

        private NodeType(NodeSubType... possibleSubTypes) {
            // EnumSet.copyOf throws IllegalArgumentException for an empty non-EnumSet collection,
            // so every constant must list at least one sub-type. The unmodifiable wrapper stops
            // callers from changing this shared enum state.
            subTypes = Collections.unmodifiableSet(EnumSet.copyOf(Arrays.asList(possibleSubTypes)));
        }

        /**
         * The value is derived from name() on every call, so renaming a constant also changes this
         * string.
         */
        public String nameCamelCase() {
            return StringUtilsEx.toCamelCase(name());
        }

        /**
         * Returns all available sub node types, belonging to this node type.
         *
         * @return All available sub node types, belonging to this node type.
         */
        public Set<NodeSubType> subTypes() {
            // Returns the same unmodifiable set each time, so no defensive copy is needed.
            return subTypes;
        }

    }

    /**
     * MFC sub-node types. Each node type lists its possible sub-node types
     * ({@link NodeType#subTypes()}).
     */
    public static enum NodeSubType {

        /**
         * In-node sub-type for MFC input and switch nodes. Such a node can at
         * most have only one incoming edge, but has unlimited outgoing edges.
         */
        IN,
        /**
         * Out-node sub-type for MFC output nodes. Such a node can at most have
         * only one outgoing edge, but has unlimited incoming edges.
         */
        OUT,
        /**
         * Confluence node sub-type for normal MFC confluence node. Such a node
         * can have unlimited incoming and outgoing edges.
         */
        CONFLUENCE_NORMAL,
        /**
         * Confluence node sub-type for merged MFC confluence node, which is
         * merged with the product output.
         */
        CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT("MergedWithProductOutput");

        /**
         * Only CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT sets its own identifier. The other three
         * share one value, so the identifier cannot tell them apart.
         */
        private final String identifier;

        private NodeSubType(final String id) {
            identifier = id;
        }

        /**
         * Delegates to the one-argument constructor so that the identifier is never null.
         */
        private NodeSubType() {
            this("");
        }

        public String identifier() {
            return identifier;
        }

    }

}
