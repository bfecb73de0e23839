package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitEventListener;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;

/**
 * Prepares scanner (barcode) processing. A barcode listener will be registered once on the current
 * cockpit when it first gets visible. The action itself can't be executed (throws exception).
 */
public abstract class ScannerAction extends AbstractAction implements IBarcodeScannedListener, ICockpitEventListener {

  private static final long serialVersionUID = 1L;

  /**
   * The flag is per action instance. After the first registration, cockpits that become visible
   * later never get this listener.
   */
  private AtomicBoolean registered = new AtomicBoolean(false);

  /**
   * Creates action
   */
  protected ScannerAction() {
    // Every subclass shares the name of this base class, not its own class name.
    super(ScannerAction.class.getName());
  }

  @Override
  public void cockpitGotVisible(ICockpitController aCockpit) {
    // Barcode listener only needs to be registered once on first call
    if (registered.getAndSet(true)) {
      return;
    }
    aCockpit.addBarcodeListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent aE) {
    // This always throws. Scanning works through the barcode and cockpit callbacks, not through
    // this action.
    throw new MESRuntimeException("'actionPerformed' not supported for this action.");
  }

}
