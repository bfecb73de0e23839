/*
 * Boolean converter that overrides the texts the inherited BooleanConverter uses for true, false
 * and null. Each text is fetched from I18nMessageUtility on every call.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.BooleanConverter;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class MESBooleanConverter extends BooleanConverter implements IPSObjectConverter
{

	private String getI18NValue(final Boolean value)
	{
		return I18nMessageUtility.getI18NValue(value);
	}

	/** {@inheritDoc} */
	@Override
	protected String getNull()
	{
		// Passing null asks the utility for the text of the unset state.
		return getI18NValue(null);
	}

	/** {@inheritDoc} */
	@Override
	protected String getFalse()
	{
		return getI18NValue(Boolean.FALSE);
	}

	/** {@inheritDoc} */
	@Override
	protected String getTrue()
	{
		return getI18NValue(Boolean.TRUE);
	}
}
