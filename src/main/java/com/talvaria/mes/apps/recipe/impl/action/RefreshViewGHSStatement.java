/*
 * Reloads the "pmc_GHSStatements" message pack so that changed statement texts become visible,
 * then selects the affected data node again so the view shows it with the fresh texts. A pack
 * refresh failure is wrapped in MESRuntimeException, and a vetoed selection is passed to the
 * exception handler.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyVetoException;

/**
 * Method RefreshView.
 */
public class RefreshViewGHSStatement extends BasicAction {

	private static final long serialVersionUID = 2184108510757457760L;
	/**
	 * Fetched per instance when the action is constructed.
	 */
	private DsMessages messages = PCContext.getFunctions().getMessages("pmc_GHSStatements");

	/**
	 * Creates a new instance of {@code RefreshViewGHSStatement}.
	 */
	public RefreshViewGHSStatement() {
		super(false);
	}

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() throws ActionFailedException {
		// The node is captured before the refresh so the same node can be reselected afterwards.
		IDataNode node = getAffectedDataNode();
		
		try {
			messages.refresh();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error in refreshing GHS Statement",
					e);
		}
		
		try {
			getClientController().setSelectedDataNode(node);
		} catch (PropertyVetoException e) {
			getExceptionHandler().handleVeto(e);
		}

		return NO_NEW_OBJECT;
	}

}
