/*
 * Response-returning form of IGoodsIssueService.issueSublots: it takes the same raw list of
 * sublots, history context and signature executor, but declares no
 * MESSublotOperationNotAllowedException.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;

import java.util.List;

public interface IGoodsIssueServicePNuts extends IMESServicePNuts {

	public Response issueSublots(final List sublots, TransactionHistoryContext transactionHistoryContext, IESignatureExecutor signatureExecutor);

}
