/*
 * Filter for tag verification objects of equipment properties that can be built for a given server
 * or with no arguments.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerificationFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEqmPropTagVerificationFilter;

public class MESEqmPropTagVerificationFilter
		extends MESGeneratedEqmPropTagVerificationFilter
		implements IMESEqmPropTagVerificationFilter
{
	private static final long serialVersionUID = 1L;

	public MESEqmPropTagVerificationFilter(Server server)
	{
		super(server);
	}

	public MESEqmPropTagVerificationFilter() {
	}

	/**
	 * Creates a filter with the no-argument constructor and returns it through its interface type.
	 */
	public static IMESEqmPropTagVerificationFilter createFilter()
	{
		return (IMESEqmPropTagVerificationFilter) new MESEqmPropTagVerificationFilter();
	}

}
