/*
 * Declares the contract for an editable recipe structure. It covers header data such as name,
 * revision, validity, baseline and access privilege, and queries that classify the structure. It
 * also covers navigation over the recipe element tree and SFC graph, and edits that insert or
 * merge building blocks and phases at steps or groups, or remove elements. Substructure copying
 * and registration of structure-change and undoable-edit listeners complete it. It extends
 * IRecipeElementContainer and IDestructible, so a model is itself an element container. The
 * deprecated defaults at the end delegate to the newer step-or-group methods and reduce their
 * results to a plain element or null.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceTable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.swing.event.UndoableEditListener;

/**
 * Recipe structure model.
 */
public interface IRecipeStructureModel extends IRecipeElementContainer, IDestructible {
	
	/**
	 * Name strings for the model's properties; STATUS, BASELINE, EDIT_MODE and READ_ONLY
	 * correspond to getters declared below.
	 */
	String PROPERTY_NAME  = "name";
	String PROPERTY_REVISION  = "revision";
	String PROPERTY_VALID = "valid";
	String PROPERTY_STATUS = "status";
	String PROPERTY_BASELINE = "baseline";
	String PROPERTY_EDIT_MODE = "editMode";	
	String PROPERTY_READ_ONLY = "readOnly";
	String PROPERTY_DESTRUCTING = "destructing";
	String PROPERTY_DESTRUCTED = "destructed";

	
	
	boolean isNew();
	long getKey();
	
	RecipeStructureEditMode getEditMode();
	boolean isReadOnly();
	
	void setForceReadOnly(boolean forceReadOnly);

	String getName();
	
	String getRevision();

	String getRawRevision();

	void setRevision(String revision);
	
	boolean isValid();
	void setValid(boolean valid);
	
	/**
	 * getStructureType returns a single RecipeStructureType, while the is-queries keep finer
	 * distinctions, such as custom versus system building block, that the type enum folds into
	 * BUILDING_BLOCK.
	 */
	RecipeStructureType getStructureType();
	IRecipeStructureCategory getStructureCategory();
	boolean isRecipeMasterForOrderCreation();
	boolean isMasterRecipe();
	boolean isWorkflow();
	boolean isControlRecipe();
	boolean isBuildingBlock();
	boolean isCustomBuildingBlock();
	boolean isSystemBuildingBlock();
	IRecipeStructureStatus getStatus();
	
	BaselineInfo getBaseline();
	void setBaseline(BaselineInfo baseline);
	
