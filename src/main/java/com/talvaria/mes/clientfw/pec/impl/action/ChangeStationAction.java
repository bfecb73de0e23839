package com.talvaria.mes.clientfw.pec.impl.action;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.dialog.StationDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The action is used to change the station of the current user.
 */
@NoStationOrStationPrivilegeRequired
public class ChangeStationAction extends AbstractAction {

    private static final long serialVersionUID = 1L;
    
    /** Instance of {@link IChangeUserOrStationService} for allowed stations */
    private static final transient IChangeUserOrStationService CHANGEUSER_STATION_SERVICE =
            ServiceFactory.getService(IChangeUserOrStationService.class);
    
    
    //--------------------------------------------------------------------------
    // constructor
    //--------------------------------------------------------------------------

    /** constructor */
    public ChangeStationAction() {
        super(I18NHelper.getUIMessage("changeStationTask_Button"));
        putValue(DEFAULT, "ChangeStation");
    }
    
    //--------------------------------------------------------------------------
    // interface: AbstractAction
    //--------------------------------------------------------------------------
    
    /**
     * Opens a station selection dialog to change the station of the current logged in user.
     * The station is only changed if a different station was selected and the user has the
     * specific access right for it.
     * 
     * @param pEvent the action event
     */
    @Override
    public void actionPerformed(final ActionEvent pEvent) {
        
        // Checked before the dialog opens, so the user is not asked for a station that could not
        // be applied.
        if (!ChangeStationHelper.checkNoActiveOperationOrWorkflow()) {
            return;
        }
        
        Station currentStation = PCContext.getFunctions().getStation();
        // Null when no station is currently set.
        String currentStationName = currentStation != null ? currentStation.getName() : null;
        String stationName = getStationNameByDialog();
        
        // Runs after the dialog closes but before any check, so the caches are cleared even when
        // the dialog was cancelled or the change is later rejected.
        CHANGEUSER_STATION_SERVICE.clearPECSpecificCaches();
        
        // A cancelled dialog gives a null name and stops here.
        if (!ChangeStationHelper.checkStationSelected(stationName)) {
            return;
        }
        
        if (!ChangeStationHelper.checkDifferentStation(currentStationName, stationName)) {
            return;
        }
        
        if (!ChangeStationHelper.checkSpecificAccessRight(stationName)) {
            return;
        }
        
        // Reached only when every check above has passed.
        ChangeStationHelper.executeChangeStation(stationName);
    }

    private String getStationNameByDialog() {
        List<String> stationNames = ChangeStationHelper.getStationNamesAllowedToChangeForCurrentUser();
        stationNames = applyFilter(stationNames);
        
        // opens modal dialog to select a station
        StationDialog dialog = new StationDialog(stationNames);
        int dialogResult = dialog.showDialog();
        return dialogResult == JOptionPane.OK_OPTION
                ? dialog.getResult()
                : null;
    }

    /**
     * Extension point for subclasses to narrow the stations offered; by default the list is
     * returned unchanged.
     */
    protected List<String> applyFilter(final List<String> pStationNames) {
        return pStationNames;
    }
}
