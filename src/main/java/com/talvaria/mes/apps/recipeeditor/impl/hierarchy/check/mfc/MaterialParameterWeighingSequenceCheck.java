/*
 * Reports recipe elements whose MFC-relevant material in-parameters mix ones with and without a
 * weighing sequence. Which elements count is decided by regular expressions loaded once into a
 * static list from MES configuration, with a built-in default. These expressions are matched
 * against the name of the element's assigned library entity. The check runs only for production
 * master recipes and for building blocks. isRelevantUsageTypeChanged tells callers whether a
 * usage-type change can switch that condition.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * This check ensures that the weighing sequence of the material in-parameters is defined consistently.<br>
 * If a weighing sequence is defined for a material parameter, the weighing sequence must be defined for all other
 * material parameters of the same recipe element. Otherwise an error will be reported for all materials without a
 * weighing sequence. If no material in-parameters without weighing sequences exist no error will be reported.
 */
public class MaterialParameterWeighingSequenceCheck extends AbstractMaterialParameterWeighingSequenceCheck {

	/**
	 * Configuration key under which a list of regular expressions is read;
	 * DEFAULT_WEIGHING_SEQUENCE_PHASELIBS is passed as the default value.
	 */
	private static final String WEIGHING_SEQUENCE_PHASELIBS_CONFIG_KEY = "LibraryHolder/apps-recipeeditor-impl.jar/WeighingSequencePhaseLibs";
	private static final String CONFIGURATION_ITEM_DESCRIPTION = "List of phase lib names (with revision) relevant for weighing seqeunce.";
	/**
	 * Each entry is a regular expression that must match the whole library name. The parentheses
	 * and brackets are escaped, and the final group requires a bracketed revision of two
	 * dot-separated numbers, such as "[1.2]".
	 */
	private static final List<String> DEFAULT_WEIGHING_SEQUENCE_PHASELIBS = Arrays.asList(
			"D Identify Material \\(RS\\) \\[\\d+?\\.\\d+?\\]");

	/**
	 * %s is filled with "sg" or "pl" to pick the singular or plural message key.
	 */
	private static final String ERROR_MSG_INCONSISTENT_WEIGHING_SEQUENCE = "materialParameterInInconsistentWeighingSequence-%s_ErrorMsg";

	/**
	 * Static and shared by every instance; it is filled when the class is loaded and replaced in
	 * place by setWeighingSequencePhaseLibs.
	 */
	private static List<Pattern> weighingSequencePhaseLibs = new ArrayList<>();

	static {
		initializeWeighingSequencePhaseLibs();
	}

	static void initializeWeighingSequencePhaseLibs() {
		setWeighingSequencePhaseLibs(MESConfiguration.getMESConfiguration().getList(WEIGHING_SEQUENCE_PHASELIBS_CONFIG_KEY,
				DEFAULT_WEIGHING_SEQUENCE_PHASELIBS, CONFIGURATION_ITEM_DESCRIPTION));
	}

	/**
	 * The list is cleared first, so each call replaces the earlier patterns. A null list leaves no
	 * patterns, so no element is relevant. An invalid expression makes Pattern.compile throw
	 * PatternSyntaxException, leaving only the patterns compiled before it.
	 */
	static void setWeighingSequencePhaseLibs(final List<String> phaseLibs) {
		weighingSequencePhaseLibs.clear();
		if (phaseLibs != null) {
			for (final String phaseLib : phaseLibs) {
				weighingSequencePhaseLibs.add(Pattern.compile(phaseLib));
			}
		}
	}

	@Override
	protected void checkParametersOfRecipeElement(final IRecipeElement recipeElement) {
		// The model-level condition is tested first and skips every element of recipes that are
		// neither production nor building blocks.
		if (!isProductionRecipeOrBuildingBlock()) {
			return;
		}
		if (!isRelevantRecipeElement(recipeElement)) {
			return;
		}

		final List<IMaterialParameter> mfcRelevantInputs = getMFCrelevantInputs(recipeElement);
		// An error is reported only for a mix; all parameters with a sequence or all without one
		// pass.
		if (!isWeighingSequenceDefinedConsistently(mfcRelevantInputs)) {
			reportWeighingSequenceInconsistency(recipeElement, mfcRelevantInputs);
		}

	}

	private List<IMaterialParameter> getMaterialParametersWithoutWeighingSequence(
			final List<IMaterialParameter> materialParameters) {
		return materialParameters.stream().filter(p -> !p.hasWeighingSequence()).collect(Collectors.toList());
	}

