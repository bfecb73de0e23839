/*
 * Connects an optional comparison extension, obtained from ObjectFactory, to the recipe structure
 * comparison results. When an implementation is configured, it receives both structure models and
 * a callback adapter. Through that adapter it builds side-aware property differences and reports
 * header differences, which are forwarded to the results collector against the pair of root
 * elements. When no implementation is configured, nothing is compared or collected. Each public
 * method performs its own factory lookup.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonExtension;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.PropertyDifference;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * This class invokes an {@link IRecipeStructureComparisonExtension} if such an extension has been configured.
 */
public class RecipeStructureComparisonExtensionHelper
{
    /**
     * Applies the configured recipe structure comparison extension if it exists.
     */
    public static void applyComparisonExtensionIfConfigured(IRecipeStructureModel leftRecipeStructureModel,
                                                            IRecipeStructureModel rightRecipeStructureModel,
                                                            IRecipeStructureComparisonResultsCollector comparisonResultsCollector)
    {
        // A null result means no implementation is configured, so the models are not read and the
        // collector receives nothing.
        IRecipeStructureComparisonExtension configuredComparisonExtension = getConfiguredComparisonExtension();

        if ( configuredComparisonExtension != null ) {
            // The roots are read once, before the extension runs, so the anonymous collector can
            // capture them; every header difference the extension reports is attached to this same
            // root pair.
            final IRecipeElement leftRoot = leftRecipeStructureModel.getRootElement();
            final IRecipeElement rightRoot = rightRecipeStructureModel.getRootElement();

            configuredComparisonExtension.compareRecipeStructureModels(leftRecipeStructureModel, rightRecipeStructureModel,
                                                                       new IRecipeStructureComparisonExtension.IComparisonResultsCollector() {

                                                                           // Only builds the difference object; it reaches the
                                                                           // results collector only if the extension passes it
                                                                           // to addStructureHeaderPropertyDifference.
                                                                           @Override
                                                                           public IPropertyDifference createPropertyDifference(String propertyName, String localizedPropertyName,
                                                                                                                               Object leftValue, Object rightValue,
                                                                                                                               String localizedLeftValue, String localizedRightValue)
                                                                           {
                                                                               return new SimplePropertyDifference(propertyName, localizedPropertyName, leftValue, rightValue,
                                                                                                                   localizedLeftValue, localizedRightValue);
                                                                           }

                                                                           @Override
                                                                           public void addStructureHeaderPropertyDifference(IPropertyDifference propertyDifference)
                                                                           {
                                                                               // Each header difference is recorded with the HEADER
                                                                               // kind on the left and right roots, whatever element
                                                                               // the extension was actually inspecting.
                                                                               comparisonResultsCollector.addRecipeElementPropertyDifference(leftRoot, rightRoot,
                                                                                                                                             IRecipeStructureComparisonResultsCollector.RecipeElementPropertyKind.HEADER,
                                                                                                                                             propertyDifference);
                                                                           }
                                                                       });
        }
    }

    /**
     * Gets the configured {@link IRecipeStructureComparisonExtension} if it exists.
     */
    private static IRecipeStructureComparisonExtension getConfiguredComparisonExtension()
    {
        // A fresh lookup on each call; callers in this class treat null as "not configured".
        return ObjectFactory.getInstance().createObjectIfImplementationConfigured(IRecipeStructureComparisonExtension.class);
    }

    /**
     * Returns if provided {@link IRecipeStructureComparisonExtension} has been configured
     *
     * @return True if extension is configured, false otherwise
     */
    public static boolean isComparisonExtensionConfigured()
    {
        // Runs the same factory lookup as the apply method and reduces the result to a null check.
        return getConfiguredComparisonExtension() != null;
    }

    /**
     * An immutable value pairing a left and a right value and their localized texts under one
     * property name, which is shared by both sides.
     */
    private static class SimplePropertyDifference implements IPropertyDifference
    {
        private final String propertyName;
        private final String localizedPropertyName;
        private final Object leftValue;
        private final Object rightValue;
        private final String localizedLeftValue;
        private final String localizedRightValue;

        private SimplePropertyDifference(String thePropertyName, String theLocalizedPropertyName,
                                         Object theLeftValue, Object theRightValue,
                                         String theLocalizedLeftValue, String theLocalizedRightValue)
        {
            propertyName = thePropertyName;
            localizedPropertyName = theLocalizedPropertyName;
            leftValue = theLeftValue;
            rightValue = theRightValue;
            localizedLeftValue = theLocalizedLeftValue;
            localizedRightValue = theLocalizedRightValue;
        }

        @Override
        public String getPropertyName(IRecipeStructureComparisonResultsCollector.Side side)
        {
            // The side argument is ignored, because the extension supplies a single name for both
            // sides.
            return propertyName;
        }

        @Override
        public String getLocalizedPropertyName(IRecipeStructureComparisonResultsCollector.Side side)
        {
            return localizedPropertyName;
        }

        @Override
        public Object getValue(IRecipeStructureComparisonResultsCollector.Side side)
        {
            // Side.getComponentOnSide picks the left or right value according to the requested
            // side, so one instance can answer for either model.
            return IRecipeStructureComparisonResultsCollector.Side.getComponentOnSide(side, leftValue, rightValue);
        }

        @Override
        public String getLocalizedValue(IRecipeStructureComparisonResultsCollector.Side side)
        {
            return IRecipeStructureComparisonResultsCollector.Side.getComponentOnSide(side, localizedLeftValue, localizedRightValue);
        }

        @Override
        public String toString()
        {
            // Delegates to PropertyDifference so that extension-created differences render as text
            // the same way as the other property differences.
            return PropertyDifference.toUnlocalizedString(this);
        }
    }
}
