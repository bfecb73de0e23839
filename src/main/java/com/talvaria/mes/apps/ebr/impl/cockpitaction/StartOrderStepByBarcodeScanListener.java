package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * This class reacts on the barcodescan event and delegates it to
 * {@link OrderStepStarterByBatchScan} or to {@link OrderStepStarterByTreatmentIDScan} depending on
 * the given processing type
 */
public class StartOrderStepByBarcodeScanListener implements IBarcodeScannedListener {

	/**
	 * For batch processing, the {@link OrderStepStarterByBatchScan} is tried first. If it does not
	 * handle the barcode, the {@link OrderStepStarterByTreatmentIDScan} tries to interpret the
	 * barcode as TreatmentID of a unit procedure.
	 */
	private final OrderStepStarterByBatchScan orderStepStarterByBatchScan;
	private final OrderStepStarterByTreatmentIDScan orderStepStarterByTreatmentIDScan;

	private S88ProcessingType processingType;

	public StartOrderStepByBarcodeScanListener(final S88ProcessingType theProcessingType) {
		super();
		this.processingType = theProcessingType;
		this.orderStepStarterByBatchScan = new OrderStepStarterByBatchScan();
		// The TreatmentID starter receives the same processing type as this listener.
		this.orderStepStarterByTreatmentIDScan = new OrderStepStarterByTreatmentIDScan(this.processingType);
	}

	@Override
	public void barcodeScanned(final String barcode) {
		// A null processing type fails here with a NullPointerException. Any type other than BATCH
		// or WORKFLOW is rejected below.
		switch (this.processingType) {
			case BATCH:
				// The TreatmentID starter runs only when the batch starter returns false, so one
				// scan never starts through both.
				if (!this.orderStepStarterByBatchScan.barcodeScanned(barcode)) {
					this.orderStepStarterByTreatmentIDScan.barcodeScanned(barcode);
				}
				break;
			case WORKFLOW:
				this.orderStepStarterByTreatmentIDScan.barcodeScanned(barcode);
				break;
			default:
				throw new MESRuntimeException("invalid processing type" + this.processingType);
		}

	}
}
