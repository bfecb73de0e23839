/*
 * Gathers everything a single sublot identification needs and resolves the sublot up front. When
 * only a barcode is given, the constructor looks the sublot up through IMFCService and fails
 * instead of storing null. So getSublot returns a non-null sublot for every instance that was
 * successfully constructed. All other values are kept exactly as passed, ready for
 * identifySublotsForOSIsAndSplitIfNecessary.
 */
package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.List;

/**
 * Value object which stores all information to be able to perform a sublot identification for an osi.
 *
 */
public class IdentificationSublot {
	private Sublot sublot;
	private String sublotBarcode; // used to look up the sublot when none is given
	private OrderStepInputPosition osiPosition;
	private List<IESignatureExecutor> signaturesException;
	private IESignatureExecutor signatureManualIdentification;
	private IIdentificationCheckSuite checkSuite;
	private List<String> signedExceptions;
	
	public IdentificationSublot(final Sublot theSublot, final String theSublotBarcode, final OrderStepInputPosition theOsiPosition, 
			final List<IESignatureExecutor> theSignaturesException, final IESignatureExecutor theSignatureManualIdentification,
			final IIdentificationCheckSuite theCheckSuite, final List<String> theSignedExceptions) {
		// Either value is enough on its own; when only a sublot is passed, the stored barcode
		// stays null.
		if (theSublot == null && theSublotBarcode == null) {
			throw new IllegalArgumentException("one of sublot and sublotBarcode must not be null");
		}
		if (theOsiPosition == null) {
			throw new IllegalArgumentException("osi must not be null");
		}
		if (theSublot == null) {
			// find sublot for barcode
			try {
				// The lookup runs during construction, so building instances from barcodes costs
				// one service call each.
				this.sublot = ServiceFactory.getService(IMFCService.class).getSublotFromBarcode(theSublotBarcode);
			}
			catch (MESInvalidBarcodeException e) {
				// The checked barcode failure is rethrown as a runtime exception with the original
				// as its cause, so the constructor needs no throws clause.
				throw new MESRuntimeException("No sublot found for barcode: <" + theSublotBarcode + ">", e);
			}
			if (this.sublot == null) {
				// sublot may NEVER be null!
				throw new MESRuntimeException("No sublot found for barcode: <" + theSublotBarcode + ">");
			}
		}
		else {
			this.sublot = theSublot;
		}
		// Stored even when a sublot was passed, and never compared with that sublot's own barcode.
		this.sublotBarcode = theSublotBarcode;
		this.osiPosition = theOsiPosition;
		// Lists and signatures are kept by reference and may be null, so later changes the caller
		// makes to these lists show through the getters.
		this.signaturesException = theSignaturesException;
		this.signatureManualIdentification = theSignatureManualIdentification;
		this.checkSuite = theCheckSuite;
		this.signedExceptions = theSignedExceptions;
	}
	
	public Sublot getSublot() {
		return sublot;
	}
	
	public String getSublotBarcode() {
		return sublotBarcode;
	}
	
	public OrderStepInputPosition getOsiPosition() {
		return osiPosition;
	}
	
	public List<IESignatureExecutor> getSignaturesException() {
		return signaturesException;
	}
	
	public IESignatureExecutor getSignatureManualIdentification() {
		return signatureManualIdentification;
	}
	
	public IIdentificationCheckSuite getCheckSuite() {
		return checkSuite;
	}
	
	public List<String> getSignedExceptions() {
		return signedExceptions;
	}
	
}
