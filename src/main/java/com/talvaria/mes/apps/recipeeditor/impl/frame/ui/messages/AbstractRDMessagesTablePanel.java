package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableStyleProvider;
import com.jidesoft.swing.JideLabel;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.IMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The panel which contains the table with the available messages and which offes the services to the user. This class represents the sorting table panel
 * that holds the errors and warnings that are thrown by the model and the fileService. Note: this Component is in 'linkedto' with the EditorInstance
 * class, thus shall be destructed before its EditorInstance is destructed.
 *
 * @param <VertexType>
 *            the generic thing that the messages reference.
 * @param <MessageEntryType>
 *            the generic message type to be shown in the UI.
 * @param <EventType>
 *            the generic event type, an observer of the model gets in touch with.
 * @param <MessagesModel>
 *            the generic model type, the table panel is shown for.
 */
public abstract class AbstractRDMessagesTablePanel<VertexType extends ISFCNonBranchingPointInRecipeStructure,
		MessageEntryType extends IRDMessage<VertexType>,
		EventType extends IRDMessagesModelChangeEvent<MessageEntryType>,
		MessagesModel extends IRDMessagesCoreModel<VertexType, MessageEntryType, EventType>> extends JScrollPane implements IDestructible,
		IHelpURLProvider {

	private static final long serialVersionUID = 1L;

	/** The log. */
	private static final Log LOGGER = LogFactory.getLog(AbstractRDMessagesTablePanel.class);

	/** The key to get help pages.*/
	private final String fallbackHelpMessageID;

	private RDEditorInstance editor;

	/** The table showing the messages. */
	private MessagesTable<VertexType, MessageEntryType, EventType> realTable;

	/** The registered RDMessagesSelectionListener. */
	private Set<IMessageSelectionListener<MessageEntryType>> selectionListeners = new HashSet<IMessageSelectionListener<MessageEntryType>>();

	/** The selected row index, -1 if none. */
	private int selectedRow = -1;

	/** Contains the label that informs the user, that no errors are thrown. */
	private AbstractNoMessageInTablePanel noMessagesInTablePanel;

	/** The current allMessagesModel model to show in the table. */
	private MessagesModel allMessagesModel;

	/** Is added to every allMessagesModel, so that the table panel can observe the allMessagesModel. */
	private final IRDMessagesModelChangeListener allMessagesModelListener = new MessagesChangeEventListener();


	/**
	 * Constructor with given params.
	 *
	 * @param theEditor
	 *            The EditorInstance that originates this panel.
	 * @param helpMsgId
	 *            The help message id to be used for the context sensitive help keys.
	 */
	public AbstractRDMessagesTablePanel(final RDEditorInstance theEditor, final String helpMsgId) {

		fallbackHelpMessageID = helpMsgId;
		setDoubleBuffered(true);

		this.editor = theEditor;
		this.editor.storeEditorInstanceInComponent(this);
	}

	/**
	 * Builds up if the complete UI of this Component, that displays the Errors. This includes all contained JComponents, the Listeners and the Layouts. In
	 * this version: Includes the no error - no table UI label and the table (MessagesTable).
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		buildUI();
	}

	/**
	 * Builds up if the complete UI of this Component, that displays the Errors. This includes all contained JComponents, the Listeners and the Layouts. In
	 * this version: Includes the no error - no table UI label and the table (MessagesTable).
	 */
	private void buildUI() {
		// addNotify runs every time the panel is added to a container hierarchy. The existing
		// no-messages panel marks the UI as already built. Without this guard, re-adding the panel
		// would replace the table and lose its model, highlights and selection.
		if (noMessagesInTablePanel != null) {
			return;
		}
		// Both fields are created only here. setCurrentFile, highlightSelectedMessages and
		// destruct use them directly, so they must not be called before the panel has first been
		// displayed.
		noMessagesInTablePanel = createNoMessagesPanel();
		realTable = createSortableMessagesTable();

		setViewportView(realTable);
		getViewport().setBackground(realTable.getBackground());
	}

	/**
	 * Gets the editor.
	 *
	 * @return the editor
	 */
	protected final RDEditorInstance getEditor() {
		return editor;
	}

	/**
	 * Gets the realTable.
	 *
	 * @return the realTable
	 */
	protected MessagesTable<VertexType, MessageEntryType, EventType> getRealTable() {
		return realTable;
	}

	/**
	 * Creates a panel that informs the user that no messages have been found. Is called in the initialization only.<br>
	 * The display is needed when the selected file model does not have any error or warning message.
	 *
	 * @return the AbstractMessagesTablePanel.AbstractNoMessageInTablePanel
	 */
	protected abstract AbstractNoMessageInTablePanel createNoMessagesPanel();

	/**
	 * Gets the noMessagesInTablePanel.
	 *
	 * @return the noMessagesInTablePanel
	 */
	protected AbstractNoMessageInTablePanel getNoMessagesPanel() {
		return noMessagesInTablePanel;
	}

	/**
	 * This method creates the sortable table for error and warnings displaying.
	 *
	 * @return the SortableMessagesTable
	 */
	@SuppressWarnings("rawtypes")
	protected abstract MessagesTable createSortableMessagesTable();

	/**
	 * Sets the current file for which to display errors.
	 *
	 * @param file
	 *            The file to display the errors for
	 * @param filteredMessagesModel
	 *            The filtered messages model
	 */
	public void setCurrentFile(final IS88File file, final MessagesModel filteredMessagesModel) {

		// Detach from the previous model before switching files. Otherwise its change events would
		// keep redrawing this panel for a file no longer shown.
		if (allMessagesModel != null) {
			allMessagesModel.removeMessagesModelChangeListener(allMessagesModelListener);
			allMessagesModel = null;
		}
		// The stored row is a view index into the previous table model. If it were kept,
		// getHelpURL would look up a row in the new model.
		selectedRow = -1;

		if (file == null) {
			realTable.setDefaultDataModel();

		} else {
			// The table rows come from the filtered model. The unfiltered model, kept below,
			// decides between table and label and supplies the selected primary reference.
			realTable.createAndSetTableModel(filteredMessagesModel); // sets the table model of the Table and configures the cols

			// Get the longlasting allMessagesModel...
			allMessagesModel = getMessagesModel(file);
			// getMessagesModel must return a model for every non-null file, or this line throws.
			allMessagesModel.addMessagesModelChangeListener(allMessagesModelListener);
		}
		// A null file clears the label text and drops its rename listener.
		noMessagesInTablePanel.setCurrentFile(file);

		// turn it on/off
		displayTableModelOrLabel();

	}

	/**
	 * Gets the messagesModel for the specified IS88File.
	 *
	 * @param file
	 *            the file
	 * @return the messagesModel
	 */
	protected abstract MessagesModel getMessagesModel(final IS88File file);


	/**
	 * Called internally.
	 */
	protected void displayTableModelOrLabel() {
		// This local shadows the field of the same name. this.realTable below is the field.
		final Component realTable;
		// The label is shown when no file is set or the unfiltered model is empty. If only the
		// filtered model is empty, the table is still shown, with no rows.
		if (allMessagesModel == null || this.allMessagesModel.getSize() == 0) {
			// Label "no errors"...
			realTable = noMessagesInTablePanel;
		} else {
			realTable = this.realTable;
		}
		// The view is swapped only when it differs from the current one. This avoids relayout and
		// repaint on every model change event.
		if (this.getViewport() == null || ObjectUtilsEx.isSame(this.getViewport().getView(), realTable) == false) {
			this.setViewportView(realTable); // ergo: no redisplay if identical
			// The viewport background follows the shown component, so no strip of another colour
			// shows around the label or a short table.
			final Color background = realTable.getBackground();
			this.getViewport().setBackground(background);
			invalidate();
			repaint();
		}
	}

	/**
	 * Observes if the allMessagesModel is changed.
	 *
	 * @param e
	 *            the MessagesChangeEvent
	 */
	protected void observeMessagesModelChanged(final IRDMessagesModelChangeEvent e) {
		displayTableModelOrLabel();
		highlightSelectedMessages();
	}
	/**
	 * Highlights the messages with the primaryReference of the selected model entries and scrolls to them.
	 */
	public void highlightSelectedMessages() {
		// Requires a current file. allMessagesModel is null after setCurrentFile(null) or before
		// any file is set.
		realTable.highlightMessages(this.allMessagesModel.getSelectedPrimaryReference(), true);
	}

	@Override
	public String getHelpURL() {
		// With selectedRow -1, the panel-level id is used. The fallback id is also passed as an
		// alternative for the help lookup.
		final String helpElementId = getHelpMessageId(selectedRow);
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpElementId, new String[] {fallbackHelpMessageID});
	}

	/**
	 * Gets the help message id for the specified row.
	 *
	 * @param rowIndex
	 *            the view row index of the table or -1 when the overall panel help is to be created
	 * @return the help message id
	 */
	protected String getHelpMessageId(final int rowIndex) {
		String helpMessageId = fallbackHelpMessageID;
		// For a row, the id is the fallback plus "_" plus the message's suffix, e.g. fallback
		// "Msgs" and suffix "E12" give "Msgs_E12".
		if (rowIndex >= 0) {
			final IRDMessage messageEntry = realTable.getMessageEntry(rowIndex);
			helpMessageId = fallbackHelpMessageID + "_" + messageEntry.getHelpMessageSuffix();
		}

		return helpMessageId;
	}

	/**
	 * Observes the cell clicks.
	 *
	 * @param evt
	 *            the MouseEvent
	 * @param rowIndex
	 *            he clicked row
	 * @param columnIndex
	 *            the clicked column index
	 */
	private void cellSingleClicked(final InputEvent evt, final int rowIndex, final int columnIndex) {

		observeCellClicked(false, rowIndex, columnIndex, evt);
	}

	/**
	 * Observes the cell clicks.
	 *
	 * @param evt
	 *            the MouseEvent
	 * @param rowIndex
	 *            he clicked row
	 * @param columnIndex
	 *            the clicked column index
	 */
	private void cellDoubleClicked(final InputEvent evt, final int rowIndex, final int columnIndex) {

		observeCellClicked(true, rowIndex, columnIndex, evt);
	}

	/**
	 * Observes the cell clicks and informs the registered SelectionListeners. Informs them that a link or a vertex is the selection.
	 *
	 * @param doubleClicked
	 *            if it was a double click
	 * @param rowIndex
	 *            he clicked row
	 * @param columnIndex
	 *            the clicked column index
	 * @param evt
	 *            The InputEvent
	 */
	protected void observeCellClicked(final boolean doubleClicked, final int rowIndex, final int columnIndex, final InputEvent evt) {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.warn("Set selected index to: " + rowIndex);
		}
		// Negative rows are stored too, for example a click below the last row or a key press with
		// no selection. This resets help to the panel level.
		this.selectedRow = rowIndex;

		if (rowIndex < 0) {
			return;
		}
		final IRDMessage messageEntry = realTable.getMessageEntry(rowIndex);

		/* Highlight only if the clicked row is not highlighted, because otherwise only that row will be highlighted! */
		if (!realTable.isRowHighlighted(rowIndex)) {
			realTable.highlightMessages((VertexType) messageEntry.getPrimaryReference(), false);
		}

		// Every listener is told about every click, including clicks on rows already highlighted.
		// A HashSet gives no order among listeners.
		for (final IMessageSelectionListener listener : selectionListeners) {
			listener.messageSelected(messageEntry, doubleClicked, evt, this);
		}
	}


	/**
	 * Adds the register message selection listener.
	 *
	 * @param listener
	 *            the listener
	 */
	public void addMessageSelectionListener(final IMessageSelectionListener<MessageEntryType> listener) {
		if (!selectionListeners.contains(listener)) {
			selectionListeners.add(listener);
		}
	}

	/**
	 * Removes the register message selection listener.
	 *
	 * @param listener
	 *            the listener
	 */
	public void removeRegisterMessageSelectionListener(final IMessageSelectionListener<MessageEntryType> listener) {
		if (selectionListeners.contains(listener)) {
			selectionListeners.remove(listener);
		}
	}


	/**
	 * Releases the table, the listeners, the no-messages panel and the observed messages model.
	 */
	@Override
	public void destruct() {
		// The listener set being null is the destructed marker. A second call therefore does
		// nothing.
		if (wasDestructed()) {
			return;
		}

		editor = null;

		realTable.destruct();
		realTable = null;
		selectionListeners.clear();
		selectionListeners = null;

		// Removes the file rename listener, so the file no longer references the panel.
		noMessagesInTablePanel.setCurrentFile(null);
		noMessagesInTablePanel = null;

		if (allMessagesModel != null) {
			allMessagesModel.removeMessagesModelChangeListener(allMessagesModelListener);
			allMessagesModel = null;
		}
	}

	@Override
	public boolean wasDestructed() {
		return selectionListeners == null;
	}

	/**
	 * Listens to the AbstractRDMessagesModel of the observed FileModel. This change event is egiven by selected file.
	 */
	private class MessagesChangeEventListener implements IRDMessagesModelChangeListener<IRDMessagesModelChangeEvent> {

		@Override
		public void modelChanged(final IRDMessagesModelChangeEvent e) {
			observeMessagesModelChanged(e);
		}
	}

	/**
	 * Keyboard listener that treats space like a single click and enter like a double click on the selected cell.
	 */
	private class MessagesTableKeyboardListener extends KeyAdapter {

		/**
		 * Forwards space and enter to the cell click handling.
		 *
		 * @param e
		 *            the KeyEvent
		 */
		@Override
		public void keyPressed(final KeyEvent e) {
			super.keyPressed(e);
			final int keyCode = e.getKeyCode();
			final char keyChar = e.getKeyChar();
			// Both indices are -1 when nothing is selected. They are still forwarded and only
			// reset the help row.
			final int selectedRow = realTable.getSelectedRow();
			final int selectedColumn = realTable.getSelectedColumn();

			// Both key code and key char are checked. Space and Enter have the same numeric value
			// as their key chars.
			if (keyCode == KeyEvent.VK_SPACE || keyChar == KeyEvent.VK_SPACE) {
				// Space is like a single click
				cellSingleClicked(e, selectedRow, selectedColumn);

			} else if (keyCode == KeyEvent.VK_ENTER || keyChar == KeyEvent.VK_ENTER) {
				// Enter is like a double click
				cellDoubleClicked(e, selectedRow, selectedColumn);
			}
		}
	}

	/**
	 * MouseListener for Table-Component sorting, click behavior.
	 */
	private class MessagesTableMouseListener extends MouseAdaptorForClickCount {

		/**
		 * Used internally. Determines the single clicked cell and forwards it to the cell click handling.
		 *
		 * @param e
		 *            the MouseEvent
		 */
		@Override
		protected void mouseSingleClicked(final MouseEvent e) {
			// rowAtPoint returns -1 outside any row. observeCellClicked handles that.
			final int rowAtPoint = realTable.rowAtPoint(e.getPoint());
			final int columnAtPoint = realTable.columnAtPoint(e.getPoint());
			cellSingleClicked(e, rowAtPoint, columnAtPoint);
		}

		/**
		 * Used internally. Determines the double clicked cell and forwards it to the cell click handling.
		 *
		 * @param e
		 *            the MouseEvent
		 */
		@Override
		protected void mouseDoubleClicked(final MouseEvent e) {
			final int rowAtPoint = realTable.rowAtPoint(e.getPoint());
			final int columnAtPoint = realTable.columnAtPoint(e.getPoint());
			cellDoubleClicked(e, rowAtPoint, columnAtPoint);

		}
	}

	/**
	 * A panel that holds a label (may have picture, too) that is used to show that no messages are shown.
	 */
	protected static abstract class AbstractNoMessageInTablePanel extends JPanel {
		private static final long serialVersionUID = 1L;


		/**
		 * A label that visualises the no-messages.
		 */
		private final JideLabel noMessagesLabel = new JideLabel();

		/** The currentFile. */
		private IS88File currentFile;

		/** The fileRenameListener. */
		private final PropertyChangeListener fileRenameListener;


		/**
		 * Constructor.
		 */
		public AbstractNoMessageInTablePanel() {
			// The viewport takes this background when the panel is shown, so it must match the
			// label.
			setBackground(UIManager.getColor("Label.background"));
			add(noMessagesLabel);
			fileRenameListener = new PropertyChangeListener() {

				@Override
				public void propertyChange(final PropertyChangeEvent evt) {
					updateText();
				}
			};
		}

		/**
		 * Sets the current file, whose messages shall be shown.
		 *
		 * @param file
		 *            the file
		 */
		public void setCurrentFile(final IS88File file) {
			// Only one file is observed at a time. The old file's rename listener is removed
			// first, so renames of a file no longer shown do not change the text.
			if (currentFile != null) {
				currentFile.removePropertyChangeListener("fileName", fileRenameListener);
			}
			this.currentFile = file;
			if (currentFile != null) {
				currentFile.addPropertyChangeListener("fileName", fileRenameListener);
			}
			updateText();
		}

		/**
		 * Getter for the current file
		 *
		 * @return the current file
		 */
		protected IS88File getCurrentFile() {
			return currentFile;
		}

		/**
		 * Updates the text when either the current file has been set, or has been renamed.
		 */
		protected void updateText() {
			String text;
			if (currentFile != null) {
				text = getNoMessageInTableInfoMessage(currentFile.getFileName(), HierarchyLevelAndStructureTypeTraits.getLocalizedName(currentFile.getHierarchyLevel(), currentFile.getStructureType(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true));
			} else {
				text = "";
			}
			noMessagesLabel.setText(text);
		}


		/**
		 * Gets info message for no messages in table.
		 *
		 * @param fileName
		 *            the file name
		 * @param typeInfoLowerCapital
		 *            the level / type info to display, e.g. 'procedure' or 'windon'
		 * @return the no message in table info message
		 */
		protected abstract String getNoMessageInTableInfoMessage(String fileName, String typeInfoLowerCapital);

		/**
		 * @param name
		 * @see java.awt.Component#setName(java.lang.String)
		 */
		@Override
		public void setName(String name) {
			// The panel and the label get distinct names derived from one value, e.g. "Msgs" gives
			// the panel "MsgsPanel" and the label "Msgs".
			super.setName(name + "Panel");
			noMessagesLabel.setName(name);
		}
	}

	/**
	 * Provides the rendering style for the highlighted rows of the {@link SortableTableEx}.
	 */
	private class MessagesTableStyleProvider implements TableStyleProvider {
		private final MESCellStyle highlightCellStyle;


		public MessagesTableStyleProvider() {
			highlightCellStyle = new MESCellStyle();
			// Highlighted rows keep this colour even when selected. Plain selected rows use a
			// brighter variant set in MessagesTable.
			final Color bgColor = UIManager.getColor("ScrollPane.background");
			highlightCellStyle.setBackground(bgColor);
			highlightCellStyle.setSelectionBackground(bgColor);
		}

		@Override
		public MESCellStyle getCellStyleAt(final JTable table, final int row, final int column) {
			// row is a view index, the same kind of index stored by highlightMessages.
			if (getRealTable().isRowHighlighted(row)) {
				return highlightCellStyle;
			}
			// null leaves the cell with the table's default style.
			return null;

		}
	}

	/**
	 * This is an inner class of the panel. Its mouse, key and style helpers act on the panel's
	 * realTable, so an instance is meant to be that table.
	 */
	public abstract class MessagesTable<VT extends ISFCNonBranchingPointInRecipeStructure, MT extends IRDMessage<VT>, EvT extends IRDMessagesModelChangeEvent<MT>> extends
			SortableTableEx implements IDestructible {
		private static final long serialVersionUID = 1L;

		/** The highlighted row indices. */
		private Set<Integer> highlightedRows = new HashSet<Integer>();

		/** The mouseListener. */
		private MouseAdapter mouseListener = new MessagesTableMouseListener();

		/** The keyListener. */
		private KeyAdapter keyListener = new MessagesTableKeyboardListener();

		/** The tableStyleProvider. */
		private TableStyleProvider tableStyleProvider = new MessagesTableStyleProvider();


		public MessagesTable(final RDEditorInstance theEditor) {
			super();

			addMouseListener(mouseListener);
			addKeyListener(keyListener);

			setTableStyleProvider(tableStyleProvider);

			// Only single rows can be selected; rows referencing the same location are highlighted by their background.
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			setSelectionForeground(getForeground());
			// Brighter than the highlight colour, so the selected row stays distinguishable among
			// highlighted rows.
			setSelectionBackground(UIManager.getColor("ScrollPane.background").brighter());
			// The grid is drawn in the background colour, so grid lines are not visible.
			setGridColor(getBackground());

			setVariousRowHeights(true);
			setRowAutoResizes(true);

			theEditor.storeEditorInstanceInComponent(this);
		}

		/**
		 * Sets the table model.<br>
		 * Additionaly clears the highlighted rows.
		 *
		 * @param model
		 *            The new table model
		 */
		@Override
		public void setModel(final TableModel model) {
			super.setModel(model);
			// The JTable constructor calls setModel before this class's field initializers have
			// run, so highlightedRows can still be null here. Highlights are view indices of the
			// old model and are dropped.
			if (highlightedRows != null) {
				highlightedRows.clear();
			}
		}

		/**
		 * Calls {@link #createDefaultDataModel()} and sets the resulting table model.<br>
		 * override createDefaultDataModel() in case you want to define your default model for a table or just want to use the implementation in the
		 * DefaultTableModel(null, null) class.
		 */
		public void setDefaultDataModel() {
			setModel(createDefaultDataModel());
		}

		/**
		 * Calls createTableModel() and setModelAndConfigureTable() with said TableModel.
		 *
		 * @param messagesModel
		 *            the model
		 */
		public void createAndSetTableModel(final MessagesModel messagesModel) {
			this.setModelAndConfigureTable(createTableModel(messagesModel)); // sets the table model of the Table and configures the cols
		}

		/**
		 * Creates the table model to show the messages in the table.
		 *
		 * @param messagesModel
		 * @return the IMessagesTableModel
		 */
		protected abstract IMessagesTableModel<MT> createTableModel(final MessagesModel messagesModel);

		/**
		 * Sets the given TableModel to this Table, calls tableModel.configureTable(getColumnModel()) as well.
		 *
		 * @param tableModel
		 *            The tablemodel of this sorttable
		 */
		private void setModelAndConfigureTable(final IMessagesTableModel<MT> tableModel) {
			this.setModel(tableModel);
			// Configure the columns after setting the model. Setting the model can recreate the
			// columns, which would discard an earlier configuration.
			tableModel.configureTable(getColumnModel());
		}

		/**
		 * Get the messageEntry at the specified table view row.
		 *
		 * @param rowIndex
		 *            The view row index
		 * @return The message
		 */
		public MT getMessageEntry(final int rowIndex) {
			// getModel returns the sorting wrapper. The message model is unwrapped, and the view
			// row is mapped through the wrappers to its model row.
			final IMessagesTableModel actualTableModel = (IMessagesTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), IMessagesTableModel.class);
			return (MT) actualTableModel.getMessage(convertRowIndexToModel(rowIndex, this, actualTableModel));
		}

		public void highlightMessages(final VT primaryReference, final boolean scrollHighlightToVisible) {

			// Highlighting replaces the current selection.
			clearSelection();

			highlightedRows.clear();

			// The start values mean "no match". highlightMax stays -1 unless at least one row
			// references primaryReference.
			int highlightMin = Integer.MAX_VALUE;
			int highlightMax = -1;
			if (primaryReference != null) {

				// Every view row is read through getMessageEntry, so the indices stored are view
				// indices.
				final int rowCount = getModel().getRowCount();
				for (int row = 0; row < rowCount; row++) {

					if (ObjectUtilsEx.areEqual(primaryReference, getMessageEntry(row).getPrimaryReference())) {
						highlightedRows.add(row);

						highlightMin = Math.min(row, highlightMin);
						highlightMax = Math.max(row, highlightMax);
					}
				}

				if (scrollHighlightToVisible && highlightMax >= 0) {

					// Scroll to the last match first, then to the first. When the matches span
					// more than the viewport, the first one ends up visible; e.g. matches on rows
					// 3 to 40 with 20 visible rows leave row 3 in view.
					scrollRowToVisible(highlightMax);
					scrollRowToVisible(highlightMin);
				}
			}

			invalidate();
			repaint();
		}

		/**
		 * @param rowIndex
		 *            the index of the row
		 * @return if the row is highlighted (non white)
		 */
		public boolean isRowHighlighted(final int rowIndex) {
			return highlightedRows.contains(rowIndex);
		}

		@Override
		public void destruct() {
			// A null style provider marks the table as destructed, so repeated calls do nothing.
			if (wasDestructed()) {
				return;
			}
			tableStyleProvider = null;

			removeMouseListener(mouseListener);
			mouseListener = null;

			removeKeyListener(keyListener);
			keyListener = null;

			highlightedRows = null;
		}

		@Override
		public boolean wasDestructed() {
			return tableStyleProvider == null;
		}
	}
}
