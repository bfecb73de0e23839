/*
 * Lets the user pick a scaling dimension for the screen the client runs on, then rescales and
 * resizes the client to it. The zoom manager singleton supplies both the screen size that
 * isEnabled checks and the screen handed to the dialog. The dialog's result goes back to the zoom
 * manager. The action stays disabled on screens that are no larger than the standard window size
 * in both directions.
 */
package com.talvaria.mes.clientfw.pec.impl.action;

import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.impl.resolution.dialog.DeviceConfigurationDialog;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECDeviceProperties;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECZoomManager;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScalingDimension;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScreenDevice;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * action to manually adjust the current device configuration.
 */
@NoStationOrStationPrivilegeRequired
public class DeviceConfigurationAction extends AbstractAction {

    private static final long serialVersionUID = 1L;
    
    /**
     * Being transient, this field is not serialized; a deserialized action holds null here, which
     * isEnabled turns into a disabled action.
     */
    private final transient PECZoomManager zoomManager = PECZoomManager.getInstance();
    
    //--------------------------------------------------------------------------
    // constructor
    //--------------------------------------------------------------------------
    
    /** constructor */
    public DeviceConfigurationAction() {
        super(I18NHelper.getUIMessage("changeDeviceConfigurationTask_Button"));
        putValue(DEFAULT, "Device Configuration");
    }
    
    //--------------------------------------------------------------------------
    // interface: AbstractAction
    //--------------------------------------------------------------------------
    
    @Override
    public boolean isEnabled() {
        
        if (zoomManager == null) {
            return false;
        }
        
        final Dimension currentScreenSize = getCurrentScreenSizeOfDevice();
        // Disabling requires both width and height to fit: with a standard size of W×H, a screen
        // of exactly W×H disables the action, while one wider than W but H high does not.
        if (currentScreenSize.getWidth() <= PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width && currentScreenSize.getHeight() <= PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.height) {
            // do not enable action in screen sizes equal or smaller than the standard window size. 
            return false;
        }
        
        // Only larger screens reach the state kept by AbstractAction, so setEnabled(true) cannot
        // enable the action on a small screen.
        return super.isEnabled();
    }

    private Dimension getCurrentScreenSizeOfDevice() {
        return zoomManager.getScreenOfPEC().getScreenSize();
    }
    
    /** Opens the dialog for device settings. */
    @Override
    public void actionPerformed(final ActionEvent pEvent) {
        
        ScreenDevice screen = zoomManager.getScreenOfPEC();
        DeviceConfigurationDialog dialog = new DeviceConfigurationDialog(screen);
        
        int result = dialog.showDialog();
        // Only CANCEL_OPTION counts as an abort; any other result continues, and a null dialog
        // result still leaves the client unchanged.
        if (result == JOptionPane.CANCEL_OPTION) {
            // nothing to do
            return;
        }
        
        if (dialog.getResult() != null) {
            // The dialog is hidden first, so it is no longer on screen while the client is
            // rescaled and resized.
            dialog.setVisible(false);
            
            // scale and resize the PEC to the chosen dimension
            ScalingDimension scalingDimension = dialog.getResult();
            PECZoomManager.getInstance().scaleAndResizePEC(scalingDimension);
        }
    }
}
