/*
 * Builds the table part of the comparison messages view. When the model is empty, an explanatory
 * panel picks one of five reasons: no baseline set, baseline not found, comparison not yet run,
 * result outdated, or no differences. The table does not sort and shows tooltips only on four
 * value columns. A single click on one of those columns opens a modal two-sided dialog.
 * Master/base values open with diffing, and predecessor/successor names open without it. Each view
 * column is mapped to its model property through the unwrapped ComparisonMessagesTableModel. The
 * comparison controller is shared with the explanatory panel.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.Side;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.comparison.ComparisonMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.IMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesTablePanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("squid:RedundantThrowsDeclarationCheck")
class RDComparisonMessagesTablePanel
		extends
		AbstractRDMessagesTablePanel<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent, IComparisonMessagesCoreModel> {

	private static final long serialVersionUID = 7696275379357464414L;

	private static final String HELP_MESSAGE_ID = "ComparisonMessagesTable";
	private IRecipeStructureComparisonController comparisonController;

	/**
	 * Each pair also fixes the dialog layout: element 0 feeds the left subtitle and element 1 the
	 * right one. So a click on either the master or the base column puts master on the left.
	 */
	private static final List<String> PROPERTY_NAMES_DIFF_DIALOG_BASE_MASTER_VALUE = Collections.unmodifiableList(Arrays
			.asList("localizedMasterValue", "localizedBaseValue"));
	private static final List<String> PROPERTY_NAMES_DIFF_DIALOG_PREDECESSOR_SUCCESSOR_VALUE = Collections.unmodifiableList(Arrays
			.asList("localizedPredecessorNames", "localizedSuccessorNames"));
	/**
	 * The union of both pairs is filled once by the static block below and is only queried with
	 * contains, to decide which columns get tooltips.
	 */
	private static final List<String> PROPERTY_NAMES_WITH_TOOLTIPS = new ArrayList<>();

	static {
		PROPERTY_NAMES_WITH_TOOLTIPS.addAll(PROPERTY_NAMES_DIFF_DIALOG_BASE_MASTER_VALUE);
		PROPERTY_NAMES_WITH_TOOLTIPS.addAll(PROPERTY_NAMES_DIFF_DIALOG_PREDECESSOR_SUCCESSOR_VALUE);
	}

	public RDComparisonMessagesTablePanel(final RDEditorInstance editor, final IRecipeStructureComparisonController controller)
	{
		super(editor, HELP_MESSAGE_ID);
		comparisonController = controller;
	}

	@Override
	protected AbstractNoMessageInTablePanel createNoMessagesPanel()
	{
		// The panel gets the controller so it can ask whether a baseline is set and exists.
		final AbstractNoMessageInTablePanel panelNoMessages = new SFCComparisonNoMessagesPanel(comparisonController);
		panelNoMessages.setName("ComparisonNoMessagesLabel");
		return panelNoMessages;
	}

	@Override
	protected MessagesTable createSortableMessagesTable()
	{
		return new ComparisonMessagesTable(getEditor());
	}

	@Override
	protected IComparisonMessagesCoreModel getMessagesModel(final IS88File file)
	{
		return file.getComparisonMessagesModel();
	}

	@Override
	protected void observeMessagesModelChanged(final IRDMessagesModelChangeEvent e)
	{
		super.observeMessagesModelChanged(e);
		// An empty model can mean any of several reasons, and the reason can change between
		// events, so the text is rebuilt. The cast relies on createNoMessagesPanel returning this
		// inner type.
		if (e.getSource().isEmpty()) {
			((SFCComparisonNoMessagesPanel) getNoMessagesPanel()).updateText();
		}
	}

	@Override
	protected void observeCellClicked(final boolean doubleClicked, final int rowIndex, final int columnIndex, final InputEvent evt)
	{
		super.observeCellClicked(doubleClicked, rowIndex, columnIndex, evt);
		// Only single clicks on an actual cell open the dialog. A row or column of -1 means no
		// cell was under the pointer, and double clicks get only the base handling.
		if (!(doubleClicked || rowIndex == -1 || columnIndex == -1)) {
			// The table's model may be wrapped, so the chain is unwrapped to the comparison table
			// model. A null result means none was found and the click is ignored.
			final ComparisonMessagesTableModel actualTableModel = (ComparisonMessagesTableModel) TableModelWrapperUtils.getActualTableModel(
					getRealTable().getModel(), ComparisonMessagesTableModel.class);
			if (actualTableModel == null) {
				return;
			}
			// View and model column indices can differ, so the view index is converted before the
			// property is looked up.
			final Property propertyAt = actualTableModel.getPropertyAt(SortableTableEx.convertColumnIndexToModel(columnIndex,
					getRealTable(), actualTableModel));
			if (PROPERTY_NAMES_DIFF_DIALOG_BASE_MASTER_VALUE.contains(propertyAt.getName())
					|| PROPERTY_NAMES_DIFF_DIALOG_PREDECESSOR_SUCCESSOR_VALUE.contains(propertyAt.getName())) {
				final IComparisonMessage messageEntry = getRealTable().getMessageEntry(rowIndex);
				String dialogTitle;
				String fromText;
				String toText;
				List<String> properties;
				boolean displayDiff;
				// For example, a click on the localizedBaseValue column still puts the wrapped
				// master text left and the base text right with diffing on. A click on
				// localizedSuccessorNames puts predecessors left and successors right with diffing
				// off.
				if (PROPERTY_NAMES_DIFF_DIALOG_BASE_MASTER_VALUE.contains(propertyAt.getName())) {
					dialogTitle = "ComparisonDiffDialog_Title";
					fromText = messageEntry.getLocalizedMasterValueWordWrapped();
					toText = messageEntry.getLocalizedBaseValueWordWrapped();
					properties = PROPERTY_NAMES_DIFF_DIALOG_BASE_MASTER_VALUE;
					displayDiff = true;
				} else {
					dialogTitle = "ComparisonDiffDialog_PredSuccPair_Title";
					fromText = messageEntry.getLocalizedPredecessorNamesWordWrapped();
					toText = messageEntry.getLocalizedSuccessorNamesWordWrapped();
					properties = PROPERTY_NAMES_DIFF_DIALOG_PREDECESSOR_SUCCESSOR_VALUE;
					displayDiff = false;
				}
				// The dialog is skipped only when both sides are null or empty. One empty side
				// still opens it.
				if (!StringUtils.isEmpty(fromText) || !StringUtils.isEmpty(toText)) {
					// The subtitles are the model's column headers, found by property name, so
					// they match the table's captions.
					displayDiffDialog(dialogTitle, fromText, toText,
							actualTableModel.getColumnName(actualTableModel.getColumnIndexOfProperty(properties.get(0))),
							actualTableModel.getColumnName(actualTableModel.getColumnIndexOfProperty(properties.get(1))),
							displayDiff, rowIndex);
				}
			}
		}
	}

	@SuppressWarnings("squid:S00107")
	private void displayDiffDialog(final String dialogTitleMsgId, final String fromText, final String toText, final String fromTitle,
			final String toTitle, final boolean displayDiff, final int rowIndex)
	{
		// The dialog's help identifier is the clicked row's help identifier plus the suffix
		// "_Dialog".
		String dialogHelpId = getHelpMessageId(rowIndex) + "_Dialog";
		RDComparisonDiffDialog dialog = new RDComparisonDiffDialog(getEditor().getFrame(), dialogTitleMsgId, displayDiff,
				dialogHelpId);
		dialog.setSubTitle(Side.LEFT, fromTitle);
		dialog.setSubTitle(Side.RIGHT, toTitle);
		dialog.setText(Side.LEFT, fromText);
		dialog.setText(Side.RIGHT, toText);
		// The minimum is set before pack, so the packed dialog is at least 1000 by 500.
		dialog.setMinimumSize(new Dimension(1000, 500));
		dialog.pack();
		// The dialog is shown modally and blocks the click handler until it closes.
		dialog.showAsModalDialog();
	}

	@Override
	public void destruct()
	{
		// Repeated calls do nothing, and the controller is dropped after the base teardown.
		if (!wasDestructed()) {
			super.destruct();
			comparisonController = null;
		}
	}

	//
	// Inner classes
	//

	private final class SFCComparisonNoMessagesPanel extends AbstractNoMessageInTablePanel {
		private static final long serialVersionUID = 1L;

		private static final String NO_BASELINE_MSG_ID = "Comparison_NoBaseline_Msg";
		private static final String BASELINE_NOT_FOUND_MSG_ID = "Comparison_BaslineNotFound_Msg";
		private static final String NOT_YET_EXECUTED_MSG_ID = "Comparison_NotYetExecuted_Msg";
		private static final String OUTDATED_MSG_ID = "Comparison_OutDated_Msg";
		private static final String NO_DIFFERENCES_MSG_ID = "Comparison_NoDifferences_Msg";

		private IRecipeStructureComparisonController comparisonController;

		//
		// constructors
		//

		@SuppressWarnings("squid:S1192")
		public SFCComparisonNoMessagesPanel(final IRecipeStructureComparisonController controller) {
			comparisonController = controller;
		}

		@SuppressWarnings("nls")
		@Override
		protected String getNoMessageInTableInfoMessage(final String fileName, final String localizedLevel)
		{
			String messageId;
			// For a non-empty model the method returns an empty string. Otherwise the checks run
			// in order: uninitialized model, baseline set, baseline exists, then outdated. For
			// example, an uninitialized model whose baseline is set but missing yields
			// BASELINE_NOT_FOUND_MSG_ID.
			final IComparisonMessagesModel comparisonMessagesModel = getCurrentFile().getComparisonMessagesModel();
			if (comparisonMessagesModel.isEmpty())

			{
				if (!comparisonMessagesModel.isInitialized()) {
					if (!comparisonController.isBaselineSetForFile(getCurrentFile())) {
						messageId = NO_BASELINE_MSG_ID;
					} else if (!comparisonController.existsBaseline(getCurrentFile())) {
						messageId = BASELINE_NOT_FOUND_MSG_ID;
					} else {
						messageId = NOT_YET_EXECUTED_MSG_ID;
					}
				} else if (comparisonMessagesModel.isOutdated()) {
					messageId = OUTDATED_MSG_ID;
				} else {
					messageId = NO_DIFFERENCES_MSG_ID;
				}

				// The file name and the localized level are the two message arguments, in that
				// order.
				Object[] params = { fileName, localizedLevel };
				String resultMsg = SFCEditorMessages.getMessage(messageId, params);
				return resultMsg;
			}

			return "";
		}

		//
		// command methods
		//
		@Override
		public void updateText()
		{
			// The override only delegates to the superclass, which observeMessagesModelChanged
			// reaches through the cast to this type.
			super.updateText();
		}
	}

	private class ComparisonMessagesTable
			extends
			MessagesTable<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent> {

		private static final long serialVersionUID = 1L;

		//
		// Constructors
		//
		public ComparisonMessagesTable(final RDEditorInstance editor)
		{
			super(editor);
			setName("ComparionsMessagesTable");
			setColumnResizable(true);
			// User sorting is off, so rows keep the model's order.
			setRowHeight(19);
			setSortable(false);
			// Tooltips are switched on for the whole table, and getToolTipText then filters them
			// per column.
			setShowToolTips(true);
		}

		@Override
		protected IMessagesTableModel<IComparisonMessage> createTableModel(final IComparisonMessagesCoreModel messagesModel)
		{
			// Each core model gets a fresh comparison table model, whose properties name the
			// columns used by the click and tooltip logic.
			return new ComparisonMessagesTableModel(messagesModel);
		}

		/*******************************************************************************************************
		 * @see javax.swing.JTable#getToolTipText(java.awt.event.MouseEvent)
		 *******************************************************************************************************/

		@SuppressWarnings("squid:MaximumInheritanceDepth")
		@Override
		public String getToolTipText(final MouseEvent event)
		{
			final Point point = event.getPoint();
			final int columnAtPoint = columnAtPoint(point);
			final int rowAtPoint = rowAtPoint(point);

			// A point outside any cell gets no tooltip.
			if (columnAtPoint != -1 && rowAtPoint != -1) {
				final ComparisonMessagesTableModel actualTableModel = (ComparisonMessagesTableModel) TableModelWrapperUtils.getActualTableModel(
						getModel(), ComparisonMessagesTableModel.class);
				if (actualTableModel == null) {
					return null;
				}

				final Property propertyAt = actualTableModel.getPropertyAt(SortableTableEx.convertColumnIndexToModel(columnAtPoint,
						this, actualTableModel));

				// Only the four master, base, predecessor and successor columns fall back to the
				// default tooltip, and every other column returns null.
				if (PROPERTY_NAMES_WITH_TOOLTIPS.contains(propertyAt.getName())) {
					return super.getToolTipText(event);
				}
			}
			return null;
		}
	}

}
