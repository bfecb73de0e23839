package com.talvaria.mes.phase.getvalues.helper;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.StringWrapper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A helper class to hold the logic related to text attributes.
 */
public class TextValueParameterHelper0210 {

	/**
	 * Static helper only. The constructor throws, so even reflective instantiation fails.
	 */
	private TextValueParameterHelper0210() {
		throw new UnsupportedOperationException();
	}

	protected static final Log LOGGER = LogFactory.getLog(TextValueParameterHelper0210.class);

	/**
	 * Returns null when the bundle has no text value validation configured.
	 */
	public static String getDefaultValue(final RtPhaseModelGetValues0210 pm, final IS88ProcessParameterBundle ppb) {
		String defaultValue = null;
		if (pm.getProcessParameterTextValueBundleTextValueValidation(ppb) != null) {
			defaultValue = pm.getProcessParameterTextValueBundleTextValueValidation(ppb).getDefaultValue();
		}
		return defaultValue;
	}

	/**
	 * Checks whether the current text-value-parameter is marked as editable
	 * 
	 * @param pm
	 *            The given phase model of the phase this call is getting executed in
	 * @param ppb
	 *            The given process parameter bundle (for any kind of text value)
	 * @return the result if the parameter is marked as editable. If undefined "true" will be returned.
	 */
	public static Boolean isValueConfiguredEditable(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		Boolean isEditable = null;
		if (pm.getProcessParameterTextValueBundleTextValueValidation(ppb) != null) {
			// The TRUE default applies only when no validation object exists. A validation that is
			// present passes its own value through unchanged.
			isEditable = pm.getProcessParameterTextValueBundleTextValueValidation(ppb).getValueEditable();
		} else {
			isEditable = Boolean.TRUE;
		}
		return isEditable;
	}

	/**
	 * Checks whether the current text-value-parameter is marked as expected value check enabled.
	 * 
	 * @param pm
	 * @param ppb
	 * @return the result if the check is marked as enabled. If undefined "false" will be returned.
	 */
	public static Boolean getExpectedValueCheckEnabled(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		Boolean check = null;
		if (pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb) != null) {
			check = pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb).getEnabled();
		} else {
			check = Boolean.FALSE;
		}

		return check;
	}

	/**
	 * Checks whether the current text-value-parameter is marked as expected value displayed in execution.
	 * 
	 * @param pm
	 * @param ppb
	 * @return the result if the expected value is marked as displayed. If undefined "false" will be returned.
	 */
	public static Boolean getExpectedValueDisplayed(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		Boolean isDisplayed = null;
		if (pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb) != null) {
			isDisplayed = pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb).getShowInExecution();
		} else {
			isDisplayed = Boolean.FALSE;
		}

		return isDisplayed;
	}

	/**
	 * Gets the name of of given expected value check, if available
	 * 
	 * @param pm
	 * @param ppb
	 * @return the name of the expected value check. If the check is not available an empty string is returned
	 */
	public static String getExpectedValueName(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		String name = null;
		if (pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb) != null) {
			name = pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb).getExpectedValueName();
		}

		// defaultString turns a missing name into "", so callers never see null here.
		return StringUtils.defaultString(name);
	}

	/**
	 * Gets the reference value that is given for the given expected value check
	 * 
	 * @param pm
	 * @param ppb
	 * @return the reference value of the given expected value check. If the value was not defined null is returned
	 */
	public static String getExpectedValue(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		String referenceValue = null;
		if (pm.getProcessParameterTextValueBundleTextValueValidation(ppb) != null) {
			// Unlike the other expected-value getters, the reference value is read from the text
			// value validation, not from the expected value configuration.
			referenceValue = pm.getProcessParameterTextValueBundleTextValueValidation(ppb).getReferenceValue();
		}

		return referenceValue;
	}

	/**
	 * get the exception text that is given for the given expected value check
	 * 
	 * @param pm
	 * @param ppb
	 * @return the text of the given expected value check. If the value was not defined "" is returned
	 */
	public static String getExceptionText(final RtPhaseModelGetValues0210 pm,
			final IS88ProcessParameterBundle ppb) {
		String text = null;
		if (pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb) != null) {
			text = pm.getProcessParameterTextValueBundleExpectedValueConfiguration(ppb).getMessage();
		}

		// Blank messages, including whitespace only, also become "". getExpectedValueName keeps
		// whitespace as it is.
		return StringUtils.isNotBlank(text) ? text : "";
	}

	/**
	 * Cached result of getMaxTextLength. -1 means not yet computed, and any other value is reused
	 * for the lifetime of the class.
	 */
	private static int stringLength = -1;

	/**
	 * Get the length of the attributes of type string value. This is defined in the attribute types.
	 * 
	 * @return length
	 */
	public static int getMaxTextLength() {

		// Takes the smaller column length of the output and data definitions, so a text that fits
		// passes both. Example: output 255 and data 200 gives 200.
		if (stringLength == -1) {
			final String attribute = "RS_attr1StringValue";
			stringLength = getTextLengthOfAtColumn(new MESRtPhaseOutputGetValues0210().getATDefinitionName(),
					attribute);
			stringLength = Math.min(
					getTextLengthOfAtColumn(new MESRtPhaseDataGetValues0210().getATDefinitionName(), attribute),
					stringLength);
		}

		return stringLength;
	}

	@SuppressFBWarnings("unused")
	private static int getTextLengthOfAtColumn(final String atDefName, final String attr) {
		return PCContext.getFunctions().getATDefinition(atDefName).getATColumnDefinition(attr).getTextLength();
	}

	/**
	 * A null input stays null, so a missing value is not turned into an empty wrapper.
	 */
	public static StringWrapper0210 wrap(final String val) {
		return (val == null) ? null : new StringWrapper0210(val);
	}

}
