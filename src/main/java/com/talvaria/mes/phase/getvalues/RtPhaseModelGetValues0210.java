package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.booleandefinition.MESParamBoolDef0100;
import com.talvaria.mes.commons.parameter.booleanvalidation.MESParamBoolValid0100;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.expectedvalueconfiguration.MESParamValueConf0200;
import com.talvaria.mes.commons.parameter.listofchoices.MESParamListOfChoices0200;
import com.talvaria.mes.commons.parameter.parameterbundleattributes.MESParamParBundleAttr0200;
import com.talvaria.mes.commons.parameter.textvalidation.MESParamTextValid0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.parameter.ipcdatetimevaluedefinition.MESParamIPCDTValDef0210;
import com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition.MESParamIPCDTRangeDef0100;
import com.talvaria.mes.parameter.ipcexpectedvalueconfiguration.MESParamIPCExpValConf0100;
import com.talvaria.mes.parameter.ipcprocessvaluedefinition.MESParamIPCProcValDef0100;
import com.talvaria.mes.parameter.ipcprocessvaluerangedefinition.MESParamIPCMVRangeDef0100;
import com.talvaria.mes.parameter.ipctextexpectedvalue.MESParamIPCTextExpVal0100;
import com.talvaria.mes.parameter.ipcvaluerangeconfiguration.MESParamIPCRangeConf0100;
import com.talvaria.mes.phase.getvalues.model.BooleanBundleModel0210;
import com.talvaria.mes.phase.getvalues.model.BundleModelType0210;
import com.talvaria.mes.phase.getvalues.model.BundlePropertyEnum0210;
import com.talvaria.mes.phase.getvalues.model.DateTimeValueBundleModel0210;
import com.talvaria.mes.phase.getvalues.model.OptionBundleModel0210;
import com.talvaria.mes.phase.getvalues.model.ProcessValueBundleModel0210;
import com.talvaria.mes.phase.getvalues.model.TextValueBundleModel0210;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dispatches each bundle operation to the model registered for the bundle's type, found through
 * the bundle's internal identifier. It also keeps the non-editable bundle list and the confirm
 * flag in the phase context, and persists per-bundle state by list position.
 */
public class RtPhaseModelGetValues0210 extends AbstractPhaseModel0200<MESRtPhaseDataGetValues0210, MESRtPhaseOutputGetValues0210> {
	private static final Log LOGGER = LogFactory.getLog(RtPhaseModelGetValues0210.class);

	/**
	 * THREE to NINE are slot indices passed to initPhaseData. Attribute N uses index N-1.
	 */
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;

	public static final int SIX = 6;
	public static final int SEVEN = 7;
	public static final int EIGHT = 8;
	public static final int NINE = 9;

	// -------------------------------------------------------------------------------------------
	// --- CONSTANTS for BUNDLES #################################################################
	// -------------------------------------------------------------------------------------------

	static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE = "String Value";
	/**
	 * Usage identifiers are resolved against one bundle through
	 * getInternalIdentifierOfProcessParameter, so the same string in different bundle types does
	 * not clash.
	 */
	private static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXPECTED_VALUE_CONFIGURATION = "Expected value configuration";
	private static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_VALIDATION = "Expected value definition";

	static final String USAGE_IDENTIFIER_OPTION_BUNDLE = "Option Value";
	static final String USAGE_IDENTIFIER_OPTION_BUNDLE_LIST_OF_CHOICES = "List of options";
	private static final String USAGE_IDENTIFIER_OPTION_BUNDLE_EXPECTED_VALUE_CONFIGURATION = "Expected value configuration";
	private static final String USAGE_IDENTIFIER_OPTION_BUNDLE_TEXT_VALIDATION = "Expected value definition";
	private static final String USAGE_IDENTIFIER_OPTION_BUNDLE_ONE_CLICK_COMPLETION = "One-click completion";

	static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE = "Measured Value";
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_VALUE_CONFIGURATION = "Value configuration";
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LH_CONFIGURATION = "L-H configuration";
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LLHH_CONFIGURATION = "LL-HH configuration";
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LLLHHH_CONFIGURATION = "LLL-HHH configuration";
	private static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LIMIT_DEFINITION = "Limit definition";

	static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE = "Timestamp Value";
	static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_VALUE_CONFIGURATION = "Value configuration";
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LH_CONFIGURATION = "L-H configuration";
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LLHH_CONFIGURATION = "LL-HH configuration";
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LLLHHH_CONFIGURATION = "LLL-HHH configuration";
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LIMIT_DEFINITION = "Limit definition";

	static final String USAGE_IDENTIFIER_BOOL_BUNDLE = "Boolean Value";
	static final String USAGE_IDENTIFIER_BOOL_BUNDLE_BOOLEAN_DEFINITION = "Boolean options";
	private static final String USAGE_IDENTIFIER_BOOL_BUNDLE_EXPECTED_VALUE_CONFIGURATION = "Expected value configuration";
	private static final String USAGE_IDENTIFIER_BOOL_BUNDLE_BOOLEAN_VALIDATION = "Expected value definition";

	// EXCEPTION IDENTIFIERS
	public static final String SYSTEM_EXCEPTION_PREFIX = "SYSTEMEXCEPTION";
	public static final String USER_EXCEPTION_PREFIX = "USEREXCEPTION";
	public static final String CORRECTION_PREFIX = "CORRECTION";

