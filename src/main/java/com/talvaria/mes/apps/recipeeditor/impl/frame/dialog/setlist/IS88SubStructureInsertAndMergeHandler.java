package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Defines an interface to handle the similar actions of inserting and merging a subprocedure/building block into a parent container.
 * Implementations provide the actual different behavior depending on the source.
 */
interface IS88SubStructureInsertAndMergeHandler {

	/**
	 * Checks if the parent is suited for inserting or merging.
	 *
	 * @param parentContainer The {@link IRecipeElementContainer} to check.
	 * @return true if insert or merging is possible.
	 */
	boolean prepareInsertOrMergeOfSubStructure(IRecipeElementContainer parentContainer);

	/**
	 * Insert the sub structure
	 *
	 * @param stepOrGroup The step or group, a dummy or other combined element in dialogs, <strong>may be null</strong>.
	 * @param parentContainer The container into which the structure should be inserted
	 *
	 * @return The successfully inserted structure
	 * @throws CBBInsertException if something fails, because a CBB might be corrupted in the DB ...
	 */
	ISFCStepOrGroup insertSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws CBBInsertException;

	/**
	 * Merges the structure at <code>stepOrGroup</code>
	 *
	 * @param stepOrGroup the step or group
	 * @param parentContainer The {@link IRecipeElementContainer} to merge in
	 * @return The merged element
	 * @throws MESException when something fails
	 */
	ISFCStepOrGroup mergeSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws MESException;


    /** Post-processes an inserted step or group.
     * @param insertedStepOrGroup the inserted step or group
     * @param rootElementRecipeContainer the container of the root element
     * @return the post-processed step or group */
    ISFCStepOrGroup postProcess(ISFCStepOrGroup insertedStepOrGroup, IRecipeElementContainer rootElementRecipeContainer);

}
