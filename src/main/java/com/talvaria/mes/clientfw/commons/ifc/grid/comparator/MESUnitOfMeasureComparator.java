/*
 * Orders units of measure by their symbols, ignoring case. A null unit counts as the empty symbol,
 * so it sorts before any unit with a non-empty symbol, and two nulls compare equal.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.comparator;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.io.Serializable;
import java.util.Comparator;

public class MESUnitOfMeasureComparator implements Comparator<IUnitOfMeasure>, Serializable
{
	private static final long	serialVersionUID	= 5669370525782466652L;

	/** {@inheritDoc} */
	@Override
	public int compare(final IUnitOfMeasure o1, final IUnitOfMeasure o2)
	{
		/* compare the symbols ignoring case if the uom is not null */
		final String symbol1 = (o1 == null) ? "" : o1.getSymbol();
		final String symbol2 = (o2 == null) ? "" : o2.getSymbol();
		// For example, "kg" and "KG" compare as 0.
		return symbol1.compareToIgnoreCase(symbol2);
	}
}
