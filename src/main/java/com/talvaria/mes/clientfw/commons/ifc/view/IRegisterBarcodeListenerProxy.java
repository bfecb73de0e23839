package com.talvaria.mes.clientfw.commons.ifc.view;

/**
 * This interface provides the minimal definition for barcode registration for dashboard screens.
 */
public interface IRegisterBarcodeListenerProxy {
	
    /**
     * Registers for barcodes.
     */
    void register();

    /**
     * Unregisters from barcodes.
     */
    void unregister();

}
