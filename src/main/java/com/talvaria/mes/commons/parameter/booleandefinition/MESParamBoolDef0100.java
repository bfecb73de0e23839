package com.talvaria.mes.commons.parameter.booleandefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/** The boolean parameter definition business object. */
public class MESParamBoolDef0100 extends MESGeneratedParamBoolDef0100 implements IMESProcessParameterData
{
	/**
	 * Constructor for {@link MESParamBoolDef0100} with a given object id.
	 * @param nObjID
	 * The object id.
	 */
	public MESParamBoolDef0100(final long nObjID)
	{
		super(nObjID);
	}


	/**
	 * Constructor for {@link MESParamBoolDef0100} with a given {@link MESParamBoolDef0100} to copy.
	 * @param paramBoolDef
	 * The given {@link MESParamBoolDef0100}.
	 */
	public MESParamBoolDef0100(final MESParamBoolDef0100 paramBoolDef)
	{
		super(paramBoolDef);
	}


	/**
	 * Constructor for {@link MESParamBoolDef0100} with a given {@link ATRow}.
	 * @param row
	 * The parameter boolean definition.
	 */
	public MESParamBoolDef0100(final ATRow row)
	{
		super(row);
	}


	/** Constructor for {@link MESParamBoolDef0100} that creates a new object. */
	public MESParamBoolDef0100()
	{
		super();
		// Only a newly created object gets the localized defaults. The id, row and copy
		// constructors keep the stored strings.
		setDisplayStringTrue(I18nMessageUtility.getI18NValue(Boolean.TRUE));
		setDisplayStringFalse(I18nMessageUtility.getI18NValue(Boolean.FALSE));
	}


	/** {@inheritDoc} */
	public String getDataAsString()
	{
		// For example, "Yes" and "No" give "Yes; No". A null string shows up as "null".
		return getDisplayStringTrue() + "; " + getDisplayStringFalse();
	}
}
