/*
 * Orders Time values for sorting by delegating entirely to Time.compare, and is serializable.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.comparator;

import com.datasweep.compatibility.ui.Time;

import java.io.Serializable;
import java.util.Comparator;

public class MesTimeComparator implements Comparator<Time>, Serializable
{
	private static final long	serialVersionUID	= -1079063606026302898L;

	/** {@inheritDoc} */
	@Override
	public int compare(final Time o1, final Time o2)
	{
		// The ordering of null arguments is whatever Time.compare defines.
		return Time.compare(o1, o2);
	}
}
