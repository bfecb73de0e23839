/*
 * Base for filters on rows of an AT definition. Its two helpers link a sub-filter to this filter,
 * one by an attribute name and one by a foreign key name.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;

/**
 * Implementations of the IMESATObjectFilter have to extend MESATObjectFilter to provide generic filter calls
 */
public abstract class MESATObjectFilter extends ATRowFilter implements IMESATObjectFilter 
{
	private static final long serialVersionUID = -7735380296750814859L;

	public MESATObjectFilter(final Server server)
	{
		super(server);
	}
	
	public MESATObjectFilter(final Server server, final String atDefName)
	{
		// The parent constructor takes the definition name first and the server second, the
		// reverse of this constructor's parameter order.
		super(atDefName, server);
	}

	protected void forAttributeInSubFilter(final String name, final Filter subFilter)
	{
		this.addSearchBy(name, (short) 7, (short) 2, null, (short) 2, subFilter);
	}

	protected void forForeignKeyInSubFilter(final String name, final Filter subFilter)
	{
		this.addSearchForSubFilter(null, (short) 2, (short) 2, name, (short) 7, subFilter);
	}
}
