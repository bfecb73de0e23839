package com.talvaria.mes.commons.base.ifc.functional;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Each operation returns a value of the list's element type T. supportsStatisticsCalculations
 * takes a value of T, not a Class.
 */
public interface IStatisticsCalculationService extends IMESService {

	<T> T var(final List<T> values);

	<T> T varp(final List<T> values);

	<T> T stddev(final List<T> values);

	<T> T stddevp(final List<T> values);

	<T> T sum(final List<T> values);

	<T> T average(final List<T> values);

	<T> T average(final List<T> values, boolean scaleResult);

	<T> T min(final List<T> values);

	<T> T max(final List<T> values);

	<T> T var(final List<T> values, boolean scaleResult);

	<T> T varp(final List<T> values, boolean scaleResult);

	/**
	 * Tests if the statistics calculation service is supported for a specific class
	 *
	 * @param type
	 *            the class to test
	 * @return <tt>true</tt> when calculations are supported, else <tt>false</tt>
	 */
	<T> boolean supportsStatisticsCalculations(final T type);
}
