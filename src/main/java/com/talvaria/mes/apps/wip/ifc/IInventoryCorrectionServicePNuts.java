package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;

/**
 * Response counterpart of IInventoryCorrectionService. None of the four checked exceptions
 * declared there appear here.
 */
public interface IInventoryCorrectionServicePNuts extends IMESServicePNuts {

	/**
	 * Performs the quantity change for the given sublot in case of an inventory correction.
	 * @param sublot 
	 * @param newQuantity
	 * @param transactionHistoryContext 
	 */
	public Response changeSublotQuantity(Sublot sublot, MeasuredValue newQuantity, TransactionHistoryContext transactionHistoryContext, IESignatureExecutor signatureExecutor);

}