	private boolean isWeighingSequenceDefinedConsistently(final List<IMaterialParameter> materialParameters) {
		// An element without MFC-relevant in-parameters is treated as consistent.
		if (materialParameters.isEmpty()) {
			return true;
		}

		// The first parameter sets the expected state. Example: [with, with, without] returns
		// false, and [without, without] returns true.
		final boolean hasWeighingSequence = materialParameters.get(0).hasWeighingSequence();
		for (final IMaterialParameter parameter : materialParameters) {
			if (parameter.hasWeighingSequence() != hasWeighingSequence) {
				return false;
			}
		}
		return true;
	}

	private void reportWeighingSequenceInconsistency(final IRecipeElement recipeElement,
			final List<IMaterialParameter> refParameters) {
		// Only the parameters lacking a sequence are listed and referenced. In a mixed list there
		// is at least one, so size is at least 1.
		final List<IMaterialParameter> materialParametersWithoutWeighingSequence = getMaterialParametersWithoutWeighingSequence(refParameters);
		final String csvStringWithPositions = getCSVStringWithPositions(materialParametersWithoutWeighingSequence);
		final int size = materialParametersWithoutWeighingSequence.size();
		final String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElement.getLevel(),
				HierarchyLevelHelper.LetterCase.LOWER_CASE);
		// Example: three parameters without a sequence select the "pl" key, with the
		// comma-separated positions, 3, the element name and its level name as arguments.
		final String localizedMessage = getLocalizedMessage(
				String.format(ERROR_MSG_INCONSISTENT_WEIGHING_SEQUENCE, size == 1 ? "sg" : "pl"), csvStringWithPositions, size,
				recipeElement.getName(), levelName);

		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage,
				"0142RS", CheckMessageLevel.ERROR,
				recipeElement, ParameterType.MATERIAL, materialParametersWithoutWeighingSequence,
				"weighingSequence", this);
	}

	private List<IMaterialParameter> getMFCrelevantInputs(final IRecipeElement recipeElement) {
		// Every MATERIAL in-parameter is cast to IMaterialParameter, and those that are not
		// MFC-relevant are dropped.
		return recipeElement.getParameters(ParameterType.MATERIAL, ParameterType.ParameterSubType.IN).stream()
				.map(p -> (IMaterialParameter) p).filter(IMaterialParameter::isMFCRelevant).collect(Collectors.toList());
	}

	private boolean isRelevantRecipeElement(final IRecipeElement recipeElement) {
		final ILibraryEntity assignedLibraryEntity = recipeElement.getAssignedLibraryEntity();
		// An element with no assigned library entity is never relevant.
		if (assignedLibraryEntity != null) {
			return isWeighingSequenceRelevant(assignedLibraryEntity.getName());
		}
		return false;
	}

	private static boolean isWeighingSequenceRelevant(final String phaseLibName) {
		for (final Pattern pattern : weighingSequencePhaseLibs) {
			final Matcher matcher = pattern.matcher(phaseLibName);
			// matches() requires the pattern to cover the whole name; a match on part of the name
			// is not enough.
			if (matcher.matches()) {
				return true;
			}
		}
		return false;
	}

	private boolean isProductionRecipeOrBuildingBlock() {
		final IRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
		// For a master recipe the production usage type decides. Any other model qualifies only
		// when it is a building block.
		if (recipeStructureModel instanceof IMasterRecipeStructureModel) {
			final IMasterRecipeStructureModel masterModel = (IMasterRecipeStructureModel) recipeStructureModel;
			return EnumRecipeUsageType.isProduction(masterModel.getUsageType());
		}
		return recipeStructureModel.isBuildingBlock();
	}

	/**
	 * Returns true when the old or the new usage type is production, since switching into or out
	 * of production turns this check on or off. The old and new values are cast to Long.
	 */
	static boolean isRelevantUsageTypeChanged(final PropertyChangeEvent event) {
		if (event.getSource() instanceof IMasterRecipeStructureModel) {
			if ("usageType".equals(event.getPropertyName())) {
				final IMESChoiceElement oldChoiceElement = EnumRecipeUsageType.getChoiceElement((Long) event
						.getOldValue());
				final IMESChoiceElement newChoiceElement = EnumRecipeUsageType.getChoiceElement((Long) event.getNewValue());
				return EnumRecipeUsageType.isProduction(oldChoiceElement)
						|| EnumRecipeUsageType.isProduction(newChoiceElement);
			}
		}
		return false;
	}
}
