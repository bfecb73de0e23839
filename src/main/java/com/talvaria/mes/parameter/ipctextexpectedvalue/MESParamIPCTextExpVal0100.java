/*
 * Keeps the parameter's reference value, default value and editable flag free of null for callers:
 * the getters put an empty string or TRUE in place of a missing stored value, and the string
 * setters store null as an empty string. The no-argument constructor seeds all three attributes
 * through the setters of the generated base class, so each one fires a property change.
 * getDataAsString reads the values back through the same getters and joins them into one line.
 */
package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamIPCTextExpVal0100 extends MESGeneratedParamIPCTextExpVal0100
		implements IMESProcessParameterData {

	private static final Boolean DEFAULT_VALUE_EDITABLE = Boolean.TRUE;

	/**
	 * Constructor
	 * 
	 * @param key generic key
	 */
	public MESParamIPCTextExpVal0100(final long key) {
		super(key);
	}

	/**
	 * Copy constructor
	 * 
	 * @param other Instance to copy from
	 */
	public MESParamIPCTextExpVal0100(final MESParamIPCTextExpVal0100 other) {
		super(other);
	}

	/**
	 * Constructor with a ATRow
	 * 
	 * @param baseATRow ATRow
	 */
	public MESParamIPCTextExpVal0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Default constructor, initializes the attributes with their defaults
	 */
	public MESParamIPCTextExpVal0100() {
		super();

		setValueEditable(DEFAULT_VALUE_EDITABLE);
		setDefaultValue("");
		setReferenceValue("");
	}

	@Override
	public final Boolean getValueEditable() {
		final Boolean value = super.getValueEditable();
		// A row that holds no flag reads as editable, matching what the no-argument constructor
		// stores.
		return value != null ? value : DEFAULT_VALUE_EDITABLE;
	}

	@Override
	public final String getDefaultValue() {
		return StringUtils.defaultString(super.getDefaultValue());
	}

	@Override
	public final void setDefaultValue(final String defaultValue) {
		// Passing null stores "" instead, so the stored value and the fired property change both
		// carry "".
		super.setDefaultValue(StringUtils.defaultString(defaultValue));
	}

	@Override
	public final String getReferenceValue() {
		return StringUtils.defaultString(super.getReferenceValue());
	}

	@Override
	public final void setReferenceValue(final String referenceValue) {

		super.setReferenceValue(StringUtils.defaultString(referenceValue));
	}

	@Override
	public String getDataAsString() {
		final String valueEditableI18N = I18nMessageUtility.getI18NValue(getValueEditable());
		// For example, reference "A" and default "B" give "A; B; " followed by the localized text
		// of the flag.
		return getReferenceValue() + "; " + getDefaultValue() + "; " + valueEditableI18N;
	}

}
