package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import javax.swing.tree.MutableTreeNode;

/**
 * One diagram of the SFC editor. It is also a tree node, and as an IDestructible it must be
 * destroyed once it is no longer shown.
 */
public interface ISFCEditorDiagram extends MutableTreeNode, IDestructible {

	/**
	 * The S88 file whose structure this diagram displays.
	 */
	IS88File getFile();

	RecipeStructureEditMode getEditMode();

	IRecipeElementContainer getRecipeElementContainer();

	/** @return The recipe structure model. */
	IRecipeStructureModel getRecipeStructureModel();

	/**
	 * Returns the recipe element bound to the given step of this diagram's graph.
	 */
	IRecipeElement getChildElementAttachedToStep(final ISFCStep step);

	UndoManagerEx getUndoManager();

	String getName();

	/**
	 * @return The graph view of the diagram
	 */
	ISFCGraphView getGraphLayoutCache();

	/**
	 * @return The hierarchy level of the diagram's steps
	 */
	HierarchyLevel getLevelOfSteps();

	boolean isComponentView();
	
	/**
	 * @return true if it's the root diagram.
	 */
	boolean isRootDiagram();

	/**
	 * Returns the full title of the diagram's tab as shown in the editor.
	 * 
	 * @return The full title of the diagram's tab as shown in the editor.
	 */
	String getTitle();

}
