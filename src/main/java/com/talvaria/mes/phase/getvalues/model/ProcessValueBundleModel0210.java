package com.talvaria.mes.phase.getvalues.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.MeasuredValueWrapper0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.phase.getvalues.validation.impl.RangeLimitTypeEnum0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * Bundle Model handling the Process Value Parameter handling for given ISA88 Values.
 */
public class ProcessValueBundleModel0210 extends BundleModelType0210<MeasuredValue, MeasuredValueWrapper0210> {

	/**
	 * Translation key for message text boxes containing the name of a single limit.
	 */

	private static final String LIMIT_MSG = "Limit_Msg";
	
	/**
	 * USAGE Identifier. Meaning of PhasePort for that category of ProcessParameters. 
	 */
	
	static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE = "Measured Value";
	
	/**
	 * Both exception definition strings are returned as they stand by the getters below, so a
	 * change here changes the override and correction keys used for this bundle type.
	 */
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE = "Override value";
	
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT = "Correct value";
		
	public ProcessValueBundleModel0210(final RtPhaseExecutorGetValues0210 executor) {
		super(executor);
	}
		
	
	/**
	 * Override to set the fields from the Process Value Bundle
	 *
	 * @param data
	 *            the phase data that will contain the attributes to be set
	 * @param parameterBundle
	 *            the SIPB containing the respective values to store
	 * @param index
	 *            the index indicating which set of attributes shall be set
	 *            the parameterBundle has to be written to
	 */

