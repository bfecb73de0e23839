/*
 * A table cell editor whose "..." trigger button opens a popup holding a
 * SelectionPaneWithQuickFilter set up by the same traits object. The popup panel registers itself
 * as a selection listener on that pane. When the user double-clicks a row, the pane stores the
 * chosen object and the listener runs the owning dialog's default action, so the choice completes
 * without any OK button. The traits also decide the popup title and whether a clear button is
 * offered.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorWithQuickFilterTraits;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;

public class SelectionWithQuickFilterCellEditor extends TableCellEditorWithPopup {

	private static final long serialVersionUID = 1L;
	private final transient ISelectionCellEditorWithQuickFilterTraits traits;

	public SelectionWithQuickFilterCellEditor(ISelectionCellEditorWithQuickFilterTraits cellEditorTraits) {
		this.traits = cellEditorTraits;
	}

	@Override
	protected AbstractButton createTriggerPopupButton() {
		return createWorkflowSelectionButton();
	}

	private JButton createWorkflowSelectionButton() {
		final JButton button = new JButton("..."); //$NON-NLS-1$
		button.setName("workflowSelectionEditorButton");
		button.setMargin(new Insets(0, 1, -1, 0));

		return button;
	}

	@Override
	protected MESCellEditorPopupPanel createPopupPanel() {
		// Opening the popup is refused with a runtime exception when the editor style is not
		// editable.
		if (!hasEditableEditorStyle()) { // not editable, because this is a read-only editor!
			throw new MESRuntimeException("Cannot open pop-up in read-only mode!");
		}

		final MESCellEditorPopupPanel p = createSelectionPopupPanel();
		MESHelpUtil.installHelpInHelpProviderDescendants(p, true);
		return p;
	}

	/**
	 * Protected so that a subclass can supply a different popup panel.
	 */
	protected MESCellEditorPopupPanel createSelectionPopupPanel() {
		return new SelectionPopupPanel(traits);
	}

	@Override
	protected boolean addClearButton() {
		return this.traits.addClearButton();
	}

	/**
	 * Called with the object the pane read from the double-clicked row's model.
	 */
	public interface ISelectionListener extends EventListener {
		void objectSelected(Object selectedObject);
	}

	private static class SelectionPopupPanel extends MESCellEditorPopupPanelWithHelp implements IDestructible {

		private static final long serialVersionUID = 1L;

		private SelectionPaneWithQuickFilter listSelectionPanel;

		public SelectionPopupPanel(ISelectionCellEditorWithQuickFilterTraits trait) {
			super("CellEditor_SelectionEditor", new BorderLayout());
			setTitle(trait.getPopupTitle());
			setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

			listSelectionPanel = new SelectionPaneWithQuickFilter(trait);
			add(listSelectionPanel, BorderLayout.CENTER);

			// Focus starts in the filter text field, so the user can type a filter as soon as the
			// popup opens.
			setDefaultFocusComponent(listSelectionPanel.getQuickFilterField().getTextField());
			AWTComponentOrientationAdapter.adaptContainer(this);
			SelectionListener listener = new SelectionListener();
			// This listener is what turns a double-click in the pane into running the dialog's
			// default action.
			listSelectionPanel.addMESSelectionListener(listener);
		}

		/**
		 * @return the owning dialog
		 */
		public PopupPanelDialog getParentDialog() {
			// Walks up the component hierarchy; the lookup only succeeds once the panel sits
			// inside a PopupPanelDialog, and otherwise a runtime exception is thrown.
			PopupPanelDialog dialog = SwingUtilitiesEx.getAncestorOfClass(PopupPanelDialog.class, this);
			if (dialog == null) {
				throw new MESRuntimeException("parent dialog could not be determined");
			}
			return dialog;
		}
		/**
		 * Returns the object that is selected in the editor's table (or {@code null}, if no row
		 * has been selected).
		 * @return the object that is selected in the editor's table (or {@code null})
		 */
		public Object getSelectedObject() {
			return  listSelectionPanel.getSelectedObject();
		}

		@Override
		public boolean needsButtons() {
			// No buttons are needed, because a double-click already triggers the dialog's default
			// action.
			return false;
		}

		@Override
		public void destruct() {
			// The null check on listSelectionPanel makes repeated calls harmless and destructs the
			// inner pane once.
			if (!wasDestructed()) {
				listSelectionPanel.destruct();
				listSelectionPanel = null;
			}
		}

		public boolean wasDestructed() {
			return listSelectionPanel == null;
		}

		private class SelectionListener implements SelectionWithQuickFilterCellEditor.ISelectionListener {
			@Override
			public void objectSelected(Object selectedObject) {
				// The dialog is looked up at selection time rather than in the constructor,
				// because the panel has no dialog ancestor while it is being constructed.
				SelectionPopupPanel.this.getParentDialog().getDefaultAction().actionPerformed(null);
			}
		}
	}
}
