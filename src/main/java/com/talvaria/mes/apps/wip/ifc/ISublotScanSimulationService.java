package com.talvaria.mes.apps.wip.ifc;

import com.talvaria.mes.commons.base.ifc.BarcodeInputSimulator;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * The simulator is displayed as soon as it is created, so the caller receives an already visible
 * BarcodeInputSimulator.
 */
public interface ISublotScanSimulationService extends IMESService {

	/**
	 * Creates the simulator depending on:
	 * - number of repetitions, in case numOfLabelPrintingRepetitions is set.
	 * - single barcode reading if numOfLabelPrintingRepetitions is not set.
	 * Displays it immediately.
	 */
	BarcodeInputSimulator createSimulator(BarcodeListener barcodeListener, String batchName, String sublotName,
			int numOfLabelPrintingRepetitions);

}
