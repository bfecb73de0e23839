package com.talvaria.mes.clientfw.pec.impl.action;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaActivity;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Task to move the focus to the control of an {@link IWorkAreaActivity}.
*/
public class FocusWorkAreaAction extends AbstractAction {
    private static final long serialVersionUID = 6818897805725401143L;
    
    /**
     * Not checked for null, so a null activity fails only when the action runs.
     */
    private IWorkAreaActivity workAreaActivity;
    
    /** 
     * Constructor.
     */
    public FocusWorkAreaAction(IWorkAreaActivity pWorkAreaActivity) {
        this.workAreaActivity = pWorkAreaActivity;
    }
    
    /** 
     * Sets the focus to a work area control.
     */
    @Override
    public void actionPerformed(ActionEvent pEvent) {
        // With no control there is nothing to focus, and the action does nothing.
        CControl activityControl = workAreaActivity.getActivityControl();
        if (activityControl != null) {
            activityControl.focus();
        }
    }
}
