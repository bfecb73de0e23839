package com.talvaria.mes.commons.base.ifc.i18n;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.ComponentOrientation;

/**
 * Contains functionality for handling component orientation (Left to Right or
 * Right to Left orientation).
 * 
 */
public final class ComponentOrientationUtility {

    /**
     * Returns the configured ComponentOrientation.
     * 
     * @return {@link ComponentOrientation} Right To Left, if true is returned
     *         by
     *         MESConfiguration#getBoolean("Form/ComponentOrientation/RightToLeft"
     *         , false, ...). {@link ComponentOrientation}
     *         Left To Right, if false is returned by
     *         MESConfiguration#getBoolean("Form/ComponentOrientation/RightToLeft"
     *         , false, ...).
     */
    public static ComponentOrientation getConfiguredComponentOrientation() {
        // A missing setting reads as false, so left-to-right is the default. The configuration
        // object is looked up again on every call, so a changed setting takes effect on the next
        // call.
        boolean rtlMode = MESConfiguration.getMESConfiguration().getBoolean(
                "Form/ComponentOrientation/RightToLeft", Boolean.FALSE,
                "Use right to left (RTL) component orientation?").booleanValue();

        ComponentOrientation componentOrientation = rtlMode ? ComponentOrientation.RIGHT_TO_LEFT :
            ComponentOrientation.LEFT_TO_RIGHT;

        return componentOrientation;
    }
}
