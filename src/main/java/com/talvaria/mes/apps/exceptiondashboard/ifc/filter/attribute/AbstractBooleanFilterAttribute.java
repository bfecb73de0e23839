/*
 * Supplies the option list for boolean filter attributes: two fixed internal values, TRUE then
 * FALSE, whose localized labels are built once when the class loads and shared by every instance.
 * Lookups in both directions go through two static maps filled in the same loop. Subclasses supply
 * only the configuration, and the option methods keep no per-instance state.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter attribute class for boolean values. The abstract base class
 * {@link AbstractOptionListFilterAttribute} can not directly be used, but must
 * at least be specialized.
 */
public abstract class AbstractBooleanFilterAttribute extends AbstractOptionListFilterAttribute<Boolean>
{

    private static final long serialVersionUID = 2144981585273204779L;

    /**
     * The order of this list sets the order of the localized option list, with TRUE first.
     */
    private static final List<Boolean> BOOLEAN_VALUES_INTERNAL_VALUES = new ArrayList<Boolean>();
    static
    {
        BOOLEAN_VALUES_INTERNAL_VALUES.add(Boolean.TRUE);
        BOOLEAN_VALUES_INTERNAL_VALUES.add(Boolean.FALSE);
    }

    /**
     * All localized values of boolean.
     */
    public static final List<String> BOOLEAN_VALUES_LOCALIZED_NAMES;

    private static Map<String, Boolean> booleanLocalizedString2ValueMap;
    private static Map<Boolean, String> booleanValue2LocalizedStringMap;
    /**
     * This block must come after the one above, because static initializers run in source order
     * and this loop reads BOOLEAN_VALUES_INTERNAL_VALUES.
     */
    static
    {
        booleanLocalizedString2ValueMap = new HashMap<String, Boolean>();
        booleanValue2LocalizedStringMap = new HashMap<Boolean, String>();

        List<String> localizedNames = new ArrayList<String>();
        for (Boolean boolObj : BOOLEAN_VALUES_INTERNAL_VALUES)
        {
            // Each label is resolved once here, and later lookups reuse the stored string.
            String localizedString = I18nMessageUtility.getI18NValue(boolObj);
            localizedNames.add(localizedString);
            booleanLocalizedString2ValueMap.put(localizedString, boolObj);
            booleanValue2LocalizedStringMap.put(boolObj, localizedString);
        }
        // The list is wrapped as unmodifiable because getAllLocalizedOptions hands this shared
        // list to every caller.
        BOOLEAN_VALUES_LOCALIZED_NAMES = Collections.unmodifiableList(localizedNames);
    }

    /**
     * Constructor.
     * 
     * @param theConfiguration
     *            the configuration of the new filter attribute.
     */
    public AbstractBooleanFilterAttribute(final OptionListFilterAttributeConfiguration<Boolean> theConfiguration)
    {
        super(theConfiguration);
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getAllLocalizedOptions()
    {
        return BOOLEAN_VALUES_LOCALIZED_NAMES;
    }

    @Override
    public String getLocalizedStringForInternalValue(final Boolean internalValue)
    {
        // Returns null for a null argument, since no null key is ever stored.
        return booleanValue2LocalizedStringMap.get(internalValue);
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getInternalValueForLocalizedString(final String localizedValue)
    {
        // Matching is exact and case-sensitive, and an unknown label yields null.
        return booleanLocalizedString2ValueMap.get(localizedValue);
    }
}
