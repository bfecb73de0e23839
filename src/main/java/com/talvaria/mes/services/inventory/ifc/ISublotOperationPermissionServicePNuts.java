/*
 * Offers the ISublotOperationPermissionService calls with a Response return. Here
 * checkIfOperationAllowed declares no checked exception, unlike the
 * MESSublotOperationNotAllowedException of the base interface.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface ISublotOperationPermissionServicePNuts extends IMESServicePNuts {

    Response getFilteredSublotsAllowedForOperation(String operationName, SublotFilter filter);

    Response getFilteredSublotsAllowedForOperation(String operationName, SublotFilter filter, WorkCenter wc);

    Response checkIfOperationAllowed(String operationName, Sublot s, OrderStepInput osi);
}
