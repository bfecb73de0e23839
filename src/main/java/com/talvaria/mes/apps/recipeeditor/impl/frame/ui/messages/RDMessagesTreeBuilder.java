/*
 * Builds a tree of recipe tree nodes from a messages model. Each vertex that is the primary
 * reference of a message gets a node, and so do its ancestors. buildTree runs three passes in a
 * fixed order. The first folds the messages of each vertex into a node info through a subclass
 * hook. The second links each vertex to its parent up to a parentless root. The third creates one
 * node per vertex and attaches the children. All passes work on instance fields that are cleared
 * at the start of each build, so an instance holds one build at a time.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.HashMap;
import java.util.Map;

public abstract class RDMessagesTreeBuilder<VertexType extends ISFCNonBranchingPointInRecipeStructure, TreeNodeType extends IRecipeTreeNode<? extends VertexType>, NodeInfoType, MessageType extends IRDMessage<VertexType>, MessagesModelType extends IRDMessagesCoreModel<VertexType, MessageType, ?>> {
    private final Map<VertexType, NodeInfoType> nodeInfoForPrimaryReference = new HashMap<>();
    private VertexType rootVertex;
    private final MultiMap<VertexType, VertexType> childrenOfVertex = new MultiMap<>();
    private final Map<VertexType, TreeNodeType> treeNodeForPrimaryReference = new HashMap<>();

    /**
     * Node infos must exist before nodes are created, because createTreeNode receives them. If no
     * vertex has a null parent, rootVertex stays null and a node is created for the null key.
     */
    public TreeNodeType buildTree(MessagesModelType messagesModel) {
        determineNodeInfos(messagesModel);
        determineParentChildRelationsBetweenVertices(messagesModel);
        createTreeNodesWithParentChildRelations();
        return getOrCreateTreeNode(rootVertex);
    }

    private void determineNodeInfos(MessagesModelType messagesModel) {
        nodeInfoForPrimaryReference.clear();

        for (MessageType message : messagesModel) {
            VertexType primaryReference = message.getPrimaryReference();
            NodeInfoType nodeInfo = getNodeInfo(primaryReference);
            // The hook receives null for the first message of a vertex and the previous result
            // after that. For example, two messages on vertex A give a first call with null and a
            // second call with the result of the first.
            nodeInfo = updateNodeInfoForPrimaryReference(primaryReference, nodeInfo, message);
            nodeInfoForPrimaryReference.put(primaryReference, nodeInfo);
        }
    }

    private NodeInfoType getNodeInfo(VertexType primaryReference) {
        return nodeInfoForPrimaryReference.get(primaryReference);
    }

    protected abstract NodeInfoType updateNodeInfoForPrimaryReference(VertexType primaryReference, NodeInfoType nodeInfo, MessageType message);

    private void determineParentChildRelationsBetweenVertices(MessagesModelType messagesModel) {
        rootVertex = null;
        childrenOfVertex.clear();
        VertexType lastVertex = null;

        for (MessageType message : messagesModel) {
            VertexType currentVertex = message.getPrimaryReference();
            // Only messages for the same vertex that follow each other are skipped. A repeat that
            // is not adjacent walks up again, but addIfAbsent keeps it from adding duplicate
            // links.
            if (ObjectUtilsEx.areEqual(lastVertex, currentVertex)) {
                continue;
            }

            addParentChildRelationsBetweenVerticesForAncestors(currentVertex, message);
            lastVertex = currentVertex;
        }
    }

    private void addParentChildRelationsBetweenVerticesForAncestors(VertexType vertex, MessageType message) {
        VertexType parentVertex = getParentVertex(vertex, message);
        if (parentVertex == null) {
            // A vertex without a parent becomes the root. If several are found, the last one wins.
            rootVertex = vertex;
        }
        else {
            // For example, with messages on B and then C, both children of P: B adds P→B, P's
            // count becomes 1, and the walk continues upward from P. C adds P→C, the count becomes
            // 2, and the walk stops.
            boolean parentChildRelationAdded = childrenOfVertex.addIfAbsent(parentVertex, vertex);
            // only walk further up when the parent got its first child, otherwise its ancestors are already linked
            if (parentChildRelationAdded && childrenOfVertex.getValueCount(parentVertex) == 1) {
                addParentChildRelationsBetweenVerticesForAncestors(parentVertex, message);
            }
        }
    }

    /**
     * The default uses the vertex's own parent. The message is passed so that overrides can choose
     * a different parent per message.
     */
    protected VertexType getParentVertex(VertexType vertex, MessageType message) {
        return (VertexType) vertex.getParent();
    }

    private void createTreeNodesWithParentChildRelations() {
        treeNodeForPrimaryReference.clear();
        getOrCreateTreeNode(rootVertex);

        for (VertexType parentVertex : childrenOfVertex.keySet()) {
            TreeNodeType parentNode = getOrCreateTreeNode(parentVertex);
            for (VertexType childVertex : childrenOfVertex.get(parentVertex)) {
                // Children are appended in the order the MultiMap returns them. Ancestors that
                // have no messages of their own get nodes whose node info is null.
                parentNode.insert(getOrCreateTreeNode(childVertex), parentNode.getChildCount());
            }
        }
    }
    
    /**
     * The cache keeps exactly one node per vertex, so a child inserted under its parent is the
     * same object that is later given its own children.
     */
    private TreeNodeType getOrCreateTreeNode(VertexType primaryReference) {
        TreeNodeType treeNode = treeNodeForPrimaryReference.get(primaryReference);
        if (treeNode == null) {
            treeNode = createTreeNode(primaryReference, getNodeInfo(primaryReference));
            treeNodeForPrimaryReference.put(primaryReference, treeNode);
        }
        return treeNode;
    }

    protected abstract TreeNodeType createTreeNode(VertexType primaryReference, NodeInfoType nodeInfo);
}
