package com.talvaria.mes.clientfw.pec.ifc.listeners;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import javax.swing.SwingUtilities;

/**
 * ShowHideListener follows the activity set step like the BarcodeListenerProxy,
 * except it does not affect the barcode listening. When the current active form is
 * shown and hidden, this class sets a property on the DSForm that changes from
 * show to hide, indicating the current active status of the form to a bean
 * binding that can disable and enable the text box, etc.
 * 
 */
public class ShowHideListener {
    /**
     * The deinitialization listener used to register for the current form.
     */
    private IDeinitializationListener registeredDeinitializationListener;

    /**
     * Assigned only in the constructor, which rejects null.
     */
    private Form currentActiveDsForm;

    /**
     * Form property that holds SHOW or HIDE, for bindings on the form to read.
     */
    public static final String EVENT_TYPE_NAME = "eventType";
    public static final String SHOW = "show";
    public static final String HIDE = "hide";

    /**
     * Instantiates a ShowHideListener for a specified {@link Form form}.
     * 
     * @param activeDsForm
     *            must not be {@code null}
     * @throws IllegalArgumentException
     *             if {@code activeDsForm} is {@code null}.
     */
    public ShowHideListener(Form activeDsForm) {
        if (activeDsForm == null) {
            throw new IllegalArgumentException("activeDsForm must not be null");
        }
        this.currentActiveDsForm = activeDsForm;
    }

    /** Registers for the events of the form's current runtime activity set step. */
    public final void register() {
        // If the form has no current step, nothing is registered and the property is left as it
        // was.
        register((RuntimeActivitySetStep) this.currentActiveDsForm
                .getProperty("CurrentRuntimeActivitySetStep"));
    }

    private synchronized void register(RuntimeActivitySetStep rStep) {
        // On a repeated register, unregister sets HIDE first, then SHOW is set again below once
        // the new listener is in place.
        if (registeredDeinitializationListener != null) {
            unregister();
        }
        if (rStep != null) {
            IDeinitializationRegistry deninitializationRegistry = ServiceFactory
                    .getService(IDeinitializationRegistry.class);

            // Create a deinitialization listener that waits for events from the
            // list of steps to call
            // an IFC action
            registeredDeinitializationListener = new IDeinitializationListener() {
                @Override
                public void callback(
                        IDeinitializationEvent deinitializationEvent) {
                    switch (deinitializationEvent.getEventType()) {
                    case 7:
                        // deinitialization: defer unregistering this listener
                        unregisterLater();
                        break;
                    case 100:
                        // the hide event marks the form as hidden
                        setEventType(HIDE);
                        break;
                    case 101:
                        // the show event marks the form as shown
                        setEventType(SHOW);
                        break;
                    default:
                        break;
                    }
                }
            };

            // Register the listener for step events
            deninitializationRegistry.registerDeinitializationListener(rStep,
                    registeredDeinitializationListener, false);
            // The form is marked shown as soon as the listener is registered.
            setEventType(SHOW);
        }
    }

    private void unregisterLater() {
        // Deferred to the event dispatch thread rather than run inside the deinitialization
        // callback.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                unregister();
            }
        });
    }

    /** Unregisters the deinitialization listener and marks the form as hidden. */
    public final synchronized void unregister() {
        if (this.registeredDeinitializationListener != null) {
            // Unregister the deinitialization listener
            IDeinitializationRegistry deninitializationRegistry = ServiceFactory
                    .getService(IDeinitializationRegistry.class);
            deninitializationRegistry
                    .unregisterDeinitializationListener(registeredDeinitializationListener);
            registeredDeinitializationListener = null;
            // HIDE is set only when a listener was registered, so a second unregister does
            // nothing.
            this.setEventType(HIDE);
        }
    }

    /**
     * Returns the event type of the current active form.
     */
    public String getEventType() {
        // The empty string is returned only for a missing form, which the constructor rules out.
        if (currentActiveDsForm == null) {
            return "";
        } else {
            return (String) currentActiveDsForm
                    .getProperty(ShowHideListener.EVENT_TYPE_NAME);
        }
    }

    /**
     * Sets the event type of the current active form
     * 
     * @param eventType
     */
    public void setEventType(String eventType) {
        if (this.currentActiveDsForm != null) {
            this.currentActiveDsForm.setProperty(
                    ShowHideListener.EVENT_TYPE_NAME, eventType);
        }
    }
}
