/*
 * Places the children of a SpringLayout container on a compact grid. makeCompactGrid makes a pass
 * over columns, then one over rows. Each pass takes the largest child size in a column or row,
 * gives every child there the same edge and size, and moves the next edge on by that size plus the
 * pad. cell yields null past the last child, so a partly filled grid works. The last edges become
 * the parent's east and south bounds.
 */
package com.talvaria.mes.dcs.impl.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Grid helper for containers laid out with a {@link SpringLayout}.
 */
public final class SpringUtilities {

	private SpringUtilities() {
		// nothing to do
	}

	/**
	 * Lays out the children of parent, in the order they were added, as a grid of rows x cols cells,
	 * filled row by row. Each column is as wide as its widest child and each row as high as its
	 * highest child. The grid starts at (initialX, initialY); xPad and yPad are the gaps between
	 * columns and rows. Cells after the last child stay empty. The parent gets the size of the grid
	 * plus the pads at its right and bottom edges.
	 *
	 * @param parent container whose layout must be a SpringLayout
	 * @param rows number of rows
	 * @param cols number of columns
	 * @param initialX x position of the first column
	 * @param initialY y position of the first row
	 * @param xPad gap between columns
	 * @param yPad gap between rows
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad) {
		// The cast throws ClassCastException when the parent uses another layout manager.
		SpringLayout layout = (SpringLayout) parent.getLayout();
		int count = parent.getComponentCount();

		// columns: left edge and width of every cell in a column
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				Component comp = cell(parent, r, c, cols, count);
				if (comp != null) {
					// Spring.max builds a spring that is only evaluated at layout time, so the
					// column width follows later changes to the children's widths.
					width = Spring.max(width, layout.getConstraints(comp).getWidth());
				}
			}
			for (int r = 0; r < rows; r++) {
				Component comp = cell(parent, r, c, cols, count);
				if (comp != null) {
					SpringLayout.Constraints constraints = layout.getConstraints(comp);
					constraints.setX(x);
					constraints.setWidth(width);
				}
			}
			// The next column starts after this one plus xPad, so after the loop x ends one xPad
			// past the last column; for example initialX 5, widths 40 and 60 and xPad 3 give 5 +
			// 43 + 63 = 111.
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}

		// rows: top edge and height of every cell in a row
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				Component comp = cell(parent, r, c, cols, count);
				if (comp != null) {
					height = Spring.max(height, layout.getConstraints(comp).getHeight());
				}
			}
			for (int c = 0; c < cols; c++) {
				Component comp = cell(parent, r, c, cols, count);
				if (comp != null) {
					SpringLayout.Constraints constraints = layout.getConstraints(comp);
					constraints.setY(y);
					constraints.setHeight(height);
				}
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}

		// the parent ends where the last column and the last row end
		SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		parentConstraints.setConstraint(SpringLayout.EAST, x);
		parentConstraints.setConstraint(SpringLayout.SOUTH, y);
	}

	private static Component cell(Container parent, int row, int col, int cols, int count) {
		// Row-major index: with 3 columns, row 1 column 2 is child 5.
		int index = row * cols + col;
		return index < count ? parent.getComponent(index) : null;
	}
}
