/*
 * Adds behaviour to the generated row class. Every constructor fills missing columns with
 * defaults, so a fresh row starts disabled, hidden, at high risk and with empty text. The instance
 * can also be shown as one localized summary line and read back as a RiskClass.
 */
package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamValueConf0200 extends MESGeneratedParamValueConf0200 implements IMESProcessParameterData {

	public MESParamValueConf0200(final long id) {
		super(id);
		setDefaultValues();
	}

	public MESParamValueConf0200(final MESParamValueConf0200 conf) {
		super(conf);
		setDefaultValues();
	}

	public MESParamValueConf0200(final ATRow row) {
		super(row);
		setDefaultValues();
	}

	public MESParamValueConf0200() {
		super();
		setDefaultValues();
	}

	@Override
	public String getDataAsString() {
		// Relies on the constructor defaults so booleanValue() has a value to read. The four parts
		// are joined with "; ", so an empty exception text leaves the line ending in "; ".
		final String enabled = I18nMessageUtility.getLocalizedMessage(
				"ui_Common", getEnabled().booleanValue()
				? "Boolean_true"
				: "Boolean_false");
		final String display = I18nMessageUtility.getLocalizedMessage(
				"ui_Common", getDisplay().booleanValue()
				? "Boolean_true"
				: "Boolean_false");
		final String riskClass = getRiskClass().getChoiceElement().getLocalizedMessage();
		final String exceptionText = getExceptionText();
		
		return enabled + "; " + display + "; " + riskClass + "; " + exceptionText;
	}

	private void setDefaultValues() {
		// Only null columns are filled, so values already loaded from a row or copied from another
		// instance are kept.
		if (getRiskAssessment() == null) {
			setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
		}
		if (getEnabled() == null) {
			setEnabled(Boolean.FALSE);
			}
		if (getDisplay() == null) {
			setDisplay(Boolean.FALSE);
		}
		if (getExceptionText() == null) {
			setExceptionText("");
		}
	}

	/**
	 * @return The risk class mapped to {@link MESParamValueConf0200#getRiskAssessment}
	 */
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return IMESExceptionRecord.RiskClass.valueOf(
				MESChoiceListHelper.getChoiceElement(
						"RiskClass", getRiskAssessment()));
	}
}
