/*
 * Extends the barcode listener with a second callback that returns a boolean to its caller.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

public interface IConsumableBarcodeScannedListener extends IBarcodeScannedListener
{
    public boolean consumableBarcodeScanned(String barcode);
}
