package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Typed accessors over the row of the RS_ParamValueConf0100 definition. Each setter writes the
 * column and then tells bean listeners about the change.
 */
public class MESGeneratedParamValueConf0100 extends BulkSaveableMESATObject  {
	/**
	 * Must match the filter's definition name, or filters would query rows that these objects
	 * don't describe.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamValueConf0100";
	
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamValueConf0100(long key) {
		super(key);
	}
	
	public MESGeneratedParamValueConf0100(MESGeneratedParamValueConf0100 original) {
		super(original);
	}
	
	public MESGeneratedParamValueConf0100(ATRow row) {
		super(row);
	}

	public MESGeneratedParamValueConf0100() {
	}
	
	public static MESParamValueConf0100Filter createFilter(Server server) {
		return new MESParamValueConf0100Filter(server);
	}
	
	public static MESParamValueConf0100Filter createFilter() {
		return new MESParamValueConf0100Filter();
	}
	
	/**
	 * Results are typed as the MESParamValueConf0100 subclass, not this class, so callers get its
	 * null-to-default getters.
	 */
	public static List<MESParamValueConf0100> getFilteredObjects(MESParamValueConf0100Filter filter) {
		return MESATObject.getFilteredMESATObjectList(filter, MESParamValueConf0100.class);
	}

	@Override
	public boolean refresh() {
		if (super.refresh()==false){
			return false;
		}
		return true;
	}


	/**
	 * Returns RS_Enabled value.
	 */
	public Boolean getEnabled() {
		return (Boolean) dgtATRow.getValue("RS_Enabled");
	}
	
	/**
	 * Sets value for RS_Enabled.
	 * @param RS_Enabled	the Boolean to set as RS_Enabled
	 */
	public void setEnabled(final Boolean RS_Enabled) {
		// The old value is read through the overridable getter. In MESParamValueConf0100 a stored
		// null is reported as FALSE, so the event carries FALSE rather than null.
		Boolean oldValue = getEnabled();
		dgtATRow.setValue("RS_Enabled", RS_Enabled);
		// Listeners key on the bean name "enabled", not on the column name RS_Enabled.
		pcs.firePropertyChange("enabled", oldValue, RS_Enabled);
	}
	/**
	 * Returns RS_Display value.
	 */
	public Boolean getDisplay() {
		return (Boolean) dgtATRow.getValue("RS_Display");
	}
	
	/**
	 * Sets value for RS_Display.
	 * @param RS_Display	the Boolean to set as RS_Display
	 */
	public void setDisplay(final Boolean RS_Display) {
		Boolean oldValue = getDisplay();
		dgtATRow.setValue("RS_Display", RS_Display);
		pcs.firePropertyChange("display", oldValue, RS_Display);
	}
	/**
	 * Returns RS_RiskAssessment value.
	 */
	public Long getRiskAssessment() {
		// The cast requires the column to hold a Long. Any other numeric type fails with
		// ClassCastException.
		return (Long) dgtATRow.getValue("RS_RiskAssessment");
	}
	
	/**
	 * Sets value for RS_RiskAssessment.
	 * @param RS_RiskAssessment	the Long to set as RS_RiskAssessment
	 */
	public void setRiskAssessment(final Long RS_RiskAssessment) {
		Long oldValue = getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", RS_RiskAssessment);
		pcs.firePropertyChange("riskAssessment", oldValue, RS_RiskAssessment);
	}
	/**
	 * Returns RS_ExceptionText value.
	 */
	public String getExceptionText() {
		return (String) dgtATRow.getValue("RS_ExceptionText");
	}
	
	/**
	 * Sets value for RS_ExceptionText.
	 * @param RS_ExceptionText	the String to set as RS_ExceptionText
	 */
	public void setExceptionText(final String RS_ExceptionText) {
		String oldValue = getExceptionText();
		dgtATRow.setValue("RS_ExceptionText", RS_ExceptionText);
		pcs.firePropertyChange("exceptionText", oldValue, RS_ExceptionText);
	}
}
