/*
 * Extends the generated range-definition row with default values and a single-line text summary.
 * Each constructor first lets the superclass build or load the row, then calls setDefaultValues.
 * That call fills a missing risk assessment with the high risk class and a missing
 * show-in-execution flag with false. getDataAsString joins the enabled flag, the show flag, both
 * limit names, the risk class and the message, in that order, separated by "; ".
 */
package com.talvaria.mes.parameter.product.rangedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.ui.extensions.IRangeDefinitionUIConf;
import com.talvaria.mes.shared0200.product.util.MessageUtil;
import com.talvaria.mes.shared0200.product.validation.IRangeDefinitionDAO;

import org.apache.commons.lang3.StringUtils;

public class MESParamRangeDef0200 extends MESGeneratedParamRangeDef0200 
	implements IMESProcessParameterData, IRangeDefinitionDAO, IRangeDefinitionUIConf {

	public MESParamRangeDef0200(long id) {
		super(id);
		setDefaultValues();
	}

	public MESParamRangeDef0200(MESParamRangeDef0200 toCopy) {
		super(toCopy);
		setDefaultValues();
	}

	public MESParamRangeDef0200(ATRow row) {
		super(row);
		setDefaultValues();
	}

	public MESParamRangeDef0200() {
		super();
		setDefaultValues();
	}

	@Override
	public String getDataAsString() {
		// A null enabled flag counts as false, so it prints the localized "false" text.
		boolean enabled = getEnabled() == null ? false : getEnabled();
		String sEnabled = I18nMessageUtility.getLocalizedMessage("ui_Common",
				enabled ? "Boolean_true" : "Boolean_false");
		String sShowInExecution = I18nMessageUtility.getLocalizedMessage("ui_Common",
				getShowInExecution() ? "Boolean_true" : "Boolean_false");
		// defaultString turns null names and a null message into empty text, so a row with no
		// message ends in "; " followed by nothing.
		return sEnabled + "; " + sShowInExecution + "; " + StringUtils.defaultString(getLowerLimitName()) + "; "
				+ StringUtils.defaultString(getUpperLimitName()) + "; "
				+ MessageUtil.getLocalizedMessage("RiskClass", getRiskAssessment()) + "; "
				+ StringUtils.defaultString(getMessage());
	}

	/**
	 * Only null fields are set, so values that are copied or read from a row stay as they are.
	 */
	private void setDefaultValues() {
		if (getRiskAssessment() == null) {
			setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
		}
		if (getShowInExecution() == null) {
			setShowInExecution(false);
		}
	}

}
