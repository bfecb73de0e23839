package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Base class for JPanels that are displayed in EBR cockpits.
 *
 * Executes some initializations, like barcode scanner registration and
 * deregistration when the panel is removed,...
 *
 * Any EBR cockpit panels should be derived based on this class rather
 * than on plain JPanel.
 */
public abstract class CockpitActionJPanel extends JPanel implements ICockpitActionJPanel
{
    /** use always current version of serialVersionUID **/
    private static final long serialVersionUID = 1L;
    private BarcodeListenerSwingProxy barcodeProxy;

    @Override
    public void buildUI()
    {
        // The content is built before the ancestor listener is added, so registration on display
        // always finds the panel built.
        buildPanelContent();

        initAncestorListener();
    }

    private void initAncestorListener()
    {
        addAncestorListener(new AncestorListener()
        {
            @Override
            public void ancestorAdded(AncestorEvent event)
            {
                onOpenActionJPanel();
            }

            @Override
            public void ancestorMoved(AncestorEvent event)
            {
                // noop
            }

            @Override
            public void ancestorRemoved(AncestorEvent event)
            {
                onCloseActionJPanel();
                // The listener removes itself after the first removal, so a panel shown again
                // later registers no scanner unless buildUI runs again.
                removeAncestorListener(this);
            }
        });
    }

    /**
     * Called when this EBRPanel is displayed in the EBR cockpit. Implementations can overwrite this method, but
     * MUST call super.onOpenActionJPanel() FIRST! This method call initializes/registers the barcode listener.
     */
    protected void onOpenActionJPanel()
    {
        registerBarcodeScanner(getBarcodeScannedListener());
    }

    /**
     * Called when this EBRPanel is removed from the EBR cockpit. Implementations can overwrite this method, but
     * MUST call super.onCloseActionJPanel() LAST! This method call releases/deregisters the barcode listener.
     */
    protected void onCloseActionJPanel()
    {
        deregisterBarcodeScanner();
    }

    /**
     * Called by buildUI to create the panel's content. Implementations must create their inner ui components.
     */
    protected abstract void buildPanelContent();

    /**
     * Barcode listener initialization. Client implementations can overwrite this methods, but MUST call
     * super.registerBarcodeScanner(aListener) FIRST!
     *
     * @param aListener the scanner listener
     */
    protected void registerBarcodeScanner(IBarcodeScannedListener aListener)
    {
        // A null listener creates no proxy and registers nothing.
        if (aListener == null)
        {
            return;
        }

        // The proxy is created once and reused until deregisterBarcodeScanner resets it to null.
        if (barcodeProxy == null)
        {
            barcodeProxy = new BarcodeListenerSwingProxy(this);
        }

        barcodeProxy.addBarcodeScannedListener(aListener);
        barcodeProxy.register();
    }

    /**
     * Implementations should return the barcode listener to be used in the receiver panel. No proxy instantiation should be done
     * by the implementation (the proxy is managed by this class) => the method just returns the barcode listener
     *
     * @return the scanner listener
     */
    protected abstract IBarcodeScannedListener getBarcodeScannedListener();

    /**
     * Barcode listener deinitialization. Client implementations can overwrite this methods, but MUST call
     * super.deregisterBarcodeScanner() LAST!
     */
    protected void deregisterBarcodeScanner()
    {
        // Does nothing when no proxy exists. Clearing the field makes the next registration create
        // a new proxy bound to this panel.
        if (barcodeProxy != null)
        {
            barcodeProxy.removeAllBarcodeScannedListener();
            barcodeProxy = null;
        }
    }

    @Override
    public JPanel getJPanel()
    {
        return this;
    }

    @Override
    public boolean isDependentOn(final IRuntimeEntity runtimeEntity)
    {
        // Cockpit action panels never depend on a runtime entity.
        return false;
    }
}
