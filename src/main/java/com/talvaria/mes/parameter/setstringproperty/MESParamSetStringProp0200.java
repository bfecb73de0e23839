/*
 * Wraps one stored row of property, value and source for an automation set parameter and exposes
 * it through IAIPropertyProcessParameter0200. Each constructor first lets the parent attach the
 * row, then fills a missing source with the process-parameter default. getDataAsString builds a
 * display line from the three columns.
 */
package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

/**
 * Referenced object implementation for MESGeneratedParamSetStringProp0200
 */
public class MESParamSetStringProp0200 
    extends MESGeneratedParamSetStringProp0200
    implements IAIPropertyProcessParameter0200 {

	/**********************************************************************************************
	 * constructors
	 **********************************************************************************************/

	public MESParamSetStringProp0200(long id) {
		super(id);
		// Runs after super so the row already exists; it applies to new, copied and wrapped rows
		// alike.
		setDefaultValues();
	}

	public MESParamSetStringProp0200(MESParamSetStringProp0200 atobject) {
		super(atobject);
		setDefaultValues();
	}

	public MESParamSetStringProp0200(ATRow atRow) {
		super(atRow);
		setDefaultValues();
	}

	public MESParamSetStringProp0200() {
		super();
		setDefaultValues();
	}

	/**********************************************************************************************
	 * getDataAsString()
	 **********************************************************************************************/

	/**
	 * property, value and localized source, separated by "; "
	 *
	 * @return the main data of this object as string
	 */
	public String getDataAsString() {
		String line = "; ";
		// Null property or value becomes an empty string, so property "T1" with no value and no
		// matching source gives "T1; ; " plus the localized none entry.
		String result = getProperty() != null ? getProperty() : "";
		result += line;
		result += getValue() != null ? getValue() : "";
		
        String sourceValue = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
        // When the source has no element in this choice list, the localized none entry set above
        // is kept.
        final IMESChoiceElement sourceElement = MESChoiceListHelper.getChoiceElement("AutomationPropertySource0100", getSource());
        if(sourceElement != null){
            sourceValue = sourceElement.getLocalizedMessage();
        }
		result += line;
		result += sourceValue;
		
		return result;
	}

	/**********************************************************************************************
	 * implements IAIPropertyProcessParameter0200
	 **********************************************************************************************/
	
	public boolean isSetParameter() {
		return true;
	}
	
	public AutomationPropertySource0200 getAutomationPropertySource(){
		return AutomationPropertySource0200.valueOf(getSource());
	}
	
    public Object getParameterValue(String propertyName) {
		
		   // Only the name "value" yields data; any other name, or null, returns null, and the
		   // constant comes first so a null name cannot throw.
		   if("value".equals(propertyName)) {
		  		return getValue();
		   }	
		
		   return null;
		}


	/**
	 * we have to set some default values like source
	 */
	private void setDefaultValues() {

		// A source already stored in the row is left unchanged.
		if (getSource() == null) {
			setSource(AutomationPropertySource0200.PROCESS_PARAMETER.getLongValue());
		}
	}
}
