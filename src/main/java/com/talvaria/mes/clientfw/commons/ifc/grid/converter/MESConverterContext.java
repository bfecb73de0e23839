package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;

/**
 * Converter context of the MES client framework<br>
 *
 */
public class MESConverterContext extends PSConverterContext
{
	/**
	 * Converter context of the MES client framework; adds no state to PSConverterContext.
	 */
	private static final long	serialVersionUID	= 1L;

	public MESConverterContext(final String name)
	{
		super(name);
	}

	public MESConverterContext(final String name, final Object userObject)
	{
		super(name, userObject);
	}

	/**
	 * Create a {@link MESConverterContext} from a given {@link ConverterContext}. Maps the name and userobject from the
	 * given {@link ConverterContext} in case the input object is not of type {@link MESConverterContext}.
	 *
	 * @param context
	 *            {@link ConverterContext}
	 * @return the {@link MESConverterContext} based on <b>context</b> or {@code null} if {@code context} is null
	 */
	public static MESConverterContext create(final ConverterContext context)
	{
		// A null input yields null rather than an empty context.
		if (context == null)
		{
			return null;
		}
		// An existing MES context is returned as the same instance, not copied.
		if (context instanceof MESConverterContext)
		{
			return (MESConverterContext) context;
		}
		// Any other context is wrapped by name and user object; the user object reference is
		// shared, not duplicated.
		return new MESConverterContext(context.getName(), context.getUserObject());
	}
}
