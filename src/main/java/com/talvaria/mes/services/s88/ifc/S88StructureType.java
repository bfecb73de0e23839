package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Enumeration describing all possible/allowed S88 structures which could be set/used in some structure descriptor.
 *
 */
public enum S88StructureType
{
	/** Structure is a master recipe. */
	MASTER_RECIPE,

	/** Structure is a control recipe. */
	CONTROL_RECIPE,

	/** Structure is a custom building block. */
	CUSTOM_BUILDING_BLOCK,

	/** Structure is a system building block. */
	SYSTEM_BUILDING_BLOCK;

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Overridden so concatenation and logging show the camel-case form, as in
		// S88StructureDescriptor.toString.
		return nameCamelCase();
	}

	/**
	 * @return parameter name of this enum in camel case.
	 */
	public String nameCamelCase()
	{
		return StringUtilsEx.toCamelCase(name());
	}
}
