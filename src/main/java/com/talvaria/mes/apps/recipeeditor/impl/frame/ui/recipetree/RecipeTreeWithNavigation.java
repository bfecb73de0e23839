/*
 * A navigation tree for nodes that wrap ISFCNonBranchingPointInRecipeStructure; it adds no
 * behaviour, and all selection and rendering work is inherited from
 * AbstractRecipeTreeWithNavigation.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;

import javax.swing.tree.TreeCellRenderer;

public class RecipeTreeWithNavigation extends AbstractRecipeTreeWithNavigation<IRecipeTreeNode<ISFCNonBranchingPointInRecipeStructure>>
{
    private static final long serialVersionUID = 1L;

    /*************************************************************************************/
    /*** CONSTRUCTION & INITIALIZATION *****************************************************/
    /*************************************************************************************/


    public RecipeTreeWithNavigation(IRecipeTreeModel treeModel, RDEditorInstance editor, TreeCellRenderer treeCellRenderer)
    {
        // Model, editor and renderer are handed to the superclass unchanged.
        super(treeModel, editor, treeCellRenderer);
    }
}
