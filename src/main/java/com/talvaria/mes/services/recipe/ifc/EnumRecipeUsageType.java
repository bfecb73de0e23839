package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumRecipeUsageType {
    public static final String CHOICE_LIST_NAME = "RecipeUsageType";
    public static final String USAGE_TYPE_PRODUCTION = "Production";

    /**
     * Null usage types fall back to this meaning throughout, including the configuration keys.
     */
    public static final String DEFAULT_USAGE_TYPE = USAGE_TYPE_PRODUCTION;

    public static final IMESChoiceElement PRODUCTION = getChoiceElement(USAGE_TYPE_PRODUCTION);

    /**
     * Checks, if the usage type given as parameter is equal to Production usage type, null-save.
     * 
     * @param usageType
     *            the usage type to check for Production usage type
     * @return returns true, if the given usage type is equal to Production usage type
     */
    public static boolean isProduction(final IMESChoiceElement usageType) {
        // A null usage type counts as Production.
        return (usageType == null ? true : usageType.equals(PRODUCTION));
    }

    /**
     * Returns the usage type itself, if not null, or the Default usage type (Production)
     * 
     * @param usageType
     *            the given usage type to be checked for null
     * @return the usage type itself, if not null, or the Default used usage type (Production)
     */
    public static IMESChoiceElement getUsageTypeOrDefault(final IMESChoiceElement usageType) {
        // Never returns null.
        return (usageType == null ? PRODUCTION : usageType);
    }

    /**
     * Returns the usage type itself, if not null, or the Default usage type (Production) represented in its long value.
     * 
     * @param recipeUsageType
     *            the given usage type to be checked for null
     * @return the usage type itself, if not null, or the Default used usage type (Production) represented in its long value
     */
    public static Long getUsageTypeOrDefault(final Long recipeUsageType) {
        // Null maps to the numeric value of PRODUCTION, matching the element overload above.
        return (recipeUsageType == null ? PRODUCTION.getValue() : recipeUsageType);
    }

    public static IMESChoiceElement getChoiceElement(final String meaning) {
        return MESChoiceListHelper.getChoiceElement(EnumRecipeUsageType.CHOICE_LIST_NAME, meaning);
    }

    /**
     * Lookup by stored numeric value, the counterpart of getValue().
     */
    public static IMESChoiceElement getChoiceElement(final Long value) {
        return MESChoiceListHelper.getChoiceElement(EnumRecipeUsageType.CHOICE_LIST_NAME, value);
    }
}
