/*
 * Builds the text that a batch production report shows for each value bundle of a get-values
 * phase, reading recorded runtime values and parameter attributes through the document wrapper.
 * Most methods take the wrapper, the runtime phase element and a bundle identifier, and look up
 * attributes of parameters named by that identifier, a space and a fixed suffix. A bundle's kind
 * is inferred from which configuration attributes are present. That kind decides whether the
 * report shows limits or an expected value, and how the recorded process value is rendered. Limits
 * come out as three slots joined by a localized separator, with a placeholder in each slot that is
 * disabled or empty. The class declares only static final fields, so it carries no state between
 * calls.
 */
package com.talvaria.mes.phase.getvalues.report;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.reporthelper.AbstractReportScriptlet0300;
import com.talvaria.mes.parameter.ipcdatetimevaluedefinition.DateFormatEnum0210;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Report scriptlet whose instance label getters and static value getters are called per bundle;
 * the static methods depend only on their arguments and the constants below.
 */
public class ReportScriptletGetValues0210 extends AbstractReportScriptlet0300
{
	
	/**
	 * Attribute names of the limit-definition parameter. The lower methods read the three L-series
	 * names and the upper methods read the three H-series names.
	 */
	private static final String LIMIT_DEFINITION_PARAMETER_H_LIMIT = "HLimit";
	private static final String LIMIT_DEFINITION_PARAMETER_HH_LIMIT = "HHLimit";
	private static final String LIMIT_DEFINITION_PARAMETER_HHH_LIMIT = "HHHLimit";
	private static final String LIMIT_DEFINITION_PARAMETER_L_LIMIT = "LLimit";
	private static final String LIMIT_DEFINITION_PARAMETER_LL_LIMIT = "LLLimit";
	private static final String LIMIT_DEFINITION_PARAMETER_LLL_LIMIT = "LLLLimit";
	/**
	 * Parameter-name suffixes, each appended to the bundle identifier after a single space, e.g.
	 * identifier "Temp" plus "Limit definition" gives the parameter "Temp Limit definition".
	 */
	private static final String OPTION_BUNDLE_ONE_CLICK_PARAMETER = "One-click completion";
	private static final String BOOLEAN_CONFIG = "Boolean options";
	private static final String LIMIT_DEFINITION_PARAMETER = "Limit definition";
	private static final String VALUE_CONFIGURATION_PARAMETER = "Value configuration";
	private static final String EXPECTED_VALUE_CONFIGURATION_PARAMETER = "Expected value configuration";
	private static final String EXPECTED_VALUE_DEFINITION_PARAMETER = "Expected value definition";

	/**
	 * Attribute names read from those parameters. The reference-value and expected-value constants
	 * share the same text but are read from different parameters.
	 */
	private static final String LIMIT_DEFINITION_PARAMETER_REFERENCE_VALUE_ATTRIBUTE = "referenceValue";
	private static final String VALUE_CONFIGURATION_PARAMETER_UOM_ATTRIBUTE = "uoM";
	private static final String VALUE_CONFIGURATION_PARAMETER_DATEFORMAT_ATTRIBUTE = "dateTimeFormat";
	private static final String EXPECTED_VALUE_CONFIGURATION_PARAMETER_EXPECTEDVALUENAME_ATTRIBUTE = "expectedValueName";
	private static final String EXPECTED_VALUE_DEFINITION_PARAMETER_EXPECTEDVALUE_ATTRIBUTE = "referenceValue";

	private static final String PARAMETER_ENABLED_ATTRIBUTE = "enabled";
	private static final String DISPLAY_STRING_TRUE_PARAMETER_ATTRIBUTE = "displayStringTrue";
	private static final String DISPLAY_STRING_FALSE_PARAMETER_ATTRIBUTE = "displayStringFalse";

