/*
 * Callback contract through which a scanned barcode string is passed to a listener.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

public interface IBarcodeScannedListener
{
    public void barcodeScanned(String barcode);
}
