package com.talvaria.mes.apps.ebr.impl.cockpit.view.embedded;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * DerivedPanel Activity to append process orders.
 */
public class AppendOrderToRtUnitProceduresActivity extends AbstractAppendOrderActivity
{
	/**
	 * firstInit is not read. Each call adds one row for every accessible runtime unit procedure of
	 * the current cockpit.
	 */
	@Override
	protected void initContent(boolean firstInit)
	{
		final IProductionExecutionClient pecClient = ServiceFactory.getService(IProductionExecutionClient.class);
		final ICockpitController cockpit = (ICockpitController) pecClient.getCurrentCockpit();
		List<IMESRtUnitProcedure> orderRelatedRtUnitProcedures = cockpit.getOrderRelatedRtUnitProcedures();

		// filter objects by confidental-object access privileges
		orderRelatedRtUnitProcedures = filterConfidentialObjects(orderRelatedRtUnitProcedures);

		for (IMESRtUnitProcedure rtUnitProcedure : orderRelatedRtUnitProcedures)
		{
			Object o;
			try
			{
				// The configured row model needs a constructor taking IMESRtUnitProcedure. Any
				// reflection failure aborts the whole load.
				o = getConfiguredTableRowModelClass().getDeclaredConstructor(IMESRtUnitProcedure.class).newInstance(rtUnitProcedure);
				grid.addObject(o);
			}
			catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException e)
			{
				throw new MESRuntimeException("TableRowModel initialization failed.", e);
			}
		}

		// No row is preselected, so appending needs an explicit choice.
		grid.setAllRowObjectsDeSelected();
	}

	/**
	 * Filters out runtime unit procedures whose order's confidential object requires an access privilege the current user does not have.
	 * 
	 * @param orderRelatedRtUnitProcedures the runtime unit procedures to filter
	 * @return the runtime unit procedures the current user may access
	 */
	private static List<IMESRtUnitProcedure> filterConfidentialObjects(List<IMESRtUnitProcedure> orderRelatedRtUnitProcedures)
	{
		IConfidentialObjectAccessPrivilegeService confidentialObjectAccessPrivilegeService = ServiceFactory
				.getService(IConfidentialObjectAccessPrivilegeService.class);
		// When no confidential-object privileges are configured, the input list is returned as is.
		if (!confidentialObjectAccessPrivilegeService.existAccessPrivilegesForConfidentialObjects())
		{
			return orderRelatedRtUnitProcedures;
		}

		List<IMESRtUnitProcedure> filteredRtUnitProcedures = new ArrayList<IMESRtUnitProcedure>();
		List<AccessPrivilege> accPrivsCurrentUser = confidentialObjectAccessPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
		for (IMESRtUnitProcedure rtUnitProcedure : orderRelatedRtUnitProcedures)
		{
			boolean hasAccessPrivilege = true;

			// skip the runtime unit procedure if its order requires an access privilege the current user does not have
			ProcessOrderItem order = rtUnitProcedure.getProcessOrderItem();
			AccessPrivilege accPrivOrder = MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(order);
			// Orders without a privilege are always kept. Other orders are kept only if the user
			// holds that exact privilege.
			if ((accPrivOrder != null) && !accPrivsCurrentUser.contains(accPrivOrder))
			{
				hasAccessPrivilege = false;
			}

			if (hasAccessPrivilege)
				filteredRtUnitProcedures.add(rtUnitProcedure);
		}

		return filteredRtUnitProcedures;
	}

}
