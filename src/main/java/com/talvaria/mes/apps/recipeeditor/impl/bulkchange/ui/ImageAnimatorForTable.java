/*
 * Acts as the image observer for animated images drawn in table cells. When a new frame or the
 * complete image arrives, it repaints only the registered cells. Cells are added and removed as
 * row and column pairs. Those pairs are held in a set that the repaint runnable iterates on the
 * event dispatch thread.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class ImageAnimatorForTable implements ImageObserver {

    private final JTable table;
    /**
     * Relies on RowAndColumn's equals and hashCode, so duplicate pairs collapse and removal works
     * with a new instance holding the same coordinates.
     */
    private final Set<RowAndColumn> rowAndColumns = new HashSet<RowAndColumn>();

    ImageAnimatorForTable(final JTable theTable) {
        table = theTable;
    }

    public void addRowAndColumnPairToAnimate(final RowAndColumn rowAndColumn) {
        rowAndColumns.add(rowAndColumn);
    }

    public void removeRowAndColumnPairToAnimate(final RowAndColumn rowAndColumn) {
        rowAndColumns.remove(rowAndColumn);
    }

    // Triggers a repaint whenever the image frame is changed
    @Override
    public boolean imageUpdate(final Image img, final int flags, final int x, final int y, final int w, final int h) {
        // FRAMEBITS signals a new animation frame and ALLBITS a complete image; other progress
        // updates trigger no repaint.
        if ((flags & (FRAMEBITS | ALLBITS)) != 0) {
            // Image updates can arrive on an image loading thread, so the repaint is moved to the
            // event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    for (RowAndColumn rowAndColumn : rowAndColumns) {
                        int row = rowAndColumn.getRow();
                        int column = rowAndColumn.getColumn();
                        // Only the cell's own rectangle is repainted, not the whole table.
                        Rectangle rect = table.getCellRect(row, column, false);
                        table.repaint(rect);
                    }
                }
            });
        }
        // Returning false tells the image producer that no more updates are wanted; this happens
        // once the image is complete or loading aborted, while frame-only updates keep it true.
        return (flags & (ALLBITS | ABORT)) == 0;
    }

    public static class RowAndColumn {

        private int row;
        private int column;

        public RowAndColumn(final int theRow, final int theColumn) {
            row = theRow;
            column = theColumn;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(final Object otherObject) {
            if (this == otherObject) {
                return true;
            }

            if (otherObject == null) {
                return false;
            }

            if (getClass() != otherObject.getClass()) {
                return false;
            }

            RowAndColumn other = (RowAndColumn) otherObject;
            boolean isEqual = (row == other.row) && (column == other.column);
            return isEqual;
        }

        @Override
        public int hashCode() {
            // For example, row 2 and column 3 give 31 * (31 + 2) + 3 = 1026.
            return (31 * (31 * 1 + row) + column);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append(": ");
            builder.append(getRow());
            builder.append(" / ");
            builder.append(getColumn());
            return builder.toString();
        }

    }
}
