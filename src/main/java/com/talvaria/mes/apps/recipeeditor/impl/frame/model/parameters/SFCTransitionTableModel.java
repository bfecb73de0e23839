/*
 * Lists the named SFC transitions found among a recipe element's descendants, one row per
 * transition, for viewing and editing in the parameter explorer. Rows are built at construction
 * into a bean table model of SFCTransitionTableModelEntry, which this class wraps. Lock state,
 * editability, level, path and external-reference state are read from each row's
 * TransitionInRecipeStructure. Edits run with undoable edit events suppressed. Change events from
 * the wrapped model are checked before being passed on, and can turn into a row removal or widen
 * to a whole-row update.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.TransitionConditionCellEditor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class SFCTransitionTableModel extends ParameterExplorerTableModelBase<SFCTransitionTableModelEntry>
{
	private static final List<TableModelWrapperWithExtraColumnsBase.IExtraColumn> EXTRA_COLUMNS = createUnmodifiableExtraColumnList(ParameterExplorerTableModelBase.DEFAULT_EXTRA_COLUMNS,
			ParameterExplorerTableModelBase.ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);

	public SFCTransitionTableModel(IRecipeElement ancestorRecipeElement)
	{
		super(ancestorRecipeElement, createInternalTableModel(ancestorRecipeElement), EXTRA_COLUMNS);
		List<ParameterExplorerTableModelBase.ExtraColumn> extraColumns = Arrays.asList(
				ParameterExplorerTableModelBase.ExtraColumn.EXTENDED_LOCK, ParameterExplorerTableModelBase.ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);
		// No property quick filters; only the extended-lock and external-reference columns are
		// offered.
		setQuickFilterForProperties(Collections.emptyList(), extraColumns);
	}

	private static BasicTableModel<SFCTransitionTableModelEntry> createInternalTableModel(IRecipeElement ancestorRecipeElement)
	{
		final List<SFCTransitionTableModelEntry> entries = new ArrayList<>();

		for (IRecipeElement recipeElementInStructure : ancestorRecipeElement.getDescendants(true))
		{
			// Transitions inside black-box elements are not listed.
			if(recipeElementInStructure.isBlackBox())
				continue;
			for (ISFCTransition transition : recipeElementInStructure.getNamedTransitions())
			{
				TransitionInRecipeStructure transitionInStructure = new TransitionInRecipeStructure(transition,
						recipeElementInStructure);
				entries.add(new SFCTransitionTableModelEntry(transitionInStructure));
			}
		}
		// The entry class's bean properties become the columns of the wrapped model.
		return BeanTableModelCreator.createTableModel(SFCTransitionTableModelEntry.class, entries);
	}

	private SFCTransitionTableModelEntry getEntryAt(int rowIndex)
	{
		// The wrapped model is always built by createInternalTableModel.
		return getWrappedTableModel().getObject(rowIndex);
	}

	private TransitionInRecipeStructure getTransitionInStructureAt(int rowIndex)
	{
		return getEntryAt(rowIndex).getTransitionInStructure();
	}

	@Override
	public boolean isLocked(int rowIndex)
	{
		return getTransitionInStructureAt(rowIndex).isLocked();
	}

	@Override
	public boolean isLockFrozen(int rowIndex)
	{
		return getTransitionInStructureAt(rowIndex).isLockFrozen();
	}

	@Override
	public boolean isLockPropertyEditable(int rowIndex)
	{
		final TransitionInRecipeStructure transitionInStructure = getTransitionInStructureAt(rowIndex);
		// The lock itself can change only while attributes are editable and the lock is not
		// frozen.
		return transitionInStructure.areAttributesEditable() && !transitionInStructure.isLockFrozen();
	}

	@Override
	protected boolean areNonLockPropertiesEditable(int rowIndex)
	{
		final TransitionInRecipeStructure transitionInStructure = getTransitionInStructureAt(rowIndex);
		// Other properties also require the row to be unlocked.
		return transitionInStructure.areAttributesEditable() && !transitionInStructure.isLocked();
	}

	@Override
	protected HierarchyLevel getHierarchyLevel(int rowIndex)
	{
		return getTransitionInStructureAt(rowIndex).getLevel();
	}

	@Override
	protected String getPath(int rowIndex)
	{
		return getPathToElement(getTransitionInStructureAt(rowIndex).getParentElement());
	}

	@Override
	protected boolean isCellContentsModifiable(int rowIndex, int columnIndex)
	{
		// The attributes column follows the lock-property rule, so it stays editable on a locked
		// row as long as the lock is not frozen.
		if (columnIndex == getColumnIndexOfProperty("transitionAttributes"))
		{
			return isLockPropertyEditable(rowIndex);
		}
		else
		{
			return super.isCellContentsModifiable(rowIndex, columnIndex);
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		// Undoable edit events of the root's structure model are suppressed during the edit, and
		// the finally block ends the suppression even if the edit throws.
		final IRecipeStructureModel recipeStructureModel = getRootRecipeElement().getRecipeStructureModel();
		recipeStructureModel.beginSuppressingUndoableEditEvents();
		try
		{
			super.setValueAt(value, rowIndex, columnIndex);
		}
		finally
		{
			recipeStructureModel.endSuppressingUndoableEditEvents();
		}
	}

	@Override
	protected boolean isMarkedAsHavingExternalReference(int rowIndex)
	{
		return getTransitionInStructureAt(rowIndex).isMarkedAsHavingExternalReference();
	}
	
	@Override
	public EditorContext getEditorContextAt(int row, int column)
	{
		if (column == getColumnIndexOfProperty("transitionAttributes"))
		{
			// The attributes column gets an editor context built for this row's transition.
			return TransitionConditionCellEditor.getTransitionConditionEditorContext(getEntryAt(row).getTransitionInStructure());
		}

		return super.getEditorContextAt(row, column);
	}

	@Override
	protected void observeTableModelChangeEventInWrappedModel(TableModelEvent eventFromWrappedModel)
	{
		final int eventType = eventFromWrappedModel.getType();
		// Only single-column updates are inspected; inserts, deletes and whole-row updates skip
		// this block.
		if ((eventType == TableModelEvent.UPDATE) && (eventFromWrappedModel.getColumn() != TableModelEvent.ALL_COLUMNS))
		{
			final int firstRow = eventFromWrappedModel.getFirstRow();
			final int lastRow = eventFromWrappedModel.getLastRow();
			// An update that spans several rows is rejected with a runtime exception.
			if (firstRow != lastRow)
			{
				throw new MESRuntimeException("Only editing of exactly one transition at a time supported");
			}

			final TransitionInRecipeStructure transition = getTransitionInStructureAt(firstRow);
			// An empty identifier makes the attributes invalid, so the row is dropped. The
			// original event is then not forwarded, since the removal reports itself.
			if (transition.getAttributes().getIdentifier().isEmpty())
			{
				// A valid identifier has not been entered, so the transition attributes are
				// invalid
				final BasicTableModel<SFCTransitionTableModelEntry> wrappedTableModel = getWrappedTableModel();
				wrappedTableModel.removeObject(firstRow);
				return;
			}
			else
			{
				// Compares the wrapped model's column against this model's attributes column,
				// translated into wrapped-model coordinates.
				final boolean transitionAttributesChanged = (eventFromWrappedModel
						.getColumn() == getColumnIndexInWrappedTableModel(getColumnIndexOfProperty("transitionAttributes")));
				if (transitionAttributesChanged)
				{
					// The table model of the MESJideTable will not know about the change of the
					// attributes themselves (since these are inside the table model), send
					// a general update of the whole row to the MESJideTable
					final TableModel source = (TableModel) eventFromWrappedModel.getSource();
					super.observeTableModelChangeEventInWrappedModel(
							new TableModelEvent(source, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, eventType));
					return;
				}
			}
		}

		// Updates to other columns, and all other event types, pass through as received.
		super.observeTableModelChangeEventInWrappedModel(eventFromWrappedModel);
	}
}
