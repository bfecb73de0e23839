/*
 * Shows a modal table of the runtime entities that a control recipe element owns, and opens a
 * chosen entity's substructure in the editor's diagram browser. showRuntimeEntitiesTableDialog
 * builds the table and dialog and attaches a mouse and a key listener that share one
 * RuntimeEntitySelectionAction. It then shows the dialog, and once showDialog returns it detaches
 * and destructs the listeners and the action. Double-click, space or Enter open the selected rows
 * and close the dialog. A right-click popup opens the clicked row while leaving the dialog open,
 * or resets the column order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.swing.TableSearchable;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.pev.RecipeStructureLoaderControlRecipeModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.ATObjectTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorUtil;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates a dialog for showing a list of runtime entities of a
 * <code>{@link IControlRecipeElement}</code>.
 *
 */
public class SFCRuntimeEntitiesDialog {

	/**
	 * Used only for the early-return message when there is nothing to choose from.
	 */
	private static final Log LOGGER = LogFactory
			.getLog(SFCRuntimeEntitiesDialog.class);

	/**
	 * Never instantiated; the class is used only through its static methods.
	 */
	private SFCRuntimeEntitiesDialog() {
		super();
	}

	/**
	 * Tries to launch the run time entities dialog.
	 *
	 * @param recipeElement
	 *            the <code>IRecipeElement</code> that owns a list of
	 *            <code>IRuntimeEntity</code> that are to be shown in dialog
	 *            table. If the list is empty or contains exactly one entry,
	 *            the method is a no-op.
	 * @param editor
	 *            the comprising <code>RDEditorInstance</code> used to reference
	 *            editor methods
	 */
	public static <T extends IRuntimeEntity, C extends IRuntimeEntity> void showRuntimeEntitiesTableDialog(
			final IControlRecipeElement<T, C> recipeElement,
			final RDEditorInstance editor) {
		List<T> runtimeEntityList = recipeElement.getSortedRuntimeEntities();
		// A list of size 0 or 1 returns before any table, dialog or listener is created, so no
		// cleanup is needed on this path.
		if (runtimeEntityList.size() <= 1) {
			LOGGER.info("No runtime entities or only 1 runtime entity assigned!");
			return;
		}
		// The table's columns come from the entity class, filtered according to the recipe
		// structure model.
		final SortableTableEx rtEntitiesTable = createTable(runtimeEntityList,
				recipeElement.getRuntimeEntityClass(),
				recipeElement.getRecipeStructureModel());
		JDialog explorerDialog = createDialog(rtEntitiesTable, editor);

		// A single action instance is shared by the mouse listener, the key listener and the popup
		// menu items, so every path opens entities through the same table and editor.
		RuntimeEntitySelectionAction action = new RuntimeEntitySelectionAction(
				recipeElement, rtEntitiesTable, editor);

		RuntimeEntityMouseListener mouseListener = new RuntimeEntityMouseListener(
				recipeElement, action, rtEntitiesTable);
		// activate listener for popup menu capability
		rtEntitiesTable.addMouseListener(mouseListener);
		// Handles space and Enter on the selected rows.
		RuntimeEntityKeyListener keyListener = new RuntimeEntityKeyListener(action);
		rtEntitiesTable.addKeyListener(keyListener);
		EscapeKeyListener.registerEscapeKeyListener(rtEntitiesTable);
		// The returned searchable is kept so the same instance can be uninstalled after the dialog
		// closes.
		TableSearchable searchable = MESSearchableUtil
				.installSearchableForAllColumns(rtEntitiesTable);
		// Everything below runs only after this call returns. Each listener is removed before it
		// is destructed, so no event can reach a listener whose action field is already null.
		showDialog(editor, explorerDialog);

		// cleanup listeners
		rtEntitiesTable.removeMouseListener(mouseListener);
		// Also destructs the popup menu items created by the last right-click.
		mouseListener.destruct();
		rtEntitiesTable.removeKeyListener(keyListener);
		keyListener.destruct();

		// Destructed after both listeners, because they hold references to it.
		action.destruct();

		MESSearchableUtil.uninstallSearchable(searchable);
		EscapeKeyListener.unregisterEscapeKeyListener(rtEntitiesTable);
	}

