/*
 * Scanner action that gives every scanned barcode to a single treatment-ID starter created with
 * the action.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ScannerAction;

public class StartUnitProcedureByTreatmentIDScannerAction extends ScannerAction {

	private static final long serialVersionUID = 1L;

	private final OrderStepStarterByTreatmentIDScan orderStepStarterByTreatmentIDScan;

	public StartUnitProcedureByTreatmentIDScannerAction() {
		super();
		// Passes null as the processing type, whereas StartOrderStepByBarcodeScanListener passes
		// BATCH or WORKFLOW.
		this.orderStepStarterByTreatmentIDScan = new OrderStepStarterByTreatmentIDScan(null);
	}

	@Override
	public void barcodeScanned(final String barcode) {
		this.orderStepStarterByTreatmentIDScan.barcodeScanned(barcode);
	}

}
