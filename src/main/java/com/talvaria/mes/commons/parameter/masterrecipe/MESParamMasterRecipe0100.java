package com.talvaria.mes.commons.parameter.masterrecipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * 
 * Instances of this class represent an unbound process parameter. @see {@link IMESProcessParameterData}
 * 
 */
public class MESParamMasterRecipe0100 extends MESGeneratedParamMasterRecipe0100 implements IMESProcessParameterData {

	/**
	 * Message pack holding the localized label that getDataAsString shows for a read-only
	 * parameter.
	 */
	protected static final String MSGPACK = "DataDictionary_Default_MESParamMasterRecipe0100"; //$NON-NLS-1$

	public MESParamMasterRecipe0100(long id) {
		super(id);
	}

	public MESParamMasterRecipe0100(MESParamMasterRecipe0100 copyFromMe) {
		super(copyFromMe);
	}

	public MESParamMasterRecipe0100(ATRow aDataRow) {
		super(aDataRow);
	}

	/**
	 * Line: <code>public MESParamMasterRecipe0100()</code>
	 */
	public MESParamMasterRecipe0100() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.parameter.masterrecipe.MESGeneratedParamMasterRecipe0100#getDefault()
	 */
	@Override
	public String getDefault() {
		String valueDefault = super.getDefault();
		// A null stored default becomes an empty string, so getDataAsString never prints "null".
		return valueDefault != null ? valueDefault : ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.parameter.masterrecipe.MESGeneratedParamMasterRecipe0100#getReadOnly()
	 */
	@Override
	public Boolean getReadOnly() {
		Boolean valueReadOnly = super.getReadOnly();
		// A null stored flag is reported as false, so callers can unbox the result without a null
		// check.
		return valueReadOnly != null ? valueReadOnly.booleanValue() : false;
	}
	
	/**
	 * Return a single text as a representation of all data.
	 */
	@Override
	public String getDataAsString() {
		// For example, default "abc" gives "abc; " when not read-only, and "abc; " followed by the
		// localized label when read-only.
		String dataAsString = ""; //$NON-NLS-1$
		String delimiter = "; "; //$NON-NLS-1$
		
		String valueDefault = getDefault();
		dataAsString += valueDefault;
		dataAsString += delimiter;
		
		Boolean valueReadOnly = getReadOnly();
		// the read-only flag is shown as a localized label
		String valueReadONlyText = valueReadOnly ? I18nMessageUtility.getLocalizedMessage(MSGPACK, "readOnly_Label") : ""; //$NON-NLS-1$ //$NON-NLS-2$
		dataAsString += valueReadONlyText;

		return dataAsString; 
	}
	
	

}
