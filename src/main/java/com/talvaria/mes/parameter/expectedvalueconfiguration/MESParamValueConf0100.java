package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Adds defaults and null handling to the generated accessors, and exposes the row as process
 * parameter data.
 */
public class MESParamValueConf0100 extends MESGeneratedParamValueConf0100 implements IMESProcessParameterData {
	
	public MESParamValueConf0100(long key){
		super(key);
		// Runs after the row is loaded, so only a missing risk value is replaced. A copied or
		// loaded value is kept.
		setDefaultValues();
	}
	
	public MESParamValueConf0100(MESParamValueConf0100 original) {
		super(original);
		setDefaultValues();
	}

	public MESParamValueConf0100(ATRow row) {
		super(row);
		setDefaultValues();
	}
	
	public MESParamValueConf0100(){
		setDefaultValues();
	}

	@Override
	public String getDataAsString() {
		// getEnabled and getDisplay never return null here, so unboxing in the ternary cannot
		// throw. With no exception text, the result ends in "; ".
		String enabled = I18nMessageUtility.getLocalizedMessage("ui_Common", getEnabled() ? "Boolean_true": "Boolean_false");
		String display = I18nMessageUtility.getLocalizedMessage("ui_Common", getDisplay() ? "Boolean_true": "Boolean_false");
		String riskClass = getRiskClass().getChoiceElement().getLocalizedMessage();
		String exceptionText = getExceptionText();
		return enabled + "; " + display + "; " + riskClass + "; " + exceptionText;
	}
	
	private void setDefaultValues() {
		if(getRiskAssessment() == null){
			// Stores the choice element's Long value, which getRiskClass maps back through the
			// same choice list.
			setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
		}
	}
	
	public IMESExceptionRecord.RiskClass getRiskClass() {
		// Works only if the stored number is a value of the "RiskClass" choice list.
		return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", getRiskAssessment()));
	}

	/**
	 * Gets the enabled of MESParamValueConf0100.
	 * Inside MES we assume that only "null" values as "false" values are allowed.
	 * MES assumes "enabled == null" to be always equal to "enabled == false". 
	 * @return the enabled
	 */
	@Override
	public Boolean getEnabled() {
		// Setters can still store null. Only reads turn it into FALSE.
		return super.getEnabled() != null ? super.getEnabled() : Boolean.FALSE;
	}

	/**
	 * Gets the display of MESParamValueConf0100.
	 * Inside MES we assume that only "null" values as "false" values are allowed.
	 * MES assumes "display == null" to be always equal to "display == false".  
	 * @return the display
	 */
	@Override
	public Boolean getDisplay() {
		return super.getDisplay() != null ? super.getDisplay() : Boolean.FALSE;
	}
	
	/**
	 * Gets the exception text of MESParamValueConf0100.
	 * Inside MES we assume that only "null" values as empty Strings are allowed.
	 * MES assumes "exceptionText == null" to be always equal to "exceptionText == ''".  
	 * @return the exception text
	 */
	@Override
	public String getExceptionText() {
		// Empty string instead of null, so getDataAsString never prints "null".
		return super.getExceptionText() != null ? super.getExceptionText() : "";
	}
}
