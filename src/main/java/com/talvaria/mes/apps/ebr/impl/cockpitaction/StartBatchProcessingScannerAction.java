/*
 * Scanner action that gives every scanned barcode to a single batch-scan starter created with the
 * action.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ScannerAction;

public class StartBatchProcessingScannerAction extends ScannerAction {

	private static final long serialVersionUID = 1L;

	private final OrderStepStarterByBatchScan orderstepStarter;

	public StartBatchProcessingScannerAction() {
		super();
		this.orderstepStarter = new OrderStepStarterByBatchScan();
	}

	@Override
	public void barcodeScanned(final String barcode) {
		// The starter's boolean result is discarded, so there is no fallback to treatment-ID
		// interpretation here.
		this.orderstepStarter.barcodeScanned(barcode);
	}

}
