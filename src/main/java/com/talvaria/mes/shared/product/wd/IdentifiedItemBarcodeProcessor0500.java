package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;

/**
 * Specialty processor for dealing with mixed results,
 * e.g. a scanned string could be
 * - the barcode of a container
 * - or the identification of a sublot
 * <br>
 * 
 * In order to reduce clutter, the processor was designed for dealing with container and sublot scans.
 */
public class IdentifiedItemBarcodeProcessor0500 {
	
	/**
	 * Holds the quiet-mode flag for this processor; setQuietMode only forwards to it.
	 */
	private final SublotIdentificationBarcodeProcessor0500 sublotBarcodeProcessor = new SublotIdentificationBarcodeProcessor0500();
	

	/**
	 * Tries to validate the scanned <code>barcode</code> by first getting the container,
	 * then the sublot. If both fail and no dialog was displayed yet, it displays an error message
	 * unless in quiet mode.
	 * @param barcode from scanner, can be container or sublot identification string
	 * @param listener passed on to the sublot barcode processor
	 * @return null, if there's nothing to return.
	 */
	public IIdentifiedItem0500 processBarcode(final String barcode, final IBarcodeScannedListener listener) {
		
		final IMESContainerEquipmentService containerEquipmentService =
				ServiceFactory.getService(IMESContainerEquipmentService.class);
		// The container barcode is tried first, so a code valid for both a container and a sublot
		// yields the container.
		final IMESContainerEquipment container = containerEquipmentService.loadMESContainerEquipmentByBarcode(barcode);
		if(container != null) {
			return IdentifiedItem0500.createItem(container);
		}
	
		// the scanned string was not identified as the container
		// try to identify it as a sublot
		final Sublot sublot = sublotBarcodeProcessor.processBarcode(barcode, listener);
		if(sublot != null) {
			return IdentifiedItem0500.createItem(sublot);
		}
			
		// Skipped when the sublot processor already showed a dialog, so the user sees one message
		// per failed scan, not two.
		if (!sublotBarcodeProcessor.wasDialogDisplayed() && !sublotBarcodeProcessor.isQuietMode()) {
			WDHelper0500.showErrorDialog(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500",
					"NoContainerOrSublotScanned_ErrorMsg"));
		}
		return null;
	}

	public void setQuietMode(final boolean quietMode) {
		sublotBarcodeProcessor.setQuietMode(quietMode);
	}

}
