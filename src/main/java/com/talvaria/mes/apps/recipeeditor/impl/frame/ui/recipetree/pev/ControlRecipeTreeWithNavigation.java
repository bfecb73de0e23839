/*
 * Navigation tree for control recipes. A double click on a workflow node opens that workflow's
 * control recipe, provided the current user may see it. Other nodes use the inherited selection
 * handling. A control element with two or more runtime entity infos is labelled with that count
 * through a message pattern. The tree owns a file action handler, which the constructor creates
 * and destruct releases.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.SFCEditorFileActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTreeWithNavigation;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import javax.swing.tree.TreeCellRenderer;

public class ControlRecipeTreeWithNavigation extends AbstractRecipeTreeWithNavigation<IMESTreeNode>
{
    private static final long serialVersionUID = 1L;

    /*************************************************************************************/
    /*** VARIABLES *************************************************************************/
    /*************************************************************************************/

    private SFCEditorFileActionHandler actionHandler;


    /*************************************************************************************/
    /*** CONSTRUCTION & INITIALIZATION *****************************************************/
    /*************************************************************************************/

    public ControlRecipeTreeWithNavigation(IRecipeTreeModel treeModel, RDEditorInstance editor, TreeCellRenderer treeCellRenderer)
    {
        super(treeModel, editor, treeCellRenderer);
        // One handler per tree, bound to the same editor; destruct releases it after the
        // superclass teardown.
        this.actionHandler = new SFCEditorFileActionHandler(editor);
    }


    /*************************************************************************************/
    /*** OPERATION *************************************************************************/
    /*************************************************************************************/

    @Override
    public void onNodeSelected(IMESTreeNode selectedIMESTreeNode, boolean isSingleClick, int modifiers)
    {
        if (selectedIMESTreeNode instanceof WorkflowTreeNode)
        {
            // A single click on a workflow node does nothing, and the inherited handling is never
            // called for workflow nodes.
            if (!isSingleClick)
            {
                showDiagramOfSelectedNode((WorkflowTreeNode) selectedIMESTreeNode);
            }
        }
        else
        {
            super.onNodeSelected(selectedIMESTreeNode, isSingleClick, modifiers);
        }
    }


    private void showDiagramOfSelectedNode(WorkflowTreeNode workflowTreeNode)
    {
        ProcessOrderItem workflowOrder = workflowTreeNode.getWrappedObject();
        boolean isCurrentUserEligibleForWorkflow = isWorkflowVisibleForCurrentUser(workflowOrder);
        // Workflows hidden from the current user are ignored without any message.
        if (!isCurrentUserEligibleForWorkflow)
        {
            return;
        }
        // The workflow order's control recipe is wrapped in a descriptor and opened through the
        // handler, as if a file had been opened.
        ObjectDescriptor objectDescriptor = ObjectDescriptor.create(OrderUtils.getControlRecipe(workflowOrder));
        actionHandler.performOpenFile(objectDescriptor);
    }


    /**
     * Package-private and static so that the cell renderer can use the same visibility rule
     * without a tree instance.
     */
    static boolean isWorkflowVisibleForCurrentUser(ProcessOrderItem workflowOrder)
    {
        return ProcessOrderHelper.isProcessOrderItemVisibleForCurrentUser(workflowOrder);
    }


    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The inherited text is always computed first; it is returned unchanged for nodes other
        // than recipe nodes, for non-control elements, and for elements with fewer than two infos.
        String defaultText = super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);

        if (!(value instanceof IRecipeTreeNode))
        {
            return defaultText;
        }

        IRecipeTreeNode recipeTreeNode = (IRecipeTreeNode) value;
        IControlRecipeElement controlRecipeElement = ControlRecipeTreeModel.getControlRecipeElement(recipeTreeNode);
        if (controlRecipeElement == null)
        {
            return defaultText;
        }
        int runtimeEntityInfosCount = controlRecipeElement.getRuntimeEntityInfos().size();

        // For example, 0 or 1 infos keep the plain label, while 3 infos produce the
        // ControlElementNode_Label message with arguments 3 and the plain label.
        if (runtimeEntityInfosCount < 2)
        {
            return defaultText;
        }

        return SFCEditorMessages.getMessage("ControlElementNode_Label",
                new Object[] {Integer.valueOf(runtimeEntityInfosCount), defaultText});
    }


    @Override
    public void destruct()
    {
        // Makes destruct safe to call twice: a second call returns before it reaches the handler,
        // which is already null by then.
        if (wasDestructed())
        {
            return;
        }
        // The superclass is torn down before the handler is released and its reference is cleared.
        super.destruct();
        actionHandler.destruct();
        actionHandler = null;
    }
}