	/**
	 * Upper bound of the attrNIdentifier slots probed by getNbrOfBundles, which checks slots 1
	 * through 10 inclusive.
	 */
	private static final int MAX_BUNDLE_COUNT = 10;
	/**
	 * These static finals are resolved once, when the class is initialized, so every later call
	 * reuses the texts fetched at that moment.
	 */
	private static final String NOT_AVAILABLE = I18nMessageUtility.getLocalizedMessage("pec_UIMessage", "notApplicable_Message");
	/**
	 * Placeholder for a limit slot or expected value that is absent or switched off. The same text
	 * also fills slots that formatTimestamp returned empty.
	 */
	private static final String EMPTY_VALUE_PLACEHOLDER = getLocalizedMessage("ReportLabel_EmptyValue");
	private static final String LIMIT_SEPARATOR = getLocalizedMessage("ReportLabel_LimitsSeparator");
	/**
	 * Pattern for the fallback SimpleDateFormat in getDateFormat, used when a bundle has no date
	 * format configured or the configured one cannot be resolved.
	 */
	private static final String FALLBACK_TIME_FORMAT_PATTERN = getLocalizedMessage("FullFormat_FormatPattern");


	/**
	 * Column labels for the report. Each call does a fresh localized lookup through
	 * getLocalizedMessage.
	 */
	public String getShortDescriptionLabel() {
		return getLocalizedMessage("ReportLabel_ShortDescription");
	}
	
	public String getExpectedValuelLabel() {
		return getLocalizedMessage("ReportLabel_ExpectedValue");
	}

	public String getValueLabel() {
		return getLocalizedMessage("ReportLabel_Value");
	}

	public String getLowerLimitsLabel() {
		return getLocalizedMessage("ReportLabel_LowerLimits");
	}

	public String getUpperLimitsLabel() {
		return getLocalizedMessage("ReportLabel_UpperLimits");
	}

	/**
	 * Looks up message IDs in the catalogue of this phase by delegating to the inherited
	 * phase-specific lookup with a fixed phase key.
	 */
	public static String getLocalizedMessage(final String msgId)
	{
		return getPhaseSpecificLocalizedMessage("PhaseGetValues0210", msgId);
	}

	/**
	 * Counts how many of the ten attrNIdentifier runtime values are available according to the
	 * inherited isAvailable check. Gaps do not stop the count: if only attr1 and attr3 are set,
	 * the result is 2, not 1.
	 */
	public static int getNbrOfBundles(final IBatchProductionRecordDocumentWrapper wrapper, final RecipeElementType rtPhase)
	{
		int nbrOfBundles = 0;
		// The loop runs from 1 to MAX_BUNDLE_COUNT inclusive, so the result is between 0 and 10.
		for (int i = 1; i <= MAX_BUNDLE_COUNT; i++)
		{
			String phaseValueName = String.format("attr%dIdentifier", i);
			String phaseValue = wrapper.getValueOfRuntimePhase(rtPhase, phaseValueName);
			if (isAvailable(phaseValue))
			{
				nbrOfBundles += 1;
			}
		}
		return nbrOfBundles;
	}

