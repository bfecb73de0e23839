package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;

import javax.swing.JComponent;

/**
 * Listener which is notified whenever an entry representing a 'vertex within the recipe structure' is selected in a view showing a list with elements of the type.
 */
public interface IVertexSelectionListener {

    /**
     * Called when one node was selected.
     *
     * @param selectedVertex
     *            the selected vertex
     * @param singleClick
     *            <code>true</code> when caused by one single click
     * @param modifiers
     *            the modifiers that were used for the invocation
     * @param source
     *            the component where the selection happened
     */
    void vertexSelected(ISFCNonBranchingPointInRecipeStructure selectedVertex, boolean singleClick, int modifiers, JComponent source);

}
