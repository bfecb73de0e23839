/*
 * Design-time parameter data that defaults the editable flag to true and renders its settings as a
 * single display string.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamIPCDTValDef0210 extends MESGeneratedParamIPCDTValDef0210 implements IMESProcessParameterData
{
	static final private Boolean DEFAULT_VALUE_EDITABLE = Boolean.TRUE;
		
	public MESParamIPCDTValDef0210(long key) { 
		super(key);
	}

	public MESParamIPCDTValDef0210(MESParamIPCDTValDef0210 source) {
		super(source);
	}

	public MESParamIPCDTValDef0210(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESParamIPCDTValDef0210() {
		this.setValueEditable(DEFAULT_VALUE_EDITABLE);
	}
	
	/**
	 * Only the no-argument constructor stores the default, so rows loaded by key or ATRow may lack
	 * the column; null then reads as true.
	 */
	@Override
	public Boolean getValueEditable(){
		Boolean valueEditable = super.getValueEditable();
		return valueEditable != null ? valueEditable: DEFAULT_VALUE_EDITABLE;
	}

	@Override
	public String getDataAsString() {
		String valueEditableMsgAsString = I18nMessageUtility.getI18NValue(getValueEditable()); 
		// With no format the text starts empty, giving "; " followed by the editable message.
		String dateFormatLocalized = getDateTimeFormat() != null ? DateFormatEnum0210.valueOf(getDateTimeFormat()).getChoiceElement().getLocalizedMessage() : "";
		String separator = "; ";
		return dateFormatLocalized 
				+ separator
				+ valueEditableMsgAsString;
	}
}
