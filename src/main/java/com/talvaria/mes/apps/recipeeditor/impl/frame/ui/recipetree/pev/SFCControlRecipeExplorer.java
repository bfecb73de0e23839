/*
 * Explorer for control recipes. It chooses the control renderer when the structure model is a
 * control recipe, and it always builds a ControlRecipeTreeWithNavigation. The tree opens collapsed
 * at the root and is then expanded through expandSubTree. Each unit procedure step gets one
 * workflow node per appended workflow after its regular children. An empty change event coming
 * from the current file's root element rebuilds the tree.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeUnitProcedureElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCRecipeExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeStepTreeNode;

import java.util.List;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class SFCControlRecipeExplorer extends SFCRecipeExplorer
{
    private static final long serialVersionUID = 1L;

    /*************************************************************************************/
    /*** CONSTRUCTION & INITIALIZATION *****************************************************/
    /*************************************************************************************/


    public SFCControlRecipeExplorer(RDEditorInstance theEditor)
    {
        super(theEditor);
    }


    /*************************************************************************************/
    /*** OPERATION *************************************************************************/
    /*************************************************************************************/

    @Override
    protected TreeCellRenderer createTreeCellRenderer(IRecipeStructureModel rsm)
    {
        // Non-control models keep the base renderer but still get the control navigation tree from
        // createRecipeTree.
        if (rsm.isControlRecipe())
        {
            return new ControlRecipeTreeCellRenderer();
        }
        return super.createTreeCellRenderer(rsm);
    }


    @Override
    protected IRecipeTree createRecipeTree(IRecipeTreeModel treeModel, RDEditorInstance theEditor, TreeCellRenderer treeCellRenderer)
    {
        return new ControlRecipeTreeWithNavigation(treeModel, theEditor, treeCellRenderer);
    }


    @Override
    protected void configureTree(IRecipeTree recipeTree)
    {
        IRecipeTreeNode rootNode = recipeTree.getModel().getRoot();
        TreePath rootTreePath = new TreePath(rootNode);
        // Collapsing first resets any earlier expansion, so the expandSubTree call below always
        // starts from the same state.
        recipeTree.collapsePath(rootTreePath);
        recipeTree.expandSubTree(rootTreePath, 0, 1);
    }


    @Override
    protected void buildChildTreeNodes(RecipeStepTreeNode parentNode, IRecipeElement parentStep)
    {
        // Regular child nodes are built first, so workflow nodes always follow them under the
        // parent.
        super.buildChildTreeNodes(parentNode, parentStep);

        if (!(parentStep instanceof IControlRecipeUnitProcedureElement))
        {
            return;
        }

        IControlRecipeUnitProcedureElement controlRecipeElement = (IControlRecipeUnitProcedureElement) parentStep;
        addWorkflowTreeNodes(parentNode, controlRecipeElement);
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addWorkflowTreeNodes(RecipeStepTreeNode parentNode, IControlRecipeUnitProcedureElement controlRecipeElement)
    {
        // The result is cast through a raw List without a check, so every element must be a
        // ProcessOrderItem; any other element fails in the loop with a ClassCastException.
        List<ProcessOrderItem> workflows = (List<ProcessOrderItem>) (List) controlRecipeElement.getAppendedWorkflows();
        for (ProcessOrderItem workflow : workflows)
        {
            WorkflowTreeNode workflowTreeNode = new WorkflowTreeNode(workflow);
            // Adds one node per workflow in list order; an empty list adds none.
            parentNode.add(workflowTreeNode);
        }
    }


    @Override
    protected void handleEmptyChangeEvent(IElementContainerGraphModelChangedEvent event)
    {
        Object source = event.getSource();
        // Only empty events whose source is the root element of the current file's structure model
        // rebuild the tree; empty events from any other source are ignored.
        if (source.equals(getCurrentFile().getRecipeStructureModel().getRootElement()))
        {
            refreshTree();
        }
    }
}
