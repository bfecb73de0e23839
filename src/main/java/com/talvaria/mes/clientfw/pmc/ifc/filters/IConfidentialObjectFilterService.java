/*
 * Service contract for registering filter columns, keyed either by a Filter subclass or by an AT
 * definition name, and for adding the confidential-object restriction to a given Filter.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IConfidentialObjectFilterService extends IMESService {

    void registerFilterColumnForUDADefiniton(Class<? extends Filter> boundClass, String filterColumn);

    void registerFilterColumnForUDADefiniton(Class<? extends Filter> boundClass, String filterColumn, Short methodCalledForGetPropertyValue);

    void registerFilterColumnForATDefiniton(String atDefinitionName, String filterColumn);

    void addRestrictionForConfidentialObjects(Filter filter);
}
