package com.talvaria.mes.clientfw.pmc.ifc.model;

/**
 * Implemented by objects that carry a chosen status, read by its name.
 */
public interface IObjectWithStatusChoice {

    /**
     * Returns the name of the status which has been chosen.
     * 
     * @return The status name.
     */
    String getStatusName();
}
