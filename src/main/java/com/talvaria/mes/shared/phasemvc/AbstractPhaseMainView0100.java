package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract class represents the main panel layout of a phase
 * view. 
 *
 * @param <ModelType> the type of model this view is based on
 */
public abstract class AbstractPhaseMainView0100<ModelType extends AbstractPhaseModel0100> 
          extends AbstractPhaseBaseView0100<ModelType> {
    private static final long serialVersionUID = 1L;
    
    /**
     * the logger
     */
    private static final Log LOGGER = 
        LogFactory.getLog(AbstractPhaseMainView0100.class);
    
    /**
     * The barcode listener proxy
     */
    protected final BarcodeListenerSwingProxy barcodeListenerProxy; 

    /**
     * The confirmation button
     */
    private ConfirmButton confirmButton = null;
    
    /**
     * the button listener
     */
    private ConfirmButtonListener confirmButtonListener = null;
    
    
    /**
     * The constructor has to be able to create a new
     * view object. The view has to be created based on 
     * the process parameters assigned to the phase
     * on basic recipe level.
     * 
     * @param model the model of this view
     */
    protected AbstractPhaseMainView0100(ModelType model) {
        super(model);
        
        // Only a view created while the phase is ACTIVE gets a barcode proxy. In every other
        // status the field stays null, so enableBarcodeInput and unregisterListeners must check it
        // for null.
        if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
            barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
            barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
            barcodeListenerProxy.register();
        } else {
            barcodeListenerProxy = null;
        }
    }

    /**
     * Remove the confirmation button listener and unregister
     * the confirmation button as component for completion.
     */
    protected void cleanUpConfirmButton() {
        // This undoes only what configureConfirmButton registered. Clearing the listener field
        // lets a later configureConfirmButton call register the button again.
        if (getConfirmButton() != null && confirmButtonListener != null) {
            getConfirmButton().removeActionListener(confirmButtonListener);
            confirmButtonListener = null;
            getModel().removeComponentForCompletion(getConfirmButton());
        }
    }
    
    /**
     * Register the confirmation button listener and activate/
     * deactivate the button depending on the model status.
     */
    protected void configureConfirmButton() {
        // The enabled state is re-applied from the current status on every call. The listener is
        // added only while the field is null, so repeated calls never stack duplicate listeners.
        enableConfirmButton(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));
        if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && confirmButtonListener == null) {
            confirmButtonListener = new ConfirmButtonListener();
            // This reads the field directly, so setConfirmButton must have been called first, or
            // this line fails once the status is ACTIVE.
            confirmButton.addActionListener(confirmButtonListener);
            getModel().addComponentForCompletion(getConfirmButton());
        }
    }
    
    /**
     * Create the confirmation panel and register the
     * according listener.
     * 
     * @return the complete panel for confirming user input
     * to close the phase
     */
    protected Component createConfirmPanel() {
        // The button must be set before the panel is built and before configureConfirmButton runs,
        // because both read it back through the field.
        setConfirmButton(new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus())));
        Component component = createConfirmPanel(getConfirmButton());
        configureConfirmButton();
        return component;
    }
    
    /**
     * Enable or disable the barcode input.
     * 
     * @param enabled TRUE, if barcode input shall be enabled; FALSE, otherwise
     */
    public void enableBarcodeInput(boolean enabled) {
        if (barcodeListenerProxy != null) {
            // A disabled input makes the proxy swallow scans instead of forwarding them to
            // BarcodeScanForwarder.
            barcodeListenerProxy.setSwallowInput(!enabled);
        }
    }
    
    /**
     * Enable or disable the confirmation button; an enabled button requests the focus.
     * 
     * @param enable TRUE, if the button shall be enabled; FALSE, otherwise.
     */
    protected void enableConfirmButton(final boolean enable) {
        if (confirmButton != null) {
            // Swing components are changed on the EDT. From any other thread the change is queued,
            // so isConfirmButtonEnabled can still report the old state right after this returns.
            if (SwingUtilities.isEventDispatchThread()) {
                confirmButton.setEnabled(enable);
                if (enable) {
                    confirmButton.requestFocusInWindow();
                }
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        confirmButton.setEnabled(enable);
                        if (enable) {
                            confirmButton.requestFocusInWindow();
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Fire the corresponding event.
     */
    @Override
    public void firePhaseConfirmed() {
        // Without a registered listener a confirmation is only logged and otherwise dropped.
        if (viewEventListener != null) {
            viewEventListener.phaseConfirmed();
        } else {
            LOGGER.warn("no eventlistener registered");
        }
    }
    
    /**
     * Get the confirmation button.
     * 
     * @return the confirmation button.
     */
    protected ConfirmButton getConfirmButton() {
        return confirmButton;
    }
    
    /**
     * Get an identifier for the column in the navigator where
     * status relevant information shall be displayed.
     * 
     * @return a unique identifier 
     */
    protected abstract String getNavigatorInfoColumn();

    /**
     * Check if the confirm button is enabled.
     * 
     * @return TRUE, if the confirm button is enabled
     */
    public boolean isConfirmButtonEnabled() {
        // The button is null until createConfirmPanel or setConfirmButton has run; until then this
        // reports not enabled.
        if (confirmButton != null) {
            return confirmButton.isEnabled();
        } else {
            return false;
        }
    }
    
    /**
     * Set the confirmation button.
     * 
     * @param confirmButton the new confirm button.
     */
    protected void setConfirmButton(ConfirmButton confirmButton) {
        this.confirmButton = confirmButton;
    }    
    

    /**
     * Called when the view shall be unregistered from all
     * listeners, used services etc.
     */
    @Override
    public void unregisterListeners() {
        // The superclass listeners are released first, then the scanner proxy, then the confirm
        // button's listener and its completion registration.
        super.unregisterListeners();
        // the proxy only exists for views created in status ACTIVE
        if (barcodeListenerProxy != null) {
            barcodeListenerProxy.unregister();
        }
        cleanUpConfirmButton();
    }
    
    /**
     * To fire the confirm event.
     */
    class ConfirmButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            firePhaseConfirmed();
        }
    }
}
