/*
 * Supplies the text for a weighing phase report. The label getters read messages from the
 * "GetWeight0610" bundle, and the getLocalized methods turn stored choice values or raw strings
 * into localized text. Each of those methods builds its text, using an empty string when the input
 * is empty, and passes it with a default text to the inherited getDisplayText. The weighing method
 * text also depends on the operation mode, and the tolerance text combines three values into one
 * formatted message. No state is kept between calls.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

import org.apache.commons.lang3.StringUtils;

public class ReportScriptletGetWeigh0610 extends AbstractPhaseScriptlet0610 {

	/**
	 * Each label getter resolves one fixed key through getLocalizedMessage, so a renamed key only
	 * changes the message looked up there.
	 */
	public String getActualQuantityLabel() {
		return getLocalizedMessage("ReportLabel_ActualQuantity");
	}
	
	public String getPlannedQuantityLabel() {
		return getLocalizedMessage("ReportLabel_PlannedQuantity");
	}
	
	public String getOperationModeLabel() {
		return getLocalizedMessage("ReportLabel_OperationMode");
	}

	public String getResultLabel() {
		return getLocalizedMessage("ReportLabel_Result");
	}

	public String getWeighingMethodLabel() {
		return getLocalizedMessage("ReportLabel_WeighingMethod");
	}
	
	public String getScaleTestModeLabel() {
		return getLocalizedMessage("ReportLabel_ScaleTestMode");
	}
	
	public String getTareLabel() {
		return getLocalizedMessage("ReportLabel_Tare");
	}

	public String getTareTypeLabel() {
		return getLocalizedMessage("ReportLabel_TareType");
	}

	public String getIsManualScaleLabel() {
		return getLocalizedMessage("ReportLabel_ManualScale");
	}

	public String getNetScaleValueEnteredLabel() {
		return getLocalizedMessage("ReportLabel_NetScaleValueEntered");
	}

	public String getGrossScaleValueEnteredLabel() {
		return getLocalizedMessage("ReportLabel_GrossScaleValueEntered");
	}
	
	public String getLocalizedTareType(String choiceMeaningAsString, String defaultText) {
		// The tare type is looked up by its meaning in the "TareType" choice list; an empty
		// meaning skips the lookup and passes an empty text on.
		return getDisplayText(StringUtils.isEmpty(choiceMeaningAsString) ? "" : MESChoiceListHelper.getChoiceElement("TareType", choiceMeaningAsString)
				.getLocalizedMessage(), defaultText);
	}

	public String getLocalizedResult(String choiceMeaningAsString, String defaultText) {

		// The result string is resolved by constant name through GetWeightResultEnum0610.valueOf,
		// so it must be written exactly as the constant's name.
		return getDisplayText(StringUtils.isEmpty(choiceMeaningAsString) ? "" : GetWeightResultEnum0610.valueOf(choiceMeaningAsString).getChoiceElement()
				.getLocalizedMessage(), defaultText);
	}

	/**
	 * Retrieves the localized string associated with the two params provided. If the operation mode is
	 * "get gross weight", the weighing method text will not be shown.
	 *
	 * @param weighingMethodChoiceValueAsString
	 * @param operationModeChoiceValueAsString
	 * @param defaultText
	 * @return the localized string associated with the two params provided
	 */
	public String getLocalizedWeighingMethod(String weighingMethodChoiceValueAsString, String operationModeChoiceValueAsString,
	                                         String defaultText) {
		String localizedText = "";
		// The operation mode is checked before the weighing method, so in gross weight mode the
		// method text is suppressed whatever method value is given.
		if (StringUtils.isNotEmpty(operationModeChoiceValueAsString)) {
			GetWeightOperationModeChoicelistEnum0500 operationMode = GetWeightOperationModeChoicelistEnum0500
					.valueOf(Long.valueOf(Long.parseLong(operationModeChoiceValueAsString)));
			if (GetWeightOperationModeChoicelistEnum0500.GET_GROSS_WEIGHT.equals(operationMode)) {
				return getDisplayText("", defaultText);
			}
		}
		if (StringUtils.isNotEmpty(weighingMethodChoiceValueAsString)) {
			GetWeightWeighingMethodChoicelistEnum0510 weighingMethod = GetWeightWeighingMethodChoicelistEnum0510
					.valueOf(Long.valueOf(Long.parseLong(weighingMethodChoiceValueAsString)));
			// The null check turns a numeric value that matches no weighing method into empty text
			// instead of a failure.
			localizedText = weighingMethod != null ? weighingMethod.getChoiceElement().getLocalizedMessage() : "";
		}
		return getDisplayText(localizedText, defaultText);
	}

	public String getLocalizedOperationMode(String choiceValueAsString, String defaultText) {
		String operationMode = "";
		if (StringUtils.isNotEmpty(choiceValueAsString)) {
			GetWeightOperationModeChoicelistEnum0500 operationModeTemp = GetWeightOperationModeChoicelistEnum0500
					.valueOf(Long.valueOf(Long.parseLong(choiceValueAsString)));
			// As with the weighing method, a value that matches no operation mode leaves the text
			// empty.
			operationMode = operationModeTemp != null ? operationModeTemp.getChoiceElement().getLocalizedMessage() : "";
		}
		return getDisplayText(operationMode, defaultText);
	}

	public String getLocalizedTolerance(String theNominalString, String theNominalUoMString, String theLowerString,
	                                    String theUpperString, String defaultText) {
		String nominalTextFormatted = "";
		if (StringUtils.isNotEmpty(theNominalString)) {
			// Only the nominal value is parsed with its unit and formatted for the current locale,
			// while the lower and upper limits are shown exactly as they were passed in.
			nominalTextFormatted = MeasuredValueUtilities.
					createMV(theNominalString, theNominalUoMString).
					toString(I18nMessageUtility.getCurrentLocale());
		}
		String nominalText = getDisplayText(nominalTextFormatted, defaultText);
		String lowerLimitText = getDisplayText(theLowerString, defaultText);
		String upperLimitText = getDisplayText(theUpperString, defaultText);

		// The three texts fill the "nominalWithTolerances_Format" pattern in the order nominal,
		// lower limit, upper limit.
		return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "nominalWithTolerances_Format",
		                                              new Object [] { nominalText, lowerLimitText, upperLimitText });
	}

	protected String getLocalizedMessage(String msgId) {
		return I18nMessageUtility.getLocalizedMessage("GetWeight0610", msgId);
	}

}
