/*
 * PNuts counterpart of the proxy-backed change request, returning its state proxy as a Response.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;

/**
 *
 * P-Nuts interface for {@link IProxyBulkChangeRequest}.
 *
 */
public interface IProxyBulkChangeRequestPNuts extends IMESBulkChangeRequestPNuts {

    Response getStateProxy();
}
