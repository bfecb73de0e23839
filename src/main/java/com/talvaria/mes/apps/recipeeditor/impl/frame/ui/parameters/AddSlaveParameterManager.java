/*
 * Adds slave parameters to a master/slave process parameter table. The button stays enabled while
 * the table is below a row limit, which is 10 when the master's data is an instruction link
 * definition and 50 otherwise. On click, the dynamic system parameter classes are fetched from the
 * S88 library service. Each class whose identifier matches the internal bundle id of the chosen
 * parameter is added as a slave. The selection then moves to the added row and the button states
 * are refreshed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.datasweep.compatibility.client.DatasweepException;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.IProcessParameterTableModelWithAddRemoveMove;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;

/**
 * <p>
 * Descendant of {@link AbstractSlaveParameterButtonMananger} for adding new slave parameters.
 * </p>
 */
class AddSlaveParameterManager extends AbstractSlaveParameterButtonMananger {

	@Override
	public JButton createButton(SortableTable table, ProcessParameterBundleManager ppbm) {
		return createButton("add", new AddChildParameterButtonListener(table, ppbm), //$NON-NLS-1$
				new AbstractSlaveParameterButtonMananger.ChildListSelectionListener(table), table);
	}

	@Override
	public boolean isButtonEnabled(SortableTable table) {
		// The master parameter comes from the wrapped inner model, not from the visible sorted
		// table model.
		IProcessParameterTableModelWithAddRemoveMove tableModel = getInnerTableModel(table);
		IProcessParameter masterParameter = tableModel.getMasterParameter();
		if (masterParameter != null) {
			IMESProcessParameterData ppd = masterParameter.getParameterData();
			if (ppd != null && ppd instanceof IMESParamInstructionLinkDefinition) {
				// A master with an instruction link definition is capped at 10 slave rows.
				return table.getRowCount() < 10;
			}
		}

		// Any other master, or no master at all, is capped at 50 rows.
		return table.getRowCount() < 50;
	}

	/**
	 * Adds a new slave parameter.
	 * 
	 * @param parametersTable
	 *            The table to add a slave parameter to.
	 */
	public static void addParameter(SortableTable parametersTable) {
		// The class list is fetched from the service on every add, not cached.
		List<IMESDynamicParameterConfigClass> list = getDynamicSlaveProcessParameters();
		IProcessParameterTableModelWithAddRemoveMove tableModel = getInnerTableModel(parametersTable);
		int[] selectedRows = getInnerSelectedRows(parametersTable);
		IProcessParameter parameter;
		// With exactly one selected row, that slave is the template. Otherwise the master
		// parameter is used.
		if (selectedRows.length == 1) {
			parameter = tableModel.getParameters().get(selectedRows[0]);
		} else {
			parameter = tableModel.getMasterParameter();
		}

		for (IMESDynamicParameterConfigClass masterParameterClass : list) {
			// A class matches when its identifier equals the template's internal bundle id. Each
			// matching class adds one slave.
			if (parameter.getInstance().getInternalBundleId()
					.equals(masterParameterClass.getIdentifier())) {
				tableModel.addSlaveProcessParameter(masterParameterClass, parameter);
				// The new row is selected. With row 3 selected, selection moves to row 4. Without
				// a single selection it moves to the last table row.
				parametersTable.changeSelection(
						selectedRows.length == 1 ? selectedRows[0] + 1 : parametersTable.getRowCount() - 1,
						0,
						false,
						false);
			}
		}
	}

	/**
	 * retrieves all dynamic slave parameter classes
	 */
	private static List<IMESDynamicParameterConfigClass> getDynamicSlaveProcessParameters() {

		// A checked DatasweepException is wrapped in an unchecked MESRuntimeException, so callers
		// such as the button listener need no throws clause.
		try {
			IS88LibraryService service = ServiceFactory.getService(IS88LibraryService.class);
			return service.getDynamicSystemParameterClasses();
		} catch (DatasweepException dsEx) {
			throw new MESRuntimeException("retrieving the system dynamic parameter classes failed", dsEx);
		}
	}

	private static class AddChildParameterButtonListener extends
			AbstractSlaveParameterButtonMananger.ChildParameterButtonListener
	{

		private SortableTable parametersTable;

		private AddChildParameterButtonListener(SortableTable table, ProcessParameterBundleManager ppbm) {
			super(table, ppbm);
			parametersTable = table;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Button states are refreshed after the add, because the row count may now have
			// reached its limit.
			addParameter(parametersTable);
			updateEnabledStateOfButtons();
		}
	}
}
