/*
 * Handles removing process parameter bundles from the process parameter table.
 * canRemoveSelectedRows adds a rule to the base check: every selected row must carry the same
 * grouping identifier. removeSelectedRows asks for confirmation naming that identifier, then
 * removes through the model's first selected row. removeSelectedRows does not run the check
 * itself, so callers check first.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public class ParameterExplorerRemoveSelectedRowsProcessParameterHandler
		extends AbstractParameterExplorerRemoveSelectedRowsHandler {

	@Override
	public boolean canRemoveSelectedRows(SortableTable table) {
		if (!super.canRemoveSelectedRows(table)) {
			return false;
		}

		return checkAllSelectedRowsBelongToSameBundle(table);
	}

	/**
	 * Compares every selected row with the first; rows with identifiers "A", "A" and "B" give
	 * false. The first row is read directly, so at least one row must be selected.
	 */
	private boolean checkAllSelectedRowsBelongToSameBundle(SortableTable table) {
		int[] innerSelectedRows = getInnerSelectedRows(table);
		ProcessParameterTableModel innerTableModel = (ProcessParameterTableModel) getInnerTableModel(
				table);
		String groupingIdentifier = getS88ProcessParameter(innerTableModel, innerSelectedRows[0])
				.getGroupingIdentifier();
		for (int i = 1; i < innerSelectedRows.length; ++i) {
			if (!groupingIdentifier.equals(getS88ProcessParameter(innerTableModel,
					innerSelectedRows[i]).getGroupingIdentifier())) {
				return false;
			}
		}
		return true;
	}

	private IMESProcessParameterInstance getS88ProcessParameter(
			ProcessParameterTableModel tableModel, int selectedRow) {

		// Reads the S88 instance behind the row's parameter, which carries the grouping
		// identifier.
		return tableModel.getParameter(selectedRow).getInstance();
	}

	@Override
	public boolean removeSelectedRows(SortableTable table) {
		int[] innerSelectedRows = getInnerSelectedRows(table);
		ProcessParameterTableModel innerTableModel = (ProcessParameterTableModel) getInnerTableModel(
				table);
		String groupingIdentifier = getS88ProcessParameter(innerTableModel, innerSelectedRows[0])
				.getGroupingIdentifier();

		RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(table);
		ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();

		IProcessParameter parameter = innerTableModel.getParameter(innerSelectedRows[0]);

		String message;
		// The word used in the confirmation depends on the first selected row: a system
		// instruction table definition, a system instruction link definition, or otherwise a
		// bundle.
		if (parameter.isSystem()
				&& parameter.getParameterData() instanceof IMESParamInstructionTableDefinition) {
			message = SFCEditorMessages
					.getMessage("ProcessParameterInstructionText_LowerCase_Label");
		} else if (parameter.isSystem()
				&& parameter.getParameterData() instanceof IMESParamInstructionLinkDefinition) {
			message = SFCEditorMessages
					.getMessage("ProcessParameterInstructionLink_LowerCase_Label");
		} else {
			message = SFCEditorMessages.getMessage("ProcessParameterBundle_LowerCase_Label");
		}

		// Declining the dialog leaves the table unchanged and returns false.
		if (!dialogSupport.confirmDialog(rdEditorInstance.getFrame(), "ConfirmRemove_Msg",
				new String[] {message, groupingIdentifier})) {
			return false;
		}

		// Only the first selected row is passed to the model.
		innerTableModel.removeObjectAt(innerSelectedRows[0]);
		return true;
	}

}
