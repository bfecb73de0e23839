/*
 * Renders the control recipe tree. Recipe nodes go through the inherited renderer, with their icon
 * replaced for completed or active control elements and red text for elements with exceptions.
 * Workflow nodes get a visible or hidden icon depending on whether the current user may see the
 * workflow. Both recipe node hooks get the control element from
 * ControlRecipeTreeModel.getControlRecipeElement and fall back to the inherited look when it is
 * null.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ControlRecipeTreeCellRenderer extends AbstractRecipeTree.SFCTreeCellRenderer
{
    private static final long serialVersionUID = 1L;

    /**
     * Icons are loaded once, when the class is initialised, from SFCEditorResources.
     */
    private static final Icon ACTIVE_ENTITY_ICON = getImage("RecipeEntityActive_16");
    private static final Icon COMPLETED_ENTITY_ICON = getImage("RecipeEntityCompleted_16");
    private static final Icon VISIBLE_WORKFLOW_ATTACHED_ICON = getImage("WorkflowAttachedVisible_16");
    private static final Icon HIDDEN_WORKFLOW_ATTACHED_ICON = getImage("WorkflowAttachedHidden_16");

    private static final Color HAS_EXCEPTIONS_BACKGROUND = Color.LIGHT_GRAY;
    private static final Color HAS_EXCEPTIONS_FOREGROUND = Color.RED;

    /**
     * Applied as the text colour of workflow nodes that the current user may not see.
     */
    private static final Color INVISIBLE_WORKFLOW_BACKGROUND = new Color(100, 100, 100);


    private static ImageIcon getImage(String imageName)
    {
        return SFCEditorResources.getImage(imageName);
    }


    @Override
    protected void configureTreeNode(IRecipeTree recipeTree, IMESTreeNode treeNode, boolean sel)
    {
        // IRecipeTreeNode is tested first; a node that is neither a recipe node nor a workflow
        // node gets no configuration here.
        if (treeNode instanceof IRecipeTreeNode)
        {
            super.configureTreeNode(recipeTree, treeNode, sel);
        }
        else if (treeNode instanceof WorkflowTreeNode)
        {
            configureWorkflowTreeNode((WorkflowTreeNode) treeNode);
        }
    }


    private void configureWorkflowTreeNode(WorkflowTreeNode workflowTreeNode)
    {
        Icon icon;
        ProcessOrderItem workflowOrder = workflowTreeNode.getWrappedObject();

        // Uses the same check that ControlRecipeTreeWithNavigation uses before it opens a
        // workflow, so the icon agrees with what a double click will do.
        boolean isVisible = ControlRecipeTreeWithNavigation.isWorkflowVisibleForCurrentUser(workflowOrder);
        if (isVisible)
        {
            icon = VISIBLE_WORKFLOW_ATTACHED_ICON;
        }
        else
        {
            setForeground(INVISIBLE_WORKFLOW_BACKGROUND);
            icon = HIDDEN_WORKFLOW_ATTACHED_ICON;
        }
        setIcon(icon);
    }


    @Override
    protected void setIconForNode(IRecipeTreeNode currentNode)
    {
        IControlRecipeElement controlRecipeElement = ControlRecipeTreeModel.getControlRecipeElement(currentNode);
        if (controlRecipeElement == null)
        {
            super.setIconForNode(currentNode);
            return;
        }

        // Completed is tested before active, so an element that is both shows the completed icon.
        if (controlRecipeElement.isCompleted())
        {
            setIcon(COMPLETED_ENTITY_ICON);
        }
        else if (controlRecipeElement.isActive())
        {
            setIcon(ACTIVE_ENTITY_ICON);
        }
        else
        {
            super.setIconForNode(currentNode);
        }
    }


    @Override
    protected void setFontStyleAndColorForNode(IRecipeTree recipeTree, IRecipeTreeNode currentNode, boolean sel)
    {
        // The superclass sets its style first so that the exception colours set below take
        // precedence.
        super.setFontStyleAndColorForNode(recipeTree, currentNode, sel);

        IControlRecipeElement controlRecipeElement = ControlRecipeTreeModel.getControlRecipeElement(currentNode);
        if (controlRecipeElement == null)
        {
            return;
        }

        if (controlRecipeElement.hasExceptions())
        {
            // Only the background used for a selected row changes; the text turns red whether or
            // not the row is selected.
            setBackgroundSelectionColor(HAS_EXCEPTIONS_BACKGROUND);
            setForeground(HAS_EXCEPTIONS_FOREGROUND);
        }
    }
}
