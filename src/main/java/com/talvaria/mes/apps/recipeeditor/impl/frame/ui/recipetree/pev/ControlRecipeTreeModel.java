/*
 * Tree model for control recipes. It widens container lookup: besides the node's own check, a step
 * node also matches a control element when both resolve to the same entity through EntityAccessor.
 * It also offers a static helper that pulls the control element out of a node, which the renderer
 * and the navigation tree use.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeStepTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

public class ControlRecipeTreeModel extends RecipeTreeModel
{
    private static final long serialVersionUID = 1L;

    /*************************************************************************************/
    /*** CONSTRUCTION & INITIALIZATION *****************************************************/
    /*************************************************************************************/


    public ControlRecipeTreeModel(IRecipeTreeNode rootNode)
    {
        super(rootNode);
    }


    /*************************************************************************************/
    /*** OPERATION *************************************************************************/
    /*************************************************************************************/

    @Override
    protected boolean representsRecipeElement(IRecipeTreeNode currentNode, IRecipeElementContainer recipeElementContainerToSearch)
    {
        if (super.representsRecipeElement(currentNode, recipeElementContainerToSearch))
        {
            return true;
        }

        // The fallback applies only to step nodes searched with a control element. Because it
        // compares entities, two different element objects that wrap the same entity still match.
        if (currentNode instanceof RecipeStepTreeNode
                && recipeElementContainerToSearch instanceof IControlRecipeElement)
        {
            RecipeStepTreeNode stepTreeNode = (RecipeStepTreeNode) currentNode;
            // The step's element is cast without a check, so a step node in this model must hold a
            // control element to reach this line without an exception.
            IControlRecipeElement currentControlRecipeElement = (IControlRecipeElement) stepTreeNode.getRecipeElement();
            IControlRecipeElement controlRecipeElementToSearch = (IControlRecipeElement) recipeElementContainerToSearch;
            return ObjectUtilsEx.areEqual(EntityAccessor.getEntity(currentControlRecipeElement),
                    EntityAccessor.getEntity(controlRecipeElementToSearch));
        }

        return false;
    }


    /**
     * Returns null for nodes that are not step nodes and for steps whose element is not a control
     * element; callers treat null as a signal to use the default icon, style or label.
     */
    public static IControlRecipeElement getControlRecipeElement(IRecipeTreeNode currentNode)
    {
        if (!(currentNode instanceof RecipeStepTreeNode))
        {
            return null;
        }

        IRecipeElement recipeElement = ((RecipeStepTreeNode) currentNode).getRecipeElement();
        if (!(recipeElement instanceof IControlRecipeElement))
        {
            return null;
        }
        return (IControlRecipeElement) recipeElement;
    }
}
