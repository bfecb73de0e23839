package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstanceFilter;

/**
 * Filter for process parameter instances. addSearchBy takes the property type and the comparison
 * as short codes, for example FilterSearchConstraint.CASE_INSENSITIVE. It returns the constraint
 * so that further conditions can close into one set. addOrderBySortIndex returns its own sort
 * constraint.
 */
public interface IMESProcessParameterInstanceFilter extends IMESGeneratedProcessParameterInstanceFilter, IS88ParameterFilter {
	/**
	 * Adds ordering for the sort index of the parameter
	 * @param ascending true for ascending order. false otherwise
	 * @return FilterSortContstraint
	 */
	public FilterSortConstraint addOrderBySortIndex(boolean ascending);

	/**
	 * Adds search for properties using name, type, comparison, and value
	 *
	 * @param property Name of the property to search by
	 * @param type Type of the property to search (ex: java.lang.String)
	 * @param comparison Comparison used for search (Constants: FilterSearchConstraint.CASE_INSENSITIVE)
	 * @param value Value used for searching
	 * @return FilterSearchConstraint to create a closed set of search conditions on this filter
	 */
	public FilterSearchConstraint addSearchBy(String property, short type, short comparison, Object value);


}