	/**
	 * Builds the object table model for the entity class, using the structure-type filter from the
	 * recipe structure model. It wraps the model in a sortable striped table named
	 * "runtimeEntityTable" and sizes its columns.
	 */
	private static <T> SortableTableEx createTable(List<T> rtEntityList,
			Class<T> rtEntityClass, IRecipeStructureModel rsm) {
		@SuppressWarnings("unchecked")
		BasicTableModelEx rtEntityModel = ATObjectTableModelCreator
				.createTableModel(rtEntityClass, rtEntityList, true,
						SFCStructureTypePropertyFilter
								.createStructureTypeDependentFilter(rsm, true),
						null);
		SortableTableEx table = new SortableTableWithRowStripes(rtEntityModel,
				true, "runtimeEntityTable");
		// Runs after the model is filled, so the column widths fit the entity rows.
		MESTableUtils.autoResizeAllColumns(table);
		return table;
	}

	/**
	 * Puts the table in a scroll pane at the center of a modal dialog owned by the editor frame,
	 * with a preferred size of 1600 by 700. Rows beyond that height scroll.
	 */
	private static JDialog createDialog(SortableTableEx rtEntitiesTable,
			RDEditorInstance editor) {
		JScrollPane scrollPane = new JScrollPane(rtEntitiesTable);
		int width = 1600;
		int height = 700;
		String title = "RuntimeEntitiesTable_Title";
		JDialog explorerDialog = SingletonProviderRecipeDesigner
				.getDialogSupport().createPerspectiveAwareModalDialog(
						editor.getFrame(), title);
		explorerDialog.setPreferredSize(new Dimension(width, height));
		explorerDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
		return explorerDialog;
	}

	/**
	 * Hands the dialog to the dialog support together with a help URL resolved for the current
	 * perspective from link id "RuntimeEntitiesDialog", the editor settings and the key
	 * "runtimeEntitiesTable".
	 */
	private static void showDialog(RDEditorInstance editor,
			JDialog explorerDialog) {
		
		MESEditorSettings settings = editor.getSettings();
		
		SingletonProviderRecipeDesigner.getDialogSupport()
				.showDialogWithFixHelpURL(explorerDialog,
						MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(editor, "RuntimeEntitiesDialog"), settings, "runtimeEntitiesTable");
	}

	/**
	 * Maps a view row to its entity. The row is converted to a model index first because sorting
	 * reorders rows: after a sort, view row 0 may be model row 3, and reading object 0 directly
	 * would return the wrong entity. The cast to T is unchecked and relies on the caller's type.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends IRuntimeEntity> T getSelectedRtEntity(
			SortableTableEx rtEntitiesTable, int selectedRow) {
		BasicTableModel rtEntityTableModel = (BasicTableModel) rtEntitiesTable
				.getActualModel();
		int modelRowIndex = SortableTableEx.convertRowIndexToModel(selectedRow,
				rtEntitiesTable, rtEntityTableModel);
		T rtEntity = (T) rtEntityTableModel.getObject(modelRowIndex);
		return rtEntity;
	}

	/**
	 * Popup item that resets the column order through the shared selection action.
	 */
	private static class ResetOrderedColumnsRuntimeEntityMenuItem extends
			JMenuItem implements IDestructible {

		private static final long serialVersionUID = 1L;

		private RuntimeEntitySelectionAction selectionAction;

		public ResetOrderedColumnsRuntimeEntityMenuItem(
				RuntimeEntitySelectionAction aSelectionAction) {
			super();
			construct(aSelectionAction);
		}

		private void construct(RuntimeEntitySelectionAction aSelectionAction) {
			this.selectionAction = aSelectionAction;
			AbstractAction resetOrderedColumnsAction = new AbstractAction() {

				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					resetOrderedColumnsRuntimeEntities();
				}
			};
			resetOrderedColumnsAction.putValue(Action.NAME,
					SFCEditorMessages
							.getMessage("RuntimeEntitiesTableResetOrderedColumns_Menu"));
			// Installing the action also sets the item's label from the message key above.
			setAction(resetOrderedColumnsAction);
		}

