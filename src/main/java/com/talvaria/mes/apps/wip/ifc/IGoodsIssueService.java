package com.talvaria.mes.apps.wip.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

import java.util.List;

/**
 * The sublot list is a raw List, so callers must supply sublots. The signature executor travels
 * with the sublots and the transaction history context.
 */
public interface IGoodsIssueService extends IMESService {

	/**
	 * Performs the goods issue.
	 * @param sublots the list of sublots that shall be issued
	 * @param transactionHistoryContext the transaction history context
	 * @throws MESSublotOperationNotAllowedException
	 */
	public void issueSublots(final List sublots, TransactionHistoryContext transactionHistoryContext, IESignatureExecutor signature)
		throws MESSublotOperationNotAllowedException;

}
