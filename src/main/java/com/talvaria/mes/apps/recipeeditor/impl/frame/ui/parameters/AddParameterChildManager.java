package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.HierarchicalTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.event.MouseEvent;
import java.util.EnumMap;
import java.util.Map;

/**
 * <p>
 * manager for adding new parameter children, they are not defined by a column but
 * by a parameterType. When checking the button existence this can establish if
 * parameter children can be added for the current recipe tree item and can adapt
 * UI elements accordingly:
 * </p>
 * Adds a new parameter, this depends on the parameter type the current editor displays
 * there is a map that maps from the ParameterType to a concrete implementation, the implementations
 * are responsible to know the structure their specific parameter needs. This may not match the
 * default scenario where the scheme assumes "itemId","itemLabel","value" as columns
 * the are only the new value holders
 */
class AddParameterChildManager implements IDestructible {

	/**
	 * context
	 */
	private IParameterExplorerContext parameterExplorerContext;

	/**
	 * map that maps from the ParameterType to a concrete implementation
	 */
	private Map<ParameterType, IParameterExplorerAddChildHandler> addChildHandlerForParameterType =
			new EnumMap<>(ParameterType.class);

	/**
	 * Constructs a new {@link AddParameterChildManager} instance.
	 * 
	 * @param theParameterExplorerContext
	 *            is parameter explorer context
	 * @param editor
	 *            the editor instance this tree and its search table belong to.
	 */
	AddParameterChildManager(
			final IParameterExplorerContext theParameterExplorerContext,
			final RDEditorInstance editor) {
		this.parameterExplorerContext = theParameterExplorerContext;
		initializeHandlerMap(editor);
	}

	/**
	 * Only capability and equipment requirement parameters have an add-child handler; for every
	 * other type addParameterChild returns false.
	 */
	private void initializeHandlerMap(final RDEditorInstance editor) {
		this.addChildHandlerForParameterType.put(ParameterType.CAPABILITY, new ParameterExplorerAddChildToCapabilityParameterHandler());
		this.addChildHandlerForParameterType.put(ParameterType.EQUIPMENT_REQUIREMENT, new ParameterExplorerAddChildToEqmRequirementParameterHandler(editor));
	}

	/**
	 * Add a parameter child, this depends on the fact if the current editor displays
	 * if there is a map that maps from the ParameterType to a concrete implementation, the implementations
	 * are responsible to know the structure their specific parameter needs. This may not match the
	 * default scenario where the scheme assumes "itemId","itemLabel","value" as columns
	 * the are only the new value holders
	 * 
	 * returns true if the click was consumed by this manager
	 * 
	 * @param hierarchicalParameterTableModel
	 *            parameter model
	 * @param rowIndexInResultsTable
	 *            row index in result table
	 * @param rowIndex
	 *            row index
	 * @param columnIndex
	 *            column index
	 * @param event
	 *            mouse event
	 * @return true if click was consumed
	 */
	public boolean addParameterChild(
			final HierarchicalParameterTableModelBase<?> hierarchicalParameterTableModel,
			final int rowIndexInResultsTable,
			final int rowIndex,
			final int columnIndex,
			final MouseEvent event) {

		// A click outside the ADD extra column is not consumed, so the caller can handle it
		// elsewhere.
		final boolean columnIsAddColumn =
				hierarchicalParameterTableModel.getExtraColumn(columnIndex) == HierarchicalParameterTableModelBase.ExtraColumnForHierarchicalTable.ADD;

		if (!columnIsAddColumn) {
			return false;
		}

		if (!hierarchicalParameterTableModel.canAddChildToParameterAt(rowIndex)) {
			// do not need to check remaining part of this
			return false;
		}

		// Any cell edit in the focused table is stopped before a handler changes the model.
		MESTableUtils.stopCellEditingInFocusedTable();

		final ParameterType currentParameterType = parameterExplorerContext.getCurrentParameterType();
		final IParameterExplorerAddChildHandler handler = addChildHandlerForParameterType.get(currentParameterType);
		// With no handler for the current type the click is left unconsumed, although cell editing
		// was already stopped above.
		if (handler == null) {
			return false;
		}

		// The row is expanded only when the handler reports an added child, but the click counts
		// as consumed either way. The row is looked up by its results-table index, not by the
		// model index.
		if (handler.addChildToParameterInRow(hierarchicalParameterTableModel, rowIndex, event)) {
			// The results table must be a HierarchicalTable here, or this cast fails.
			HierarchicalTable resultsTable = (HierarchicalTable) parameterExplorerContext.getResultsTable();
			resultsTable.expandRow(rowIndexInResultsTable);
		}

		return true;
	}

	/**
	 * Only destruct sets the context to null, so a null context marks a destructed manager.
	 */
	public boolean wasDestructed() {
		return parameterExplorerContext == null;
	}

	@Override
	public void destruct() {
		// After destruct the map and context are null, so this manager must not handle clicks
		// again.
		addChildHandlerForParameterType.clear();
		addChildHandlerForParameterType = null;

		parameterExplorerContext = null;
	}
}
