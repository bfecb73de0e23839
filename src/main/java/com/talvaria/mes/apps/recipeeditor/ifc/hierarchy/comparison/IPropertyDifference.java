/*
 * Describes one property that differs between two compared recipe objects, giving its name and
 * value for each Side, both raw and localized.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.Side;

/**
 * Represents differencies between two recipe objects.
 */
public interface IPropertyDifference {

	/**
	 * The Side argument selects which compared object is read.
	 */
	String getPropertyName(Side comparedRecipeStructureObjectSide);

	String getLocalizedPropertyName(Side side);

	Object getValue(Side side);

	String getLocalizedValue(Side side);

}
