package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.pec.ifc.helper.BarcodeScannerSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.IMFCServicePNuts;

/**
 * Helper class to be used for systems that support barcodes. Bundles common
 * behaviors.
 * 
 */
public final class BarcodeHelper {

	/**
	 * Retrieves a sublot from the {@link IMFCService} service and sets a new
	 * barcode on the listener.
	 * 
	 * @param listener
	 *            barcode listener instance on the dialog, on which the barcode
	 *            and sublot objects are listening.
	 * @param barcode
	 *            barcode to search for.
	 * @return Sublot instance or null, if the barcode was invalid.
	 */
	public static Sublot retrieveSublotFromBarcode(ObjectBinderEnhanced listener, String barcode) {
		// Stays null for a null or one-character barcode, so no lookup is made and the handler
		// below still receives the null response with the barcode.
		Response response = null;
		// Only barcodes longer than one character are looked up
		if (barcode != null && barcode.length() > 1) {
			response = ((IMFCServicePNuts) ServiceFactory.getServicePNuts(IMFCService.class)).getSublotFromBarcode(
					barcode);
		}
		return BarcodeScannerSupport.handleBarcodeListenerResponse(listener, response, barcode);
	}
	
	/**
	 * Only static helpers are offered; the private constructor keeps the class from being
	 * instantiated.
	 */
	private BarcodeHelper() {
		// Empty constructor
	}

}
