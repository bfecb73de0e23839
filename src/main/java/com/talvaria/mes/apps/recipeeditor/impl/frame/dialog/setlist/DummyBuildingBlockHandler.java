/*
 * Handles dummy building blocks, which need no loading and keep no per-operation state: prepare
 * only compares the container's contained level with the level given at construction. Both insert
 * and merge ask the container's recipe structure model for a null step at the given step or group,
 * so merging behaves exactly like inserting.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Concrete implementation of {@link IS88SubStructureInsertAndMergeHandler} for dummy building blocks.
 */
class DummyBuildingBlockHandler extends AbstractS88SubStructureInsertAndMergeHandler {

	private final HierarchyLevel rootLevel;

	/**
	 * Constructor
	 *
	 * @param hierarchyLevel the level of contained elements a parent container must have for inserting or merging.
	 */
	public DummyBuildingBlockHandler(HierarchyLevel hierarchyLevel) {
		this.rootLevel = hierarchyLevel;
	}

	@Override
	public boolean prepareInsertOrMergeOfSubStructure(IRecipeElementContainer parentContainer) {
		// No dialogs or database access happen here; any container whose contained level matches
		// the constructor argument is accepted.
		return parentContainer.getLevelOfContainedElements() == rootLevel;
	}

	@Override
	public ISFCStepOrGroup insertSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) {
		ISFCStep insertedNullStep = makeNullStep(stepOrGroup, parentContainer);
		return insertedNullStep;
	}

	private ISFCStep makeNullStep(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) {
		ISFCStep insertedNullStep;
		insertedNullStep = parentContainer.getRecipeStructureModel().makeNullStep(stepOrGroup, parentContainer);
		return insertedNullStep;
	}

	@Override
	public ISFCStepOrGroup mergeSubStructureAtStepOrGroup(ISFCStepOrGroup step, IRecipeElementContainer parentContainer) {
		// Merge reuses insert, so the existing element is handled as the recipe structure model's
		// makeNullStep handles it.
		return insertSubStructureAtStepOrGroup(step, parentContainer);
	}

}
