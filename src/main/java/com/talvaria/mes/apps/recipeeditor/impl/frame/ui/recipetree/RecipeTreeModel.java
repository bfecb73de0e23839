/*
 * Holds the recipe tree and finds nodes in it by depth-first search from the root.
 * findRecipeElementContainer visits only IRecipeTreeNode children and asks the overridable
 * representsRecipeElement hook whether a node matches. findTreeNode visits children of every type
 * and matches with each node's representsObject. childrenOfRecipeElementContainerChanged maps a
 * container to its node, or to the root for the top component view, and then reports that node's
 * direct children as changed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTreeModel;

public class RecipeTreeModel extends MESAbstractTreeModel<IRecipeTreeNode> implements IRecipeTreeModel
{
    private static final long serialVersionUID = 7281330425892844240L;


    public RecipeTreeModel(IRecipeTreeNode rootNode)
    {
        super(rootNode);
    }


    @Override
    public IRecipeTreeNode findRecipeElementContainer(IRecipeElementContainer recipeElementContainerToSearch)
    {
        return findRecipeElementContainer(recipeElementContainerToSearch, getRoot());
    }


    /**
     * Preorder search that returns the first match, so a node is tested before its children and
     * earlier siblings win over later ones. A null container or a top component view container
     * returns null at every level without visiting any node.
     */
    protected IRecipeTreeNode findRecipeElementContainer(IRecipeElementContainer recipeElementContainerToSearch, IRecipeTreeNode currentNode)
    {
        // No tree node stands for the top component view; callers that must react to it use the
        // root instead, as childrenOfRecipeElementContainerChanged does.
        if (recipeElementContainerToSearch == null || recipeElementContainerToSearch
                .getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
        {
            return null;
        }

        if (representsRecipeElement(currentNode, recipeElementContainerToSearch))
        {
            return currentNode;
        }

        int childCount = currentNode.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            IMESTreeNode child = currentNode.getChildAt(i);
            // Children of any other node type are skipped together with their whole subtrees.
            if (child instanceof IRecipeTreeNode)
            {
                IRecipeTreeNode result = findRecipeElementContainer(recipeElementContainerToSearch, (IRecipeTreeNode) child);
                if (result != null)
                {
                    return result;
                }
            }
        }
        return null;
    }


    /**
     * Hook that subclasses override to accept more nodes as a match; this base version trusts the
     * node's own check.
     */
    protected boolean representsRecipeElement(IRecipeTreeNode currentNode, IRecipeElementContainer recipeElementContainerToSearch)
    {
        return currentNode.representsRecipeElement(recipeElementContainerToSearch);
    }


    @Override
    public IRecipeTreeNode findTreeNode(ISFCNonBranchingPointInRecipeStructure nodeToSearch)
    {
        // The cast requires the matching node to be an IRecipeTreeNode.
        return (IRecipeTreeNode) findTreeNode(nodeToSearch, getRoot());
    }


    /**
     * Generic so that any kind of object can be looked up through representsObject; unlike the
     * container search, no child type is skipped.
     */
    protected <T> IMESTreeNode findTreeNode(T objectToSearch, IMESTreeNode currentNode)
    {
        if (objectToSearch == null)
        {
            return null;
        }

        if (currentNode.representsObject(objectToSearch))
        {
            return currentNode;
        }

        int childCount = currentNode.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            IMESTreeNode child = currentNode.getChildAt(i);
            IMESTreeNode result = findTreeNode(objectToSearch, child);
            if (result != null)
            {
                return result;
            }
        }
        return null;
    }


    @Override
    public void childrenOfNodeChanged(IRecipeTreeNode node)
    {
        // Builds the index list 0 to childCount-1. For example, a node with three children gives
        // {0, 1, 2}, so all three rows are reported as changed; a leaf gives an empty array.
        int childCount = getChildCount(node);
        int[] childIndices = new int[childCount];
        for (int i = 0; i < childCount; i++)
        {
            childIndices[i] = i;
        }
        nodesChanged(node, childIndices);
    }


    @Override
    public void childrenOfRecipeElementContainerChanged(IRecipeElementContainer recipeElementContainer)
    {
        // A null view type falls through both branches and nothing is reported.
        IRecipeElementContainer.GraphViewType viewType = recipeElementContainer.getGraphViewType();
        if (viewType == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
        {
            // For the top view the root node itself is reported, not its children.
            nodeChanged(getRoot());
        }
        else if (viewType != null)
        {
            IRecipeTreeNode recipeTreeNode = findRecipeElementContainer(recipeElementContainer);
            if (recipeTreeNode != null)
            {
                childrenOfNodeChanged(recipeTreeNode);
            }
        }

    }
}
