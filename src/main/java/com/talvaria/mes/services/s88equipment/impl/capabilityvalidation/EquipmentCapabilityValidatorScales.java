package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition;
import com.talvaria.mes.services.eqm.ifc.StatusGraphFactory;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidatorScales;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.StatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScalesConfigurationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.scales.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Class used to validate Equipment types (Scales) for Capability {@link CapabilityValidationEnum#Scales}.
 * See {@link IEquipmentCapabilityValidatorScales}.
 * 
 */
public class EquipmentCapabilityValidatorScales extends AbstractEquipmentCapabilityValidator implements IEquipmentCapabilityValidatorScales {
	private static final Class<ScalesConfigurationEquipmentPropertyType> SCALES_CONFIGURATION_PROPERTY_TYPE = ScalesConfigurationEquipmentPropertyType.class;
	private static final Class<ScaleTestAndCalibrationEquipmentPropertyType> SCALES_SCALE_TEST_AND_CALIBRATION_PROPERTY_TYPE = ScaleTestAndCalibrationEquipmentPropertyType.class;
	private static final Class<WorkCenterAssignmentEquipmentPropertyType> WORK_CENTER_CONFIGURATION_PROPERTY_TYPE = WorkCenterAssignmentEquipmentPropertyType.class;

	private static final CapabilityValidationEnum CAPABILITY_SCALES = CapabilityValidationEnum.Scales;

	private static final String RANGE_MISSING_MSGID = "EquipmentTypeValidation_RangeNotSet_ErrorMsg";
	private static final String DRIVER_MISSING_MSGID = "EquipmentTypeValidation_DriverNotSet_ErrorMsg";
	private static final String TEST_WEIGHTS_MISSING_MSGID = "EquipmentTypeValidation_MissingTestWeights_ErrorMsg";

	private static final String TESTING_GRAPH_MISSING_MSGID = "EquipmentTypeValidation_ScaleTestGraphNotConfigured_ErrorMsg";
	private static final String CALIBRATION_GRAPH_MISSING_MSGID = "EquipmentTypeValidation_CalibrationGraphNotConfigured_ErrorMsg";

	private static final Set<String> REQUIRED_TEST_GRAPH_STATES = new HashSet<String>();
	private static final Set<String> REQUIRED_CALIBRATION_GRAPH_STATES = new HashSet<String>();
	private static final Set<String> REQUIRED_TEST_GRAPH_TRIGGERS = new HashSet<String>();
	private static final Set<String> REQUIRED_CALIBRATION_GRAPH_TRIGGERS = new HashSet<String>();

	static {
		// Runs once when the class loads. Required triggers and states are derived separately for
		// the test and calibration graphs, so a state shared by both graphs appears in both state
		// sets. Duplicates inside one graph collapse in its set.
		for (GraphDefinition.Transition el : (List<GraphDefinition.Transition>) (List) StatusGraphFactory.getTestStatusGraphTransitions()) {
			REQUIRED_TEST_GRAPH_TRIGGERS.add(el.getTrigger().getIdentifier());
			REQUIRED_TEST_GRAPH_STATES.add(el.getStateFrom().getIdentifier());
			REQUIRED_TEST_GRAPH_STATES.add(el.getStateTo().getIdentifier());
		}

		for (GraphDefinition.Transition el : (List<GraphDefinition.Transition>) (List) StatusGraphFactory.getCalibrationStatusGraphTransitions()) {
			REQUIRED_CALIBRATION_GRAPH_TRIGGERS.add(el.getTrigger().getIdentifier());
			REQUIRED_CALIBRATION_GRAPH_STATES.add(el.getStateFrom().getIdentifier());
			REQUIRED_CALIBRATION_GRAPH_STATES.add(el.getStateTo().getIdentifier());
		}
	}

	// Validate Equipment
	@Override
	public List<IValidationMessage> validate(IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		result.addAll(checkRequiredPropertyTypes(equipment));
		result.addAll(checkRequiredStatusGraphs(equipment));
		return result;
	}

	// Check Required Equipment Properties
	protected List<IValidationMessage> checkRequiredPropertyTypes(IEquipmentPropertyHolder equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		// Each check runs regardless of the others, so one equipment can collect messages from all
		// five checks. The call order here fixes the message order.
		result.addAll(checkScaleRanges(equipment));
		result.addAll(checkScalesConfiguration(equipment));
		result.addAll(checkScaleTestAndCalibration(equipment));
		result.addAll(checkWorkCenterConfiguration(equipment));
		result.addAll(checkCurrentLoad(equipment));

		return result;
	}

	// Check Required Status Graphs needed to work with Scales Equipment
	protected List<IValidationMessage> checkRequiredStatusGraphs(IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		result.addAll(checkTestGraph(equipment));
		result.addAll(checkCalibrationGraph(equipment));
		return result;
	}

	/**
	 * Detail checks on property content apply only to holders that are not an
	 * IMESS88EquipmentClass. Equipment classes get assignment and uniqueness checks only, except
	 * for the work center assignment.
	 */
	private boolean isNotEquipmentClass(IEquipmentPropertyHolder equipment) {
		return !(equipment instanceof IMESS88EquipmentClass);
	}

	/** Check Scale Ranges */

	private List<IValidationMessage> checkScaleRanges(IEquipmentPropertyHolder equipment) {
		// check required equipment properties are assigned
		Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment, S88EquipmentPropertyTypePurpose.SCALES_RANGES.getChoiceElement(), ValidationLevel.ERROR);

		List<IValidationMessage> validationResults = result.getSecond();
		// The cast to IMESRangesProperty is reached only when assignment produced no messages and
		// the holder is not an equipment class.
		if (isNotEquipmentClass(equipment) && validationResults.isEmpty()) {
			// check other details of equipment properties if sensible
			validationResults.addAll(checkRangesProperty((IMESRangesProperty) result.getFirst()));
		}

		return validationResults;
	}

	/**
	 * Check Scale Ranges details of {@link IMESRangesProperty}, should be not empty.
	 * 
	 * @param rangesEquipmentProperty
	 *            is concrete value of the property
	 * @return
	 *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
	 *
	 */
	private List<IValidationMessage> checkRangesProperty(IMESRangesProperty rangesEquipmentProperty) {
		// Only the first slot is examined. For example, an array of length 2 holding null then a
		// range is reported as missing, while a range followed by null passes.
		if (hasAtLeastOneElement(rangesEquipmentProperty.getRangesArray())) {
			return Collections.emptyList();
		} else {
			List<IValidationMessage> result = new ArrayList<IValidationMessage>();
			// The property identifier is the only message argument, so the message names which
			// property lacks ranges.
			String[] args = new String[] { rangesEquipmentProperty.getIdentifier() };
			result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, RANGE_MISSING_MSGID, args));
			return result;
		}
	}

	/**
	 * @param ranges
	 *            is array of {@link Range} values
	 * @return <code>true</code> if the array is not empty and its first element is not <code>null</code>,
	 *         <code>false</code> otherwise
	 *
	 */
	private boolean hasAtLeastOneElement(Range[] ranges) {
		if (ArrayUtils.isEmpty(ranges)) {
			return false;
		} else {
			return (ranges[0] != null);
		}
	}

	/** Check Scale Configration */

	private List<IValidationMessage> checkScalesConfiguration(IEquipmentPropertyHolder equipment) {
		// check required equipment properties are assigned
		Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment, SCALES_CONFIGURATION_PROPERTY_TYPE,
				ValidationLevel.ERROR);

		List<IValidationMessage> validationResults = result.getSecond();
		if (isNotEquipmentClass(equipment) && validationResults.isEmpty()) {
			// check other details of equipment properties if sensible
			validationResults.addAll(checkScalesConfigurationProperty((IMESScalesConfigurationProperty) result.getFirst()));
		}
		return validationResults;
	}

	/**
	 * Check Scales Configuration details of {@link IMESScalesConfigurationProperty}: a scale which is not manual
	 * needs a driver.
	 * 
	 * @param scalesConfigurationEquipmentProperty
	 *            is concrete value of the property
	 * @return
	 *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
	 *
	 */
	private List<IValidationMessage> checkScalesConfigurationProperty(IMESScalesConfigurationProperty scalesConfigurationEquipmentProperty) {
		// Only an explicit TRUE counts as manual. A null flag is treated as not manual, so that
		// scale then needs a driver.
		if (BooleanUtils.isTrue(scalesConfigurationEquipmentProperty.getIsManual())) {
			return Collections.emptyList();
		} else {
			// A non-manual scale passes only with a driver that StringUtilsEx.isNotBlank accepts.
			// Otherwise exactly one error is returned.
			if (StringUtilsEx.isNotBlank(scalesConfigurationEquipmentProperty.getDriver())) {
				return Collections.emptyList();
			}

			List<IValidationMessage> result = new ArrayList<IValidationMessage>();
			String[] args = new String[] { scalesConfigurationEquipmentProperty.getIdentifier() };
			result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, DRIVER_MISSING_MSGID, args));
			return result;
		}
	}

	/** Check Scale Test and Calibration */

	private List<IValidationMessage> checkScaleTestAndCalibration(IEquipmentPropertyHolder equipment) {
		// check required equipment properties are assigned
		Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment, SCALES_SCALE_TEST_AND_CALIBRATION_PROPERTY_TYPE,
				ValidationLevel.ERROR);

		List<IValidationMessage> validationResults = result.getSecond();
		// This has the same guard as the range check. Content is checked only for non-class
		// holders whose assignment check returned no messages.
		if (isNotEquipmentClass(equipment) && validationResults.isEmpty()) {
			// check other details of equipment properties if sensible
			validationResults.addAll(checkScaleTestAndCalibrationProperty((IMESScaleTestAndCalibrationProperty) result.getFirst()));
		}
		return validationResults;
	}

	/**
	 * Check Scale Test and Calibration details of {@link IMESScaleTestAndCalibrationProperty} test weights.
	 * 
	 * @param scalesTestAndCalibrationEquipmentProperty
	 *            is concrete value of the property
	 * @return
	 *         List of {@link IValidationMessage}, empty if at least one test weight is set, never <code>null</code>
	 *
	 */
	private List<IValidationMessage> checkScaleTestAndCalibrationProperty(IMESScaleTestAndCalibrationProperty scalesTestAndCalibrationEquipmentProperty) {
		// One error is produced when the test weight collection is empty. Any number of weights
		// from one upward passes.
		if (!scalesTestAndCalibrationEquipmentProperty.getTestWeights().isEmpty()) {
			return Collections.emptyList();
		} else {
			List<IValidationMessage> result = new ArrayList<IValidationMessage>();
			String[] args = new String[] { scalesTestAndCalibrationEquipmentProperty.getIdentifier() };
			result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, TEST_WEIGHTS_MISSING_MSGID, args));
			return result;
		}
	}

	/** Check Work Center Assignment */

	private List<IValidationMessage> checkWorkCenterConfiguration(IEquipmentPropertyHolder equipment) {
		// check required equipment properties are assigned
		Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment, WORK_CENTER_CONFIGURATION_PROPERTY_TYPE,
				ValidationLevel.ERROR);

		List<IValidationMessage> validationResults = result.getSecond();
		// Unlike the other detail checks, this one runs for equipment classes too, because it has
		// no isNotEquipmentClass guard.
		if (validationResults.isEmpty()) {
			// check other details of equipment properties if sensible
			validationResults.addAll(checkWorkCenterConfigurationProperty((IMESWorkCenterAssignmentEquipmentProperty) result.getFirst(),
					CAPABILITY_SCALES,
					ValidationLevel.ERROR));
		}
		return validationResults;
	}

	/** Check Test and Calibration Graphs */

	private List<IValidationMessage> checkTestGraph(IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		StatusGraphValidationResult validationResult = checkTriggersAndStatesInGraph(equipment, S88StatusGraphPurpose.SCALE_TEST.getChoiceElement(),
				REQUIRED_TEST_GRAPH_TRIGGERS, REQUIRED_TEST_GRAPH_STATES);

		if (validationResult.isNotOk()) {
			// A technical error takes precedence. Only that message is emitted for the test graph,
			// without the lists of missing states or triggers.
			if (StringUtils.isNotEmpty(validationResult.getTechnicalErrorStr())) {
				// technical problem means there is something wrong with the graph definition, more detailed error means configuration problem
				result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, "EquipmentTypeValidation_CheckingGraphTechnicalError_ErrorMsg",
						S88StatusGraphPurpose.SCALE_TEST.getChoiceElement().getLocalizedMessage(), validationResult.getTechnicalErrorStr()));
			} else {
				// The general message goes first, then the missing states, then the missing
				// triggers.
				result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, TESTING_GRAPH_MISSING_MSGID));
				validationResult.addMissingStates(result);
				validationResult.addMissingTriggers(result);
			}
		}

		return result;
	}

	private List<IValidationMessage> checkCalibrationGraph(IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		StatusGraphValidationResult validationResult = checkTriggersAndStatesInGraph(equipment, S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement(),
				REQUIRED_CALIBRATION_GRAPH_TRIGGERS, REQUIRED_CALIBRATION_GRAPH_STATES);

		if (validationResult.isNotOk()) {
			// This follows the same precedence as the test graph: a technical error replaces the
			// detailed missing-state and missing-trigger messages.
			if (StringUtils.isNotEmpty(validationResult.getTechnicalErrorStr())) {
				// technical problem means there is something wrong with the graph definition, more detailed error means configuration problem
				result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, "EquipmentTypeValidation_CheckingGraphTechnicalError_ErrorMsg",
						S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement().getLocalizedMessage(), validationResult.getTechnicalErrorStr()));
			} else {
				result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, CALIBRATION_GRAPH_MISSING_MSGID));
				validationResult.addMissingStates(result);
				validationResult.addMissingTriggers(result);
			}
		}

		return result;
	}

	/** Check Current Load assignment */

	private List<IValidationMessage> checkCurrentLoad(IEquipmentPropertyHolder equipment) {
		// Current load is checked for assignment and uniqueness only; its value is never
		// inspected.
		Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment, S88EquipmentPropertyTypePurpose.CURRENT_LOAD.getChoiceElement(),
				ValidationLevel.ERROR);

		return result.getSecond();
	}

}
