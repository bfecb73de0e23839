/*
 * Turns a logbook entry value into display text and into a locale-independent string, with one
 * strategy per kind of value. Each constant overrides both abstract methods; property values go
 * through the equipment-property attribute helper using the property and attribute identifier,
 * while graph states and expiry dates use only the value itself.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyAttributeValueLocalizationHelper;

public enum LogbookEntryValueType
{
    /**
     * Passes the property and attribute identifier on together with the value; the other constants
     * ignore both arguments.
     */
    PROPERTY_VALUE
    {
        @Override
        public String getLocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return getLocalizedStringOfAttributeValue(p_property, p_attributeIdentifier, p_value);
        }

        @Override
        public String getUnlocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return getUnlocalizedStringOfAttributeValue(p_property, p_attributeIdentifier, p_value);
        }
    },
    /**
     * Casts the value to IMESS88StatusGraphState, so another type throws ClassCastException and a
     * null value throws NullPointerException; the display string is the localized form and the
     * identifier the unlocalized one.
     */
    GRAPH_STATE
    {
        @Override
        public String getLocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return ((IMESS88StatusGraphState)p_value).getDisplayString();
        }

        @Override
        public String getUnlocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return ((IMESS88StatusGraphState)p_value).getIdentifier();
        }
    },
    /**
     * Casts the value to Time for the localized date-time string, while the unlocalized form hands
     * the raw value and Time.class to LocalizationHelper.
     */
    GRAPH_EXPIRY_DATE
    {
        @Override
        public String getLocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return LocalizationHelper.convertDateTimeToLocalizedString((Time)p_value);
        }
        @Override
        public String getUnlocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
                final String p_attributeIdentifier)
        {
            return LocalizationHelper.convertAttributeValueToUnlocalizedString(p_value, Time.class);
        }
    };

    /**
     * Callers must pick the constant that matches the value's kind; for the graph constants a
     * mismatch surfaces as ClassCastException.
     */
    public abstract String getLocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
            final String p_attributeIdentifier);

    public abstract String getUnlocalizedString(final Object p_value, final IMESEquipmentProperty p_property,
            final String p_attributeIdentifier);

    /**
     * These private helpers take the value last, whereas the public methods take it first, so keep
     * the argument order straight when editing the delegations.
     */
    private static String getUnlocalizedStringOfAttributeValue(final IMESEquipmentProperty p_property,
            final String p_attributeIdentifier, final Object p_attributeValue)
    {
        return EquipmentPropertyAttributeValueLocalizationHelper.getUnlocalizedStringOfAttributeValue(p_property,
                p_attributeIdentifier, p_attributeValue);
    }

    private static String getLocalizedStringOfAttributeValue(final IMESEquipmentProperty p_property,
            final String p_attributeIdentifier, final Object p_attributeValue)
    {
        return EquipmentPropertyAttributeValueLocalizationHelper.getLocalizedStringOfAttributeValue(p_property,
                p_attributeIdentifier, p_attributeValue);
    }
}
