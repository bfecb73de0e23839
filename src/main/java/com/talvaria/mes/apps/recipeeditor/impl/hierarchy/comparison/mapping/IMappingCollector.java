/*
 * Receives the results of pairing the components of two structures: matched left-right pairs, and,
 * for each side, the components that found no partner.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;

import java.util.Collection;

public interface IMappingCollector<C>
{
	void addMapping(C left, C right);

	void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side, Collection<? extends C> components);
}
