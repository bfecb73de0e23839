package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Every constructor calls setDefaultValues after super, so ValueEditable is never null once
 * construction ends.
 */
public class MESParamBoolValid0100 extends MESGeneratedParamBoolValid0100
		implements IMESProcessParameterData {

	/**
	 * Constructor for clone.
	 * 
	 * @param source Source object
	 */
	public MESParamBoolValid0100(MESParamBoolValid0100 source) {
		super(source);
		setDefaultValues();
	}

	/**
	 * Constructor for existing datasweep row.
	 * 
	 * @param row Existing datasweep row
	 */
	public MESParamBoolValid0100(ATRow row) {
		super(row);
		setDefaultValues();
	}

	/**
	 * Default constructor.
	 */
	public MESParamBoolValid0100() {
		super();
		setDefaultValues();
	}

	/**
	 * Constructor with the ATRow object identifier.
	 * 
	 * @param objectId Object identifier
	 */
	public MESParamBoolValid0100(long objectId) {
		super(objectId);
		setDefaultValues();
	}

	/**
	 * Set default values: value editable defaults to true.
	 */
	private void setDefaultValues() {
		// Only null is replaced. An explicit false from a row or a clone is kept. Setting the
		// value fires a property change during construction.
		if (getValueEditable() == null) {
			setValueEditable(Boolean.TRUE);
		}
	}

	/**
	 * Joins the reference, default and editable values in that order, separated by "; ".
	 */
	public String getDataAsString() {
		String separator = "; ";
		return I18nMessageUtility.getI18NValue(getReferenceValue()) + separator
				+ I18nMessageUtility.getI18NValue(getDefaultValue()) + separator
				+ I18nMessageUtility.getI18NValue(getValueEditable());
	}
}
