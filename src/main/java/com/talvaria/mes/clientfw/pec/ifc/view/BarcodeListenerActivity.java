package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ActivityProxy;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.listeners.BarcodeListenerProxy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This activity is used in context with {@link com.talvaria.mes.clientfw.pec.ifc.listeners.BarcodeListenerProxy}.
 * It registers a propertyChangeListener for a proxy that captures strings input through a
 * scanner, and issues an event 'barcodeScanned(barcode)' to pnuts.
 * while "swallow input" is true, strings are issued to pnuts. Optionally while set to false
 * they can be passed to a workArea activity, or to some TextField, as in the following
 * example:
 * <code>
 *     defaultToolkitKeys["barcodeScanned(barcode)"] = function
 *     {
 *
 *     if (inActivity?) then
 *         a0 = barcode;
 *         raiseEvent( "sendDataToAutoIdActivity" )
 *     else -- if no activity is in use → fill TextField
 *         -- focus is always on TextField provided with name 'barcodeRecipientField':
 *         Control( "barcodeRecipientField" , "field" )._setValue(barcode);
 *     fi
 *     };
 * </code>
 */
public class BarcodeListenerActivity extends ActivitySupport implements PropertyChangeListener {
    /** name of activity input item */
    public static final String INPUT_ITEM_SWALLOW_INPUT = "swallow input";
    private static final String BARCODE_EVENT_VARIABLE_NAME = "barcode";
    /**
     * Must equal the entry returned by getActivityEvents() and the key the pnuts handler is bound
     * to; the name in parentheses matches BARCODE_EVENT_VARIABLE_NAME.
     */
    private static final String BARCODE_EVENT_NAME = "barcodeScanned(barcode)";

    /**
     * Stays null unless startup() found an ActivityProxy parent, so every use checks for null.
     */
    private IBarcodeListenerProxy barcodeListener;

    public String getActivityDescription() {
        return "Non GUI activity to pass scanned barcodes to pnuts scripting.";
    }

    public String getBaseName() {
        return getClass().getSimpleName();
    }

    protected Response doWork() {
        return new Response();
    }

    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(BarcodeListenerActivity.class, INPUT_ITEM_SWALLOW_INPUT, Boolean.class, //
                // optional attributes
                new Object[] { //
                        "shortDescription", "while true all scanned input is discarded" })//
        };
    }

    protected void inputItemSet(String inItemName, Object inValue) {
        if (INPUT_ITEM_SWALLOW_INPUT.equals(inItemName)) {
            // The passed value is ignored; the item is read again through getInputItem().
            updateSwallowInputAccordingToInputItem();
        }
    }

    private void updateSwallowInputAccordingToInputItem() {
        Object inputItem = getInputItem(INPUT_ITEM_SWALLOW_INPUT);
        // do it only when input item is set otherwise we get warnings when initializing the activity.
        if (inputItem instanceof Boolean) {
            Boolean b = (Boolean) inputItem;
            if (barcodeListener != null) {
                // Before startup() there is no listener yet, so the value is applied later from
                // startup().
                barcodeListener.setSwallowInput(b.booleanValue());
            }
        }
    }

    public String[] getActivityEvents() {
        return new String[] { BARCODE_EVENT_NAME };
    }

    @Override
    public void startup() {
        super.startup();
        // in a WorkContainer the parent is a ClientWorkContainerActivity which is an ActivityProxy
        if (getParent() instanceof ActivityProxy) {
            Form topParent = ((ActivityProxy)getParent()).getTopParent();
            barcodeListener = new BarcodeListenerProxy(topParent);
            barcodeListener.register();
            // set swallowInput to false by default. The WorkArea handles key events anyway,
            // so we don't want to consume them here.
            barcodeListener.setSwallowInput(false);
            // do it here as well. During activity initialization we didn't yet have access to the barcode listener,
            // so the update in inputItemSet() was not possible.
            updateSwallowInputAccordingToInputItem();
            // Registered after the swallow flag is set, so the configured input item overrides the
            // false default before any scan is delivered.
            barcodeListener.addPropertyChangeListener(this);
        }
    }

    @Override
    public void shutdown() {
        super.shutdown();
        if (barcodeListener != null) {
            barcodeListener.removePropertyChangeListener(this);
            // The property listener is removed before the proxy is unregistered.
            barcodeListener.unregister();
        }
    }

    /** {@inheritDoc} */
    public void propertyChange(PropertyChangeEvent evt) {
        // Property changes other than "scanInput" are ignored.
        if ("scanInput".equals(evt.getPropertyName())) {
            // send barcode to pnuts, which decides what to do with it.
            ScriptArgument scriptArgument = new ScriptArgument(BARCODE_EVENT_VARIABLE_NAME, evt.getNewValue());
            // The scanned value reaches the script as the variable "barcode".
            fireActivityEvaluateScript(BARCODE_EVENT_NAME, new ScriptArgument[] { scriptArgument });
        }
    }
}
