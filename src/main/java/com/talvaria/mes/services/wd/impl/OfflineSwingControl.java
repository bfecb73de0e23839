/*
 * Lets a user type scale readings by hand when no scale is connected. Each request method picks a
 * prompt title and passes it to input, which builds a ScalesOfflineDialog from the descriptor's
 * ranges and returns the value the dialog reports. The titles start as English text and are
 * replaced from the message pack only when the descriptor supplies DsMessages. The dialog always
 * runs on the Swing event dispatch thread, and its result reaches the caller through the shared
 * inputResult field.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.IOfflineScalesControl;
import com.talvaria.scales.Range;
import com.talvaria.scales.ui.ScalesOfflineDialog;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class OfflineSwingControl implements IOfflineScalesControl {

    private static final String MSG_PACK_NAME = "srv_wd.OfflineSwingControl";

    /**
     * These English titles stay in use unless the constructor finds messages and overwrites all
     * five.
     */
    private String enterTareValue = "Enter tare value";

    private String enterWeighedValue = "Enter weighed value";

    private String enterAdjustValue = "Enter deviation value from scale after calibration with adjustment";

    private String enterCalibrateValue = "Enter deviation value from scale after calibration without adjustment";

    private String enterManualTare = "Enter tare preset value";


    private final AbstractScalesDescriptor descriptor;

    /**
     * The runnable writes this on the event dispatch thread, and the calling thread reads it after
     * invokeAndWait returns.
     */
    private IMeasuredValue inputResult;

    public OfflineSwingControl(final AbstractScalesDescriptor desc) {
        this.descriptor = desc;
        DsMessages messages = null;
        // The messages object only decides whether localization happens; a null descriptor or null
        // messages keeps the English titles.
        if (desc != null) {
            messages = desc.getDsMessages();
        }
        if (messages != null) {
            enterTareValue = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "enterTareValue");
            enterWeighedValue = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "enterWeighedValue");
            enterAdjustValue = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "enterAdjustValue");
            enterCalibrateValue = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "enterCalibrateValue");
            enterManualTare	= I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "enterManualTare");
        }
    }

    /**
     * Each request method differs only in the prompt title it hands to input.
     */
    public IMeasuredValue requestWeigh()  {
        return input(enterWeighedValue);
    }

    public IMeasuredValue requestTareWeigh()  {
        return input(enterTareValue);
    }

    public IMeasuredValue requestadjustWeigh()  {
        return input(enterAdjustValue);
    }

    public IMeasuredValue requestPresetTare()  {
        return input(enterManualTare);
    }

    public IMeasuredValue requestcalibrateWeigh()  {
        return input(enterCalibrateValue);
    }

    public IMeasuredValue input(final String title) {
        Runnable runnable = new Runnable() {
            public void run()  {
                // The first range's symbol becomes the dialog's unit, so an empty range array
                // fails here and is rethrown as a RuntimeException.
                Range[] ranges = descriptor.getRanges();
                try {
                    Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
                    MeasuredValueFormat format = new MeasuredValueFormat(PCContext.getServerImpl());
                    ScalesOfflineDialog dialog = new ScalesOfflineDialog(focusedWindow, title, ranges, ranges[0].getSymbol(), format);
                    inputResult = dialog.getResult();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        // the dialog has to be shown on the Swing event dispatch thread
        if (SwingUtilities.isEventDispatchThread()) {
            // Runs inline because invokeAndWait throws an Error when called from the event
            // dispatch thread.
            runnable.run();
        }
        else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and reports the interrupt, because
                // no result of this dialog has been received.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
        return inputResult;
    }
}
