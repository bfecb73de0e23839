package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * View on a part; the key column holds the part's key.
 */
public class PartView extends ViewBase
{

	/**
	 * Looks up the part by the numeric key in column 0 of the view.
	 */
	public Part getPart()
	{
		return PCContext.getFunctions().getPart( getKey() );
	}

	public PartView( final String[] theColumns )
	{
		super( theColumns );
	}

}
