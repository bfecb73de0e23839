package com.talvaria.mes.clientfw.commons.ifc.grid.comparator;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comparator for {@link IMeasuredValue}. The unit of measures will be converted if they are of the same type or in the
 * reference UoMs. Otherwise an error will be logged.
 *
 */
public class MesMeasuredValueComparator implements Comparator<IMeasuredValue>
{
	private static final Log	LOGGER	= LogFactory.getLog(MesMeasuredValueComparator.class);

	/**
	 * Delegates to the measured-value utilities with the flag false, so units are converted before
	 * the values are compared.
	 */
	@Override
	public int compare(final IMeasuredValue values1, final IMeasuredValue values2)
	{
		try
		{
			return MeasuredValueUtilities.compareEx(values1, values2, false);
		}
		catch (MESIncompatibleUoMException e)
		{
			// Units that cannot be converted into each other are only logged, not rethrown.
			LOGGER.error("Comparing meassued values failed", e);
		}
		// Reached only on incompatible units: such pairs compare as 0, i.e. as equal.
		return 0;
	}
}