	/**
	 * Reads the shortDescription attribute of the parameter named exactly by the identifier, with
	 * no suffix. getDisplayText then receives both that description and the identifier.
	 */
	public static String getTitleLabel(final IBatchProductionRecordDocumentWrapper wrapper,
			final RecipeElementType rtPhase,
			final String bundleIdentifierValue)
	{
		String titleLabel = wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue, "shortDescription");
		return getDisplayText(titleLabel, bundleIdentifierValue);
	}

	/**
	 * Returns NOT_AVAILABLE for bundles that show limits (measured or date-time). Otherwise it
	 * returns the expected value rendered for the bundle's kind, or the placeholder when the
	 * expected value is switched off or empty.
	 */
	public static String getExpectedValueAsString(final IBatchProductionRecordDocumentWrapper wrapper, final RecipeElementType rtPhase,
			final String bundleIdentifierValue) {
		// NOT_AVAILABLE stays the result only when supportsExpectedValue is false.
		String returnValue = NOT_AVAILABLE;
		if (supportsExpectedValue(wrapper, rtPhase, bundleIdentifierValue)) {
			String enabled = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
					bundleIdentifierValue + " " + EXPECTED_VALUE_CONFIGURATION_PARAMETER, PARAMETER_ENABLED_ATTRIBUTE);
			String expectedValue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
					bundleIdentifierValue + " " + EXPECTED_VALUE_DEFINITION_PARAMETER,
					EXPECTED_VALUE_DEFINITION_PARAMETER_EXPECTEDVALUE_ATTRIBUTE);

			// Boolean.valueOf yields false for a null or non-"true" enabled attribute, so a
			// missing configuration leads to the placeholder branch. The same happens when the
			// expected value is null or empty.
			if (Boolean.valueOf(enabled) && !StringUtilsEx.isEmpty(expectedValue)) {
				// The boolean kind is tested before the option kind, so a bundle that carries both
				// configurations renders as boolean.
				if (isBooleanType(wrapper, rtPhase, bundleIdentifierValue)) {
					// Maps the stored expected value to the configured display strings. Only the
					// exact lowercase text "true" selects the true string; anything else selects
					// the false string.
					returnValue = getBooleanString(expectedValue,
							wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
									bundleIdentifierValue + " " + BOOLEAN_CONFIG, DISPLAY_STRING_TRUE_PARAMETER_ATTRIBUTE),
							wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
									bundleIdentifierValue + " " + BOOLEAN_CONFIG, DISPLAY_STRING_FALSE_PARAMETER_ATTRIBUTE));
				} else {
					if (isOptionType(wrapper, rtPhase, bundleIdentifierValue)) {
						String choiceValue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " List of options", "choiceItems");
						// The stored expected value is used as a key into the parsed choice items.
						// defaultString turns a key with no matching entry into an empty result.
						LinkedHashMap<String, String> choiceItems = (LinkedHashMap<String, String>) EmbeddedChoiceValueHelper0210.parseChoiceItems(choiceValue);
						returnValue = StringUtilsEx.defaultString(choiceItems.get(expectedValue));
					} else {
						// Values of any other kind, such as text bundles, are shown exactly as
						// stored.
						returnValue = expectedValue;
					}
				}
			} else {
				returnValue = EMPTY_VALUE_PLACEHOLDER;
			}
		}
		return returnValue;
		
	}

	/**
	 * Builds the lower-limit column. The measured branch is tested before the date-time branch, so
	 * a bundle carrying both a unit and a date format is formatted as measured.
	 */
	public static String getLowerLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper, final RecipeElementType rtPhase,
												final String bundleIdentifierValue) {
		if (!supportsLimits(wrapper, rtPhase, bundleIdentifierValue)) {
			return NOT_AVAILABLE;
		} else if (isMeasuredValueType(wrapper, rtPhase, bundleIdentifierValue)) {
			return getMeasuredValueLowerLimitsAsString(wrapper, rtPhase, bundleIdentifierValue);
		} else if (isDateTimeValueType(wrapper, rtPhase, bundleIdentifierValue)) {
			return getDateTimeValueLowerLimitsAsString(wrapper, rtPhase, bundleIdentifierValue);
		}
		// Fallback when limits are supported but neither type branch matches.
		return NOT_AVAILABLE;
	}

	/**
	 * Mirrors getLowerLimitsAsString for the upper column, with the same measured-before-date-time
	 * order.
	 */
	public static String getUpperLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper, final RecipeElementType rtPhase,
			final String bundleIdentifierValue) {
		if (!supportsLimits(wrapper, rtPhase, bundleIdentifierValue)) {
			return NOT_AVAILABLE;
		} else if (isMeasuredValueType(wrapper, rtPhase, bundleIdentifierValue)) {
			return getMeasuredValueUpperLimitsAsString(wrapper, rtPhase, bundleIdentifierValue);
		} else if (isDateTimeValueType(wrapper, rtPhase, bundleIdentifierValue)) {
			return getDateTimeValueUpperLimitsAsString(wrapper, rtPhase, bundleIdentifierValue);
		}
		return NOT_AVAILABLE;
	}

	/**
	 * Reads the three lower limits, their units and their per-pair type codes, converts each one
	 * through MeasuredValueConverterScriplet0210 against the reference value and the bundle's
	 * unit, and joins them in LLL, LL, L order.
	 */
	public static String getMeasuredValueLowerLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper,
			final RecipeElementType rtPhase, final String bundleIdentifierValue) {
		String uoM = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + VALUE_CONFIGURATION_PARAMETER, VALUE_CONFIGURATION_PARAMETER_UOM_ATTRIBUTE);
		// Each enable flag comes from a pair configuration such as "LLL-HHH configuration".
		// Boolean.valueOf maps a null or unrecognised attribute to false, which blanks that slot.
		Boolean llll_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "LLL-HHH configuration", PARAMETER_ENABLED_ATTRIBUTE));
		Boolean ll_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "LL-HH configuration", PARAMETER_ENABLED_ATTRIBUTE));
		Boolean l_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "L-H configuration", PARAMETER_ENABLED_ATTRIBUTE));

		String lll = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_LLL_LIMIT);
		String ll = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_LL_LIMIT);
		String l = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_L_LIMIT);
		String lllUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_LLL_LIMIT);
		String llUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_LL_LIMIT);
		String lUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_L_LIMIT);
		String lllType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LLLHHHType");
		String llType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LLHHType");
		String lType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LHType");
		
		// Type codes are optional. An empty or missing code becomes null, but non-numeric text
		// makes Long.valueOf throw a NumberFormatException out of this method.
		Long lllTypeVal = StringUtilsEx.isEmpty(lllType) ? null : Long.valueOf(lllType);
		Long llTypeVal = StringUtilsEx.isEmpty(llType) ? null : Long.valueOf(llType);
		Long lTypeVal = StringUtilsEx.isEmpty(lType) ? null : Long.valueOf(lType);
		
		// The reference value and its unit are passed with every limit to the converter.
		String referenceValue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
				LIMIT_DEFINITION_PARAMETER_REFERENCE_VALUE_ATTRIBUTE);
		String referenceValueUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
				LIMIT_DEFINITION_PARAMETER_REFERENCE_VALUE_ATTRIBUTE);
		
		
		// Each slot is converted independently with its own unit and type code. The result is
		// passed as the slot text, and formatLimits later replaces empty text with the
		// placeholder.
		String llll_lower = MeasuredValueConverterScriplet0210.getLowerLimit(lll, lllUom, lllTypeVal, referenceValue,
				referenceValueUom, uoM);
		
		String ll_lower = MeasuredValueConverterScriplet0210.getLowerLimit(ll, llUom, llTypeVal, referenceValue,
				referenceValueUom, uoM);

		String l_lower = MeasuredValueConverterScriplet0210.getLowerLimit(l, lUom, lTypeVal, referenceValue,
				referenceValueUom, uoM);
		
		// Outermost limit first: the column reads LLL, separator, LL, separator, L.
		return formatLimits(llll_lower, ll_lower, l_lower, llll_enabled, ll_enabled, l_enabled);
	}

	/**
	 * Counterpart of the lower method for the H-series limits. It uses the same enable flags and
	 * the same pair type codes, so HHH is converted with the LLL-HHH type, HH with LL-HH and H
	 * with L-H.
	 */
	private static String getMeasuredValueUpperLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper,
			final RecipeElementType rtPhase, final String bundleIdentifierValue) {
		String uoM = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + VALUE_CONFIGURATION_PARAMETER, VALUE_CONFIGURATION_PARAMETER_UOM_ATTRIBUTE);
		Boolean hhhh_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "LLL-HHH configuration", PARAMETER_ENABLED_ATTRIBUTE));
		Boolean hh_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "LL-HH configuration", PARAMETER_ENABLED_ATTRIBUTE));
		Boolean h_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + "L-H configuration", PARAMETER_ENABLED_ATTRIBUTE));

		String hhh = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_HHH_LIMIT);
		String hh = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_HH_LIMIT);
		String h = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_H_LIMIT);
		String hhhUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_HHH_LIMIT);
		String hhUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_HH_LIMIT);
		String hUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, LIMIT_DEFINITION_PARAMETER_H_LIMIT);

		String lllType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LLLHHHType");
		String llType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LLHHType");
		String lType = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER, "LHType");
		
		
		Long lllTypeVal = StringUtilsEx.isEmpty(lllType) ? null : Long.valueOf(lllType);
		Long llTypeVal = StringUtilsEx.isEmpty(llType) ? null : Long.valueOf(llType);
		Long lTypeVal = StringUtilsEx.isEmpty(lType) ? null : Long.valueOf(lType);
		
		String referenceValue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
				LIMIT_DEFINITION_PARAMETER_REFERENCE_VALUE_ATTRIBUTE);
		String referenceValueUom = wrapper.getParameterAttributeUoMOfRuntimePhase(rtPhase,
				bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
				LIMIT_DEFINITION_PARAMETER_REFERENCE_VALUE_ATTRIBUTE);
		
		// Each upper limit is converted with the same reference value, reference unit and bundle
		// unit as its lower counterpart.
		String hhhh_upper = MeasuredValueConverterScriplet0210.getUpperLimit(hhh, hhhUom, lllTypeVal, referenceValue, referenceValueUom, uoM);
		String hh_upper = MeasuredValueConverterScriplet0210.getUpperLimit(hh, hhUom, llTypeVal, referenceValue, referenceValueUom, uoM);
		String h_upper = MeasuredValueConverterScriplet0210.getUpperLimit(h, hUom, lTypeVal, referenceValue, referenceValueUom, uoM);
		
		// The order is reversed relative to the lower column: innermost first, so the text reads
		// H, HH, HHH, each slot keeping its own enable flag.
		return formatLimits(h_upper, hh_upper, hhhh_upper, h_enabled, hh_enabled, hhhh_enabled);
	}

  /**
   * Date-time lower limits are not unit-converted. Each raw timestamp is formatted with the
   * bundle's date format and joined in LLL, LL, L order.
   */
  private static String getDateTimeValueLowerLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper,
		  													final RecipeElementType rtPhase,
		  													final String bundleIdentifierValue)
  {
    Boolean llll_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    															bundleIdentifierValue + " " + "LLL-HHH configuration",
    															PARAMETER_ENABLED_ATTRIBUTE));
    Boolean ll_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    														bundleIdentifierValue + " " + "LL-HH configuration",
    														PARAMETER_ENABLED_ATTRIBUTE));
    Boolean l_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    														bundleIdentifierValue + " " + "L-H configuration",
    														PARAMETER_ENABLED_ATTRIBUTE));

    String lll = wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_LLL_LIMIT);
    String ll =  wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_LL_LIMIT);
    String l =   wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_L_LIMIT);

    // One DateFormat is resolved and shared by all three slots. An empty limit string formats to
    // "" and so ends up as the placeholder.
    DateFormat dateFormat = getDateFormat(wrapper, rtPhase, bundleIdentifierValue);
    return formatLimits(formatTimestamp(lll, dateFormat), formatTimestamp(ll, dateFormat), formatTimestamp(l, dateFormat), llll_enabled, ll_enabled, l_enabled);
  }

  /**
   * Upper date-time limits are formatted the same way and joined innermost first, H, HH, HHH,
   * matching the measured upper column.
   */
  private static String getDateTimeValueUpperLimitsAsString(final IBatchProductionRecordDocumentWrapper wrapper,
		  													final RecipeElementType rtPhase,
		  													final String bundleIdentifierValue)
  {
    Boolean hhhh_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    															bundleIdentifierValue + " " + "LLL-HHH configuration",
    															PARAMETER_ENABLED_ATTRIBUTE));
    Boolean hh_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    															bundleIdentifierValue + " " + "LL-HH configuration",
    															PARAMETER_ENABLED_ATTRIBUTE));
    Boolean h_enabled = Boolean.valueOf(wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
    														bundleIdentifierValue + " " + "L-H configuration",
    														PARAMETER_ENABLED_ATTRIBUTE));

    String hhh = wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_HHH_LIMIT);
    String hh =  wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_HH_LIMIT);
    String h =   wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " " + LIMIT_DEFINITION_PARAMETER,
    														 LIMIT_DEFINITION_PARAMETER_H_LIMIT);

    DateFormat dateFormat = getDateFormat(wrapper, rtPhase, bundleIdentifierValue);
    // The enable flags are passed in the same slot order as the formatted values, so each flag
    // gates its own limit.
    return formatLimits(formatTimestamp(h, dateFormat), formatTimestamp(hh, dateFormat), formatTimestamp(hhh, dateFormat), h_enabled, hh_enabled, hhhh_enabled);
  }

  /**
   * Renders the recorded value of a bundle. The kind tests run in a fixed order: measured,
   * boolean, option, date-time, then text. The first match wins, and a bundle matching none gets
   * the not-applicable text.
   */
  public static String getProcessValueAsString(final IBatchProductionRecordDocumentWrapper wrapper,
		  										final RecipeElementType rtPhase,
		  										final String bundleIdentifierName,
		  										final String bundleIdentifierValue)
  {
    String returnValue = null;

    // The kind checks use the identifier value, while the runtime value lookups in the helpers use
    // the identifier name plus a type suffix.
    if (isMeasuredValueType(wrapper, rtPhase, bundleIdentifierValue))
    {
      returnValue = getMeasuredValueProcessValue(wrapper, rtPhase, bundleIdentifierName);
    }
    else if (isBooleanType(wrapper, rtPhase, bundleIdentifierValue))
    {
      returnValue = getBooleanProcessValue(wrapper, rtPhase, bundleIdentifierName, bundleIdentifierValue);
    }
    else if (isOptionType(wrapper, rtPhase, bundleIdentifierValue))
    {
      returnValue = getOptionProcessValue(wrapper, rtPhase, bundleIdentifierName, bundleIdentifierValue);	      
    }
    else if (isDateTimeValueType(wrapper, rtPhase, bundleIdentifierValue))
    {
      returnValue = getDateTimeValueProcessValue(wrapper, rtPhase, bundleIdentifierName, bundleIdentifierValue);
    }
    else if (isTextValueType(wrapper, rtPhase, bundleIdentifierValue))
    {
      returnValue = getTextValueProcessValue(wrapper, rtPhase, bundleIdentifierName);
    }
    else
    {
      returnValue = FieldHolder.NOT_APPLICABLE_TEXT;
    }

    return returnValue;
  }

  /**
   * The measured value is returned as stored, with no unit conversion or formatting.
   */
  private static String getMeasuredValueProcessValue(final IBatchProductionRecordDocumentWrapper wrapper,
		  											 final RecipeElementType rtPhase,
		  											 final String bundleIdentifierName)
  {
    return wrapper.getValueOfRuntimePhase(rtPhase, bundleIdentifierName + "MVValue");
  }

  /**
   * Reads the runtime value named by the bundle name plus "DateTimeValue" and formats it with the
   * bundle's date format. A null or empty stored value gives an empty string.
   */
  private static String getDateTimeValueProcessValue(final IBatchProductionRecordDocumentWrapper wrapper,
		  											 final RecipeElementType rtPhase,
		  											 final String bundleIdentifierName,
		  											 final String bundleIdentifierValue)
  {
    DateFormat dateFormat = getDateFormat(wrapper, rtPhase, bundleIdentifierValue);
    return formatTimestamp(wrapper.getValueOfRuntimePhase(rtPhase, bundleIdentifierName + "DateTimeValue"), dateFormat);
  }

  /**
   * Resolves the bundle's display format from the numeric dateTimeFormat attribute of its value
   * configuration, falling back to the localized full-format pattern.
   */
  private static DateFormat getDateFormat(final IBatchProductionRecordDocumentWrapper wrapper,
		  								  final RecipeElementType rtPhase,
		  								  final String bundleIdentifierValue)
  {
	  // The fallback is built first, on every call, so it can be returned from either early exit
	  // below.
	  SimpleDateFormat defaultDateFormat = new SimpleDateFormat(FALLBACK_TIME_FORMAT_PATTERN, Locale.US);
	  String timestampFormat = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
        bundleIdentifierValue + " " + "Value configuration", VALUE_CONFIGURATION_PARAMETER_DATEFORMAT_ATTRIBUTE);
	  // An absent or empty format attribute means no configured format, so the fallback applies.
	  if(StringUtilsEx.isEmpty(timestampFormat))
	  {
		return defaultDateFormat;
	  }

	  // The attribute must be numeric. Long.valueOf throws NumberFormatException on other text,
	  // and the enum lookup then supplies the meaning text that is used as a message ID for the
	  // date-time pattern.
	  String defaultDateTimeFormat = StringUtilsEx
		.defaultString(DateFormatEnum0210.valueOf(Long.valueOf(timestampFormat)).getChoiceElement().getMeaning());
	  DateFormat dateFormat = MESDateUtility.getDateTimeFormat(MESDateUtility.getDateTimePattern(new MESDateUtility.MessageIDHolder(defaultDateTimeFormat)));
	  // When MESDateUtility yields no DateFormat for the resolved pattern, the fallback is used
	  // instead.
	  if(dateFormat == null)
	  {
		return defaultDateFormat;
	  }

	  return dateFormat;
  }

  /**
   * Text bundles return the stored string value unchanged.
   */
  private static String getTextValueProcessValue(final IBatchProductionRecordDocumentWrapper wrapper,
		  										 final RecipeElementType rtPhase,
		  										 final String bundleIdentifierName)
  {
    return wrapper.getValueOfRuntimePhase(rtPhase, bundleIdentifierName + "StringValue");
  }

  /**
   * Unlike getBooleanString, Boolean.parseBoolean ignores case, so "TRUE" also selects the true
   * display string. A null stored value selects the false string.
   */
  private static String getBooleanProcessValue(final IBatchProductionRecordDocumentWrapper wrapper,
		  									   final RecipeElementType rtPhase,
		  									   final String bundleIdentifierName,
		  									   final String bundleIdentifierValue)
  {
    String returnValue = null;

    String displayStringTrue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + BOOLEAN_CONFIG, DISPLAY_STRING_TRUE_PARAMETER_ATTRIBUTE);

    String displayStringFalse = wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + BOOLEAN_CONFIG, DISPLAY_STRING_FALSE_PARAMETER_ATTRIBUTE);

    String processValue = wrapper.getValueOfRuntimePhase(rtPhase, bundleIdentifierName + "BooleanValue");

    // A null or non-boolean stored value falls to the false display string, so the result is never
    // empty unless that string itself is empty or missing.
    returnValue = (processValue != null) && Boolean.parseBoolean(processValue) ? displayStringTrue : displayStringFalse;

    return returnValue;
  }

  /**
   * Renders the recorded choice by looking up its key in the bundle's parsed "List of options"
   * choice items.
   */
  private static String getOptionProcessValue(final IBatchProductionRecordDocumentWrapper wrapper,
		  									  final RecipeElementType rtPhase,
		  									  final String bundleIdentifierName,
		  									  final String bundleIdentifierValue)
  {
    String returnValue = null;

    String processValue = wrapper.getValueOfRuntimePhase(rtPhase, bundleIdentifierName + "ChoiceValue");
    String choiceValue = wrapper.getParameterAttributeOfRuntimePhase(rtPhase, bundleIdentifierValue + " List of options", "choiceItems");
    LinkedHashMap<String, String> choiceItems = (LinkedHashMap<String, String>) EmbeddedChoiceValueHelper0210.parseChoiceItems(choiceValue);

    // With no recorded choice, returnValue stays null and becomes an empty string below.
    if (processValue != null)
    {
      returnValue = choiceItems.get(processValue);
    }

    // A recorded key that has no entry in the choice items also renders as empty.
    return StringUtilsEx.defaultString(returnValue);
  }

  /**
   * A bundle counts as measured when its value configuration has a uoM attribute. Only null counts
   * as absent, so an empty unit still qualifies.
   */
  private static boolean isMeasuredValueType(final IBatchProductionRecordDocumentWrapper wrapper,
		  										final RecipeElementType rtPhase,
		  										final String bundleIdentifierValue)
  {
    return wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + VALUE_CONFIGURATION_PARAMETER, VALUE_CONFIGURATION_PARAMETER_UOM_ATTRIBUTE) != null;
  }

  /**
   * Date-time bundles are recognised by a non-null dateTimeFormat attribute on the same
   * value-configuration parameter.
   */
  private static boolean isDateTimeValueType(final IBatchProductionRecordDocumentWrapper wrapper,
		  									 final RecipeElementType rtPhase,
		  									 final String bundleIdentifierValue)
  {
    return wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + VALUE_CONFIGURATION_PARAMETER, VALUE_CONFIGURATION_PARAMETER_DATEFORMAT_ATTRIBUTE) != null;
  }

  /**
   * Text bundles are recognised by a non-null expectedValueName attribute on the expected-value
   * configuration.
   */
  private static boolean isTextValueType(final IBatchProductionRecordDocumentWrapper wrapper,
		  								 final RecipeElementType rtPhase,
		  								 final String bundleIdentifierValue)
  {
    return wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + EXPECTED_VALUE_CONFIGURATION_PARAMETER, EXPECTED_VALUE_CONFIGURATION_PARAMETER_EXPECTEDVALUENAME_ATTRIBUTE) != null;
  }

  /**
   * Boolean bundles are recognised by a non-null true display string in their boolean options.
   */
  private static boolean isBooleanType(final IBatchProductionRecordDocumentWrapper wrapper,
		  							   final RecipeElementType rtPhase,
		  							   final String bundleIdentifierValue)
  {
    return wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
      bundleIdentifierValue + " " + BOOLEAN_CONFIG, DISPLAY_STRING_TRUE_PARAMETER_ATTRIBUTE) != null;
  }

  /**
   * Option bundles are recognised by the presence of the one-click completion parameter's enabled
   * attribute. Whether that flag is true or false does not matter here.
   */
  private static boolean isOptionType(final IBatchProductionRecordDocumentWrapper wrapper,
		  											   final RecipeElementType rtPhase,
		  											   final String bundleIdentifierValue)
  {
      return wrapper.getParameterAttributeOfRuntimePhase(rtPhase,
          bundleIdentifierValue + " " + OPTION_BUNDLE_ONE_CLICK_PARAMETER, PARAMETER_ENABLED_ATTRIBUTE) != null;
  }
  
  /**
   * Measured values are the only kind not centred in the report; every other kind, including
   * unknown ones, returns true.
   */
  public static boolean isCentered(final IBatchProductionRecordDocumentWrapper wrapper,
	   										   final RecipeElementType rtPhase,
	   										   final String bundleIdentifierValue)
  {
	  return !isMeasuredValueType(wrapper, rtPhase, bundleIdentifierValue);
  }

  /**
   * Limits apply only to measured and date-time bundles.
   */
  private static boolean supportsLimits(final IBatchProductionRecordDocumentWrapper wrapper,
													   final RecipeElementType rtPhase,
													   final String bundleIdentifierValue)
  {
	  return isMeasuredValueType(wrapper, rtPhase, bundleIdentifierValue) || isDateTimeValueType(wrapper, rtPhase,
			  																	bundleIdentifierValue);
  }
  
  /**
   * Exact complement of supportsLimits, so each bundle shows either limits or an expected value,
   * never both.
   */
  private static boolean supportsExpectedValue(final IBatchProductionRecordDocumentWrapper wrapper,
	   				   final RecipeElementType rtPhase,
	   				   final String bundleIdentifierValue)
  {
	  return !supportsLimits(wrapper, rtPhase, bundleIdentifierValue);
  }
 
  /**
   * Joins three slots with LIMIT_SEPARATOR. Each slot shows its text only when its flag is true
   * and the text is non-empty. For example, with a separator S and placeholder P, inputs
   * ("1","","3") with flags (true,true,false) give "1" S P S P.
   */
  private static String formatLimits(final String llll, final String ll, final String l,
		  							 final boolean llll_enabled, final boolean ll_enabled, final boolean l_enabled)
  {
    StringBuilder limitsString = new StringBuilder();
    // A disabled slot is blanked even when a value exists, so stale limits from a switched-off
    // pair never reach the report.
    if(llll_enabled && StringUtilsEx.isNotEmpty(llll))
    {
      limitsString.append(llll);
    }
    else
    {
        limitsString.append(EMPTY_VALUE_PLACEHOLDER);
    }
    // The separators are always written, so the result always has three slots, even when every
    // slot is the placeholder.
    limitsString.append(LIMIT_SEPARATOR);
    if(ll_enabled && StringUtilsEx.isNotEmpty(ll))
    {
        limitsString.append(ll);
    }
    else
    {
        limitsString.append(EMPTY_VALUE_PLACEHOLDER);
    }
    limitsString.append(LIMIT_SEPARATOR);
    if(l_enabled && StringUtilsEx.isNotEmpty(l))
    {
      limitsString.append(l);
    }
    else
    {
        limitsString.append(EMPTY_VALUE_PLACEHOLDER);
    }

    return limitsString.toString();
  }

  /**
   * Formats a stored timestamp string by parsing it into a Time and then formatting its calendar
   * time with the given format. An empty or null input returns "" without parsing.
   */
  private static String formatTimestamp(final String timestamp, final DateFormat dateTimeFormat)
  {
    String returnValue = "";

    // The empty check avoids constructing a Time from a missing limit or value.
    if(StringUtilsEx.isNotEmpty(timestamp))
    {
		returnValue = dateTimeFormat.format(new Time(timestamp).getCalendar().getTime());
    }

    return returnValue;
  }

  /**
   * Chooses the true display string only for an exact, case-sensitive match with "true". Null,
   * "TRUE" or any other text yields the false string.
   */
  private static String getBooleanString(final String booleanValue, final String trueString, final String falseString)
  {
    String returnValue = falseString;

    // Calling equals on the literal keeps this check from failing when booleanValue is null.
    if("true".equals(booleanValue))
    {
      returnValue = trueString;
    }

    return returnValue;
  }

}
