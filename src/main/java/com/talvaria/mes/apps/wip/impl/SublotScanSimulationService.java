/*
 * Builds a barcode input simulator for a run of consecutively numbered sublots of one batch.
 * Starting from a name such as SL007, it derives the following names and loads each sublot.
 * Existing sublots are turned into barcode strings by the inventory barcode parser, and the list
 * is handed to a simulator bound to the given listener.
 */
package com.talvaria.mes.apps.wip.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.wip.ifc.ISublotScanSimulationService;
import com.talvaria.mes.commons.base.ifc.BarcodeInputSimulator;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class SublotScanSimulationService implements ISublotScanSimulationService {

	private static final String SL_PREFIX = "SL";

	public BarcodeInputSimulator createSimulator(
			BarcodeListener barcodeListener, String batchName, String sublotName, int count) {
		if (barcodeListener == null) {
			throw new IllegalArgumentException("barcodeListener must not be null");
		}
		
		if (batchName == null || batchName.length() == 0) {
			throw new IllegalArgumentException("batchName must not be null or empty");
		}
		// The part after SL must later parse as an int, so names like SLX1 or plain SL pass this
		// check but fail with NumberFormatException in generateBarcodes.
		if (sublotName == null || !sublotName.startsWith(SL_PREFIX)) {
			throw new IllegalArgumentException("sublotName must start with " + SL_PREFIX);
		}
		if (count <= 0) {
			throw new IllegalArgumentException("count must be positive");
		}
		
		List barcodes = generateBarcodes(batchName, sublotName, count);
		BarcodeInputSimulator simulator = new BarcodeInputSimulator(barcodeListener); 
		simulator.addBarcodesToSimulate(barcodes);
		return simulator;
	}
	
	private List<String> generateBarcodes(final String batchName, final String sublotName, final int count) {
		List barcodes = new ArrayList(count);
		// Zero-padding keeps the original digit width, so SL007 with count 3 yields SL007, SL008
		// and SL009. Numbers that outgrow the width are not cut, so SL99 with count 2 yields SL99
		// and SL100.
		int numberWidth = sublotName.length() - SL_PREFIX.length();
		int sublotNumber = Integer.parseInt(sublotName.substring(SL_PREFIX.length()));
		for (int i = 0; i < count; ++i) {
			StringBuilder sb = new StringBuilder();
			sb.append(Integer.toString(sublotNumber + i));
			while (sb.length() < numberWidth) {
				sb.insert(0, '0');
			}
			String barcode = generateBarcode(batchName, SL_PREFIX + sb.toString());
			// Sublots that do not exist are skipped, so the result may hold fewer than count
			// barcodes, or none at all.
			if (barcode != null) {
				barcodes.add(barcode);
			}
		}
		return barcodes;
	}

	/**
	 * Returns the barcode string of the given sublot, or null if the sublot does not exist.
	 */
	private String generateBarcode(final String batchName, final String sublotName) {
		Sublot sublot = ServiceFactory.getService(ISublotService.class)
			.loadSublot(batchName, sublotName, true);
		if (sublot == null) {
			return null;
		}
		
		return InventoryServiceProvider
			.getSublotBarcodeParser()
			.generateSublotBarcodeString(sublot);
	}
}
