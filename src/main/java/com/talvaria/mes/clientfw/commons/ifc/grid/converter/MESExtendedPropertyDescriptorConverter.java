/*
 * Converts property descriptors to text in one direction only, for display. supportToString
 * accepts descriptors and null, and toString maps them to their display name or to null. Parsing
 * is refused, both by supportFromString and by fromString. The static register method installs a
 * new instance with PSObjectConverterManager under the descriptor interface type.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * Converter implementation for {@link IMESExtendedPropertyDescriptor} instances: shows the display name.<br>
 *
 */
public class MESExtendedPropertyDescriptorConverter implements IPSObjectConverter
{
	/**
	 * Returns <b>true</b> if {@code object} is a {@link IMESExtendedPropertyDescriptor}.
	 *
	 */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// null counts as supported; toString maps it to null instead of failing on the cast.
		return (object == null) || (object instanceof IMESExtendedPropertyDescriptor);
	}

	/**
	 * Returns the display name of the {@link IMESExtendedPropertyDescriptor}.
	 *
	 */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		if (object == null)
		{
			return null;
		}
		return ((IMESExtendedPropertyDescriptor) object).getDisplayName();
	}

	/** {@inheritDoc} */
	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		// Text cannot be turned back into a descriptor. supportFromString returns false, so
		// callers that check it first never reach this throw.
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		return false;
	}

	/**
	 * Registers the converter in the PS ObjectConverterManager.
	 */
	public static void register()
	{
		final MESExtendedPropertyDescriptorConverter converter = new MESExtendedPropertyDescriptorConverter();
		// Each call registers a new instance under the interface type, not under any implementing
		// class.
		PSObjectConverterManager.registerConverter(IMESExtendedPropertyDescriptor.class, converter);
	}
}