	/**
	 * The constructor fills all five types, so get(type) returns a model for every enum value.
	 * values() iterates in enum declaration order (boolean, option, string, measured value,
	 * timestamp), which fixes the order of performOverride and performCorrection.
	 */
	private Map<ParameterBundleType0210, BundleModelType0210> bundleModelMap = new EnumMap<ParameterBundleType0210, BundleModelType0210>(ParameterBundleType0210.class);

	/**
	 * Defines the possible parameter bundle types on this phase implementation.
	 */
	public enum ParameterBundleType0210 {
		/**
		 * These identifiers must stay equal to the USAGE_IDENTIFIER_*_BUNDLE constants and to the
		 * internal identifiers of the bundles. Any other identifier makes fromIdentifier throw.
		 */
		BOOLEAN_TYPE("Boolean Value"), OPTION_TYPE("Option Value"), STRING_TYPE("String Value"), PROCESS_VALUE_TYPE("Measured Value"), DATETIME_VALUE_TYPE("Timestamp Value");

		private String identifier;

		private ParameterBundleType0210(String theBundleIdentifier) {
			this.identifier = theBundleIdentifier;
		}

		/**
		 * Returns the internal identifier of this parameter bundle type.
		 *
		 * @return String The parameter bundle type identifier.
		 */
		public String getIdentifier() {
			return this.identifier;
		}

		/**
		 * Returns the process parameter type for a given identifier.
		 *
		 * @param theIdentifier
		 *            The identifier to search for
		 *
		 * @return The desired ParameterType
		 */
		public static ParameterBundleType0210 fromIdentifier(String theIdentifier) {
			// The match is exact and case-sensitive. A null identifier matches nothing and throws
			// instead of returning null.
			ParameterBundleType0210[] types = ParameterBundleType0210.values();
			for (ParameterBundleType0210 aType : types) {
				if (aType.getIdentifier().equals(theIdentifier)) {
					return aType;
				}
			}
			// This method never returns null. An unknown identifier always ends here.
			throw new MESRuntimeException("unknown internal bundle identifier " + theIdentifier);
		}

	}

	protected RtPhaseModelGetValues0210(final RtPhaseExecutorGetValues0210 phaseExecutor) {
		super(phaseExecutor);

		// init the map
		bundleModelMap.put(ParameterBundleType0210.BOOLEAN_TYPE, new BooleanBundleModel0210(phaseExecutor));
		bundleModelMap.put(ParameterBundleType0210.OPTION_TYPE, new OptionBundleModel0210(phaseExecutor));
		bundleModelMap.put(ParameterBundleType0210.STRING_TYPE, new TextValueBundleModel0210(phaseExecutor));
		bundleModelMap.put(ParameterBundleType0210.PROCESS_VALUE_TYPE, new ProcessValueBundleModel0210(phaseExecutor));
		bundleModelMap.put(ParameterBundleType0210.DATETIME_VALUE_TYPE, new DateTimeValueBundleModel0210(phaseExecutor));
	}

	/**
	 * Returns the current set value for the given parameter bundle.
	 *
	 * @param processParameterBundle
	 *            The given parameter bundle
	 *
	 * @return Object The value of the bundle, dependent on type
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(final IS88ProcessParameterBundle processParameterBundle) {
		T result = null;
		// An unrecognized internal identifier throws MESRuntimeException here instead of yielding
		// a null result.
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// This is an unchecked cast. The caller's T must match the value type of the bundle's
			// model, otherwise a ClassCastException appears at the caller's assignment.
			result = (T) bundleModelMap.get(type).getValue(processParameterBundle);
		}

		return result;
	}

	/**
	 * Returns true if the bundle has a value assigned.
	 *
	 * @param processParameterBundle
	 *            The bundle to check.
	 *
	 * @return True, if there is a value, false if not
	 */
	public boolean hasValue(final IS88ProcessParameterBundle processParameterBundle) {
		// A stored null counts as "no value".
		return this.getValue(processParameterBundle) != null;
	}