		/**
		 * Resets the column order which allows sorting the table of runtime
		 * entities by given factors.
		 */
		private void resetOrderedColumnsRuntimeEntities() {
			this.selectionAction.resetOrderedColumnsRuntimeEntities();
		}

		@Override
		public void destruct() {
			// The guard makes repeated calls harmless; wasDestructed reports true once
			// selectionAction is null.
			if (false == wasDestructed()) {
				selectionAction = null;
				setAction(null);
			}
		}

		public boolean wasDestructed() {
			return selectionAction == null;
		}
	}

	/**
	 * Popup item, labelled with the entity's identifier, that opens the right-clicked entity's
	 * substructure while the dialog stays open.
	 */
	private static class OpenRuntimeEntityInNewTabPageMenuItem<T extends IRuntimeEntity>
			extends JMenuItem implements IDestructible {

		private static final long serialVersionUID = 1L;

		private RuntimeEntitySelectionAction selectionAction;

		private IRuntimeEntityInfo<T> rtEntityInfo;

		public OpenRuntimeEntityInNewTabPageMenuItem(
				RuntimeEntitySelectionAction aSelectionAction,
				IRuntimeEntityInfo<T> runtimeEntityInfo) {
			super();
			construct(aSelectionAction, runtimeEntityInfo);
		}

		private void construct(
				RuntimeEntitySelectionAction aSelectionAction,
				IRuntimeEntityInfo<T> runtimeEntityInfo) {
			this.selectionAction = aSelectionAction;
			this.rtEntityInfo = runtimeEntityInfo;
			AbstractAction resetOrderedColumnsAction = new AbstractAction() {

				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					openRuntimeEntityTabPage();
				}
			};
			// rtEntityInfo must be non-null here, since its identifier is read at construction.
			String identifier = rtEntityInfo.getIdentifier();
			resetOrderedColumnsAction.putValue(Action.NAME, SFCEditorMessages
					.getMessage("RuntimeEntitiesTableOpenRun_Menu",
							new Object[] { identifier }));
			setAction(resetOrderedColumnsAction);
		}

		/**
		 * Opens a tab page for the respective runtime entity.
		 */
		private void openRuntimeEntityTabPage() {
			T rtEntity = rtEntityInfo.getRtEntity();
			// Passing false keeps the dialog open, unlike the double-click and key paths.
			this.selectionAction.openRuntimeEntityTabPage(rtEntity,
					false);
		}

		@Override
		public void destruct() {
			// Also clears the entity info. Only selectionAction decides wasDestructed.
			if (false == wasDestructed()) {
				selectionAction = null;
				rtEntityInfo = null;
				setAction(null);
			}
		}

		public boolean wasDestructed() {
			return selectionAction == null;
		}
	}

	/**
	 * Opens all selected rows on space or Enter and closes the dialog.
	 */
	private static class RuntimeEntityKeyListener extends KeyAdapter implements
			IDestructible {

		private RuntimeEntitySelectionAction action;

		private RuntimeEntityKeyListener(
				RuntimeEntitySelectionAction selectionAction) {
			super();
			this.action = selectionAction;
		}

		@Override
		public void keyPressed(KeyEvent keyEvent) {
			// A key that another handler has already consumed is ignored.
			if (keyEvent.isConsumed()) {
				// ignore key
				return;
			}

			char recognizedKey = keyEvent.getKeyChar();
			// Consuming the event stops the table's own key bindings for the same key from also
			// running, such as Enter moving the selection down.
			if ((recognizedKey == ' ') || (recognizedKey == '\n')) {
				action.onResultTableKeyTyped(true);
				keyEvent.consume();
			}
		}

		@Override
		public void destruct() {
			if (false == wasDestructed()) {
				action = null;
			}
		}

		public boolean wasDestructed() {
			return action == null;
		}
	}

	/**
	 * Handles right-click popups and double-click opening on the table.
	 */
	@SuppressWarnings("rawtypes")
	private static class RuntimeEntityMouseListener<T extends IRuntimeEntity, C extends IRuntimeEntity>
			extends MouseAdapter implements IDestructible {

		private IControlRecipeElement<T, C> recipeElement;

		private RuntimeEntitySelectionAction action;

		private SortableTableEx table;

		/**
		 * Hold only the items and popup from the latest right-click; destruct releases these.
		 */
		private OpenRuntimeEntityInNewTabPageMenuItem openInstanceMenuItem;

		private ResetOrderedColumnsRuntimeEntityMenuItem resetOrderedColumnsRuntimeEntityMenuItem;

		private JPopupMenu popupMenu;

		private RuntimeEntityMouseListener(
				IControlRecipeElement theRecipeElement,
				RuntimeEntitySelectionAction selectionAction,
				SortableTableEx rtEntitiesTable) {
			super();
			this.recipeElement = theRecipeElement;
			this.action = selectionAction;
			this.table = rtEntitiesTable;
		}

		@Override
		public void mouseClicked(MouseEvent mouseEvent) {
			if (mouseEvent.isConsumed()) {
				return;
			}
			if (SwingUtilities.isRightMouseButton(mouseEvent)) {
				// rowAtPoint gives a view row, which getSelectedRtEntity converts to a model row.
				int selectedRow = table.rowAtPoint(mouseEvent.getPoint());
				T selectedEntity = getSelectedRtEntity(table, selectedRow);
				IRuntimeEntityInfo<T> rtEntityInfo = recipeElement
						.getRuntimeEntityInfo(selectedEntity);
				// A new popup and new items are built on every right-click, so the "open" label
				// always names the entity under the pointer.
				openInstanceMenuItem = new OpenRuntimeEntityInNewTabPageMenuItem<T>(
						action, rtEntityInfo);
				resetOrderedColumnsRuntimeEntityMenuItem = new ResetOrderedColumnsRuntimeEntityMenuItem(
						action);
				popupMenu = createPopupMenu(openInstanceMenuItem,
						resetOrderedColumnsRuntimeEntityMenuItem);
				// Also registered as the table's component popup, in addition to being shown at
				// the click position.
				table.setComponentPopupMenu(popupMenu);
				popupMenu.show(table, mouseEvent.getX(), mouseEvent.getY());
				mouseEvent.consume();
			}
			// Checked independently of the right-click branch. Any click count above 1 opens the
			// row under the pointer and closes the dialog.
			if (mouseEvent.getClickCount() > 1) {
				action.onResultTableLineClicked(mouseEvent.getPoint(), true);
				mouseEvent.consume();
			}
		}

		/**
		 * Adds the items in argument order, so "open" appears above "reset".
		 */
		private static JPopupMenu createPopupMenu(JMenuItem... menuItems) {
			JPopupMenu popupMenu = new ComponentOrientationAwarePopupMenu();
			for (JMenuItem item : menuItems) {
				popupMenu.add(item);
			}
			return popupMenu;
		}

		@Override
		public void destruct() {
			// Empties the popup before destructing its items, so the menu no longer holds them.
			if (false == wasDestructed()) {
				recipeElement = null;
				action = null;
				if (popupMenu != null) {
					popupMenu.removeAll();
					popupMenu = null;
				}
				if (this.openInstanceMenuItem != null) {
					openInstanceMenuItem.destruct();
					openInstanceMenuItem = null;
				}
				if (resetOrderedColumnsRuntimeEntityMenuItem != null) {
					resetOrderedColumnsRuntimeEntityMenuItem.destruct();
					resetOrderedColumnsRuntimeEntityMenuItem = null;
				}
			}
		}

		public boolean wasDestructed() {
			return action == null;
		}
	}

	/**
	 * Shared handler that turns a table row or entity into an opened substructure tab and can
	 * close the dialog.
	 */
	@SuppressWarnings("rawtypes")
	private static class RuntimeEntitySelectionAction implements IDestructible {

		private IControlRecipeElement controlRecipeElement;

		private SortableTableEx table;

		private RDEditorInstance editor;

		private RuntimeEntitySelectionAction(IControlRecipeElement recipeElement,
				SortableTableEx rtEntitiesTable, RDEditorInstance theEditor) {
			super();
			this.controlRecipeElement = recipeElement;
			this.table = rtEntitiesTable;
			this.editor = theEditor;
		}

		private void onResultTableLineClicked(Point point,
				boolean closeAfterSelection) {
			// Uses the row under the pointer rather than the table selection.
			int selectedRow = table.rowAtPoint(point);
			onResultTableLineSelected(selectedRow, closeAfterSelection);
		}

		private void onResultTableKeyTyped(boolean closeAfterSelection) {
			// Opens every selected row. With closeAfterSelection true, the dialog is hidden on the
			// first row and the rest still open; for example, three selected rows hide the dialog
			// once and show three substructures.
			int[] selectedRows = table.getSelectedRows();
			for (int selectedRow : selectedRows) {
				onResultTableLineSelected(selectedRow, closeAfterSelection);
			}
		}

		/**
		 * Opens the runtime entity of the given table row in a tab page.
		 *
		 * @param selectedRow
		 *            the selected row
		 * @param closeAfterSelection
		 *            if true, the runtime entities dialog will be closed,
		 *            otherwise remains open.
		 */
		private void onResultTableLineSelected(int selectedRow,
				boolean closeAfterSelection) {
			IRuntimeEntity rtEntitySelected = getSelectedRtEntity(table,
					selectedRow);
			openRuntimeEntityTabPage(rtEntitySelected, closeAfterSelection);
		}

		/**
		 * Opens a tab page for the given runtime entity. An existing
		 * substructure model of the runtime entity is reused, otherwise a new
		 * one is created.
		 *
		 * @param rtEntitySelected
		 *            the respective runtime entity
		 * @param closeAfterSelection
		 *            if true, the runtime entities table will be closed,
		 *            otherwise remains open.
		 */
		private void openRuntimeEntityTabPage(IRuntimeEntity rtEntitySelected,
				boolean closeAfterSelection) {
			// The dialog is hidden before the substructure is shown.
			if (closeAfterSelection) {
				closeDialog();
			}
			// Reuses the existing model for this entity if there is one, so opening the same
			// entity twice does not build a second model.
			IRuntimeEntityStructureModel substructureModel = findSubstructureModel(rtEntitySelected);
			if (substructureModel == null) {
				substructureModel = createSubstructureModel(rtEntitySelected);
			}
			// The currently focused S88 file is passed along with the substructure to the diagram
			// browser.
			IS88File focusedS88File = SFCEditorUtil.getFocusedS88File();
			editor.getDiagramBrowser().showRecipeSubstructure(
					substructureModel, focusedS88File);
		}

		/**
		 * Resets the column order which allows sorting the table of runtime
		 * entities by given factors.
		 */
		private void resetOrderedColumnsRuntimeEntities() {
			((ISortableTableModel) table.getModel()).reset();
			// Resetting the sort model alone leaves columns the user moved in place; rebuilding
			// them from the model restores the model's column order.
			table.createDefaultColumnsFromModel();
		}

		private IRuntimeEntityStructureModel findSubstructureModel(
				IRuntimeEntity rtEntitySelected) {
			// check if we have sub models already
			List<IRuntimeEntityStructureModel> substructureModelList = controlRecipeElement
					.getControlRecipeStructureModel().getSubstructureModels();

			// Linear search that returns the first model whose root entity equals the selected
			// one, or null if none matches.
			for (IRuntimeEntityStructureModel subModelIteration : substructureModelList) {
				if (subModelIteration.getRootRuntimeEntity().equals(
						rtEntitySelected)) {
					return subModelIteration;
				}
			}
			return null;
		}

		private void closeDialog() {
			// Finds the dialog that contains the table and hides it.
			JDialog mesDialog = MESEditorUtil.findDialog(table);
			mesDialog.setVisible(false);
		}

		private IRuntimeEntityStructureModel createSubstructureModel(
				IRuntimeEntity rtEntitySelected) {
			// Builds a new substructure model for the entity under this control recipe element.
			return RecipeStructureLoaderControlRecipeModel
					.createSubstructureModel(controlRecipeElement,
							rtEntitySelected);
		}

		@Override
		public void destruct() {
			// The guard makes repeated calls harmless; only editor decides wasDestructed.
			if (false == wasDestructed()) {
				editor = null;
				table = null;
				controlRecipeElement = null;
			}
		}

		public boolean wasDestructed() {
			return editor == null;
		}

	}

}
