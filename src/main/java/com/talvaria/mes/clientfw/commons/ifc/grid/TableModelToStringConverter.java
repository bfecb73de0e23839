package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * Allows conversion of {@link TableModel}s to a plaintext {@link String} representation.
 * 
 * @param <M> the implementation type of the {@link TableModel} derived interface.
 * 
 */
public class TableModelToStringConverter<M extends TableModel> {

    /**
     * Output: the header row, an empty line, then one line per row. Cells are separated by a tab,
     * and every cell but the last is padded to its column width.
     */
    private static final String COLUMN_SEPARATOR = "\t";

    private final IStringContentWidthHandler contentWidthHandler;

    /**
     * The {@link TableModel} to be converted to a {@link String}.
     */
    private M tableModel;

    private StringBuilder tableModelBuilder;

    /**
     * Buffers the required width as determined for each column of the currently processed {@link #tableModel}. Key is the column index, value
     * is the width.
     */
    private final Map<Integer, Integer> columnWidths = new ArrayMap<>();

    /**
     * Buffers one row of data. Index is the column index and value the displayed string value.
     */
    private String[] row;

    public TableModelToStringConverter(IStringContentWidthHandler stringContentWidthHandler) {
        super();
        this.contentWidthHandler = stringContentWidthHandler;
    }

    /**
     * Converts the specified {@link TableModel} to a String representation.
     * 
     * @param model the {@link TableModel} to be converted to a String representation.
     * @return the String representation of the specified {@link TableModel}.
     */
    public String convertTableModelToString(M model) {
        StringBuilder builder = new StringBuilder();
        appendTableModel(builder, model);
        return builder.toString();
    }

    /**
     * Appends the specified {@link TableModel} to a String representation.
     * 
     * @param builder the StringBuilder to which the String representation shall be appended.
     * @param model the {@link TableModel} to be converted to a String representation.
     */
    public void appendTableModel(StringBuilder builder, M model) {
        // The model and builder live in fields only while this call runs. One instance therefore
        // converts one model at a time, and getTableModel returns null outside the call.
        tableModelBuilder = builder;
        tableModel = model;
        calculateColumnWidths();
        row = new String[tableModel.getColumnCount()];
        appendHeaderRow();
        // appendCachedRow already ends the header line, so this extra break leaves an empty line
        // below the header.
        appendRowSeparator();
        appendTableRows();
        tableModel = null;
        tableModelBuilder = null;
    }

