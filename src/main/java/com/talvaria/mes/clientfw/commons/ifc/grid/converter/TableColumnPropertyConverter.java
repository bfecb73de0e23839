/*
 * Converts table column properties to text in one direction only, for display. supportToString
 * accepts column properties and null, and toString maps them to their display name or to null.
 * Parsing is refused, both by supportFromString and by the throwing fromString. The static
 * register method installs a new instance with PSObjectConverterManager under the
 * TableColumnProperty class.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableColumnProperty;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * Converter implementation for {@link TableColumnProperty} instances: shows the display name.<br>
 *
 */
public class TableColumnPropertyConverter implements IPSObjectConverter
{
	/**
	 * Returns <b>true</b> if {@code object} is a {@link TableColumnProperty}.
	 *
	 */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// null is accepted, and toString returns null for it before the cast could fail.
		return (object == null) || (object instanceof TableColumnProperty);
	}

	/**
	 * Returns the display name of the {@link TableColumnProperty}.
	 *
	 */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		if (object == null)
		{
			return null;
		}
		return ((TableColumnProperty) object).getDisplayName();
	}

	/** {@inheritDoc} */
	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		// Only reached by callers that ignore supportFromString, which always returns false.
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
		final TableColumnPropertyConverter converter = new TableColumnPropertyConverter();
		// Keyed by TableColumnProperty.class; each call registers another new instance.
		PSObjectConverterManager.registerConverter(TableColumnProperty.class, converter);
	}
}
