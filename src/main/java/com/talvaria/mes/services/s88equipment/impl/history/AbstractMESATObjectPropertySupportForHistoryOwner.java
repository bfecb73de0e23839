/*
 * Chooses the change type for an attribute update based only on whether the owner is being
 * created, whatever the attribute name.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.AbstractPropertySupportForHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;

public abstract class AbstractMESATObjectPropertySupportForHistoryOwner extends AbstractPropertySupportForHistoryOwner {
    /**
     * @param theClass
     */
    public AbstractMESATObjectPropertySupportForHistoryOwner(final Class theClass) {
        super(theClass);
    }

    @Override
    public IMESChangeHistoryChangeType getChangeTypeForUpdateAttribute(final String attributeName,
                                                                       final boolean forCreation) {
        // For example, setting an attribute while the object is created gives
        // INITIALIZE_ATTRIBUTE, and changing it later gives UPDATE_ATTRIBUTE.
        return forCreation ? EnumEqmChangeType.INITIALIZE_ATTRIBUTE : EnumEqmChangeType.UPDATE_ATTRIBUTE;
    }
}
