/*
 * Service contract that builds an action from its Action definition, the data node it sits under
 * and the client controller, handing back the created IAction.
 */
package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IActionManager extends IMESService {

	public IAction createActionPublic(Action actionDef, IDataNode parentNode, IClientController controller);
}
