package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;

/**
 * Interface for an MESATObject that fires change events
 */
public interface IMESObjectWithPropertyChangeSupport extends IMESATObject {

    /**
     * Returns the property change support for this object.
     * Clients can add and remove property change listeners, that get
     * notified on property changes.
     *
     * @return the property change support for this object.
     */
    IPropertyChangeSupport getPropertyChangeEventSupport();

}
