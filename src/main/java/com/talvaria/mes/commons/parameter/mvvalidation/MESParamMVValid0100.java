package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * This class holds the parameter for fixed measured value ranges.
 */
public class MESParamMVValid0100 extends MESGeneratedParamMVValid0100 implements IMESProcessParameterData {


	/**
	 * Constructor used by the API.
	 * @param objectID dgtRecordID
	 */
	public MESParamMVValid0100(long objectID) {
		super(objectID);

		// Runs after super so the row is already available. Every constructor does this, including
		// for copies and loaded rows.
		setDefaultValues();
	}


	/**
	 * Constructor used by the API.
	 * @param objectToCopy - the object to copy.
	 */
	public MESParamMVValid0100(MESParamMVValid0100 objectToCopy) {
		super(objectToCopy);

		setDefaultValues();
	}


	/**
	 * Constructor
	 */
	public MESParamMVValid0100(ATRow atRow) {
		super(atRow);

		setDefaultValues();
	}


	/**
	 * Constructor for the object stored in this object.
	 */
	public MESParamMVValid0100() {
		super();

		setDefaultValues();
	}


	/**
	 * Set the default values for this parameter.
	 */
	private void setDefaultValues() {
		// Only a missing flag is replaced. A stored FALSE is kept.
		if (getValueEditable() == null) {
			// For default we set editable to true...
			setValueEditable(Boolean.TRUE);
		}
	}


	@Override
	public String getDataAsString() {
		// Always four fields joined by "; ". Missing limits or default give empty fields, so
		// positions stay fixed: lower A, no upper, default B gives "A; ; B; " followed by the
		// localized flag.
		String separator = "; ";

		String lowerLimitText = "";
		if (getLowerLimit() != null) {
			lowerLimitText = getLowerLimit().toString();
		}
		String upperLimitText = "";
		if (getUpperLimit() != null) {
			upperLimitText = getUpperLimit().toString();
		}
		String defaultValueText = "";
		if (getDefaultValue() != null) {
			defaultValueText = getDefaultValue().toString();
		}

		String toString = lowerLimitText + separator + upperLimitText + separator + defaultValueText + separator
				+ I18nMessageUtility.getI18NValue(getValueEditable());
		return toString;
	}

	
}
