package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.wip.ifc.exception.MESCommentTooLongException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

/**
 * newQuantity is given as a MeasuredValue with its unit. The four declared exceptions cover an
 * incompatible unit, a negative quantity, a disallowed sublot operation and a comment that is too
 * long.
 */
public interface IInventoryCorrectionService extends IMESService {

	/**
	 * Performs the quantity change for the given sublot in case of an inventory correction.
	 * @param sublot 
	 * @param transactionHistoryContext 
	 * @throws MESSublotOperationNotAllowedException 
	 * @throws MESQuantityMustNotBeNegativeException 
	 * @throws MESIncompatibleUoMException 
	 * @throws MESCommentTooLongException 
	 */
	public void changeSublotQuantity(Sublot sublot, MeasuredValue newQuantity, TransactionHistoryContext transactionHistoryContext, IESignatureExecutor signature)
		throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException, MESCommentTooLongException;
}
