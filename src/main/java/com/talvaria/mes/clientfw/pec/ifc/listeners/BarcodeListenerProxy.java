package com.talvaria.mes.clientfw.pec.ifc.listeners;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.swing.RegisterAncestorListenerForBarcodeListenerProxy;
import com.talvaria.mes.clientfw.commons.ifc.view.IRegisterBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import javax.swing.SwingUtilities;

/**
 * An extension of {@link AbstractBarcodeListenerProxy} which also stores a ds form context; the intended usage
 * is for clients of the proxy to use our code to register and unregister the current form as this PCC
 * progresses through its activity set, so typical registration following this PCC's initialization will
 * look like this:
 * <pre><code>
 * private IBarcodeListenerProxy proxy;
 *
 * public MyPcc() {
 *     proxy = new BarcodeListenerProxy(myForm);
 *     proxy.register();
 * }
 * </code></pre>
 *
 * @see com.talvaria.mes.commons.base.ifc.BarcodeListener
 * @see com.talvaria.mes.commons.base.ifc.IBarcodeListener
 * @see com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy
 */
public class BarcodeListenerProxy extends AbstractBarcodeListenerProxy {

    /**
     * Non-null exactly while the proxy is registered for step events. register and unregister test
     * it.
     */
    private IDeinitializationListener registeredDeinitializationListener;

    private Form currentActiveDsForm;

    private final IRegisterBarcodeListenerProxy showHideListener;

    /**
     * Instantiates a BarcodeListenerProxy for a specified {@link Form form}.
     *
     * @param activeDsForm must not be {@code null}
     * @throws IllegalArgumentException if {@code activeDsForm} is {@code null}.
     */
    public BarcodeListenerProxy(Form activeDsForm) {
        if (activeDsForm == null) {
            throw new IllegalArgumentException("activeDsForm must not be null");
        }
        this.currentActiveDsForm = activeDsForm;
        // listen to a component on the activeDsForm to register the activeDsForm
        this.showHideListener = new RegisterAncestorListenerForBarcodeListenerProxy(
                this.currentActiveDsForm.getJComponent(), this);
    }

    /** {@inheritDoc} */
    @Override
    public void register() {
        // The step comes from the form's CurrentRuntimeActivitySetStep property. If it is null,
        // only the ancestor listener is registered.
        register((RuntimeActivitySetStep) this.currentActiveDsForm.getProperty("CurrentRuntimeActivitySetStep"));
    }

    private synchronized void register(RuntimeActivitySetStep rStep) {
        // Registering again first drops the earlier registration, so each proxy holds at most one
        // deinitialization listener.
        if (registeredDeinitializationListener != null) {
            unregister();
        }
        if (rStep != null) {
            IDeinitializationRegistry deninitializationRegistry =
                    ServiceFactory.getService(IDeinitializationRegistry.class);

            // Create a deinitialization listener that waits for events from the step to call
            // an IFC action
            registeredDeinitializationListener = new IDeinitializationListener() {
                @Override
                public void callback(IDeinitializationEvent deinitializationEvent) {
                    switch (deinitializationEvent.getEventType()) {
                    case 7:
                        // deinitialization: defer unregistering from the shared barcode listener
                        unregisterLater();
                        break;
                    case 100:
                        // the hide event takes away the barcode listener
                        hide();
                        break;
                    case 101:
                        // the show event gives back the barcode listener
                        show();
                        break;
                    default:
                        break;
                    }
                }
            };

            // Register the listener for step events
            deninitializationRegistry.registerDeinitializationListener(rStep, registeredDeinitializationListener, false);
            // Barcode listeners are attached as soon as the step registration is made.
            show();
        }
        // Runs whether or not a step was found.
        showHideListener.register();
    }

    private void unregisterLater() {
        // Unregistering runs later on the event dispatch thread rather than inside the callback
        // that reported deinitialization.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                unregister();
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public final synchronized void unregister() {
        if (this.registeredDeinitializationListener != null) {
            // Unregister the deinitialization listener
            IDeinitializationRegistry deninitializationRegistry =
                    ServiceFactory.getService(IDeinitializationRegistry.class);
            deninitializationRegistry.unregisterDeinitializationListener(registeredDeinitializationListener);
            registeredDeinitializationListener = null;
            // Barcode listeners are detached only when a step registration existed.
            this.hide();
        }
        // The ancestor listener is always unregistered, also when no step was registered.
        showHideListener.unregister();
    }

    /** {@inheritDoc} */
    @Override
    public Form getCurrentActiveDsForm() {
        return this.currentActiveDsForm;
    }
}