    private void calculateColumnWidths() {
        columnWidths.clear();
        int lastColumnIndex = tableModel.getColumnCount() - 1;
        // The last column gets no width entry because it is never padded. With zero columns the
        // loop does not run.
        for (int columnIndex = 0; columnIndex < lastColumnIndex; columnIndex++) { // iterate available columns except last column
            String columnName = tableModel.getColumnName(columnIndex);
            int calculateCellWidth = contentWidthHandler.calculateCellWidth(columnName);
            // Column width is the maximum of the header width and every cell width. Cells are
            // converted here and again while appending.
            for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
                String cellText = convertCellValueToLocalizedString(rowIndex, columnIndex);
                calculateCellWidth = Math.max(calculateCellWidth, contentWidthHandler.calculateCellWidth(cellText));
            }
            columnWidths.put(columnIndex, calculateCellWidth);
        }
    }

    /**
     * Formats the cell value of the specified cell to a localized string representation.
     * 
     * @param rowIndex the cell's row index.
     * @param columnIndex the cell's column index.
     * @return the String representation of the cell's formatted value.
     */
    protected String convertCellValueToLocalizedString(int rowIndex, int columnIndex) {
        Object valueAt = tableModel.getValueAt(rowIndex, columnIndex);
        // Context-sensitive models convert with the per-cell class and converter context; other
        // models convert by the value alone.
        if (tableModel instanceof ContextSensitiveTableModel) {
            ContextSensitiveTableModel tableModel = (ContextSensitiveTableModel) this.tableModel;
            return ObjectConverterManager.toString(valueAt, tableModel.getCellClassAt(rowIndex, columnIndex),
                    tableModel.getConverterContextAt(rowIndex, columnIndex));
        }
        return ObjectConverterManager.toString(valueAt);
    }

    private void appendHeaderRow() {
        for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
            row[columnIndex] = tableModel.getColumnName(columnIndex);
        }
        appendCachedRow();
    }

    private void appendCachedRow() {
        for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
            appendCellContent(columnIndex, row[columnIndex]);
        }
        appendRowSeparator();
    }

    private void appendCellContent(int columnIndex, String content) {
        if (columnIndex < tableModel.getColumnCount() - 1) {
            String paddedContent = contentWidthHandler.rightPadContentToWidth(content, columnWidths.get(columnIndex));
            tableModelBuilder.append(paddedContent);
            tableModelBuilder.append(COLUMN_SEPARATOR);
        } else {
            // last column - do not pad it - the tab can be omitted
            tableModelBuilder.append(content);
        }
    }

    private void appendTableRows() {
        for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
            appendTableRow(rowIndex);
        }
    }

    protected void appendTableRow(int rowIndex) {
        for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
            row[columnIndex] = convertCellValueToLocalizedString(rowIndex, columnIndex);
        }
        appendCachedRow();
    }

    protected void appendRowSeparator() {
        tableModelBuilder.append(StringConstants.LINE_BREAK);
    }

    protected final M getTableModel() {
        return tableModel;
    }

    /**
     * Tab width is measured as the x distance between positions 0 and 1 of the text "\t ". The
     * original text is restored in finally, even when measuring fails. getGraphics returns null
     * for a component that is not displayable.
     */
    public static IStringContentWidthHandler createStringContentWidthHandler(JTextComponent textComponent, int columnPaddingPixels) {
        String text = textComponent.getText();
        try {
            textComponent.setText("\t ");
            // The layout-manager uses the TAB size of a JTextComponent to calculate tab presentation distance.
            Rectangle rect = textComponent.modelToView(0);
            int tabSize = textComponent.modelToView(1).x - rect.x;
            return new GraphicsRenderingStringContentWidthHandler(textComponent.getGraphics(), tabSize, columnPaddingPixels);
        } catch (BadLocationException e) {
            throw new MESRuntimeException(e);
        } finally {
            textComponent.setText(text);
        }
    }

    /**
     * Measures widths in characters, so padding is plain space counting. Null content is padded as
     * an empty string.
     */
    public static class DefaultStringContentWidthHandler implements IStringContentWidthHandler {

        @Override
        public int calculateCellWidth(String content) {
            return content.length();
        }

        @Override
        public String rightPadContentToWidth(String content, int width) {
            return StringUtils.rightPad(StringUtils.defaultString(content), width);
        }
    }

    /**
     * Renders all text via a {@link Graphics} (i.e. font rendering).<br>
     * The performance may be slower since all String content needs to be rendered via {@link Graphics}.
     */
    public static class GraphicsRenderingStringContentWidthHandler implements IStringContentWidthHandler {

        private final FontMetrics fontMetrics;

        private final int spaceSize;

        private final int tabSize;

        private final int extraPadding;

        public GraphicsRenderingStringContentWidthHandler(Graphics graphics, int tabulatorSize, int columnPadding) {
            this.fontMetrics = graphics.getFontMetrics();
            this.spaceSize = fontMetrics.charWidth(' ');
            this.tabSize = tabulatorSize;
            this.extraPadding = columnPadding;
        }

        @Override
        public int calculateCellWidth(String content) {
            // The width is rounded up to the next tab stop. Example: raw 50 plus padding 10 with
            // tab 32 gives 60, remainder 28, result 64. A width that is already a multiple of the
            // tab is kept.
            int width = measureRawWidth(content) + extraPadding;
            // add more extra padding to add tab-stop (e.g. while rendering tab is interpreted as distance to next tab-stop).
            // Depending on the font the width of a tabulator differs...
            int remainder = width % tabSize;
            if (remainder > 0) {
                width += (tabSize - remainder);
            }
            return width;
        }

        private int measureRawWidth(String content) {
            return fontMetrics.stringWidth(content);
        }

        @Override
        public String rightPadContentToWidth(String content, int desiredWidth) {
            // Note: there can be different whitespace ("...", "..   " with same width on graphics, e.g: TAB vs. SPACE), but it depends on
            // the content (i.e. where is TAB is located). Therefore, we can't assume that the first calculated rawWidth is the maximum.
            String text = StringUtils.defaultString(content);
            // Pads up to one tab short of the column width, because the separator tab moves on to
            // the next stop. Example: desired 64, tab 32, text 20 gives padCount 12. With spaces 4
            // wide that is 3 spaces.
            int padCount = Math.max(desiredWidth - measureRawWidth(text) - tabSize, 0);
            int space = spaceSize;
            // Ceiling division, so the padding never falls short by a partial space.
            int spaces = (padCount + space - 1) / space; // round up
            String padded = text + StringUtils.repeat(' ', spaces);
            int rawWidth = measureRawWidth(padded);
            // When the padded text already reaches the desired width, rawWidth is zeroed. Provided
            // desiredWidth exceeds tabSize, the loop below then runs once and appends a single
            // space.
            if (rawWidth >= desiredWidth + Math.max(0, spaceSize - tabSize)) {
                rawWidth = 0; // TAB's distance will be added to position the renderer at its designated tab-stop.
            }
            // Adds one space at a time until the text reaches one tab short of the desired width.
            // This covers fonts where the estimate above fell short.
            if (rawWidth < desiredWidth - tabSize) {
                // same width must be reached for proper alignment
                // fill with spaces till there is a maximum which may be rendered as TAB or next tab-stop is already reached.
                StringBuilder builder = new StringBuilder(padded);
                do {
                    builder.append(" ");
                    padded = builder.toString();
                } while (measureRawWidth(padded) < (desiredWidth - tabSize));
            }
            return padded;
        }
    }

    public static interface IStringContentWidthHandler {

        /**
         * Calculates the required width to display the specified string as displayed text.
         * 
         * @param string the string which is to be displayed as text within a table cell.
         * @return the width required to display the specified String as text.
         */
        int calculateCellWidth(String string);

        /**
         * Right pads the specified string to the desired width.
         * 
         * @param content the content to be displayed as text
         * @param columnWidth the columnWidth to be achieved.
         * @return the string right padded to the desired columnWidth.
         */
        String rightPadContentToWidth(String content, int columnWidth);
    }
}
