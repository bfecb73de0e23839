/*
 * Declares statistics operations over an untyped parameter list, each returning a Response rather
 * than a typed value; it extends IMESServicePNuts.
 */
package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IStatisticsCalculationServicePNuts extends IMESServicePNuts {

	Response var(final List parameters);

	Response varp(final List parameters);

	Response stddev(final List parameters);

	Response stddevp(final List parameters);

	Response sum(final List parameters);

	Response average(final List parameters);

	/**
	 * Only average, var and varp also have an overload taking a scaleResult flag.
	 */
	Response average(final List parameters, boolean scaleResult);

	Response min(final List parameters);

	Response max(final List parameters);

	Response var(final List parameters, boolean scaleResult);

	Response varp(final List parameters, boolean scaleResult);

	/**
	 * Takes a single Object instead of a list.
	 */
	Response supportsStatisticsCalculations(final Object type);

}
