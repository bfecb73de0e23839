/*
 * Handles a click on the append button by taking the runtime unit procedure behind the selected
 * grid row, calling getRtUnitProcedure on it by reflection. The order of the form's configured
 * runtime unit procedure is wrapped in a one-element list and passed, with that procedure, to an
 * exception recorder that is then triggered. With no row selected, a localized error dialog is
 * shown instead.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.embedded;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureAppendToOrderExceptionRecorder;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

public class AppendOrderToRtUnitProceduresButtonListener implements ActionListener
{
	private MESStandardGrid grid;

	/**
	 * Must declare a no-argument getRtUnitProcedure returning an IMESRtUnitProcedure, or each
	 * click with a selected row throws MESRuntimeException.
	 */
	private Class tableRowModel;

	/**
	 * Typed as Object; the click only acts when this is an IMESRtUnitProcedure.
	 */
	private Object formRtUnitProcedure;

	/**
	 * Constructor.
	 * 
	 * @param theGrid The grid with all runtime unit procedures to select from.
	 * @param theTableRowModel The class describing the object in the table.
	 * @param theFormRtUnitProcedure The configured runtime unit procedure.
	 */
	public AppendOrderToRtUnitProceduresButtonListener(MESStandardGrid theGrid, Class theTableRowModel, Object theFormRtUnitProcedure)
	{
		grid = theGrid;
		tableRowModel = theTableRowModel;
		formRtUnitProcedure = theFormRtUnitProcedure;
	}

	/**
	 * Appends the order of the configured runtime unit procedure to the selected runtime unit procedure.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (grid.getSelectedRowObject() != null)
		{
			// runtime unit procedure from the selected grid row
			IMESRtUnitProcedure rtUnitProcedure = null;
			try
			{
				// getDeclaredMethod finds only methods declared on this class itself, not
				// inherited ones.
				rtUnitProcedure = (IMESRtUnitProcedure) tableRowModel.getDeclaredMethod("getRtUnitProcedure").invoke(grid.getSelectedRowObject());
			}
			catch (ReflectiveOperationException | SecurityException | IllegalArgumentException e1)
			{
				throw new MESRuntimeException("Error getting RtUnitProcedure from TableRowModel.", e1);
			}
			// If the row yields null or the form object is null or of another type, the click ends
			// silently without a dialog.
			if ((rtUnitProcedure != null) && (formRtUnitProcedure != null) && (formRtUnitProcedure instanceof IMESRtUnitProcedure))
			{
				final ProcessOrderItem procOrderItemForce = ((IMESRtUnitProcedure) formRtUnitProcedure).getProcessOrderItem();
				final IProductionExecutionClient pecClient = ServiceFactory.getService(IProductionExecutionClient.class);
				final CockpitController cockpit = (CockpitController) pecClient.getCurrentCockpit();
				// Exactly one order is appended per click; the singleton list is immutable.
				final List<ProcessOrderItem> selectedOrders = Collections.singletonList(procOrderItemForce);

				final RtUnitProcedureAppendToOrderExceptionRecorder exceptionRecorderObject = new RtUnitProcedureAppendToOrderExceptionRecorder(pecClient, cockpit,
						rtUnitProcedure, selectedOrders);
				exceptionRecorderObject.triggerAction();
			}
		}
		else
		{
			new PhaseErrorDialog().showDialog(I18NHelper.getUIMessage("appendOrderToRtUnitProceduresActivity_appendNotPossible_ErrorMsg"));
		}
	}
}
