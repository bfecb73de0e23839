/*
 * Defines a cockpit action that opens help. It hands its localized button label and the production
 * execution client to the help-action base class, and the class annotation lets it run without a
 * station or station privilege.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.clientfw.pec.ifc.action.AbstractPECHelpAction;
import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Action to display the help page of the production execution cockpit.
 */
@NoStationOrStationPrivilegeRequired
public class CockpitHelpAction extends AbstractPECHelpAction {

	private static final long serialVersionUID = 1L;
	
  
  /**
   * Creates help action
   */
  public CockpitHelpAction() {
    // The client is fetched from the service factory once, when the action is built, not each time
    // it is triggered.
    super(I18NHelper.getUIMessage("cockpitHelpTask_Button"), ServiceFactory.getService(IProductionExecutionClient.class));
    putValue("Default", "Help");
  }

}
