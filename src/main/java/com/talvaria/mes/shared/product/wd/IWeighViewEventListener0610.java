/*
 * Combines barcode-scan and property-change callbacks with a phase confirmation callback for a
 * single weighing view listener.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;

import java.beans.PropertyChangeListener;

public interface IWeighViewEventListener0610 extends IBarcodeScannedListener, PropertyChangeListener
{

  void phaseConfirmed();

}
