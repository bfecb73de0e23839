package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.CellPainter;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

/**
 * This is a simple {@link MESCellStyle} that displays the progress towards completion of a certain BCR action in the table.
 */
public class ProgressUnderlayCellStyle extends MESCellStyle {

	/**
	 * Paints only the finished share of the cell, so the filled part grows from the left edge as
	 * the action progresses.
	 */
	private static class ProgressCellPainter implements CellPainter {

		@Override
		public void paint(Graphics graphics, Component component, int row, int column, Rectangle cellRect, Object value) {
			if (value instanceof BulkChangeExecutionProgressForTarget) {
				BulkChangeExecutionProgressForTarget progress = (BulkChangeExecutionProgressForTarget) value;
				double progressPercent = progress.getProgress();
				// Progress is used as a fraction of the cell width; for example, 0.25 on a 200 px
				// cell fills 50 px. A value of zero or below paints nothing.
				if (progressPercent > 0.0d) {
					// Works on a copy so that the narrowed clip and the dispose call leave the
					// caller's graphics untouched.
					Graphics2D g2d = (Graphics2D) graphics.create();
					g2d.clip(new Rectangle(cellRect.x, cellRect.y, ((int) (cellRect.width * progressPercent)), cellRect.height));
					// The gradient spans the whole cell and the clip only cuts it off, so the
					// colours at any x stay fixed while the bar grows.
					JideSwingUtilities.fillGradient(g2d, cellRect, PROGRESS_BAR_MAIN_COLOR, PROGRESS_BAR_GRADIENT_COLOR, false);
					g2d.dispose();
				}
			}
		}
	}

	/** the main color of the (progress) underlay of the cell (UIManager.getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Color")) */
	private static final Color PROGRESS_BAR_MAIN_COLOR = UIManager.getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Color");

	/** the (graduated) secondary color of the (progress) underlay of the cell (UIManager.getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Gradient.Color")) */
	private static final Color PROGRESS_BAR_GRADIENT_COLOR = UIManager.getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Gradient.Color");

	/**
	 * Default constructor
	 */
	public ProgressUnderlayCellStyle() {
		super();
		setUnderlayCellPainter(new ProgressCellPainter());
	}

}
