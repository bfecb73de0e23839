package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Script-facing counterpart of the confidential object filter service; every call returns a
 * Response instead of the typed result.
 */
public interface IConfidentialObjectFilterServicePNuts extends IMESServicePNuts {
    public  Response addRestrictionForConfidentialObjects(Filter filter);

    /**
     * Takes the AT definition name as a string, not a Class object like the UDA overloads.
     */
    public  Response registerFilterColumnForATDefiniton(String atDefinitionName, String filterColumn);

    public  Response registerFilterColumnForUDADefiniton(Class boundClass, String filterColumn);

    public  Response registerFilterColumnForUDADefiniton(Class boundClass, String filterColumn, Short onArrayClassCalledForGetPropertyValue);

}
