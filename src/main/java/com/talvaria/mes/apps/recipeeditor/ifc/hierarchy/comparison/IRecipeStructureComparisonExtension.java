package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

/**
 * Service provider interface for recipe-structure comparison extensions. An {@link IRecipeStructureComparisonExtension} is able to compare extended elements of two recipe structures.
 *
 * <p>
 * An {@link IRecipeStructureComparisonExtension} provide only those methods needed to compare recipe elements of interest. Each comparison operation should produce the results as a series
 * of calls on the supplied {@link IComparisonResultsCollector}.
 *
 * </p>
 */
public interface IRecipeStructureComparisonExtension {

	/**
	 * Compare the contents of two recipe-structures.
	 *
	 * @param master
	 *            the initial recipe-structure the baseline to compare (see {@link IRecipeStructureComparisonResultsCollector.Side#LEFT})
	 * @param base
	 *            the subsequent recipe-structure the baseline to compare (see {@link IRecipeStructureComparisonResultsCollector.Side#RIGHT})
	 * @param collector
	 *            the collector to received the produced information about the comparison
	 */
	void compareRecipeStructureModels(IRecipeStructureModel master, IRecipeStructureModel base, IComparisonResultsCollector collector);

	/**
	 * Callback and factory interface for the collection of results produced by {@link IRecipeStructureComparisonExtension}.
	 * <p>
	 * An instantiation of this interface is a caller provided parameter to the extension point. It acts as both the factory for objects which may subsequently be passed to its various
	 * callbacks, and the data-collector for the comparison results.
	 * </p>
	 */
	interface IComparisonResultsCollector {
		/**
		 * Create a new {@link IPropertyDifference} instance for a caller supplied property.
		 *
		 * @param propertyName
		 *            the non-localized name of the property
		 * @param localizedPropertyName
		 *            the localized name of the property
		 * @param leftValue
		 *            the value from master.
		 * @param rightValue
		 *            the value from base.
		 * @param leftLocalizedValue
		 *            the localized value from master.
		 * @param rightLocalizedValue
		 *            the localized value from base.
		 * @return a new difference instance which may supplied to other calls on this callback interface.
		 */
		IPropertyDifference createPropertyDifference(String propertyName, String localizedPropertyName, Object leftValue, Object rightValue, String leftLocalizedValue, String rightLocalizedValue);

		/**
		 * Collect a property which has differencies between master and base on the structure header.
		 * @param propertyDifference an {@link IPropertyDifference} representing the difference.
		 */
		void addStructureHeaderPropertyDifference(IPropertyDifference propertyDifference);
	}
}
