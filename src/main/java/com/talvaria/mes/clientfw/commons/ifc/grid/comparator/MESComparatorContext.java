package com.talvaria.mes.clientfw.commons.ifc.grid.comparator;

import com.jidesoft.comparator.ComparatorContext;
import com.talvaria.mes.commons.base.ifc.comparator.PSComparatorContext;

/**
 * Comparator context of the MES client framework; adds no state to PSComparatorContext.
 */
public class MESComparatorContext extends PSComparatorContext
{
	private static final long	serialVersionUID	= 1L;

	public MESComparatorContext(final String name)
	{
		super(name);
	}

	public MESComparatorContext(final String name, final Object userObject)
	{
		super(name, userObject);
	}

	/**
	 * Create a new instance of a {@link MESComparatorContext} based on the given comparator context.
	 *
	 * @param context
	 *            the context to get the name and userobject from or {@code null}
	 * @return null if the given context is null
	 */
	public static MESComparatorContext create(final ComparatorContext context)
	{
		// A null input yields null rather than an empty context.
		if (context == null)
		{
			return null;
		}
		// An existing MES context is returned as the same instance, not copied.
		if (context instanceof MESComparatorContext)
		{
			return (MESComparatorContext) context;
		}
		// Any other context is wrapped by name and user object; the user object reference is
		// shared, not duplicated.
		return new MESComparatorContext(context.getName(), context.getUserObject());
	}
}
