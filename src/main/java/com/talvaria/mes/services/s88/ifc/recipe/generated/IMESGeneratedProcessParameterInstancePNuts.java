/*
 * Mirrors the getters and setters of IMESGeneratedProcessParameterInstance for callers that take a
 * Response back. All fifteen fields keep their setter argument types, but every getter and setter
 * returns Response, so no field value comes back with its own type.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

public interface IMESGeneratedProcessParameterInstancePNuts extends IMESATObjectPNuts
{
    /**
     * Getters are grouped by type here (parameterClass, then the Boolean, Long and String fields),
     * while the setters below run alphabetically, as in the base interface.
     */
    Response getParameterClass();
    Response getIsDynamic();
    Response getLocked();
    Response getCriticality();
    Response getLockFrozen();
    Response getRefDataKey();
    Response getRefKey();
    Response getRefParamKey();
    Response getSortIndex();
    Response getValueStatus();
    Response getGroupingIdentifier();
    Response getIdentifier();
    Response getInternalBundleId();
    Response getRefType();
    Response getShortDescription();
    Response setCriticality(Long criticality);
    Response setGroupingIdentifier(String groupingIdentifier);
    Response setIdentifier(String identifier);
    Response setInternalBundleId(String internalBundleId);
    Response setIsDynamic(Boolean isDynamic);
    Response setLockFrozen(Long lockFrozen);
    Response setLocked(Boolean locked);
    Response setParameterClass(IMESParameterClass parameterClass);
    Response setRefDataKey(Long refDataKey);
    Response setRefKey(Long refKey);
    Response setRefParamKey(Long refParamKey);
    Response setRefType(String refType);
    Response setShortDescription(String shortDescription);
    Response setSortIndex(Long sortIndex);
    Response setValueStatus(Long valueStatus);
}
