/*
 * Issues a list of sublots by consuming each one's entire current quantity through the sublot
 * service, inside a method marked @Transactional. Each sublot that is consumed without an
 * exception is added as context to the optional e-signature executor. The signature is saved once
 * after the loop, so a single signature covers every issued sublot.
 */
package com.talvaria.mes.apps.wip.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.wip.ifc.IGoodsIssueService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

import java.util.List;

public class GoodsIssueService implements IGoodsIssueService {

	@Override
	@Transactional
	public void issueSublots(final List sublotsToIssue,
			TransactionHistoryContext trxContext, IESignatureExecutor signatureExecutor) throws MESSublotOperationNotAllowedException {
		if (sublotsToIssue == null) {
			throw new IllegalArgumentException("sublotsToIssue must not be null");
		}
		if (trxContext == null) {
			throw new IllegalArgumentException("trxContext must not be null");
		}
		
		// Elements are cast to Sublot, so a list holding any other type fails with
		// ClassCastException at that element, after the earlier elements have already been
		// consumed.
		for (int i = 0; i < sublotsToIssue.size(); i++) {
			Sublot sublot = (Sublot) sublotsToIssue.get(i);
			MeasuredValue quantity = sublot.getQuantity();
			// The quantity passed is the sublot's own quantity, so UoM, variation and
			// negative-quantity failures are treated as impossible and rethrown unchecked.
			// MESSublotOperationNotAllowedException is not caught and propagates to the caller.
			try {
				// issue sublot
				ServiceFactory.getService(ISublotService.class)
					.consumeSublot(sublot, quantity, true, null, trxContext);
				if (signatureExecutor != null) {
					signatureExecutor.addContext(sublot);
				}
			} catch (MESIncompatibleUoMException e) {
				throw new MESRuntimeException("should not occur", e);
			} catch (MESQuantityExceedsAllowedVariationException e) {
				throw new MESRuntimeException("should not occur", e);
			} catch (MESQuantityMustNotBeNegativeException e) {
				throw new MESRuntimeException("should not occur", e);
			}
		}
		
		// save signature
		if (signatureExecutor != null && !sublotsToIssue.isEmpty()) {
			// Saving only for a non-empty list means no signature is written when nothing was
			// issued.
			signatureExecutor.save();
		}
	}
}
