/*
 * Sink for property differences; BeanPropertyComparator calls addDifference once for each
 * differing property.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;

public interface IPropertyDifferencesCollector {

	void addDifference(IPropertyDifference propertyDifference);

}
