/*
 * Popup panel that shows a line-item table model in a scrollable CategorizedTable. For editable
 * models it registers insert-row and delete-row handling with MESTableUtils, where an inserted row
 * is prefilled with the model's new-row data. The OK button's enabled state is set once the panel
 * sits in a root pane, and the controller reads the same button through getOkButton. dispose
 * unregisters only the handlers that were registered.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.CategorizedTable;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

@SuppressWarnings("PMD.TooManyMethods")
abstract class AbstractMESMultiLineItemPopupPanel<M extends AbstractMESLineItemModel> extends MESCellEditorPopupPanel {

	private static final long serialVersionUID = 1L;

	private final CategorizedTable grid;
	/**
	 * Non-null only while the matching handler is registered, which lets dispose unregister
	 * exactly what setTableModel set up.
	 */
	private transient ActionListener insertRowListener;
	private transient ActionListener deleteRowListener;
	/**
	 * Empty-border insets in pixels: 8 at the top and 5 on each other side.
	 */
	private static final int PADDING_TOP = 8;
	private static final int PADDING_LEFT = 5;
	private static final int PADDING_BOTTOM = 5;
	private static final int PADDING_RIGHT = 5;

	/**
	 * Panel constructor.
	 *
	 * @param size
	 *            The size of the dialog
	 * @param localizedDialogTitle
	 *            The title of the dialog
	 * @param tableModel
	 *            The table model for the view
	 */
	protected AbstractMESMultiLineItemPopupPanel(Dimension size, String localizedDialogTitle, M tableModel) {
		// With BorderLayout, the unconstrained add below goes to the center, so the scroll pane
		// fills the panel.
		super(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(PADDING_TOP, PADDING_LEFT, PADDING_BOTTOM, PADDING_RIGHT));
		setPreferredSize(size);
		setTitle(localizedDialogTitle);

		grid = new CategorizedTable();
		grid.setCellSelectionEnabled(true);

		setDefaultFocusComponent(grid);

		add(new JScrollPane(grid, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));

		setResizable(true);
		setStretchToFit(true);

		// Called last, after the grid exists, because it sets the grid's model and registers
		// handlers on the grid.
		setTableModel(tableModel);
	}

	private void setTableModel(final M tableModel) {
		grid.setModel(tableModel);

		// A read-only model gets no insert or delete handling, and its OK button ends up disabled.
		final boolean enabled = !tableModel.isReadOnly();
		if (enabled) {
			// extension of the insert row for these tables
			String[] newRow = tableModel.getNewRow();
			// The row data comes from the model, which fills it with "_" in every column.
			insertRowListener = MESTableUtils.registerInsertRowListener(this, grid, newRow);
			// global handling of deleting one or more rows
			deleteRowListener = MESTableUtils.registerDeleteRowListener(this, grid, false);
		}
		// the OK button is only available once the panel is placed in its dialog
		SwingUtilities.invokeLater(new Runnable() {
            @Override
			public void run() {
				// Runs later on the event thread. If the panel still has no root pane, the button
				// stays unchanged.
				JButton okButton = getOkButton();
				if (okButton != null) {
					okButton.setEnabled(enabled);
				}
			}
		});
	}

	@Override
	public boolean isResetButtonVisible() {
		// The reset button is hidden for read-only models even when the superclass would show it.
		return super.isResetButtonVisible() && !getTableModel().isReadOnly();
	}

	@SuppressWarnings("unchecked")
	protected M getTableModel() {
		// The cast holds because setTableModel is the only place the grid's model is set, and it
		// always sets an M.
		return (M) grid.getModel();
	}

	protected void autoSelectFirstItem() {
		// Selects the cell at row 0, column 0 without toggling or extending the current selection.
		grid.changeSelection(0, 0, false, false);
	}

	public JButton getOkButton() {
		// Returns null until the panel is placed in a root pane, and null when that pane has no
		// default button.
		JRootPane rootPane = getRootPane();
		return (rootPane == null) ? null : rootPane.getDefaultButton();
	}

	public void dispose() {
		// Each handler is unregistered for this panel and its field cleared, so a second dispose
		// does nothing.
		if (insertRowListener != null) {
			MESTableUtils.unregisterInsertRowListener(this);
			insertRowListener = null;
		}
		if (deleteRowListener != null) {
			MESTableUtils.unregisterDeleteRowListener(this);
			deleteRowListener = null;
		}
	}

}