	@Override
	public void setPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle parameterBundle, int index) {
		// Index 0..9 selects attribute set 1..10. Any other index is ignored without error, so at
		// most ten bundles are stored.
		switch (index) {
			case 0:
				data.setAttr1Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr1MVValue(getValue(parameterBundle));
				break;
			case 1:
				data.setAttr2Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr2MVValue(getValue(parameterBundle));
				break;
			case 2:
				data.setAttr3Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr3MVValue(getValue(parameterBundle));
				break;
			case 3:
				data.setAttr4Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr4MVValue(getValue(parameterBundle));
				break;
			case 4:
				data.setAttr5Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr5MVValue(getValue(parameterBundle));
				break;
			case 5:
				data.setAttr6Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr6MVValue(getValue(parameterBundle));
				break;
			case 6:
				data.setAttr7Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr7MVValue(getValue(parameterBundle));
				break;
			case 7:
				data.setAttr8Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr8MVValue(getValue(parameterBundle));
				break;
			case 8:
				data.setAttr9Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr9MVValue(getValue(parameterBundle));
				break;
			case 9:
				data.setAttr10Identifier(parameterBundle.getUserDefinedIdentifier());
				data.setAttr10MVValue(getValue(parameterBundle));
				break;
			default:
				break;
		}
	}

	/**
	 * Override to set the fields from the Process Value Bundle
	 *
	 * @param output
	 *            the phase output that will contain the attributes to be set
	 * @param parameterBundle
	 *            the SIPB containing the respective values to store
	 * @param index
	 *            the index indicating which set of attributes shall be set
	 *            the parameterBundle has to be written to
	 */

	@Override
	public void setPhaseOutput(MESRtPhaseOutputGetValues0210 output, IS88ProcessParameterBundle parameterBundle,
			int index) {
		// The value is read once and used for both the value and its unit symbol.
		final MeasuredValue value = getValue(parameterBundle);
		// With no value, nothing is written, and the output attributes at this index keep whatever
		// they held before.
		if (value != null) {
			switch (index) {
				case 0:
					output.setAttr1MVValue(value);
					output.setAttr1MVUoM(value.getSymbol());
					break;
				case 1:
					output.setAttr2MVValue(value);
					output.setAttr2MVUoM(value.getSymbol());
					break;
				case 2:
					output.setAttr3MVValue(value);
					output.setAttr3MVUoM(value.getSymbol());
					break;
				case 3:
					output.setAttr4MVValue(value);
					output.setAttr4MVUoM(value.getSymbol());
					break;
				case 4:
					output.setAttr5MVValue(value);
					output.setAttr5MVUoM(value.getSymbol());
					break;
				case 5:
					output.setAttr6MVValue(value);
					output.setAttr6MVUoM(value.getSymbol());
					break;
				case 6:
					output.setAttr7MVValue(value);
					output.setAttr7MVUoM(value.getSymbol());
					break;
				case 7:
					output.setAttr8MVValue(value);
					output.setAttr8MVUoM(value.getSymbol());
					break;
				case 8:
					output.setAttr9MVValue(value);
					output.setAttr9MVUoM(value.getSymbol());
					break;
				case 9:
					output.setAttr10MVValue(value);
					output.setAttr10MVUoM(value.getSymbol());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Override to get the attributes from the correction fields of the phase data and store them in to the Process Value
	 * Bundle
	 *
	 * @param data
	 *            the phase data that will contain the attributes
	 * @param parameterBundle
	 *            the SIPB containing the Process Value Bundle
	 * @param index
	 *            the index indicating which set of attributes shall be taken
	 *            to be stored in to the Process Value Bundle
	 */

	@Override
	public void initPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle parameterBundle, int index) {
		// This is the reverse of setPhaseData: the value stored in attribute set index+1 is copied
		// back into the bundle. Indices outside 0..9 are ignored.
		switch (index) {
			case 0:
				initValue(parameterBundle, data.getAttr1MVValue());
				break;
			case 1:
				initValue(parameterBundle, data.getAttr2MVValue());
				break;
			case 2:
				initValue(parameterBundle, data.getAttr3MVValue());
				break;
			case 3:
				initValue(parameterBundle, data.getAttr4MVValue());
				break;
			case 4:
				initValue(parameterBundle, data.getAttr5MVValue());
				break;
			case 5:
				initValue(parameterBundle, data.getAttr6MVValue());
				break;
			case 6:
				initValue(parameterBundle, data.getAttr7MVValue());
				break;
			case 7:
				initValue(parameterBundle, data.getAttr8MVValue());
				break;
			case 8:
				initValue(parameterBundle, data.getAttr9MVValue());
				break;
			case 9:
				initValue(parameterBundle, data.getAttr10MVValue());
				break;
			default:
				break;
		}
	}

	@Override
	public String getUsageIdentifier4Bundle() {
		// The usage identifier for this bundle category is the same for every bundle handled here.
		return USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE;
	}
	
	@Override
	public String getExceptionDefinitionOverride4Bundle() {
		return USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE;
	}

	@Override
	public String getExceptionDefinitionCorrection4Bundle() {
		return USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT;
	}


	@Override
	public MeasuredValueWrapper0210 wrap(MeasuredValue val) {
		// A null value stays null instead of being wrapped.
		return val == null ? null : new MeasuredValueWrapper0210(val);
	}

	
	@Override
	public List<Range0210<MeasuredValueWrapper0210>> getRanges(
			IS88ProcessParameterBundle processParameterBundle) {
		// Ranges are built only once per user-defined identifier and then served from rangesMap,
		// so later changes to the limits are not picked up by this model instance. Two bundles
		// with the same identifier share one range list.
		if(!rangesMap.containsKey(processParameterBundle.getUserDefinedIdentifier())) {
			// The list from initRangeList is filled by position: index 0 takes the LLL/HHH limits,
			// 1 the LL/HH limits and 2 the L/H limits. Changing that order changes which limit
			// pair each range holds.
			List<Range0210<MeasuredValueWrapper0210>> ranges = Range0210.initRangeList();
			RtPhaseModelGetValues0210 model = executor.getModel();
			
			//LLL <= x <= HHH
			Range0210<MeasuredValueWrapper0210> rangeLLLHHH = ranges.get(0);
			// wrap keeps a missing limit as null instead of wrapping it, so an unconfigured bound
			// reaches setLimits as null.
			MeasuredValueWrapper0210 lllHHHMin = wrap(ProcessValueParameterHelper0210.
					getLowerLowerLowerLimit(model,processParameterBundle));
			MeasuredValueWrapper0210 lllHHHMax = wrap(ProcessValueParameterHelper0210.
					getUpperUpperUpperLimit(model,processParameterBundle));
			rangeLLLHHH.setLimits(lllHHHMin, lllHHHMax);
			rangeLLLHHH.setRiskClass(ProcessValueParameterHelper0210.
					getLLLHHHRiskClass(model,processParameterBundle));
			// All three ranges use the same check key; they are told apart only by their position
			// in the list.
			rangeLLLHHH.setCheckKey("RangeValidation");
			rangeLLLHHH.setLowerLimitName(ProcessValueParameterHelper0210.
					getLowerLowerLowerLimitName(model,processParameterBundle));
			rangeLLLHHH.setUpperLimitName(ProcessValueParameterHelper0210.
					getUpperUpperUpperLimitName(model,processParameterBundle));
			rangeLLLHHH.setMessage(ProcessValueParameterHelper0210.
					getLLLHHHExceptionText(model,processParameterBundle));
			rangeLLLHHH.setEnabled(ProcessValueParameterHelper0210.
					getLLLHHHLimitCheckEnabled(model,processParameterBundle));
			rangeLLLHHH.setShowInExecution(ProcessValueParameterHelper0210.
					getLLLHHHLimitDisplayed(model,processParameterBundle));
			
			//LL <= x <= HH
			Range0210<MeasuredValueWrapper0210> rangeLLHH = ranges.get(1);
			MeasuredValueWrapper0210 llHHMin = wrap(ProcessValueParameterHelper0210.
					getLowerLowerLimit(model,processParameterBundle));
			MeasuredValueWrapper0210 llHHMax = wrap(ProcessValueParameterHelper0210.
					getUpperUpperLimit(model,processParameterBundle));
			rangeLLHH.setLimits(llHHMin, llHHMax);
			rangeLLHH.setRiskClass(ProcessValueParameterHelper0210.
					getLLHHRiskClass(model,processParameterBundle));
			rangeLLHH.setCheckKey("RangeValidation");
			rangeLLHH.setLowerLimitName(ProcessValueParameterHelper0210.
					getLowerLowerLimitName(model,processParameterBundle));
			rangeLLHH.setUpperLimitName(ProcessValueParameterHelper0210.
					getUpperUpperLimitName(model,processParameterBundle));
			rangeLLHH.setMessage(ProcessValueParameterHelper0210.
					getLLHHExceptionText(model,processParameterBundle));
			rangeLLHH.setEnabled(ProcessValueParameterHelper0210.
					getLLHHLimitCheckEnabled(model,processParameterBundle));
			rangeLLHH.setShowInExecution(ProcessValueParameterHelper0210.
					getLLHHLimitDisplayed(model,processParameterBundle));
			
			//L <= x <= H
			Range0210<MeasuredValueWrapper0210> rangeLH = ranges.get(2);
			MeasuredValueWrapper0210 lhMin = wrap(ProcessValueParameterHelper0210.
					getLowerLimit(model,processParameterBundle));
			MeasuredValueWrapper0210 lhMax = wrap(ProcessValueParameterHelper0210.
					getUpperLimit(model,processParameterBundle));
			rangeLH.setLimits(lhMin, lhMax);
			rangeLH.setRiskClass(ProcessValueParameterHelper0210.
					getLHRiskClass(model,processParameterBundle));
			rangeLH.setCheckKey("RangeValidation");
			rangeLH.setLowerLimitName(ProcessValueParameterHelper0210.
					getLowerLimitName(model,processParameterBundle));
			rangeLH.setUpperLimitName(ProcessValueParameterHelper0210.
					getUpperLimitName(model,processParameterBundle));
			rangeLH.setMessage(ProcessValueParameterHelper0210.
					getLHExceptionText(model,processParameterBundle));
			rangeLH.setEnabled(ProcessValueParameterHelper0210.
					getLHLimitCheckEnabled(model,processParameterBundle));
			rangeLH.setShowInExecution(ProcessValueParameterHelper0210.
					getLHLimitDisplayed(model,processParameterBundle));
			rangesMap.put(processParameterBundle.getUserDefinedIdentifier(), ranges);
		}
		// Returns the cached list, which is the one built above on the first call for this
		// identifier.
		return rangesMap.get(processParameterBundle.getUserDefinedIdentifier());
	}

	@Override
	public void performChecksOnStart(IS88ProcessParameterBundle processParameterBundle) {
		
		// The entry is set to the empty string before the check runs, so if the check throws, the
		// identifier is left with an empty error text.
		configurationErrors.put(processParameterBundle.getUserDefinedIdentifier(), "");
		
		String errorText = checkProcessParameterConfiguration(processParameterBundle);
		
		configurationErrors.put(processParameterBundle.getUserDefinedIdentifier(), errorText);
	}

	
	/**
	 * Builds one text with every configuration error found for the bundle. An empty result means
	 * no error was found.
	 */
	private String checkProcessParameterConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		boolean referenceIsNeeded;
		StringBuilder result = new StringBuilder();
		RtPhaseModelGetValues0210 model = executor.getModel();
		MeasuredValue referenceValue = ProcessValueParameterHelper0210.getReferenceValue(model, processParameterBundle);
		// uom may be null, and checkConvertibleUoM handles that case separately from the
		// convertibility check.
		UnitOfMeasure uom = MeasuredValueUtilities.createUoM(ProcessValueParameterHelper0210.getUoM(model, processParameterBundle));
		
		// every limit set is checked so that all configuration errors are collected
		referenceIsNeeded = checkLHLimits(processParameterBundle, result, model, uom);
		// The check call must stay on the left of ||; swapping the operands would skip the
		// remaining checks once a reference was found to be needed, and their error texts would be
		// lost.
		referenceIsNeeded = checkLLHHLimits(processParameterBundle, result, model, uom) || referenceIsNeeded;
		referenceIsNeeded = checkLLLHHHLimits(processParameterBundle, result, model, uom) || referenceIsNeeded;
		
		// A reference value is demanded only when at least one enabled limit set is RELATIVE and
		// has at least one limit configured. Absolute limits never require it.
		if(referenceIsNeeded) {
			if(referenceValue == null) {
				String errorMsg = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "NoReferenceValue_ErrorMsg");
				result.append(errorMsg);
				result.append(StringConstants.LINE_BREAK);
			} else {
				String checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "ReferenceValue_Msg");
				result.append(checkConvertibleUoM(referenceValue,uom,checkMessage));
			}
		}

		// The default value is checked in every case, even when no limit check is enabled. A null
		// default adds no text.
		String checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "DefaultValue_Msg");
		result.append(checkConvertibleUoM(ProcessValueParameterHelper0210.getDefaultValue(model, processParameterBundle),uom,checkMessage));
		

		return result.toString();
	}


	/**
	 * Checks the LH Limits.
	 * 
	 * @param processParameterBundle PPB to check
	 * @param textBuilder Error text builder
	 * @param model Executor model
	 * @param uom Static UOM
	 * @return true if a relative limit is configured and a reference value is needed
	 */
	private boolean checkLHLimits(final IS88ProcessParameterBundle processParameterBundle,
	        final StringBuilder textBuilder, final RtPhaseModelGetValues0210 model, final IUnitOfMeasure uom) {
		boolean referenceIsNeeded = false;
		if(ProcessValueParameterHelper0210.getLHLimitCheckEnabled(model, processParameterBundle)) {
			// The lower and the upper limit each get their own message, so both can be reported for
			// one limit set.
			MeasuredValue lowerLimit = ProcessValueParameterHelper0210.getConfiguredLowerLimit(model, processParameterBundle);
			MeasuredValue upperLimit = ProcessValueParameterHelper0210.getConfiguredUpperLimit(model, processParameterBundle);
			String lowerLimitCustomName = ProcessValueParameterHelper0210.getLowerLimitName(model, processParameterBundle);
			String upperLimitCustomName = ProcessValueParameterHelper0210.getUpperLimitName(model, processParameterBundle);
			// A blank custom limit name falls back to the localized default name, so the message
			// always names the limit.
			String lowerLimitName = StringUtilsEx.defaultIfBlank(lowerLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "LLimit_Msg"));
			String upperLimitName = StringUtilsEx.defaultIfBlank(upperLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "HLimit_Msg"));
			String checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, lowerLimitName);
			textBuilder.append(checkConvertibleUoM(lowerLimit,uom,checkMessage));
			checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, upperLimitName);
			textBuilder.append(checkConvertibleUoM(upperLimit,uom,checkMessage));
			// Enum valueOf throws IllegalArgumentException for a type string that is not a
			// constant of RangeLimitTypeEnum0210, and NullPointerException for null. This aborts
			// the whole configuration check rather than adding a message.
			if(RangeLimitTypeEnum0210.valueOf(ProcessValueParameterHelper0210.getLHType(model, processParameterBundle))
				== RangeLimitTypeEnum0210.RELATIVE &&
				!(lowerLimit == null && upperLimit == null)) {
				referenceIsNeeded = true;
			}
		}
		return referenceIsNeeded;
	}
	
	/**
	 * Checks the LLHH Limits.
	 * 
	 * @param processParameterBundle PPB to check
	 * @param textBuilder Error text builder
	 * @param model Executor model
	 * @param uom Static UOM
	 * @return true if a relative limit is configured and a reference value is needed
	 */
	private boolean checkLLHHLimits(final IS88ProcessParameterBundle processParameterBundle,
	        final StringBuilder textBuilder, final RtPhaseModelGetValues0210 model, final IUnitOfMeasure uom) {
		boolean referenceIsNeeded = false;
		if(ProcessValueParameterHelper0210.getLLHHLimitCheckEnabled(model, processParameterBundle)) {
			MeasuredValue lowerLimit = ProcessValueParameterHelper0210.getConfiguredLowerLowerLimit(model, processParameterBundle);
			MeasuredValue upperLimit = ProcessValueParameterHelper0210.getConfiguredUpperUpperLimit(model, processParameterBundle);
			String lowerLimitCustomName = ProcessValueParameterHelper0210.getLowerLowerLimitName(model, processParameterBundle);
			String upperLimitCustomName = ProcessValueParameterHelper0210.getUpperUpperLimitName(model, processParameterBundle);
			String lowerLimitName = StringUtilsEx.defaultIfBlank(lowerLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "LLLimit_Msg"));
			String upperLimitName = StringUtilsEx.defaultIfBlank(upperLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "HHLimit_Msg"));
			String checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, lowerLimitName);
			textBuilder.append(checkConvertibleUoM(lowerLimit,uom,checkMessage));
			checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, upperLimitName);
			textBuilder.append(checkConvertibleUoM(upperLimit,uom,checkMessage));
			if(RangeLimitTypeEnum0210.valueOf(ProcessValueParameterHelper0210.getLLHHType(model, processParameterBundle))
				== RangeLimitTypeEnum0210.RELATIVE &&
				!(lowerLimit == null && upperLimit == null)) {
				referenceIsNeeded = true;
			}
		}
		return referenceIsNeeded;
	}

	/**
	 * Checks the LLLHHH Limits.
	 * 
	 * @param processParameterBundle PPB to check
	 * @param textBuilder Error text builder
	 * @param model Executor model
	 * @param uom Static UOM
	 * @return true if a relative limit is configured and a reference value is needed
	 */
	private boolean checkLLLHHHLimits(final IS88ProcessParameterBundle processParameterBundle,
	        final StringBuilder textBuilder, final RtPhaseModelGetValues0210 model, final IUnitOfMeasure uom) {
		boolean referenceIsNeeded = false;
		if(ProcessValueParameterHelper0210.getLLLHHHLimitCheckEnabled(model, processParameterBundle)) {
			MeasuredValue lowerLimit = ProcessValueParameterHelper0210.getConfiguredLowerLowerLowerLimit(model, processParameterBundle);
			MeasuredValue upperLimit = ProcessValueParameterHelper0210.getConfiguredUpperUpperUpperLimit(model, processParameterBundle);
			String lowerLimitCustomName = ProcessValueParameterHelper0210.getLowerLowerLowerLimitName(model, processParameterBundle);
			String upperLimitCustomName = ProcessValueParameterHelper0210.getUpperUpperUpperLimitName(model, processParameterBundle);
			String lowerLimitName = StringUtilsEx.defaultIfBlank(lowerLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "LLLLimit_Msg"));
			String upperLimitName = StringUtilsEx.defaultIfBlank(upperLimitCustomName, I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "HHHLimit_Msg"));
			String checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, lowerLimitName);
			textBuilder.append(checkConvertibleUoM(lowerLimit,uom,checkMessage));
			checkMessage = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", LIMIT_MSG, upperLimitName);
			textBuilder.append(checkConvertibleUoM(upperLimit,uom,checkMessage));
			if(RangeLimitTypeEnum0210.valueOf(ProcessValueParameterHelper0210.getLLLHHHType(model, processParameterBundle))
				== RangeLimitTypeEnum0210.RELATIVE &&
				!(lowerLimit == null && upperLimit == null)) {
				referenceIsNeeded = true;
			}
		}
		return referenceIsNeeded;
	}
	
	/**
	 * Checks if both values are convertible
	 * 
	 * @param value Value to check
	 * @param uom UOM as reference
	 * @param fieldName Name of field that gets checked (default value etc)
	 * @return the error text followed by a line break, or an empty string if there is no error
	 */
	private String checkConvertibleUoM(final MeasuredValue value, final IUnitOfMeasure uom, final String fieldName) {
		
		// A missing value is not a configuration error; limits and defaults are optional.
		if(value == null) {
			return "";
		}
		// With no unit configured, a value that carries its own unit cannot be related to it and
		// is reported. A value without a unit passes.
		if(uom == null && value.getUnitOfMeasure() != null) {
			String errorMsg = 
					I18nMessageUtility.getLocalizedMessage(
							"PhaseGetValues0210","DefaultUomNotSet_ErrorMsg",
								MeasuredValueUtilities.toDisplayString(value), fieldName);
			// Each error ends with a line break so that texts from several checks can be appended
			// into one block.
			return errorMsg + StringConstants.LINE_BREAK;
		} else if(uom != null && !SimpleMeasuredValueConverter.getInstance()
				.canConvert(value.getUnitOfMeasure(), uom)){
			
			String errorMsg = I18nMessageUtility.getLocalizedMessage(
					"PhaseGetValues0210","CannotConvertToDefaultUom_ErrorMsg",
					MeasuredValueUtilities.toDisplayString(value), fieldName,uom.getSymbol());
			return errorMsg + StringConstants.LINE_BREAK;
		}
		return "";
	}

	
}
