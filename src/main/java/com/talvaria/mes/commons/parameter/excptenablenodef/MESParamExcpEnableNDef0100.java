/*
 * Wraps a row of RS_ParamExcpEnableNDef0100 as process parameter data, filling missing Enabled and
 * RiskAssessment values at construction and rendering the three attributes as one display string.
 * Each constructor runs the inherited setup first and then setDefaultValues, so the defaults touch
 * only values the row left null.
 */
package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for the ATDefinition RS_ParamExcpEnableNDef0100.
 */
public class MESParamExcpEnableNDef0100 extends MESGeneratedParamExcpEnableNDef0100 implements IMESProcessParameterData {

	public MESParamExcpEnableNDef0100(long objectID) {
		super(objectID);

		this.setDefaultValues();
	}

	public MESParamExcpEnableNDef0100(MESParamExcpEnableNDef0100 other) {
		super(other);

		this.setDefaultValues();
	}

	public MESParamExcpEnableNDef0100(ATRow atRow) {
		super(atRow);

		this.setDefaultValues();
	}

	public MESParamExcpEnableNDef0100() {
		setDefaultValues();
	}
	
	@Override
	public String getDataAsString() {
		String separator = "; ";
		String choiceListRiskClassName = "RiskClass";
		// Joins localized Enabled, the localized RiskClass choice for RiskAssessment and the
		// message with "; ". A null message or null localized risk text becomes an empty segment,
		// so a null message leaves the result ending in "; ".
		String enabled =  I18nMessageUtility.getLocalizedMessage("ui_Common", (getEnabled()) ? ("Boolean_true") : ("Boolean_false"));
		StringBuilder excptEnableData = new StringBuilder(enabled).append(separator);
		excptEnableData.append(StringUtils.defaultString(MESChoiceListHelper.getChoiceElement(choiceListRiskClassName, getRiskAssessment()).getLocalizedMessage()));
		excptEnableData.append(separator).append(StringUtils.defaultString(getMessage()));
		
		return StringUtils.defaultString(excptEnableData.toString());
	}
	
	private void setDefaultValues() {
		if (this.getEnabled() == null) {
			this.setEnabled(false);
		}
		if (this.getRiskAssessment() == null) {
	         this.setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
	      }
	}
	
}
