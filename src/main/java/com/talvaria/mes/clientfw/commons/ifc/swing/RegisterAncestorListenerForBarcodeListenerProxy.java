package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.talvaria.mes.clientfw.commons.ifc.view.IRegisterBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.listeners.AbstractBarcodeListenerProxy;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Implementation of {@link IRegisterBarcodeListenerProxy} to listen for barcodes for non-modal
 * dialogs.
 */
public class RegisterAncestorListenerForBarcodeListenerProxy<BarcodeListenerProxyType extends AbstractBarcodeListenerProxy>
    implements IRegisterBarcodeListenerProxy {

  /**
   * This is null while not registered.
   */
  private AncestorListener showHideListener = null;

  private final JComponent componentVisible;

  private final BarcodeListenerProxyType barcodeListenerProxy;

  /**
   * Constructor.
   * 
   * @param component The component whose visibility drives the "listen" lifecycle.
   * @param aBarcodeListenerProxy The proxy for the register and unregister actions linked to the
   *        lifecycle of the listening proxy.
   */
  public RegisterAncestorListenerForBarcodeListenerProxy(final JComponent component,
      final BarcodeListenerProxyType aBarcodeListenerProxy) {
    if (component == null) {
      throw new IllegalArgumentException("The component must not be null");
    }
    if (aBarcodeListenerProxy == null) {
      throw new IllegalArgumentException("The barcodeListenerProxy must not be null");
    }

    componentVisible = component;
    barcodeListenerProxy = aBarcodeListenerProxy;
  }

  @Override
  public void register() {
    // avoid registering the listener twice
    unregister();

    showHideListener = new AncestorListener() {

      @Override
      public void ancestorRemoved(final AncestorEvent event) {
        barcodeListenerProxy.hide();
      }

      @Override
      public void ancestorMoved(final AncestorEvent event) {
        // do nothing
      }

      @Override
      public void ancestorAdded(final AncestorEvent event) {
        barcodeListenerProxy.show();
      }
    };
    componentVisible.addAncestorListener(showHideListener);
    // Shown at once, because the component may already be displayed and ancestorAdded only fires
    // on later changes.
    barcodeListenerProxy.show();
  }

  @Override
  public void unregister() {
    // This does nothing when not registered, so hide is not called twice.
    if (showHideListener != null) {
      componentVisible.removeAncestorListener(showHideListener);
      barcodeListenerProxy.hide();
      showHideListener = null;
    }
  }

}
