/*
 * Mirrors the bulk change service entry points for PNuts callers, returning a Response object
 * instead of a handle and declaring no checked exception, with the same user id and synchronous
 * variants.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

public interface IBulkChangeExecutionServicePNuts extends IMESServicePNuts {

	Response executeBulkChange(IMESBulkChangeRequest bulkChangeRequest);

	Response executeBulkChange(IMESBulkChangeRequest bulkChangeRequest, String userId);

	Response executeBulkChangeSynchronuous(IMESBulkChangeRequest bulkChangeRequest);

	Response executeBulkChangeSynchronuous(IMESBulkChangeRequest bulkChangeRequest, String userId);
}
