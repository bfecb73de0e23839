/*
 * Lays out a phase work area as one GridBagLayout row of up to three fixed-width content columns,
 * with an optional confirm-button panel after them. The Layout chosen at construction fixes the
 * column widths and horizontal weights. addToColumn places one component per column and records it
 * in columnComponents, so getColumn can return it and a second addition to the same column is
 * rejected. The status decides whether the confirm button is enabled and which barcode type it
 * gets.
 */
package com.talvaria.mes.shared0200.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.shared0200.product.ui.basics.PhaseUIConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ProductPhaseColumnLayoutPanel extends JPanel {
	private static final long serialVersionUID = 1870876101118121456L;

	public static final int LEFT_COLUMN_WIDTH = 200;
	/**
	 * Halves the work-area width left after the fixed left column using integer division; the
	 * right column takes the remainder, so for a width of 801 the middle gets 300 and the right
	 * 301, and the three always sum to the full width.
	 */
	public static final int MIDDLE_COLUMN_WIDTH = (UIConstants.PHASE_WORK_AREA_SIZE.width - LEFT_COLUMN_WIDTH) / 2;
	public static final int RIGHT_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width -
			LEFT_COLUMN_WIDTH -
			MIDDLE_COLUMN_WIDTH;

	/**
	 * Each constant merges adjacent base columns, so every layout's widths add up to the full
	 * work-area width; weights are the weightx per column, and a weight of 0 keeps the left column
	 * from taking extra horizontal space.
	 */
	public enum Layout {
		LAYOUT_SINGLE_COLUMN(new int[] { LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH }, new int[] { 1 }),
		LAYOUT_TWO_1ST_WIDER_COLUMN(new int[] { LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH }, new int[] { 1, 1 }),
		LAYOUT_TWO_2ND_WIDER_COLUMN(new int[] { LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH }, new int[] { 0, 1 }),
		LAYOUT_THREE_COLUMN(new int[] { LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH }, new int[] { 0, 1, 1 });

		private final int[] columns;
		private final int[] weights;

		Layout(final int[] columns, final int[] weights) {
			this.columns = columns;
			this.weights = weights;
		}

		/**
		 * Subtracts the 9-pixel left inset that addToColumn applies, giving the usable content
		 * width; a null column yields 0.
		 */
		public int getColumnWidth(final Column column) {
			if (column != null) {
				return columns[column.column] - 9;
			}
			return 0;
		}
	}

	/**
	 * The int is both the grid x position and the key in columnComponents.
	 */
	public enum Column {
		FIRST_COLUMN(0),
		SECOND_COLUMN(1),
		THIRD_COLUMN(2),
		CONFIRM_BUTTON_COLUMN(3); // Reserved column for confirm button

		private final int column;

		Column(final int column) {
			this.column = column;
		}
	}

	/*
	 * Maps column index to its containing Jcomponent .
	 *
	 */
	private final Map<Integer, JComponent> columnComponents = new HashMap<>();

	private final Layout layout;

	private ConfirmButton confirmButton;

	private boolean defaultConfirmButton;

	private IPhaseExecutor.Status status;

	public ProductPhaseColumnLayoutPanel(final Layout layout) {
		this( layout, IPhaseExecutor.Status.ACTIVE, true );
	}

	public ProductPhaseColumnLayoutPanel(final Layout layout, final IPhaseExecutor.Status status) {
		this( layout, status, true );
	}

	/**
	 * With defaultConfirmButton true, the confirm panel is added right away, in the grid cell
	 * after the last layout column.
	 */
	public ProductPhaseColumnLayoutPanel(final Layout layout, final IPhaseExecutor.Status status, final boolean defaultConfirmButton) {
		this.layout = layout;
		this.status = status;
		this.setOpaque(false);
		this.defaultConfirmButton = defaultConfirmButton;
		this.setLayout(new GridBagLayout());
		if (this.defaultConfirmButton) {
			addConfirmPanel();
		}
	}

	public Layout getLayoutType() {
		return this.layout;
	}

	/**
	 * Throws IllegalArgumentException when nothing has been added for the column, including the
	 * confirm column when no confirm panel was created.
	 */
	public JComponent getColumn(final Column column) {
		final JComponent res = columnComponents.get(column.column);
		if (res != null) {
			return res;
		} else {
			throw new IllegalArgumentException("This layout does not have the column " + column);
		}
	}

	public ConfirmButton getConfirmButton() {
		return this.confirmButton;
	}

	public void addToColumn(final Column column, final JComponent component) {
		addToColumn(column, component, GridBagConstraints.HORIZONTAL);
	}

	/**
	 * fill takes a GridBagConstraints fill constant; each column takes one component, and a second
	 * call for it throws.
	 */
	public void addToColumn(final Column column, final JComponent component, final int fill) {
		if (columnComponents.get(column.column) != null) {
			throw new IllegalArgumentException("A component is already added to column " + column);
		}

		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.fill = fill;
		gbc.weighty = 1;
		gbc.weightx = layout.weights[column.column];
		final int margin = 9;
		gbc.insets = new Insets(margin, margin, margin, 0);
		gbc.gridx = column.column;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;

		// The width is the layout's column width minus the left margin, so inset plus component
		// fill the column; the component's own preferred height is kept.
		component.setPreferredSize(new Dimension(getLayoutType().columns[column.column] - margin, component.getPreferredSize().height));
		component.setOpaque(false);
		add(component, gbc);

		columnComponents.put(column.column, component);
	}

	public final void addConfirmPanel() {
		confirmButton = new ConfirmButton(getBarcodeType());
		confirmButton.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(status));
		final JPanel confirmPanel = new JPanel(new GridBagLayout());
		confirmPanel.setPreferredSize(PhaseUIConstants.CONFIRM_BUTTON_PANEL_SIZE);
		confirmPanel.setOpaque(false);

		final GridBagConstraints gbcs = new GridBagConstraints();
		gbcs.insets = new Insets(9, 9, 9, 9);
		gbcs.weighty = 1;
		gbcs.weightx = 1;
		gbcs.anchor = GridBagConstraints.LAST_LINE_END;
		confirmPanel.add(confirmButton, gbcs);

		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;
		gbc.weightx = 0;
		// The panel sits directly after the last layout column, e.g. grid x 1 for
		// LAYOUT_SINGLE_COLUMN, even though it is stored under the CONFIRM_BUTTON_COLUMN key.
		gbc.gridx = this.getColumnCount();

		// Registering the panel lets getColumn(CONFIRM_BUTTON_COLUMN) return it and makes
		// addToColumn reject that column.
		columnComponents.put(Column.CONFIRM_BUTTON_COLUMN.column, confirmPanel);
		add(confirmPanel, gbc);
		StyleSheetUtility.style(confirmButton);
	}

	public final int getColumnCount() {
		return layout.columns.length;
	}

	/**
	 * Any status other than ACTIVE or COMPLETED falls to the default branch.
	 */
	private GraphicalButton.BarcodeType getBarcodeType() {
		switch (status) {
		case ACTIVE:
			return GraphicalButton.BarcodeType.ActiveBarcode;
		case COMPLETED:
			return GraphicalButton.BarcodeType.DoneBarcode;
		default:
			return GraphicalButton.BarcodeType.ShowActiveBarcodeDontListen;
		}
	}

}
