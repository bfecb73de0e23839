/*
 * Offers the same action-creation call as IActionManager, with the same Action definition, parent
 * data node and controller, but answers with a Response instead of an IAction.
 */
package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IActionManagerPNuts extends IMESServicePNuts {

	public Response createActionPublic(Action actionDef, IDataNode parentNode, IClientController controller);
}
