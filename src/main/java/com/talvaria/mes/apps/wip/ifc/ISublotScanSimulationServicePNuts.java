package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Response counterpart of ISublotScanSimulationService. The simulator type does not appear in the
 * signature.
 */
public interface ISublotScanSimulationServicePNuts extends IMESServicePNuts {

	/**
	 * Creates the simulator depending on:
	 * - number of repetitions, in case numOfLabelPrintingRepetitions is set.
	 * - single barcode reading if numOfLabelPrintingRepetitions is not set.
	 * Displays it immediately.
	 */
	Response createSimulator(BarcodeListener barcodeListener, String batchName, String sublotName,
			int numOfLabelPrintingRepetitions);

}