	/**
	 * Sets a value for the given parameter bundle.
	 *
	 * @param processParameterBundle
	 *            The given parameter bundle
	 * @param value
	 *            The value to assign
	 * @param withLimitCheck
	 *            Whether a limit check is performed for the value
	 */
	public <T> void setValue(final IS88ProcessParameterBundle processParameterBundle, final T value, final boolean withLimitCheck) {

		// get the layout type from the ParameterBundle
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// The limit-check flag is passed through unchanged; the model decides what it means.
			bundleModelMap.get(type).setValue(processParameterBundle, value, withLimitCheck);
		}
	}

	/**
	 * Returns true if the value of the bundle is editable.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 * @return True, if value is editable, False if not
	 */
	public boolean isValueEditable(IS88ProcessParameterBundle processParameterBundle) {
		// Matching is by user-defined identifier. Outside ACTIVE the list is empty, so the result
		// is always true.
		return !this.getIdentifiersOfNonEditableBundles().contains(processParameterBundle.getUserDefinedIdentifier());
	}

	/**
	 * Sets the bundle parameter to non editable.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 */
	public void setValueNonEditable(IS88ProcessParameterBundle processParameterBundle) {
		// Has an effect only in ACTIVE status, and saves the phase context only if the state
		// changes.
		setBundleValueToNonEditable(processParameterBundle.getUserDefinedIdentifier());
	}

	/**
	 * Sets the bundle parameter to editable.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 */
	public void setValueEditable(IS88ProcessParameterBundle processParameterBundle) {
		// Has an effect only in ACTIVE status, and saves the phase context only if the identifier
		// was non-editable.
		setBundleValueToEditable(processParameterBundle.getUserDefinedIdentifier());
	}

	/**
	 * Sets a correct Value for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 * @param value
	 *            The value
	 */
	public <T> void setCorrectValue(IS88ProcessParameterBundle processParameterBundle, final T value) {

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			bundleModelMap.get(type).setCorrectValue(processParameterBundle, value);
		}
	}

	/**
	 * Returns the correct value for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 *
	 * @return Object The correct value of the given bundle or null, if nothing was set before
	 */
	@SuppressWarnings("unchecked")
	public <T> T getCorrectValue(IS88ProcessParameterBundle processParameterBundle) {
		T result = null;

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			result = (T) bundleModelMap.get(type).getCorrectValue(processParameterBundle);
		}

		return result;
	}

	/**
	 * Removes a correct value for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 */
	public void removeCorrectValue(IS88ProcessParameterBundle processParameterBundle) {
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			bundleModelMap.get(type).removeCorrectValue(processParameterBundle);
		}
	}

	/**
	 * Sets an override value for the given parameter bundle.
	 *
	 * @param processParameterBundle
	 *            The given parameter bundle
	 * @param value
	 *            The value to assign
	 */
	public <T> void setOverrideValue(IS88ProcessParameterBundle processParameterBundle, final T value) {

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			bundleModelMap.get(type).setOverrideValue(processParameterBundle, value);
		}
	}

	/**
	 * Returns the current override value for the given ParameterBundle<br />
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 *
	 * @return Object The override value of the given bundle or null, if nothing was set before
	 */
	@SuppressWarnings("unchecked")
	public <T> T getOverrideValue(IS88ProcessParameterBundle processParameterBundle) {
		T result = null;

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			result = (T) bundleModelMap.get(type).getOverrideValue(processParameterBundle);
		}

		return result;
	}

	/**
	 * Removes an override value for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 */
	public void removeOverrideValue(IS88ProcessParameterBundle processParameterBundle) {
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			bundleModelMap.get(type).removeOverrideValue(processParameterBundle);
		}
	}

	/**
	 * Sets an old value for the given parameter bundle.
	 *
	 * @param processParameterBundle
	 *            The given parameter bundle
	 * @param value
	 *            The value to assign
	 */
	public <T> void setOldValue(IS88ProcessParameterBundle processParameterBundle, final T value) {

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			bundleModelMap.get(type).setOldValue(processParameterBundle, value);
		}
	}

	/**
	 * Returns the current old value for the given ParameterBundle<br />
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 *
	 * @return Object The old value of the given bundle or null, if nothing was set before
	 */
	@SuppressWarnings("unchecked")
	public <T> T getOldValue(IS88ProcessParameterBundle processParameterBundle) {
		T result = null;

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			result = (T) bundleModelMap.get(type).getOldValue(processParameterBundle);
		}

		return result;
	}

	/**
	 * Removes an old value for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 */
	public void removeOldValue(IS88ProcessParameterBundle processParameterBundle) {
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			bundleModelMap.get(type).removeOldValue(processParameterBundle);
		}
	}

	/**
	 * Returns the ranges for the given ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 *
	 * @return List The ranges of the given bundle or null, if nothing was set before
	 */
	@SuppressWarnings("unchecked")
	public <T> T getRanges(IS88ProcessParameterBundle processParameterBundle) {
		List<?> result = null;

		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		if (type != null) {
			// handle the call internal depending on the determined type
			result = bundleModelMap.get(type).getRanges(processParameterBundle);
		}

		// The model returns a List, so the caller's T must be a List type.
		return (T) result;
	}

	/**
	 * Returns user-readable configuration errors.
	 *
	 * @param processParameterBundle
	 *            The processParameterBundle bundle to check
	 * @return String The configuration errors or null
	 */
	public String getConfigurationErrors(IS88ProcessParameterBundle processParameterBundle) {
		String result = null;

		ParameterBundleType0210 bundleType = getDynamicProcessParameterBundleType(processParameterBundle);

		if (bundleType != null) {
			result = this.bundleModelMap.get(bundleType).getConfigurationErrors(processParameterBundle);
		}

		return result;
	}

	/**
	 * Checks if the given bundle has configuration errors.
	 *
	 * @param processParameterBundle
	 *            The processParameterBundle bundle to check
	 * @return Boolean true if errors are there, else false
	 */
	public boolean hasConfigurationErrors(IS88ProcessParameterBundle processParameterBundle) {
		boolean hasErrors = false;

		ParameterBundleType0210 bundleType = this.getDynamicProcessParameterBundleType(processParameterBundle);

		if (bundleType != null) {
			hasErrors = this.bundleModelMap.get(bundleType).hasConfigurationErrors(processParameterBundle);
		}

		return hasErrors;
	}

	/**
	 * Performs the override on all bundle models.
	 */
	public void performOverride() {
		for (BundleModelType0210 model : bundleModelMap.values()) {
			model.performOverride();
		}
	}

	/**
	 * Performs correction on the bundle parameters and refreshes the grid.
	 */
	public void performCorrection() {
		// All models correct first, then the grid refreshes once. The view must be an
		// RtPhaseViewGetValues0210, or the cast fails.
		for (BundleModelType0210 model : bundleModelMap.values()) {
			model.performCorrection();
		}

		((RtPhaseViewGetValues0210) executor.getView()).refreshGrid();
	}

	public RtPhaseExecutorGetValues0210 getExecutor() {
		// The constructor only accepts an RtPhaseExecutorGetValues0210, which this cast relies on.
		return (RtPhaseExecutorGetValues0210) this.executor;
	}

	// --- GETTERS #################################################################
	// -------------------------------------------------------------------------------------------

	/**
	 * Returns the bundle type according to the given ParameterBundle.
	 *
	 * @param parameterBundle
	 *            The bundle
	 * @return ParameterBundleType The type according to bundle; throws if the identifier is unknown
	 */
	public ParameterBundleType0210 getDynamicProcessParameterBundleType(final IS88ProcessParameterBundle parameterBundle) {
		// Never null. An unknown internal identifier raises MESRuntimeException from
		// fromIdentifier, so callers' null checks on the type do not catch unknown bundles.
		ParameterBundleType0210 result = ParameterBundleType0210.fromIdentifier(parameterBundle.getInternalIdentifier());

		return result;
	}

	/**
	 * Returns the list of choices for a given bundle as map.<br>
	 * Of type String/String.
	 *
	 * @param processParameterBundle
	 *            The given bundle
	 *
	 * @return Map<String, String> The map of possible values or an empty map, if none
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getListOfChoicesMap(final IS88ProcessParameterBundle processParameterBundle) {
		MESParamListOfChoices0200 paramData = null;
		Map<String, String> result = null;

		paramData = getProcessParameterOptionBundleListOfChoices(processParameterBundle);

		if (paramData != null) {
			result = paramData.getChoiceItemsMap();
		} else {
			// An option bundle without a list of choices gets an empty insertion-ordered map
			// instead of null.
			result = new LinkedHashMap<String, String>();
		}

		return result;
	}

	/**
	 * Returns the option for the given key from the list of choices.
	 *
	 * @param processParameterBundle
	 *            The ParameterBundle
	 * @param key
	 *            The key of the choice
	 * @return String The value for the key or null if no result
	 */
	public String getChoiceForKey(final IS88ProcessParameterBundle processParameterBundle, String key) {
		String choiceValue = null;

		Map<String, String> listOfChoices = this.getListOfChoicesMap(processParameterBundle);

		if (listOfChoices != null) {
			// Null when the key is not among the choices.
			choiceValue = listOfChoices.get(key);
		}

		return choiceValue;
	}

	/**
	 * Returns the short description of the process parameter bundle or the bundle's UDI.
	 *
	 * @param processParamBundle
	 *            The process parameter bundle
	 *
	 * @return String The ProcessParameter short description label.
	 */
	public String getProcessParameterBundleShortDescriptionLabel(final IS88ProcessParameterBundle processParamBundle) {
		String result = null;
		MESParamParBundleAttr0200 paramData = null;

		paramData = getProcessParameterBundleData(processParamBundle);

		if (paramData != null) {
			// isNotEmpty treats null and "" alike, so both fall back to the user-defined
			// identifier.
			result = StringUtils.isNotEmpty(paramData.getShortDescription()) ? paramData.getShortDescription() : processParamBundle.getUserDefinedIdentifier();
		} else {
			result = processParamBundle.getUserDefinedIdentifier();
		}

		return result;
	}

	/**
	 * Returns the description of the process parameter bundle, if not empty, else its short description label.<br />
	 * Returns the bundle's UDI if there is no bundle data.
	 *
	 * @param processParameter
	 *            The process parameter bundle
	 *
	 * @return String The ProcessParameter description label.
	 */
	public String getProcessParameterBundleDescriptionLabel(final IS88ProcessParameterBundle processParameter) {
		String paramDescription = null;
		MESParamParBundleAttr0200 paramData = null;

		paramData = getProcessParameterBundleData(processParameter);

		if (paramData != null) {
			// There are two fallback levels: description, then short description, then the
			// user-defined identifier when the short description is empty too.
			paramDescription = StringUtils.isNotEmpty(paramData.getDescription()) ? paramData.getDescription() : getProcessParameterBundleShortDescriptionLabel(processParameter);
		} else {
			paramDescription = processParameter.getUserDefinedIdentifier();
		}

		return paramDescription;
	}

	/**
	 * Returns the process paramater for the given bundle.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 * @return
	 *         MESParamParBundleAttr0200 or null
	 */
	public MESParamParBundleAttr0200 getProcessParameterBundleData(final IS88ProcessParameterBundle processParameterBundle) {
		MESParamParBundleAttr0200 result = null;

		// Only IllegalArgumentException is mapped to null here; other runtime exceptions from the
		// type lookup or the model propagate.
		try {
			ParameterBundleType0210 processParamType = getDynamicProcessParameterBundleType(processParameterBundle);

			if (processParamType != null) {
				result = this.bundleModelMap.get(processParamType).getProcessParameterBundleData(processParameterBundle);
			}

		} catch (IllegalArgumentException iae) {
			result = null;
		}

		return result;
	}

	/**
	 * Returns the list of choices property for the given bundle.
	 *
	 * @param parameterBundle
	 *            The parameter bundle
	 * @return MESParamListOfChoices0200 The list of choices object.
	 */
	public MESParamListOfChoices0200 getProcessParameterOptionBundleListOfChoices(final IS88ProcessParameterBundle parameterBundle) {
		try {
			// An IllegalArgumentException from resolving or reading the parameter is returned as
			// null, as in every getter of this kind below. Callers must treat null as "parameter
			// not available on this bundle".
			return executor.getProcessParameterData(MESParamListOfChoices0200.class, parameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_OPTION_BUNDLE_LIST_OF_CHOICES));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the expected value configuration property for the ParameterBundle.
	 *
	 * @param parameterBundle
	 *            The parameter bundle
	 * @return MESParamValueConf0200 The expected value configuration object.
	 */
	public MESParamValueConf0200 getProcessParameterOptionBundleExpectedValueConfiguration(IS88ProcessParameterBundle parameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamValueConf0200.class, parameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_OPTION_BUNDLE_EXPECTED_VALUE_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the text validation property for the ParameterBundle.
	 *
	 * @param parameterBundle
	 *            The parameter bundle
	 *
	 * @return MESParamTextValid0300 The text validation object.
	 */
	public MESParamTextValid0300 getProcessParameterOptionBundleTextValidation(IS88ProcessParameterBundle parameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamTextValid0300.class, parameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_OPTION_BUNDLE_TEXT_VALIDATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the one click completion property for the ParameterBundle.
	 *
	 * @param parameterBundle
	 *            The parameter bundle
	 *
	 * @return MESParamBoolean0100 The one click completion object.
	 */
	public MESParamBoolean0100 getProcessParameterOptionBundleOneClickCompletion(IS88ProcessParameterBundle parameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamBoolean0100.class, parameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_OPTION_BUNDLE_ONE_CLICK_COMPLETION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the ParameterBundle exceptiondef override data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 *
	 * @return MESParamExceptionDef0300 The data object of the parameter.
	 */
	public MESParamExceptionDef0300 getProcessParameterBundleExceptionDefOverride(final IS88ProcessParameterBundle processParameterBundle) {
		MESParamExceptionDef0300 result = null;

		// No exception is mapped to null here; anything the model throws propagates.
		ParameterBundleType0210 processParamType = this.getDynamicProcessParameterBundleType(processParameterBundle);
		if (processParamType != null) {
			result = this.bundleModelMap.get(processParamType).getProcessParameterBundleExceptionDefOverride(processParameterBundle);
		}

		return result;
	}

	/**
	 * Returns the ParameterBundle exceptiondef correct data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamExceptionDef0300 The data object of the parameter.
	 */
	public MESParamExceptionDef0300 getProcessParameterBundleExceptionDefCorrect(final IS88ProcessParameterBundle processParameterBundle) {
		MESParamExceptionDef0300 result = null;

		ParameterBundleType0210 processParamType = this.getDynamicProcessParameterBundleType(processParameterBundle);
		if (processParamType != null) {
			result = this.bundleModelMap.get(processParamType).getProcessParameterBundleExceptionDefCorrect(processParameterBundle);
		}

		return result;
	}

	/**
	 * Returns the boolean definition property for the parameterBundle.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 * @return MESParamBoolDef0100 The boolean definition object.
	 */
	public MESParamBoolDef0100 getProcessParameterBoolBundleBooleanDefinition(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamBoolDef0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_BOOL_BUNDLE_BOOLEAN_DEFINITION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the expected value configuration property for the ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 * @return MESParamValueConf0200 The expected value configuration object.
	 */
	public MESParamValueConf0200 getProcessParameterBoolBundleExpectedValueConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamValueConf0200.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_BOOL_BUNDLE_EXPECTED_VALUE_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the boolean validation property for the ParameterBundle.
	 *
	 * @param parameterBundle
	 *            The parameter bundle
	 * @return MESParamBoolValid0100 The boolean validation object.
	 */
	public MESParamBoolValid0100 getProcessParameterBoolBundleBooleanValidation(IS88ProcessParameterBundle parameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamBoolValid0100.class, parameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_BOOL_BUNDLE_BOOLEAN_VALIDATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterProcessValueBundleLHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterProcessValueBundleLLHHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LLHH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LLLHHH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCMVRangeDef0100 The data object of the parameter.
	 */
	public MESParamIPCMVRangeDef0100 getProcessParameterProcessValueBundleLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCMVRangeDef0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_LIMIT_DEFINITION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater PV configuration data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCProcValDef0100 The data object of the parameter.
	 */
	public MESParamIPCProcValDef0100 getProcessParameterProcessValueBundleValueConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCProcValDef0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE_VALUE_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterDateTimeValueBundleLHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LLHH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCRangeConf0100 The data object of the parameter.
	 */
	public MESParamIPCRangeConf0100 getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCRangeConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LLLHHH_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater range data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCDTRangeDef0100 The data object of the parameter.
	 */
	public MESParamIPCDTRangeDef0100 getProcessParameterDateTimeValueBundleLimitConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCDTRangeDef0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_LIMIT_DEFINITION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the process paramater DT configuration data property for the given processParameter.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @return MESParamIPCDTValDef0210 The data object of the parameter.
	 */
	public MESParamIPCDTValDef0210 getProcessParameterDateTimeValueBundleValueConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCDTValDef0210.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_VALUE_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the expected value configuration property for the ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 * @return MESParamIPCExpValConf0100 The expected value configuration object.
	 */
	public MESParamIPCExpValConf0100 getProcessParameterTextValueBundleExpectedValueConfiguration(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCExpValConf0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXPECTED_VALUE_CONFIGURATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the text value validation property for the ParameterBundle.
	 *
	 * @param processParameterBundle
	 *            The parameter bundle
	 * @return MESParamIPCTextExpVal0100 The text value validation object.
	 */
	public MESParamIPCTextExpVal0100 getProcessParameterTextValueBundleTextValueValidation(IS88ProcessParameterBundle processParameterBundle) {
		try {
			return executor.getProcessParameterData(MESParamIPCTextExpVal0100.class, processParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_VALIDATION));
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Returns the list of dynamic process parameter bundles of the executor.
	 *
	 * @return List<IS88ProcessParameterBundle> List of defined process parameter bundles.
	 */
	@SuppressWarnings("unchecked")
	public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundleList() {
		return this.executor.getDynamicProcessParameterBundlesList();
	}

	/**
	 * Returns the dynamic process parameter bundle for the given bundle id or <NULL> if not defined.
	 *
	 * @param userDefinedBundleIdentifier
	 *            The identifier of the desired bundle
	 * @return the found bundle or NULL if not defined
	 */
	@SuppressWarnings("unchecked")
	public IS88ProcessParameterBundle getDynamicProcessParameterBundle(final String userDefinedBundleIdentifier) {
		IS88ProcessParameterBundle result = null;

		List<IS88ProcessParameterBundle> bundles = getDynamicProcessParameterBundleList();
		for (IS88ProcessParameterBundle bundle : bundles) {
			// The first bundle with an equal user-defined identifier wins. A null argument matches
			// nothing.
			if (bundle.getUserDefinedIdentifier().equals(userDefinedBundleIdentifier)) {
				result = bundle;
				break;
			}
		}

		// Null when no bundle matches. The init methods pass this result on to the type lookup,
		// which needs a real bundle.
		return result;
	}

	/**
	 * Returns true, if this phase has dynamic process parameter bundles
	 *
	 * @return true, if there are bundles, false if not
	 */
	public boolean hasDynamicProcessParameterBundles() {
		return !this.getDynamicProcessParameterBundleList().isEmpty();
	}

	/**
	 * Returns true, if this phase has only one bundle, false in all other cases
	 *
	 * @return see description
	 */
	public boolean hasOneDynamicProcessParameterBundle() {
		// True only for exactly one bundle, false for none or several.
		return this.getDynamicProcessParameterBundleList().size() == 1;
	}

	/**
	 * initialization
	 */
	@Override
	public boolean init() {
		// Phase data is restored in every status, before any start checks run.
		initDataFromPhaseData();

		// Perform checks only when the phase status is ACTIVE or PREVIEW
		if ((this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) || (this.executor.getStatus() == IPhaseExecutor.Status.PREVIEW)) {
			// Start checks run only in ACTIVE or PREVIEW and cover every bundle. A bundle with an
			// unknown internal identifier throws out of init.
			List<IS88ProcessParameterBundle> bundleList = getDynamicProcessParameterBundleList();

			for (int i = 0; i < bundleList.size(); i++) {
				IS88ProcessParameterBundle bundle = bundleList.get(i);

				ParameterBundleType0210 type = getDynamicProcessParameterBundleType(bundle);

				// handle the init call internal depending on the determined type
				bundleModelMap.get(type).performChecksOnStart(bundle);
			}
		}

		// Always true. Failures surface as exceptions, not as a false result.
		return true;

	}

	/**
	 * Initializes data from PhaseData. the data is used to initialize the UI
	 */
	protected void initDataFromPhaseData() {

		// Without runtime phase data nothing is restored and the models keep their initial state.
		if (this.hasRtPhaseData()) {
			MESRtPhaseDataGetValues0210 rtPhaseData = this.getRtPhaseData();

			// Slots are restored in ascending order, 0 to 4 and then 5 to 9.
			initBundlesOneToFive(rtPhaseData);
			initBundlesSixToTen(rtPhaseData);
		}
	}

	/**
	 * Initializes the bundle data from rt phase data from bundle six to ten.
	 *
	 * @param rtPhaseData2
	 *            The rt phase data
	 */
	private void initBundlesSixToTen(MESRtPhaseDataGetValues0210 rtPhaseData2) {
		// Attribute 6 maps to slot FIVE, continuing the N-1 rule of initBundlesOneToFive; attr10
		// ends at NINE, so slots 0 to 9 are restored.
		String bundle6 = rtPhaseData2.getAttr6Identifier();
		if (StringUtils.isNotEmpty(bundle6)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle6);
			// Precondition: the stored identifier must name a bundle of the current list.
			// getDynamicProcessParameterBundle returns null when it does not, and that result goes
			// straight into the type lookup.
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData2, processParameterBundle, FIVE);
		}

		String bundle7 = rtPhaseData2.getAttr7Identifier();
		if (StringUtils.isNotEmpty(bundle7)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle7);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData2, processParameterBundle, SIX);
		}

		String bundle8 = rtPhaseData2.getAttr8Identifier();
		if (StringUtils.isNotEmpty(bundle8)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle8);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData2, processParameterBundle, SEVEN);
		}

		String bundle9 = rtPhaseData2.getAttr9Identifier();
		if (StringUtils.isNotEmpty(bundle9)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle9);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData2, processParameterBundle, EIGHT);
		}

		String bundle10 = rtPhaseData2.getAttr10Identifier();
		if (StringUtils.isNotEmpty(bundle10)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle10);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData2, processParameterBundle, NINE);
		}

	}

	/**
	 * Initializes the bundle data from rt phase data from bundle one to five.
	 *
	 * @param rtPhaseData
	 *            The rt phase data
	 */
	private void initBundlesOneToFive(MESRtPhaseDataGetValues0210 rtPhaseData) {
		// Attribute N maps to slot index N-1, so attr1 uses slot 0 and attr5 uses FOUR. These are
		// the same indices setPhaseData passes as the list position, so attribute k is restored
		// into the bundle at position k-1 of the bundle list.
		String bundle1 = rtPhaseData.getAttr1Identifier();
		if (StringUtils.isNotEmpty(bundle1)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle1);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData, processParameterBundle, 0);
		}

		String bundle2 = rtPhaseData.getAttr2Identifier();
		if (StringUtils.isNotEmpty(bundle2)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle2);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData, processParameterBundle, 1);
		}

		String bundle3 = rtPhaseData.getAttr3Identifier();
		if (StringUtils.isNotEmpty(bundle3)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle3);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData, processParameterBundle, 2);
		}

		String bundle4 = rtPhaseData.getAttr4Identifier();
		if (StringUtils.isNotEmpty(bundle4)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle4);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData, processParameterBundle, THREE);
		}

		String bundle5 = rtPhaseData.getAttr5Identifier();
		if (StringUtils.isNotEmpty(bundle5)) {
			// get the bundle from the identifier
			IS88ProcessParameterBundle processParameterBundle = getDynamicProcessParameterBundle(bundle5);
			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

			// handle the init call internal depending on the determined type
			bundleModelMap.get(type).initPhaseData(rtPhaseData, processParameterBundle, FOUR);
		}

	}

	/**
	 * Sets the phaseData state fields for all bundles.
	 *
	 * @param explicitSave
	 *            true=saves immediately, false=no explicit save
	 */
	public void setPhaseData(boolean explicitSave) {
		// Position i in the bundle list is the storage slot. Reordering the bundle list therefore
		// moves stored values to other slots, and init restores them from attributes 1 to 10 by
		// the same positions.
		MESRtPhaseDataGetValues0210 rtPhaseData = this.getRtPhaseData();
		List<IS88ProcessParameterBundle> bundleList = this.getDynamicProcessParameterBundleList();

		for (int i = 0; i < bundleList.size(); i++) {
			IS88ProcessParameterBundle bundle = bundleList.get(i);

			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(bundle);

			// handle the set call phase data internal depending on the determined type
			bundleModelMap.get(type).setPhaseData(rtPhaseData, bundle, i);
		}

		// should the phasedata be saved?
		if (explicitSave) {
			try {
				// The save uses the default access privilege. A DatasweepException is logged and
				// rethrown as the unchecked MESRuntimeException.
				rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				LOGGER.error(e.getMessage(), e);
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * Sets phase data for the given process parameter bundle.
	 *
	 * @param processParameterBundle
	 *            The process parameter bundle
	 * @param explicitSave
	 *            true=saves immediately, false=no explicit save
	 */
	public void setPhaseData(IS88ProcessParameterBundle processParameterBundle, boolean explicitSave) {
		MESRtPhaseDataGetValues0210 rtPhaseData = this.getRtPhaseData();

		// The position is found by user-defined identifier. It is -1 when the bundle is not in the
		// current list, and that value is passed on to the model unchanged.
		int index = getIndexOfprocessParameterBundle(getDynamicProcessParameterBundleList(), processParameterBundle);
		ParameterBundleType0210 type = getDynamicProcessParameterBundleType(processParameterBundle);

		// handle the set call phase data internal depending on the determined type
		bundleModelMap.get(type).setPhaseData(rtPhaseData, processParameterBundle, index);

		// should the phasedata be saved?
		if (explicitSave) {
			try {
				rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				LOGGER.error(e.getMessage(), e);
				throw new MESRuntimeException(e);
			}
		}
	}

	private int getIndexOfprocessParameterBundle(final List<IS88ProcessParameterBundle> processParameterBundleList, final IS88ProcessParameterBundle processParameterBundle2) {
		// -1 means no bundle in the list has the same user-defined identifier. Matching is by
		// identifier, not by reference, and the first match wins.
		int result = -1;

		for (int i = 0; i < processParameterBundleList.size(); i++) {
			IS88ProcessParameterBundle processParameterBundle = processParameterBundleList.get(i);
			if (processParameterBundle2.getUserDefinedIdentifier().equals(processParameterBundle.getUserDefinedIdentifier())) {
				result = i;
				break;
			}
		}

		return result;
	}

	/**
	 * Sets the rt phase output from the values of all bundles.
	 *
	 * @param explicitSave
	 *            true=saves immediately, false=no explicit save
	 */
	public void setPhaseOutput(boolean explicitSave) {
		MESRtPhaseOutputGetValues0210 rtPhaseOutput = this.getRtPhaseOutput();
		List<IS88ProcessParameterBundle> bundleList = getDynamicProcessParameterBundleList();

		// This uses the same position-as-slot indexing as setPhaseData.
		for (int i = 0; i < bundleList.size(); i++) {
			IS88ProcessParameterBundle bundle = bundleList.get(i);

			ParameterBundleType0210 type = getDynamicProcessParameterBundleType(bundle);

			// handle the set call phase data internal depending on the determined type
			bundleModelMap.get(type).setPhaseOutput(rtPhaseOutput, bundle, i);
		}

		// should the phasedata be saved?
		if (explicitSave) {
			try {
				rtPhaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				LOGGER.error(e.getMessage(), e);
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * Generates a check key for a given prefix and bundle
	 *
	 * @param prefix
	 *            The prefix, use a constant
	 * @param nextParameterBundle
	 *            The bundle
	 * @return The key generated
	 */
	public String generateCheckKey(String prefix, final IS88ProcessParameterBundle nextParameterBundle) {
		// The separator is two underscores. For example, prefix CORRECTION and identifier "B1"
		// give "CORRECTION__B1", which getBundleUserIdentifierFromCheckKey splits again.
		return prefix + "__" + nextParameterBundle.getUserDefinedIdentifier();
	}

	/**
	 * Returns the user identifier of the bundle for a given check key
	 *
	 * @param exceptionKey
	 *            The check key
	 * @return the user identifier or null, if the key has no known prefix
	 */
	public String getBundleUserIdentifierFromCheckKey(final String exceptionKey) {
		// The initial value is replaced in every branch. A null key throws NullPointerException at
		// startsWith.
		String bundleIdentifier = "";

		if (exceptionKey.startsWith(SYSTEM_EXCEPTION_PREFIX)) {
			// The added 2 skips the "__" separator that generateCheckKey inserts, so only keys
			// built by generateCheckKey give back the full identifier. For example
			// "CORRECTION__B1" has prefix length 10, so substring(12) returns "B1". No prefix is a
			// prefix of another, so the branch order does not change the result.
			bundleIdentifier = exceptionKey.substring(SYSTEM_EXCEPTION_PREFIX.length() + 2);
		} else if (exceptionKey.startsWith(USER_EXCEPTION_PREFIX)) {
			bundleIdentifier = exceptionKey.substring(USER_EXCEPTION_PREFIX.length() + 2);
		} else if (exceptionKey.startsWith(CORRECTION_PREFIX)) {
			bundleIdentifier = exceptionKey.substring(CORRECTION_PREFIX.length() + 2);
		} else {
			// A key without one of the three known prefixes yields null.
			bundleIdentifier = null;
		}

		return bundleIdentifier;
	}

	/**
	 * Returns the phase context.
	 *
	 * @return RtPhaseContext The rt phase context
	 */
	public RtPhaseContext getContext() {
		return this.executor.getRtPhaseContext();
	}

	/**
	 * Returns a list of parameter bundles that are set to non-editable.
	 *
	 * @return List<String> list of user identifiers
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdentifiersOfNonEditableBundles() {

		List<String> result;

		// Outside ACTIVE this returns an immutable empty list, so every bundle counts as editable
		// and callers must not add to the result. The setters below only call this in ACTIVE
		// status.
		if (this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			// get the list of non-editable bundles
			synchronized (BundlePropertyEnum0210.NON_EDITABLE_BUNDLES) {
				// The lock is the enum constant itself, which is shared by every model instance in
				// the JVM, not just this one.
				List<String> nonEditableList = (List<String>) BundlePropertyEnum0210.NON_EDITABLE_BUNDLES.getValue(this);

				if (nonEditableList != null) {
					result = nonEditableList;
				} else {
					// When nothing is stored, a fresh list is returned. It is not stored until a
					// setter writes it back through setValue.
					result = new ArrayList<String>();
				}
			}
		} else {
			result = Collections.emptyList();
		}

		return result;
	}

	/**
	 * sets the ParameterBundle to non-editable
	 *
	 * @param userDefinedIdentifier
	 *            The user identifier of the bundle
	 */
	@SuppressWarnings("unchecked")
	public void setBundleValueToNonEditable(final String userDefinedIdentifier) {
		// This is a no-op outside ACTIVE. In ACTIVE the getter never returns the immutable empty
		// list, so add is allowed.
		if (this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			List<String> editableBundles = this.getIdentifiersOfNonEditableBundles();

			// An identifier already in the list is not added twice. The phase context is saved
			// only when the list actually changed.
			if (!editableBundles.contains(userDefinedIdentifier)) {
				editableBundles.add(userDefinedIdentifier);
				// The list is written back after the change, so the property holds the new content
				// and the phase context can then be saved.
				synchronized (BundlePropertyEnum0210.NON_EDITABLE_BUNDLES) {
					BundlePropertyEnum0210.NON_EDITABLE_BUNDLES.setValue(this, editableBundles);
				}

				// remember the new states
				this.executor.saveRtPhaseContext();
			}
		}
	}

	/**
	 * sets the ParameterBundle to editable
	 *
	 * @param userDefinedIdentifier
	 *            The user identifier of the bundle
	 */
	@SuppressWarnings("unchecked")
	public void setBundleValueToEditable(final String userDefinedIdentifier) {

		if (this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			List<String> nonEditableBundles = this.getIdentifiersOfNonEditableBundles();

			if (nonEditableBundles.contains(userDefinedIdentifier)) {
				// Because the non-editable setter never adds duplicates, removing one occurrence
				// clears the identifier.
				nonEditableBundles.remove(userDefinedIdentifier);
				synchronized (BundlePropertyEnum0210.NON_EDITABLE_BUNDLES) {
					BundlePropertyEnum0210.NON_EDITABLE_BUNDLES.setValue(this, nonEditableBundles);
				}

				// remember the new states
				this.executor.saveRtPhaseContext();
			}
		}
	}

	/**
	 * Sets the confirm button pressed flag and saves the phase context.
	 *
	 * @param isPressed
	 *            The new value of the flag
	 */
	public void setConfirmButtonPressed(final Boolean isPressed) {
		// The call is ignored outside ACTIVE. In ACTIVE the context is saved on every call, even
		// if the flag is unchanged.
		if (this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (BundlePropertyEnum0210.CONFIRM_BUTTON_PRESSED) {
				BundlePropertyEnum0210.CONFIRM_BUTTON_PRESSED.setValue(this, isPressed);
			}
			this.executor.saveRtPhaseContext();
		}
	}

	/**
	 * Returns the state of the confirm button pressed flag
	 *
	 * @return True, if the flag is set, False if not
	 */
	public Boolean isConfirmButtonPressed() {
		// Returns FALSE outside ACTIVE and when the flag was never set.
		Boolean result = Boolean.FALSE;

		if (this.executor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (BundlePropertyEnum0210.CONFIRM_BUTTON_PRESSED) {
				Boolean flag = (Boolean) BundlePropertyEnum0210.CONFIRM_BUTTON_PRESSED.getValue(this);
				if (flag != null) {
					result = flag;
				}
			}
		}

		return result;
	}
}
