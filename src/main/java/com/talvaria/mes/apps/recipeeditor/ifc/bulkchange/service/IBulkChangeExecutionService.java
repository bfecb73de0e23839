/*
 * Starts a bulk change described by an IMESBulkChangeRequest and returns a handle for tracking and
 * controlling it, or throws MESException. Each entry point exists with and without an explicit
 * user id, in a normal and a synchronous variant.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

public interface IBulkChangeExecutionService extends IMESService {

	IBulkChangeExecutionHandle executeBulkChange(IMESBulkChangeRequest bulkChangeRequest, String userId) throws MESException;

	IBulkChangeExecutionHandle executeBulkChange(IMESBulkChangeRequest bulkChangeRequest) throws MESException;

	IBulkChangeExecutionHandle executeBulkChangeSynchronuous(IMESBulkChangeRequest bulkChangeRequest, String userId) throws MESException;

	IBulkChangeExecutionHandle executeBulkChangeSynchronuous(IMESBulkChangeRequest bulkChangeRequest) throws MESException;
}
