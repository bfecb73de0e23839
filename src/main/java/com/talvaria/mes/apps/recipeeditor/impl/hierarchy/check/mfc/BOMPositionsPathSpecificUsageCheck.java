package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPath;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.EmptySortedMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Reports, as errors, BOM positions that the MFC structure references but that some execution path
 * does not use. It applies only when merging is allowed and there are at least two execution
 * paths. Each message is attached to the selection transitions of the first path that lacks the
 * position.
 */
public class BOMPositionsPathSpecificUsageCheck extends AbstractMFCStructureCheck {

	static final String ERROR_MSG_POSITION_NOT_USED_ON_PATH = "BOMPositionNotUsedOnExecutionPath_ErrorMsg"; //$NON-NLS-1$

	/** All BOM positions that are referenced by the MFCStructure at all but are not used on one or more execution
	 *  paths, mapped onto the first execution path on which they are not used.<br>
	 * Sorted by BOM position, so that the problems are reported in this order.
	 */
	private SortedMap<String, IExecutionPath> unusedBOMPositionsOnExecutionPath;

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		// the check is only relevant when merging is allowed
		return recipeStructureModel.getMFCStructure().isMergingAllowed();
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// The map is cleared before delegating, so unused positions found for a previous model are
		// never reported for the new one.
		clearDataStructures();
		super.setRecipeStructureModel(recipeStructureModel);
	}

	private void clearDataStructures() {
		// An empty map is used here instead of null, so reportUnusedBOMPositions can always
		// iterate it. It is only replaced by a TreeMap when there are at least two paths.
		unusedBOMPositionsOnExecutionPath = EmptySortedMap.emptyMap();
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		// A change that can alter the set of execution paths needs a full recheck. A transition
		// rename only changes message text, so it reuses the stored result.
		if (mayAffectExecutionPathsInProcedureGraph(event)) {
			checkRecipeStructureModelCompletely();
		} else {
			if (event.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE
					&& event.containsNameChange(ISFCTransition.class)) {
				handleRenameOfTransitionsInProcedure();
			} else {
				super.elementGraphModelChanged(event);
			}
		}
	}

	/**
	 * True for additions or removals at procedure level or above, and for additions, removals or
	 * combinatorial changes at unit procedure level.
	 */
	static boolean mayAffectExecutionPathsInProcedureGraph(IElementContainerGraphModelChangedEvent event) {
		return (event.getLevelOfAddedOrRemovedElements().isAboveOrEqual(HierarchyLevel.PROCEDURE)
						&& event.containsRecipeElementAdditionOrRemoval())
				|| (event.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE
						&& (event.containsCombinatorialChange() || event.containsRecipeElementAdditionOrRemoval()));
	}

	private void handleRenameOfTransitionsInProcedure() {
		// Messages are rebuilt from the stored map without recomputing. If this check had no
		// messages, nothing is re-reported.
		if (getCheckMessagesModel().removeAll(this)) {
			// at least one message removed, report any unused BOM positions again, as the names of the transitions
			// on the execution path changed
			reportUnusedBOMPositions();
		}
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
		if ((event.getSource() instanceof IMaterialParameter) &&
				event.getPropertyName().equals("MFCPosition")) { //$NON-NLS-1$
			IMaterialParameter source = (IMaterialParameter)event.getSource();
			// Only input material parameters carry BOM positions relevant to this check.
			if (source.getSubType() == ParameterType.ParameterSubType.IN) {
				IMFCInput mfcInput = getMFCStructure().getInput(source);
				if (mfcInput != null) {
					// any BOM positions added or removed on this MFC input, recheck whether the new set of BOM
					// positions is still used on all execution paths
					checkRecipeStructureModelCompletely();
				} // else: parameter not yet added to the MFC structure
			}
		}
	}

	/**
	 * Only combinatorial changes of the MFC structure can change the BOM positions used on the execution paths.
	 */
	@Override
	protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event) {
		return event.containsCombinatorialChange();
	}

	@Override
	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		clearDataStructures();

		List<? extends IExecutionPathSpecificMFCStructure> executionPathSpecificMFCStructures =
				mfcStructure.getExecutionPathSpecificMFCStructures();
		if (executionPathSpecificMFCStructures.size() < 2) {
			// either zero or exactly one execution path, so this check is not relevant
			return;
		}

		Set<String> allPositions = determineAllBOMPositions(mfcStructure);
		unusedBOMPositionsOnExecutionPath = new TreeMap<>(); // sorted by BOM position for easier reporting
		for (IExecutionPathSpecificMFCStructure executionPathSpecificMFCStructure: executionPathSpecificMFCStructures) {
			Set<String> pathSpecificPositions = determinePathSpecificBOMPositions(executionPathSpecificMFCStructure);
			// This relies on a path's positions being a subset of all positions, so that equal
			// counts are taken to mean every position is used.
			if (pathSpecificPositions.size() < allPositions.size()) {
				// check for each position that it is used on this path
				for (String position: allPositions) {
					if (!pathSpecificPositions.contains(position) && // not used on this path
							!unusedBOMPositionsOnExecutionPath.containsKey(position)) { // no error message yet
						unusedBOMPositionsOnExecutionPath.put(position,
								executionPathSpecificMFCStructure.getExecutionPath());
					}
				}
			} // else: all BOM positions used on this execution path
		}

		reportUnusedBOMPositions();
	}

	private static Set<String> determineAllBOMPositions(IMFCStructure mfcStructure) {
		Set<String> positions = new HashSet<>();
		for (IMFCInput mfcInput: mfcStructure.getInputs()) {
			// Null, empty or whitespace positions are left out of both sets, so they never cause
			// an error.
			if (!StringUtils.isBlank(mfcInput.getMFCPosition())) {
				positions.add(mfcInput.getMFCPosition());
			} // else: ignore MFC inputs without BOM position
		}
		return positions;
	}

	private static Set<String> determinePathSpecificBOMPositions(
			IExecutionPathSpecificMFCStructure executionPathSpecificMFCStructure) {
		Set<String> positions = new HashSet<>();
		for (IMFCInput mfcInput: executionPathSpecificMFCStructure.getInputs()) {
			if (!StringUtils.isBlank(mfcInput.getMFCPosition())) {
				positions.add(mfcInput.getMFCPosition());
			} // else: ignore
		}
		return positions;
	}

	private void reportUnusedBOMPositions() {
		// The TreeMap yields messages in string order of the BOM position, so "10" comes before
		// "9".
		for (Map.Entry<String, IExecutionPath> unusedPositionOnExecutionPath: unusedBOMPositionsOnExecutionPath.entrySet()) {
			reportUnusedBOMPositionForExecutionPath(
					unusedPositionOnExecutionPath.getKey(), unusedPositionOnExecutionPath.getValue());
		}
	}

	private void reportUnusedBOMPositionForExecutionPath(String bomPosition, IExecutionPath executionPath) {
		IRecipeElement procedure = getMFCStructure().getProcedure();
		List<ISFCTransition> selectionTransitions = executionPath.getSelectionTransitions();
		String selectionTransitionNames = MFCSwitchOpenEndCheck.getSelectionTransitionNames(
				executionPath, procedure);

		String localizedMessage = getLocalizedMessage(
				ERROR_MSG_POSITION_NOT_USED_ON_PATH, bomPosition, selectionTransitionNames);
		getCheckMessagesModel().addSFCElementRelatedMessage(
				localizedMessage, "0137RS", //$NON-NLS-1$
				CheckMessageLevel.ERROR, procedure, selectionTransitions, this);
	}

}
