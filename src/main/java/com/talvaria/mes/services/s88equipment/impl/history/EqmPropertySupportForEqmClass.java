/*
 * Decides which equipment-class attributes are tracked in the change history, leaving out the
 * names in the class's ignore list.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.impl.MESS88EquipmentClass;

public class EqmPropertySupportForEqmClass extends EqmPropertySupportForHistoryOwner {

    public EqmPropertySupportForEqmClass() {
        super(MESS88EquipmentClass.class);
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.impl.history.EqmPropertySupportForHistoryOwner
     * #shallEventsForAttributeBeTracked(java.lang.String)
     */
    @Override
    public boolean shallEventsForAttributeBeTracked(final String attributeName) {
        // An attribute on the ignore list is never tracked, even if the base implementation would
        // track it.
        if (MESS88EquipmentClass.PROPERTIES_TO_IGNORE_IN_CHANGE_HISTORY.contains(attributeName)) {
            return false;
        }

        // default if no restriction found: delegate to base implementation
        return super.shallEventsForAttributeBeTracked(attributeName);
    }
}
