/*
 * Read-only lookup from left elements to their paired right elements, plus the number of pairs.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import java.util.Collection;

public interface IUnidirectionalMapping<L, R>
{
	Collection<L> getMappedLeftElements();

	R getMappedRightForLeft(L left);

	boolean hasMappingForLeft(L left);

	int size();
}