	AccessPrivilege getAccessPrivilegeConfidentialObject();
	void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilegeConfidentialObject);
	
	
	HierarchyLevel getRootLevel();
	IRecipeElement getRootElement();
	ISFCStep getRootStep();
	ISFCGraphView getGraphView();
	
	List<IRecipeElement> getAllElements();
	List<IRecipeElement> getAllElements(HierarchyLevel hierarchyLevel);
	/**
	 * Two forms of lookup by a path of names, one taking a list and one taking varargs.
	 */
	IRecipeElement getElementByPath(List<String> path);
	IRecipeElement getElementByPath(String... path);
	/**
	 * includeSource and includeTarget decide whether the two end elements appear at the ends of
	 * the returned list.
	 */
	List<IRecipeElement> getPath(IRecipeElement sourceElement, IRecipeElement targetElement, boolean includeSource, boolean includeTarget);
	List<IRecipeElement> getPathFromRoot(IRecipeElement element);
	IRecipeElement getLowestCommonAncestor(Collection<IRecipeElement> elements);
	
	ISFCStep createInitialSFCGraph(IRecipeElement rootElement, boolean createBaseStep, String baseStepName);
	void setName(String name);	//initial set; use renameRecipeElement() later
	void renameRecipeElement(IRecipeElement recipeElement, String newName);
	
	/** Let the model manage PersistentMessages too. */
	IPersistentMessagesPool getPersistentMessagesPool();
	
	IRecipeElement createWhiteBoxElementForStep(ISFCStep sourceStep, IRecipeElementContainer newMasterParent);
	/**
	 * Unlike the merge variants, a failure here is reported only as CBBInsertException.
	 */
	Pair<ISFCStep/* shifted source step */, Optional<IRecipeElement> /* BB root element */> insertBuildingBlockAtStepOrGroup(ISFCStepOrGroup sourceStepOrGroup, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException;
	
	Pair<ISFCStep/* shifted source step */, Optional<IRecipeElement> /* BB root element */> mergeBuildingBlockAtStep(ISFCStep sourceStep, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException, CBBMergeException;
	
	/**
	 * This auto-dissolve variant returns an Optional group, while the WithoutAutoDissolve variant
	 * returns the group directly, so callers of this one must handle an empty result.
	 */
	Optional<IRecipeElementGroup> /* BB element group */ insertBuildingBlockAsGroupAtStepOrGroup(ISFCStepOrGroup sourceStepOrGroup, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException;
	IRecipeElementGroup /* BB element group */ insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(ISFCStepOrGroup sourceStepOrGroup, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException;
	
	/**
	 * Merging as a group works on an ISFCGroup rather than a step-or-group and may also throw
	 * CBBMergeException.
	 */
	Optional<IRecipeElementGroup> /* BB element group */ mergeBuildingBlockAsGroupAtGroup(ISFCGroup sourceGroup, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException, CBBMergeException;
	IRecipeElementGroup /* BB element group */ mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve(ISFCGroup sourceGroup, IRecipeElementContainer newMasterParent, IRecipeStructureModel customBB) throws CBBInsertException, CBBMergeException;
	
	IRecipeElement /* phase element */ createPhaseElementForStepOrGroup(ISFCStepOrGroup sourceStepOrGroup, IRecipeElementContainer phasesContainer, IMESPhaseLib phase);
	
	IRecipeElement /* phase element */ mergeSystemPhaseAtStep(ISFCStep sourceStep, IRecipeElementContainer phasesContainer, IMESPhaseLib phase) throws CBBInsertException, CBBMergeException;
	
	/**
	 * Returns an ISFCStep; the deprecated detachChildElementFromStep calls this and discards that
	 * step.
	 */
	ISFCStep makeNullStep(ISFCStepOrGroup sourceStepOrGroup, IRecipeElementContainer targetContainer);
	void removeRecipeElement(IRecipeElement recipeElementToRemove);
	
	/**
	 * Two copy forms: a subtree under one root element, with a flag for persistent CBB use, or a
	 * chosen set of SFC elements inside a single container; both hand back the copy as a model.
	 */
	IRecipeStructureModel copySubstructure(IRecipeElement rootElement, boolean forPersistentCBB);
	IRecipeStructureModel copySubstructure(IRecipeElementContainer elementContainer, Collection<? extends ISFCElement> elementsInContainer);
	
	IMFCStructure getMFCStructure();
	IRecipeStructureReferenceTable getReferenceTable();
	
	void addRecipeStructureChangeListener(IRecipeStructureChangeListener listener);
	void removeRecipeStructureChangeListener(IRecipeStructureChangeListener listener);
	

	void addUndoableEditListener(UndoableEditListener listener);
	void removeUndoableEditListener(UndoableEditListener listener);

	/**
	 * Declared as begin/end pairs; the second pair concerns undoable edit events, and
	 * isSuppressingUndoableEditEvents reports whether suppression is active.
	 */
	void beginComplexUpdate();
	void endComplexUpdate();
	
	void beginSuppressingUndoableEditEvents();
	void endSuppressingUndoableEditEvents();
	boolean isSuppressingUndoableEditEvents();
	
	
	//other functionality
	String dump(String title);


	
	//
	//Deprecated API - don't use in new code!
	//
	
	@Deprecated
	public default IRecipeElement insertCustomBuildBlockAtStep(final ISFCStep stepInParent, final IRecipeElementContainer parentRecipeElementContainer, final IRecipeStructureModel customBB) throws CBBInsertException {
		// Keeps only the second part of the pair, so the shifted source step is dropped and an
		// absent building block root becomes null.
		return insertBuildingBlockAtStepOrGroup(stepInParent, parentRecipeElementContainer, customBB).getSecond().orElse(null);
	}

	@Deprecated
	public default IRecipeElement mergeCustomBuildBlockAtStep(final ISFCStep stepInParent, final IRecipeElementContainer parentRecipeElementContainer, final IRecipeStructureModel customBB) throws CBBInsertException, CBBMergeException {
		// Same unwrapping for the merge variant; CBBMergeException passes through to the caller.
		return mergeBuildingBlockAtStep(stepInParent, parentRecipeElementContainer, customBB).getSecond().orElse(null);
	}
	
	@Deprecated
	public default IRecipeElement insertBuildingBlockAtStep(ISFCStep sourceStep, IRecipeElementContainer newMasterParent, IRecipeStructureModel bbToInsert) throws CBBInsertException {
		// Same delegation as insertCustomBuildBlockAtStep under another name, passing a step where
		// a step-or-group is accepted.
		return insertBuildingBlockAtStepOrGroup(sourceStep, newMasterParent, bbToInsert).getSecond().orElse(null);
	}
	@Deprecated
	public default IRecipeElement createPhaseElementForStep(ISFCStep sourceStep, IRecipeElementContainer phasesContainer, IMESPhaseLib phase) {
		// Passes the step where a step-or-group is accepted and returns the phase element as is.
		return createPhaseElementForStepOrGroup(sourceStep, phasesContainer, phase);
	}
	@Deprecated
	public default void detachChildElementFromStep(ISFCStep stepInParent, IRecipeElementContainer parentRecipeElementContainer) {
		// The step returned by makeNullStep is discarded.
		makeNullStep(stepInParent, parentRecipeElementContainer);
	}
	
}
