package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureStatus;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeListener;

import javax.swing.tree.MutableTreeNode;

/**
 * Represents an S88 record in the recipe designer.
 */
public interface IS88File extends
		IPersistentRecipeDesignerFile, IComparableRecipeDesignerFile, IRecipeDesignerFileSupportingUndo, MutableTreeNode {

	/**
	 * @return The {@link IRecipeStructureModel} that holds the elements under this file
	 */
	IRecipeStructureModel getRecipeStructureModel();

	/**
	 * @return The undo manager of this file
	 */
	@Override
	UndoManagerEx getUndoManager();

	/**
	 * Model of the messages from checking this file's structure. It is separate from the messages
	 * of getComparisonMessagesModel.
	 */
	ICheckMessagesModel getCheckMessagesModel();

	/**
	 * @return The key of the underlying record
	 */
	@Override
	long getKey();

	/**
	 * @return The name of the recipe structure
	 */
	String getRecipeStructureName();

	/**
	 * Sets the file's recipe structure name.
	 * 
	 * @param name
	 *            The name to set
	 * 
	 * @see #getRecipeStructureName()
	 */
	void setRecipeStructureName(final String name);

	/**
	 * Sets the file's recipe structure revision.
	 * 
	 * @param revision
	 *            The revision to set
	 * 
	 * @see #getRevision()
	 */
	void setRevision(final String revision);

	/**
	 * @return The revision of the recipe structure
	 */
	String getRevision();

	/** @return The recipe structure hierarchy level. */
	HierarchyLevel getHierarchyLevel();

	/**
	 * Returns the {@link RecipeStructureType} of this file.
	 * 
	 * @return The recipe structure type
	 */
	RecipeStructureType getStructureType();

	/**
	 * @return The descriptor for the file
	 */
	IRecipeStructureDescriptor getDescriptor();

	/**
	 * @return True if the structure is the recipe master for order creation, false otherwise
	 */
	boolean isRecipeMasterForOrderCreation();

	/** @return True for master recipes, false otherwise. */
	boolean isMasterRecipe();

	/** @return True for workflows, false otherwise. */
	boolean isWorkflow();

	/**
	 * @return True for control recipes, false otherwise
	 */
	boolean isControlRecipe();

	/** @return True for building blocks records, false otherwise. */
	boolean isBuildingBlock();

	/** @return True for custom building blocks records, false otherwise. */
	boolean isCustomBuildingBlock();

	/** @return True for system building blocks records, false otherwise. */
	boolean isSystemBuildingBlock();

	/**
	 * Tells whether the recipe designer file is expanded.
	 * 
	 * @return A value indicating whether the associated tree node is expanded
	 */
	boolean isExpanded();

	/**
	 * Returns whether the element can be expanded and its contents be shown as child nodes within the hierarchy tree.
	 * 
	 * @return A value indicating whether the file can be expanded
	 */
	boolean isExpandable();

	/** @return The status of the record. */
	IRecipeStructureStatus getStatus();

	/**
	 * Tells whether the {@link IRecipeStructureStatus} returned by {@link #getStatus()} is a final status.
	 * 
	 * @return A value indicating if the file's status is final
	 */
	boolean hasFinalStatus();

	/**
	 * A listener added without a property name receives every property change of this file,
	 * including all the names from IRecipeDesignerFile.
	 */
	void addPropertyChangeListener(final PropertyChangeListener listener);

	/**
	 * Removal needs the same listener instance that was added without a property name.
	 */
	void removePropertyChangeListener(final PropertyChangeListener listener);

	/**
	 * @param propertyName
	 * @param listener
	 */
	void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener);

	/**
	 * Removal matches both the listener and the property name given when it was added. A different
	 * name leaves the listener registered.
	 */
	void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener);

}
