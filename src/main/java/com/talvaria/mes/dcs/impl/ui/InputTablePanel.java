/*
 * Lets the user enter a column count and a row count, then builds a grid of text fields: one gray
 * header row above the content rows, inside a scroll pane. addInputFieldsElement runs the whole
 * sequence. It reads and clamps the two counts, makes placeholder texts such as "Header1" and
 * "Row1 Column1", replaces any earlier table with a new one, and fills it. The field lists and
 * placeholder lists are instance state, rebuilt each time. The getters return the current texts,
 * or null while no table has been built.
 */
package com.talvaria.mes.dcs.impl.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class InputTablePanel extends AddableInputFieldsPanel {

    private static final long serialVersionUID = 1L;

    private static final int MAX_HEIGHT = 25;

    private static final int FIELD_LENGTH = 100;

    private static final int MAX_NUMBER_ROWS = 50;

    private static final int MAX_NUMBER_COLUMNS = 5;

    /**
     * Set by the constructor, then overwritten from the count field before every table is built.
     */
    private int nrColumns;

    private int nrRows;

    /**
     * Null until the first table is built, and replaced by each rebuild.
     */
    private List<JTextField> inputHeaderFields;

    private List<List<JTextField>> inputRowFields;

    /**
     * Placeholder texts made by createTestTableData and written into the table once it exists.
     */
    private List<String> headerTestData;

    private List<List<String>> rowTestData;

    private JTextField inputFieldNrColumns;

    private JTextField inputFieldNrRows;

    /**
     * The one table now shown; null before the first build. It is used to remove that table before
     * the next one is added.
     */
    private JScrollPane scrollPane;

    public InputTablePanel(int nrColumns, int nrRows) {
        this.nrColumns = nrColumns;
        this.nrRows = nrRows;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(createAddParamButton("Add Table"));
        addInputPanel();
    }

    private void addInputPanel() {
        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new SpringLayout());
        // The defaults are 5 columns and 2 rows.
        inputFieldNrColumns = addInputElement(inputPanel, "Nr of Columns", "5");
        inputFieldNrRows = addInputElement(inputPanel, "Nr of Rows", "2");
        add(inputPanel);
        // Two rows of label plus input.
        SpringUtilities.makeCompactGrid(inputPanel, 2, 2, 6, 6, 6, 6);
    }

    private JTextField addInputElement(JPanel panel, String label, String value) {
        final JLabel jLabel = new JLabel(label, SwingConstants.TRAILING);
        panel.add(jLabel);
        final JTextField inputField = createTextField(false);
        inputField.setText(value);
        panel.add(inputField);
        return inputField;
    }

    /**
     * Scroll view whose width follows the viewport while its height does not, so content squeezes
     * sideways and scrolls vertically. A unit scroll moves 10 pixels. A block scroll moves the
     * visible extent minus 10, so a 300-pixel-high view pages by 290 and keeps 10 pixels of
     * overlap.
     */
    static private class ScrollablePanel extends JPanel implements Scrollable {

        private static final long serialVersionUID = 1L;

        private static final int TEN = 10;

        @Override
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        @Override
        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            return TEN;
        }

        @Override
        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            return orientation == SwingConstants.VERTICAL ? visibleRect.height - TEN : visibleRect.width - TEN;
        }

        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        @Override
        public boolean getScrollableTracksViewportHeight() {
            return false;
        }

    }

    private void addTable() {
        // Removing the earlier scroll pane first keeps only one table in this panel.
        removeOldTable();
        JPanel borderPanel = new ScrollablePanel();
        borderPanel.setLayout(new BorderLayout());
        borderPanel.add(createInnerTable());
        this.scrollPane = new JScrollPane(borderPanel);
        this.scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        this.add(this.scrollPane);
    }

    private void removeOldTable() {
        if (this.scrollPane != null) {
            remove(this.scrollPane);
        }
    }

    private JPanel createInnerTable() {
        JPanel inputTable = new JPanel();
        // GridLayout fills cells row by row in the order they are added, so the header row must be
        // added before the content rows.
        inputTable.setLayout(new GridLayout(this.nrRows + /* header is one row */1, this.nrColumns));
        addHeaderRows(inputTable);
        addContentRows(inputTable);
        return inputTable;
    }

    private void addContentRows(JPanel inputTable) {
        this.inputRowFields = addRows(inputTable, false, this.nrRows);
    }

    private void addHeaderRows(JPanel inputTable) {
        // Builds a single row with addRows and keeps its only row as the header.
        this.inputHeaderFields = addRows(inputTable, true, /* header is one row */1).get(0);
    }

    private List<List<JTextField>> addRows(JPanel inputTable, boolean header, int rows) {
        // Each row's fields are added to the panel as they are made, which fixes their grid
        // positions.
        final List<List<JTextField>> inputRowFields = new ArrayList<>(rows);
        for (int row = 0; row < rows; ++row) {
            inputRowFields.add(addRowOfColumns(inputTable, header));
        }
        return inputRowFields;
    }

    private List<JTextField> addRowOfColumns(JPanel inputTable, boolean header) {
        final List<JTextField> inputFields = new ArrayList<>(this.nrColumns);
        for (int i = 0; i < this.nrColumns; ++i) {
            JTextField inputField = createTextField(header);
            inputFields.add(inputField);
            inputTable.add(inputField);
        }
        return inputFields;
    }

    private void setTestData(List<String> headerTestData, List<List<String>> rowTestData) {
        this.headerTestData = headerTestData;
        this.rowTestData = rowTestData;
    }

    private void setTestDataToInputTable(List<String> headerTestData, List<List<String>> rowTestData) {
        setHeaderData(headerTestData);
        setRowData(rowTestData);
    }

    private void setHeaderData(List<String> contentTestData) {
        setContentRow(this.inputHeaderFields, contentTestData);
    }

    private void setRowData(List<List<String>> contentRowsData) {
        // Uses the smaller of the two sizes, so extra data rows or extra table rows are skipped.
        // setContentRow does the same for columns.
        int nr = Math.min(contentRowsData.size(), this.inputRowFields.size());
        for (int i = 0; i < nr; ++i) {
            setContentRow(this.inputRowFields.get(i), contentRowsData.get(i));
        }
    }

    private void setContentRow(List<JTextField> inputFields, List<String> rowContentData) {
        int nr = Math.min(rowContentData.size(), inputFields.size());
        for (int i = 0; i < nr; ++i) {
            inputFields.get(i).setText(rowContentData.get(i));
        }
    }

    public static JTextField createTextField(boolean header) {
        JTextField f = new JTextField(FIELD_LENGTH);
        f.setMaximumSize(new Dimension(FIELD_LENGTH, MAX_HEIGHT));
        f.setMinimumSize(new Dimension(FIELD_LENGTH, MAX_HEIGHT));
        if (header) {
            f.setBackground(Color.gray);
        }
        return f;
    }

    /**
     * Returns a new list of the current header texts, not the fields themselves.
     */
    public List<String> getInputHeaderFields() {
        if (this.inputHeaderFields == null) {
            return null;
        }
        return getContent(this.inputHeaderFields);
    }

    private List<String> getContent(List<JTextField> inputFields) {
        return inputFields.stream().map(inputField -> inputField.getText()).collect(Collectors.toList());
    }

    public List<List<String>> getInputRowFields() {
        if (this.inputRowFields == null) {
            return null;
        }
        return this.inputRowFields.stream().map(row -> getContent(row)).collect(Collectors.toList());
    }

    @Override
    protected void addInputFieldsElement() {
        // The counts must be updated first, because the placeholder data and the grid both read
        // nrColumns and nrRows. The table must exist before filling, because filling writes into
        // the newly created field lists.
        updateNrColumns();
        updateNrRows();
        createTestTableData();
        addTable();
        setTestDataToInputTable(this.headerTestData, this.rowTestData);
    }

    /**
     * A negative count becomes 1, and a count above 5 becomes 5; in both cases the field is
     * rewritten, so "8" comes back as "5". Zero is kept. Text that does not parse becomes 5
     * through inputAsInteger, but the field text is left unchanged.
     */
    private void updateNrColumns() {
        int nrColumns = inputAsInteger(this.inputFieldNrColumns);
        if (nrColumns < 0) {
            this.inputFieldNrColumns.setText(Integer.toString(1));
            nrColumns = 1;
        } else if (nrColumns > MAX_NUMBER_COLUMNS) {
            nrColumns = MAX_NUMBER_COLUMNS;
            this.inputFieldNrColumns.setText(Integer.toString(nrColumns));
        }
        this.nrColumns = nrColumns;
    }

    /**
     * Any non-numeric text maps to MAX_NUMBER_COLUMNS. This applies to the row field too, where
     * "abc" yields 5 rows.
     */
    private int inputAsInteger(JTextField fieldNrColumns) {
        try {
            return Integer.parseInt(fieldNrColumns.getText());
        } catch (NumberFormatException e) {
            return MAX_NUMBER_COLUMNS;
        }
    }


    /**
     * Same clamping as for columns, with an upper limit of 50.
     */
    private void updateNrRows() {
        Integer nrRows = inputAsInteger(this.inputFieldNrRows);
        if (nrRows < 0) {
            this.inputFieldNrRows.setText(Integer.toString(1));
            nrRows = 1;
        } else if (nrRows > MAX_NUMBER_ROWS) {
            nrRows = MAX_NUMBER_ROWS;
            this.inputFieldNrRows.setText(Integer.toString(nrRows));
        }
        this.nrRows = nrRows;
    }

    /**
     * With 2 columns and 2 rows this gives "Header1", "Header2", then "Row1 Column1", "Row1
     * Column2", "Row2 Column1", "Row2 Column2".
     */
    private void createTestTableData() {
        final List<String> headerTestData = createStrings("Header", this.nrColumns);
        final List<List<String>> rowTestData = new ArrayList<>();
        for (int i = 0; i < this.nrRows; ++i) {
            rowTestData.add(createStrings("Row" + Integer.toString(i + 1) + " Column", this.nrColumns));
        }
        setTestData(headerTestData, rowTestData);
    }

    private static List<String> createStrings(String prefix, int nrStrings) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < nrStrings; ++i) {
            strings.add(prefix + Integer.toString(i + 1));
        }
        return strings;
    }

}
