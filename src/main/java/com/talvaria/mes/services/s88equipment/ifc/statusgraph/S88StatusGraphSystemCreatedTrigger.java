/*
 * Lists the triggers the system creates itself, each with a fixed identifier plus a display string
 * and description looked up in the "srv_s88equipment.statusgraph" message catalog.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Triggers for {@link IMESS88StatusGraph} which are created by the system.
 * 
 */
public enum S88StatusGraphSystemCreatedTrigger
{
    EXPIRED
    {

        @Override
        public String getIdentifier()
        {
            // The identifier is a fixed string and is not localized, unlike the display string and
            // description.
            return "Expired (RS)";
        }

        @Override
        public String getDisplayString()
        {
            return I18nMessageUtility.getLocalizedMessage("srv_s88equipment.statusgraph",
                    "SystemCreatedTrigger_Expiry_DisplayString");
        }

        @Override
        public String getDescription()
        {
            return I18nMessageUtility.getLocalizedMessage("srv_s88equipment.statusgraph",
                    "SystemCreatedTrigger_Expiry_Description");
        }
    };

    /**
     * Every constant must override all three methods.
     */
    public abstract String getIdentifier();

    public abstract String getDisplayString();

    public abstract String getDescription();
}
