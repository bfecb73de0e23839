package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;

/**
 * Converter implementation for {@link ILocalizedValue} instances.<br>
 *
 */
public class LocalizedValueConverter implements IPSObjectConverter
{
	/**
	 * Returns <b>true</b> if {@code object} implements one of the interfaces supported by this converter.
	 *
	 */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// Null counts as supported so empty cells still reach toString and render as null.
		return (object == null) || (object instanceof ILocalizedValue);
	}

	/**
	 * Returns the converted {@code object} - the localized representation of {@link ILocalizedValue}.
	 *
	 */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		if (object == null)
		{
			return null;
		}
		// The cast cannot fail for objects accepted by supportToString.
		return ((ILocalizedValue) object).getLocalizedRepresentation();
	}

	/** {@inheritDoc} */
	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		// Conversion is one-way; supportFromString reports false so callers checking it never get
		// here.
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		// Localized text cannot be mapped back to a value.
		return false;
	}

	/**
	 * Registers the converter in the PS ObjectConverterManager.
	 */
	public static void register()
	{
		final LocalizedValueConverter converter = new LocalizedValueConverter();
		// Registered under the interface type, so it applies to all ILocalizedValue
		// implementations.
		PSObjectConverterManager.registerConverter(ILocalizedValue.class, converter);
	}
}
