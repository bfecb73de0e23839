/*
 * Changes a sublot's quantity in three steps. It first validates the remark length. When a
 * signature executor is given, it then saves an e-signature for the sublot and attaches it to the
 * transaction history context. Finally it delegates the actual change to the sublot service.
 */
package com.talvaria.mes.apps.wip.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.wip.ifc.IInventoryCorrectionService;
import com.talvaria.mes.apps.wip.ifc.exception.MESCommentTooLongException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

public class InventoryCorrectionService implements IInventoryCorrectionService {

	/**
	 * Maximum remark length in characters: a 500-character remark passes, while a 501-character
	 * remark throws MESCommentTooLongException(500, 501).
	 */
	private static final int MAX_LENGTH_REMARK = 500;
	
	@Transactional
	public void changeSublotQuantity(Sublot sublot, final MeasuredValue newQty,
			TransactionHistoryContext thContext, IESignatureExecutor signatureExecutor)
			throws MESIncompatibleUoMException,
			MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException,
			MESCommentTooLongException {
	
		final String remark = thContext != null ? thContext.getRemark() : null;
		if ((null != remark) && (remark.length() > MAX_LENGTH_REMARK)) {
			throw new MESCommentTooLongException(MAX_LENGTH_REMARK, remark.length());
		}
		
		// The signature is saved before the quantity change so that the context handed to the
		// sublot service already carries it. With a null context the signature is still saved but
		// attached nowhere.
		if (signatureExecutor != null) {
			signatureExecutor.addContext(sublot);
			IMESSignature signature = signatureExecutor.save();
			if (thContext != null) {
				thContext.setSignature(signature);
			}
		}
				
		final ISublotService sublotService = 
			ServiceFactory.getService(ISublotService.class);
		sublotService.changeSublotQuantity(sublot, newQty, thContext);
	}

}
