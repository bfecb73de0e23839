/*
 * Reports material parameters that share an MFC position, choosing the scope of the report from
 * where the parameters sit in the hierarchy. checkMFCPosition receives one position together with
 * its parameters. If their lowest common ancestor is at or below unit procedure level, or the MFC
 * structure has fewer than two execution paths, one path-independent error covers all of them.
 * Otherwise each execution path is checked separately, and a duplicate is reported only where two
 * or more parameters fall on the same path. Graph changes that may alter execution paths and
 * renames of referenced elements both trigger a complete recheck.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageReferenceBuilder;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This check ensures that no two MFC relevant material parameters share the same MFC position. If the parameters
 * belong to different unit procedures and parallel execution paths exist, each execution path is checked separately.
 */
public class MaterialParameterUniqueMFCPositionCheck extends AbstractMaterialParametersWithSameMFCPositionCheck {

	static final String ERROR_MSG_POSITION_NOT_UNIQUE_PATH_INDEPENDENT = "mfcPositionNotUnique_PathIndependent_ErrorMsg";
	static final String ERROR_MSG_POSITION_NOT_UNIQUE_PATH_SPECIFIC = "mfcPositionNotUnique_PathSpecific_ErrorMsg";

	/**
	 * The base handler runs first. A full recheck is added only when it did not handle the event,
	 * because grouping by execution path depends on the procedure graph.
	 */
	@Override
	protected boolean handleElementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		boolean handled = super.handleElementGraphModelChanged(event);
		if (!handled && BOMPositionsPathSpecificUsageCheck.mayAffectExecutionPathsInProcedureGraph(event)) {
			checkRecipeStructureModelCompletely();
			return true;
		}
		return handled;
	}

	@Override
	protected void checkMFCPosition(String mfcPosition,
			Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition) {

		IRecipeElement lowestCommonAncestor = AbstractRecipeStructureParameterCheck
				.getLowestCommonAncestor(mfcRelevantParametersWithMFCPosition);
		HierarchyLevel pathBoundsLevel = HierarchyLevel.UNIT_PROCEDURE;
		// Example: two parameters in phases of the same unit procedure have an ancestor at or
		// below that unit procedure and get a path-independent error. Parameters in two different
		// unit procedures have an ancestor above that level and go to the per-path branch when
		// there are at least two paths.
		if (lowestCommonAncestor.getLevel().isBelowOrEqual(pathBoundsLevel)) {
			// lowest common ancestor is below or equal to unit procedure => all parameter are within the same
			// execution path == path independent check
			reportNonUniqueMFCPositionPathIndependent(mfcPosition, mfcRelevantParametersWithMFCPosition);
		} else if (getPathSpecificMFCStructures().size() >= 2) {
			// at least two execution paths and lowest common ancestor is above unit procedure => check each
			// execution path separately
			checkMFCPositionForPathSpecificDuplicates(mfcPosition, mfcRelevantParametersWithMFCPosition);
		} else {
			// no parallel execution paths => all parameter are within the same execution path == path independent check
			reportNonUniqueMFCPositionPathIndependent(mfcPosition, mfcRelevantParametersWithMFCPosition);
		}
	}

	/**
	 * The list is read from the recipe structure model on every call and is not cached.
	 */
	private List<IExecutionPathSpecificMFCStructure> getPathSpecificMFCStructures() {
		return getMFCStructure().getExecutionPathSpecificMFCStructures();
	}

	private IMFCStructure getMFCStructure() {
		IRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
		return recipeStructureModel.getMFCStructure();
	}

	/**
	 * Protected hook that fixes the message key and check message type and then delegates to the
	 * final helper.
	 */
	protected void reportNonUniqueMFCPositionPathIndependent(String mfcPosition,
			Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition) {

		addErrorMessageForNonUniqueMFCPositionPathIndependent(mfcPosition, mfcRelevantParametersWithMFCPosition,
				ERROR_MSG_POSITION_NOT_UNIQUE_PATH_INDEPENDENT, "0068RS");
	}

	/**
	 * The lowest common ancestor is computed again and used both as the message target and for its
	 * name and lower-case localized level name. The message refers to the "MFCPosition" attribute
	 * of every given parameter.
	 */
	protected final void addErrorMessageForNonUniqueMFCPositionPathIndependent(String mfcPosition,
			Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition, String errorMessageId,
			String checkMessageType) {
		IRecipeElement reference = AbstractRecipeStructureParameterCheck
				.getLowestCommonAncestor(mfcRelevantParametersWithMFCPosition);
		String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(reference.getLevel(),
				HierarchyLevelHelper.LetterCase.LOWER_CASE);
		String localizedMessage = getLocalizedMessage(errorMessageId, mfcPosition, reference.getName(), levelName);

		CheckMessageLevel checkMessageLevel = CheckMessageLevel.ERROR;
		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage, checkMessageType, checkMessageLevel,
				reference, ParameterType.MATERIAL, mfcRelevantParametersWithMFCPosition, "MFCPosition", this);
	}

	private void checkMFCPositionForPathSpecificDuplicates(String mfcPosition,
			Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition) {

		// Tracks parameters already named in a message across all paths. Example: if paths A and B
		// both contain unit procedures U1 and U2, holding P1 and P2, path A reports {P1, P2} and
		// path B is skipped. If B holds {P1, P3}, it is reported because P3 is new.
		Set<IMaterialParameter> reportedParameters = new HashSet<>();

		for (IExecutionPathSpecificMFCStructure pathSpecificStructure : getPathSpecificMFCStructures()) {
			Collection<IMaterialParameter> parametersOnPath = new ArrayList<>();
			Set<IRecipeElement> affectedUnitProceduresOnPath = new ArraySet();
			for (IMaterialParameter parameter : mfcRelevantParametersWithMFCPosition) {
				// A parameter whose unit procedure is contained in no path-specific structure is
				// counted on no path.
				IRecipeElement pathBounds = parameter.getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
				if (pathSpecificStructure.contains(pathBounds)) {
					parametersOnPath.add(parameter);
					affectedUnitProceduresOnPath.add(pathBounds);
				}
			}
			// A single parameter on a path is not a duplicate, so the path produces no message.
			if (parametersOnPath.size() > 1) {
				// a conflict needs at least two parameters on the same execution path
				if (!reportedParameters.containsAll(parametersOnPath)) {
					// skip parameters which are all already part of a previous error message
					reportNonUniqueMFCPositionPathSpecific(mfcPosition, parametersOnPath,
							affectedUnitProceduresOnPath);
					reportedParameters.addAll(parametersOnPath);
				}
			}
		}
	}

	protected void reportNonUniqueMFCPositionPathSpecific(String mfcPosition,
			Collection<IMaterialParameter> parametersOnExecutionPath,
			Set<IRecipeElement> affectedUnitProceduresOnExecutionPath) {

		addErrorMessageForNonUniqueMFCPositionPathSpecific(mfcPosition, parametersOnExecutionPath,
				affectedUnitProceduresOnExecutionPath, ERROR_MSG_POSITION_NOT_UNIQUE_PATH_SPECIFIC,
				"0068RS");
	}

	protected final void addErrorMessageForNonUniqueMFCPositionPathSpecific(String mfcPosition,
			Collection<IMaterialParameter> parametersOnExecutionPath,
			Set<IRecipeElement> affectedUnitProceduresOnExecutionPath, String errorMessageId,
			String checkMessageType) {

		// Each affected unit procedure is mapped to its step in the parent graph, so the message
		// can point to those SFC elements.
		List processStepReferences = affectedUnitProceduresOnExecutionPath
				.stream().map(re -> re.getStepInParent()).collect(Collectors.toList());

		// The message reference is rooted at the MFC structure's procedure rather than at the
		// lowest common ancestor.
		IRecipeElement recipeStructure = getMFCStructure().getProcedure();

		ICheckMessageReference checkMessageReference = new CheckMessageReferenceBuilder(recipeStructure)
				.referToParameters(parametersOnExecutionPath).referToAttribute("MFCPosition")
				.referToSFCElements(processStepReferences).build();

		String localizedMessage = getLocalizedMessage(errorMessageId, mfcPosition, recipeStructure.getName());

		getCheckMessagesModel().addMessage(localizedMessage, checkMessageType, CheckMessageLevel.ERROR,
				checkMessageReference, this);
	}

	@Override
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {

		// Messages carry element names, so messages of this check that reference the renamed
		// element are dropped and rebuilt by a full recheck. When no message referenced it,
		// nothing is recomputed.
		if (getCheckMessagesModel().removeAll(this, recipeElement)) {
			// recipe element occurs in an error message
			checkRecipeStructureModelCompletely();
		}
	}

}
