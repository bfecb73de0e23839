/*
 * Listener for weigh views that receives barcode scans and property changes and is told when a
 * phase is confirmed.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;

import java.beans.PropertyChangeListener;

public interface IWeighViewEventListener0500 extends IBarcodeScannedListener, PropertyChangeListener
{
  void phaseConfirmed();
}
