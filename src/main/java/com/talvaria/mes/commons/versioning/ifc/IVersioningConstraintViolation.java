package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.Keyed;

/**
 * VersioningConstraintViolation
 */
public interface IVersioningConstraintViolation {

    /**
     * get object
     *
     * @return object
     */
    Keyed getObject();

    /**
     * get error text
     *
     * @return error text
     */
    String getError();

}
