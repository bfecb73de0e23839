/*
 * Describes one building block output: its name, display name, data type, persistence class and
 * whether it can be mapped to an activity-set variable.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.activityset.PersistentValue;

public interface IBuildingBlockOutputDescriptor {
    String getName();
    String getDisplayName();
    Class getDataType();
    Class<? extends PersistentValue> getCustomPersistenceClass();
    boolean canOutputBeMappedToActivitySetVariable();

    /**
     * Together with equalsExceptForDisplayName, lets the display name vary while the other
     * attributes are compared.
     */
    IBuildingBlockOutputDescriptor createCopyWithDisplayName(String displayName);

    boolean equalsExceptForDisplayName(IBuildingBlockOutputDescriptor other);
}
