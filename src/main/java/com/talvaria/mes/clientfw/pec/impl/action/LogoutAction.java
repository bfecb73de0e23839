package com.talvaria.mes.clientfw.pec.impl.action;

import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The action is used to log out the current user.
 */
@NoStationOrStationPrivilegeRequired
public class LogoutAction extends AbstractAction {

    private static final long serialVersionUID = -4918448797150703359L;
    
    private static final Log LOGGER = LogFactory.getLog(LogoutAction.class);
    
    /** When set through system property also logout is possible when an operation is running.*/
    private static final String SWITCH_IGNORE_PEC_EXIT_CHECK = "ignorePECExitCheck";
    
    
    
    /**
     * Constructor.
     */
    public LogoutAction() {
        super(I18NHelper.getUIMessage("logoutTask_Button"));
        putValue(DEFAULT, "Logout");
    }
    
    private boolean checkNoActiveOperationOrWorkflow() {
        
        // Boolean.getBoolean reads a JVM system property and is true only for the value "true",
        // ignoring case. When the switch is set, every logout skips the running-operation check
        // and logs a warning.
        if (Boolean.getBoolean(SWITCH_IGNORE_PEC_EXIT_CHECK)) {
            // when set through system property logout is possible when an operation is running
            LOGGER.warn(String.format("PEC exit check for running workflows ignored cause of switch '%s=true' ", SWITCH_IGNORE_PEC_EXIT_CHECK));
            return true;
        }
        // Logout is refused while an operation or workflow is active, and the user is told why.
        if (ChangeStationHelper.hasActiveOperationOrWorkflow()) {
            new ErrorDialog().showDialog("ui_Logout", "runningOperationOrWorkflow_ErrorMsg", new Object[0]);
            return false;
        }
        return true;
    }

    /** Checks for running operations or workflows and executes the logout. */
    @Override
    public void actionPerformed(ActionEvent event) {
        
        if (checkNoActiveOperationOrWorkflow()) {
            // The client controller is looked up on each logout, not held in a field.
            IProductionExecutionClient clientController = ServiceFactory.getService(IProductionExecutionClient.class);
            clientController.logOut();
        }
        
    }
}
