/*
 * Decides which equipment-entity attributes are tracked in the change history, overriding the base
 * rule for a few specific names.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.impl.MESS88Equipment;

public class EqmPropertySupportForEqmEntity extends EqmPropertySupportForHistoryOwner {


    public EqmPropertySupportForEqmEntity() {
        super(MESS88Equipment.class);
    }

    @Override
    public boolean shallEventsForAttributeBeTracked(String propertyName) {
        // Any attribute whose name starts with "gxpContext" is excluded, not only the exact name.
        if (propertyName.startsWith("gxpContext")) {
            return false;
        }
        if ("isTemplate".equals(propertyName)) {
            return false;
        }
        // This attribute is always tracked, whatever the base implementation would decide.
        if ("templateEntityDisplayString".equals(propertyName)) {
            return true;
        }
        // default if no restriction found: delegate to base implementation
        return super.shallEventsForAttributeBeTracked(propertyName);
    }
}
