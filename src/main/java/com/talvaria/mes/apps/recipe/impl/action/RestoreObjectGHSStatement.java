/*
 * Reloads the affected object, then reloads the GHS statement message pack and reselects the
 * affected data node with its expansion state kept. The object is refreshed by the first matching
 * type: Categorical, user filter, MESATObject, then IMESLockable; any other type raises a
 * RuntimeException. Datasweep errors from the object refresh go to the exception handler instead
 * of failing the action, and a vetoed selection goes to the veto handler.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyVetoException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Method RestoreObject.
 */
public class RestoreObjectGHSStatement extends BasicAction {
	private static final long serialVersionUID = 2184108540757457760L;

	private static final Log LOGGER = LogFactory
			.getLog(RestoreObjectGHSStatement.class);

	private DsMessages messages = PCContext.getFunctions().getMessages("pmc_GHSStatements");

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() {
		Object affectedObject = getAffectedObject();

		// The type checks are ordered, so an object implementing several of these types is
		// refreshed only by the first branch that matches.
		try {
			// Different types of objects can be restored in a common workflow.
			if(affectedObject instanceof Categorical) {
				((Categorical) affectedObject).refresh();
			}
			else if(affectedObject instanceof IMESUFUserFilter) {
				IMESUFUserFilter filter = (IMESUFUserFilter) affectedObject;
				// User filters are refreshed through the user filter service rather than by a
				// method on the filter.
				ServiceFactory.getService(IMESUserFilterService.class).refreshUserFilter(filter);
			}
			else if(affectedObject instanceof MESATObject) {
				((MESATObject) affectedObject).refresh();
			}
			else if(affectedObject instanceof IMESLockable) {
				((IMESLockable) affectedObject).refresh();
			}
			else {
				throw new RuntimeException("Unsupported object type: " + affectedObject.getClass());
			}

			try {
				// A pack refresh failure is logged and wrapped in MESRuntimeException.
				messages.refresh();
			} catch (DatasweepException e) {
				LOGGER.error("error while restoring ghs statement");
				throw new MESRuntimeException("Error in restoring GHS Statement",e);
			}

			// Passing isExpanded keeps the node open or closed as it was while reselecting it.
			getClientController().setSelectedDataNode(getAffectedDataNode(), getAffectedDataNode().isExpanded());

		} catch (DatasweepException e) {
			getExceptionHandler().handleUnexpectedProblem(e);
		} catch (PropertyVetoException e) {
			getExceptionHandler().handleVeto(e);
		}

		return NO_NEW_OBJECT;
	}
}
