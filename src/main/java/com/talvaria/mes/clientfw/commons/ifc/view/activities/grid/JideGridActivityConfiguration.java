/*
 * Stores a grid activity's settings as named configuration items and reads them back through typed
 * getters that fall back to a default when an item is missing or has another type. Most setters
 * write only when the new value differs from the stored one. configurationDescriptors builds the
 * lettered property-dialog items. Before it appends one item per column,
 * prepareConfigItemsForGridColumns makes sure every column slot holds a JideGridColumnDescriptor
 * bound to the current bound class, renumbering the slots when their indices are out of step.
 * configurationItemSet reacts to changed keys, keeping the select column tied to multi-selection
 * and calling the configureGrid hook, which subclasses fill in along with configureColumns.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.MesListItemSelector;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract superclass for activities displaying grid based tables.<br>
 * Defines most configuration options.
 *
 **/

public abstract class JideGridActivityConfiguration extends JideGridEventActivity {

    /**
     * Keys under which each setting is stored with setConfigurationItem and read with
     * getConfigurationItem.
     */
    public static final String	CONFIG_BOUND_CLASS			= "boundClass";
    /**
     * Column descriptors are stored under this prefix plus the number built by buildColumnConfig.
     */
    public static final String	CONFIG_COLUMN_PREFIX		= "columnConfig_";
    public static final String	CONFIG_COLUMN_COUNT			= "numberColumns";
    public static final String	CONFIG_USE_SHORT_LABELS		= "useShortLabels";
    public static final String	CONFIG_WITH_SELECT_COLUMN	= "withSelectColumn";
    public static final String	CONFIG_ALLOW_MULTI_SELECTION= "allowMultiSelection";
    public static final String	CONFIG_ALLOW_USER_SELECTION = "allowUserSelection";
    public static final String	CONFIG_AUTOSELECT_FIRST_ROW	= "autoSelectFirstRow";
    public static final String	CONFIG_WITH_SCROLLBAR		= "autoScrollbar";
    public static final String	CONFIG_ROW_HEIGHT			= "rowHeight";

    private static final String	CONFIG_ITEM_PREFERRED_COLUMN_WIDTH	= "preferredColumnWidth";
    private static final String	CONFIG_ITEM_MULTI_LINE_CELLS	= "multiLineCells";

    private static final String	TABLE_CONTENTS					= "tableContents";
    /**
     * Column count used by getNrColumns when numberColumns is unset or not an Integer.
     */
    private static final int	DEFAULT_NR_COLUMNS				= 9;
    /**
     * Highest index that buildColumnConfig pads with a leading zero.
     */
    protected static final int	NINE							= 9;

    /**
     * Pads one-digit indices so keys sort and read alike: 3 gives "columnConfig_03" and 12 gives
     * "columnConfig_12".
     */
    protected String buildColumnConfig(int idx) {
        String s = (idx <= NINE ? "0" : "") + idx;
        return CONFIG_COLUMN_PREFIX + s;
    }

    @Override
    protected void configurationItemSet(String key, Object value) {
        // Dispatches on the changed key; the value is cast by key, so a value of another type
        // throws ClassCastException.
        if (key.equals(CONFIG_BOUND_CLASS)) {
            setBoundClassName((String)value);
        } else if (key.startsWith(CONFIG_COLUMN_PREFIX) || key.equals(CONFIG_USE_SHORT_LABELS)
                || key.equals(CONFIG_COLUMN_COUNT)) {
            // Any column descriptor, the short-label flag or the column count changes the grid
            // layout, so the grid is rebuilt.
            configureGrid();
        } else if (key.equals(CONFIG_ALLOW_MULTI_SELECTION)) {
            // Unboxing a null value throws NullPointerException. Switching multi-selection off
            // also stores false for the select column, because setWithSelectColumn requires
            // multi-selection.
            if (!(boolean)value) {
                setWithSelectColumn(false);
            }
        } else if (key.equals(CONFIG_WITH_SELECT_COLUMN)) {
            // A select column cannot be switched on without multi-selection; the stored value is
            // set back to false at once.
            if (((boolean)value) && !getAllowMultiSelection()) {
                setWithSelectColumn(false);
            }
        }
    } // configurationItemSet()

    @Override
    protected void inputItemSet(String key, Object value) {
        // Intentionally empty
    } // inputItemSet()

    /**
     * Options alternate name and value, so the array is sized exactly: 4 slots for the two text
     * pairs, or 8 when a list of allowed bean names adds the MesListItemSelector editor and its
     * items. Without names the item is a plain String field.
     */
    static public ItemDescriptor configItemListDescriptor(String[] allowedBeanNames, String key, String label,
            String descr, Class< ? extends JideGridActivityConfiguration> parentClass) {
        Object[] options;
        int pos = 0;

        options = new Object[null == allowedBeanNames ? 4 : 8];
        options[pos++] = "displayName";
        options[pos++] = label;
        options[pos++] = "shortDescription";
        options[pos++] = descr;

        if (null != allowedBeanNames) {
            options[pos++] = "propertyEditorClass";
            options[pos++] = MesListItemSelector.class;
            options[pos++] = "listItems";
            options[pos++] = allowedBeanNames;
        }

        return ItemDescriptor.createItemDescriptor(parentClass, key, String.class, options);
    } // configItemListDescriptor()

    @Override
    public ItemDescriptor[] configurationDescriptors() {
        Vector< ItemDescriptor> vecItemDesc;
        // Each dialog label is prefixed with a running letter; char plus String concatenates the
        // letter, giving "a) Bound class", then "b) Number of columns" and so on up to "k" for
        // multi-line cells.
        final int cBase	= 'a';
        String[] allowedBeanNames;
        char c	= cBase;

        vecItemDesc = new Vector<>();
        // Bean names offered for the bound class; configItemListDescriptor handles a null result
        // by leaving out the list editor.
        allowedBeanNames = ExtendedBeanUtility.getAllBeanNames();

        // ---------------- <boundClass> ----------------
        vecItemDesc.add(configItemListDescriptor(allowedBeanNames, CONFIG_BOUND_CLASS,
                c + ") Bound class", "Class to bind to grid.", this.getClass()));

        // ---------------- <numberColumns> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_COLUMN_COUNT, Integer.class,
                new Object[]{"displayName", c + ") Number of columns",
                        "shortDescription", "Number of columns in grid. Default: " + Integer.toString(DEFAULT_NR_COLUMNS)  }));

        // ---------------- <withSelectColumn> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_WITH_SELECT_COLUMN, Boolean.class,
                new Object[]{"displayName", c + ") With select column?",
                        "shortDescription", "With select column in front? Default: FALSE"  }));

        // ---------------- <allowMultiSelection> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_ALLOW_MULTI_SELECTION, Boolean.class,
                new Object[]{"displayName", c + ") Allow multi-selection?",
                        "shortDescription", "Allow single- or multi-selection? Default: FALSE"  }));

        // ---------------- <allowUserSelection> ----------------
        c++;
        // The description speaks of columns, but the value is the flag read by
        // getAllowUserSelection, which defaults to true.
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_ALLOW_USER_SELECTION, Boolean.class,
                new Object[]{"displayName", c + ") Allow user selection?",
                        "shortDescription", "May user select columns? Default: TRUE." }));

        // ---------------- <useShortLabels> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_USE_SHORT_LABELS, Boolean.class,
                new Object[]{"displayName", c + ") Use short label?",
                        "shortDescription", "Use display name (default) or short label as column "
                            + "titles? Default: FALSE" }));

        // ---------------- <autoSelectFirstRow> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_AUTOSELECT_FIRST_ROW, Boolean.class,
                new Object[]{"displayName", c + ") Auto-select first row?",
                        "shortDescription", "Auto-select first row in the grid? Default: FALSE"  }));

        // ---------------- <autoScrollbar> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_WITH_SCROLLBAR, Boolean.class,
                new Object[]{"displayName", c + ") Automatically create scrollbars?",
                "shortDescription", "Automatically create a scrollbars if grid exceeds available size? Default: FALSE"  }));

        // ---------------- <rowHeight> ----------------
        c++;
        // When unset, getMinimalRowHeight returns 0.
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_ROW_HEIGHT, Integer.class,
                new Object[]{"displayName", c + ") row height",
                "shortDescription", "Height of grid rows. Default: not set (row automatically resizes)"  }));

        // ---------------- <preferredColumnWidth> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_ITEM_PREFERRED_COLUMN_WIDTH, String.class,
                new Object[]{"displayName", c + ") Preferred column width",
                "shortDescription", "Comma separated list of preferred cell width in pixels"}));

        // ---------------- <multiLineCells> ----------------
        c++;
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_ITEM_MULTI_LINE_CELLS, String.class,
                new Object[]{"displayName", c + ") Cells with multi line rendering",
                "shortDescription", "Comma separated list of cell indices with multi line rendering (starting with 0)"}));

        // Add the item for every column
        prepareConfigItemsForGridColumns();
        // Must follow prepareConfigItemsForGridColumns, so every slot from 1 to the column count
        // exists and is numbered before its dialog item is added.
        configureColumnDescriptors(vecItemDesc);

        return vecItemDesc.toArray(new ItemDescriptor[vecItemDesc.size()]);
    } // configurationDescriptors()

    /**
     * Returns a String array of the allowed column names.
     */
    protected String[] getAllowedColumnNames() {
        // May return null, in which case configureColumnDescriptors adds no column items.
        return ExtendedBeanUtility.getColumnNames(getExtendedBeanInfo());
    } // getAllowedColumnNames()

    /**
     * Modifies {@link IActivity ActivityItem's} configuration values according to the grid's current column settings.
     */
    protected void prepareConfigItemsForGridColumns() {
        // Walks slots 1 to getNrColumns, creating or updating each descriptor, and collects them
        // so out-of-order indices can be repaired afterwards.
        int nrColumns = getNrColumns();
        JideGridColumnDescriptor configurationItem;
        String configName;
        List< JideGridColumnDescriptor> list = new ArrayList<>(nrColumns);
        boolean nonUniqueColumnIndices = false;

        for (int columnNumber = 1; columnNumber <= nrColumns; columnNumber++) {
            configName = buildColumnConfig(columnNumber);

            // An item of another type stored under a column key makes this cast throw
            // ClassCastException.
            configurationItem = (JideGridColumnDescriptor) getConfigurationItem(configName);
            if (null == configurationItem) {
                // An empty slot gets a descriptor numbered after its slot. The constructor leaves
                // the index marked as not explicitly defined.
                configurationItem = new JideGridColumnDescriptor(columnNumber);
                configurationItem.setDataDictClass(getBoundClassName());
                setConfigurationItem(configName, configurationItem);
            } else {
                // An index set explicitly is kept; only an undefined one is aligned to the slot
                // number.
                if (!configurationItem.isColumnIndexDefined()) {
                    configurationItem.setColumnIndex(columnNumber);
                }
                // Keeps every column bound to the current bound class; setDataDictClass then
                // clears the column's data dictionary element.
                if (!StringUtils.equals(configurationItem.getDataDictClass(), getBoundClassName())) {
                    configurationItem.setDataDictClass(getBoundClassName());
                }
            }
            // Becomes true once any slot holds an index other than its own position.
            nonUniqueColumnIndices = (nonUniqueColumnIndices || (configurationItem.getColumnIndex() != columnNumber));
            list.add(configurationItem);
        }

        if (nonUniqueColumnIndices) {
            // Sorts by column index, then identifier, and renumbers 1..n into matching keys.
            // Example: slots 1, 2, 3 holding indices 1, 5, 3 sort to 1, 3, 5, so the descriptor
            // from slot 3 moves to slot 2 and the one from slot 2 moves to slot 3.
            Collections.sort(list);
            int columnNumber = 1;
            for (JideGridColumnDescriptor descriptor : list) {
                descriptor.setColumnIndex(columnNumber);
                configName = buildColumnConfig(columnNumber);
                setConfigurationItem(configName, descriptor);
                columnNumber++;
            }
            // The column order changed, so the grid is rebuilt.
            configureGrid();
        }
    } // prepareConfigItemsForGridColumns()

    protected void configureColumnDescriptors(List< ItemDescriptor> vecItemDesc) {
        String[] allowedColumnNames = getAllowedColumnNames();
        if (null == allowedColumnNames) {
            return;
        }

        // Column items continue the letter sequence after the items already added: with the 11
        // general items this is 'a' + 11 = 'l', shared by every column.
        char c = (char)('a' + vecItemDesc.size());
        int nrColumns = getNrColumns();

        for (int colIdx = 1; colIdx <= nrColumns; colIdx++) {
            vecItemDesc.add(createColumnDescriptor(colIdx, c, allowedColumnNames));
        }
    } // configureColumnDescriptors()

    /**
     * Creates the <code>ItemDescriptor</code> displayed in the ActivityItem's property dialog for the given column.
     */
    protected ItemDescriptor createColumnDescriptor(int colIdx, char showChar, String[] allowedColNames) {
        ItemDescriptor	id;
        String configName = buildColumnConfig(colIdx);
        // For showChar 'l' and colIdx 3 this yields "l) Grid column 03".
        String displayName = String.format("%1s) Grid column %02d", showChar, colIdx);

        id = ItemDescriptor.createItemDescriptor(getClass(), configName, JideGridColumnDescriptor.class,
                new Object[]{"displayName", displayName,
                        "propertyEditorClass", BeanPropertyEditor.class });
        return id;
    } // createColumnDescriptor()

    @Override
    public ItemDescriptor[] inputDescriptors() {
        // The table rows arrive as one List input item, read and written by getTableContents and
        // setTableContents.
        return new ItemDescriptor[] {
            new ItemDescriptor(TABLE_CONTENTS, this.getClass(), List.class)
        };
    } // inputDescriptors()

    @Override
    public ItemDescriptor[] outputDescriptors() {
        // Returns null rather than an empty array.
        return null;
    } // outputDescriptors()

    @Override
    protected void configurationLoaded() {
        // Intentionally empty
    } // configurationLoaded()

    /**
     * Prepare the grid for display. It determines and adjusts the number of columns and attaches descriptors.
     */
    protected void configureGrid() {
        // Intentionally empty
    } // configureGrid()

    /**
     * Parses the ItemDescriptors and grid parameters and attaches all necessary information to the grid table.
     */
    protected void configureColumns() {
        // Intentionally empty
    } // configureColumns()

    /**
     * The instanceof test also rejects null, so a missing item or one of another type, such as the
     * String "true", yields dflt.
     */
    protected boolean readConfigBoolean(String configName, boolean dflt) {
        Object configurationItem = getConfigurationItem(configName);
        Boolean configBool;

        if ((null != configurationItem) && (configurationItem instanceof Boolean)) {
            configBool = (Boolean)configurationItem;
        } else {
            configBool = dflt;
        }

        return configBool.booleanValue();
    } // readConfigBoolean()

    /**
     * Same fallback as readConfigBoolean; dflt is returned as given and may be null.
     */
    protected Integer readConfigInteger(String configName, Integer dflt) {
        Object configurationItem = getConfigurationItem(configName);
        Integer configInt;

        if ((null != configurationItem) && (configurationItem instanceof Integer)) {
            configInt = (Integer)configurationItem;
        } else {
            configInt = dflt;
        }

        return configInt;
    } // readConfigInteger()

    @Override
    public String getBoundClassName() {
        // Returns null when no bound class is stored.
        return (String)getConfigurationItem(CONFIG_BOUND_CLASS);
    }

    @Override
    public void setBoundClassName(String newBoundClassName) {
        // Writes only on a real change, so setting the same name again leaves the configuration
        // untouched.
        if (!StringUtils.equals(getBoundClassName(), newBoundClassName)) {
            setConfigurationItem(CONFIG_BOUND_CLASS, newBoundClassName);
        }
    }

    /**
     * Replaces the descriptors in slots 1..n with fresh ones carrying only the given identifiers.
     * Nothing is written when the count is unchanged and every name already matches. Slots above n
     * are left in place.
     */
    public synchronized void setColumnNames(String[] colNames) {
        if (null == colNames) {
            return;
        }

        IGridColumnDescriptor cgd;
        String configName;
        int nrColumns = colNames.length;

        // setNrColumns stores a new count and returns true when it differs, which is already
        // reason enough to rewrite; otherwise the names are compared.
        if (!setNrColumns(nrColumns)) {
            if (!areColumnNamesDifferent(colNames, nrColumns)) {
                return;
            }
        }

        for (int columnNumber = 1; columnNumber <= nrColumns; columnNumber++) {
            configName = buildColumnConfig(columnNumber);
            // Fresh descriptors drop any data dictionary binding and alignment, and their index is
            // not marked as defined.
            cgd = new JideGridColumnDescriptor(columnNumber);
            cgd.setIdentifier(colNames[columnNumber - 1]);
            setConfigurationItem(configName, cgd);
        }

        configureColumns();
    } // setColumnNames()

    /**
     * Compares slot by slot through getIdentifier, which falls back to the access code and then to
     * the element name. An empty slot counts as a difference.
     */
    private boolean areColumnNamesDifferent(String[] colNames, int upperLimit) {
        String configName;
        IGridColumnDescriptor cgd;

        for (int columnNumber = 1; columnNumber <= upperLimit; columnNumber++) {
            configName = buildColumnConfig(columnNumber);
            cgd = (IGridColumnDescriptor) getConfigurationItem(configName);
            if (null == cgd) {
                return true;
            }

            if (!StringUtils.equals(cgd.getIdentifier(), colNames[columnNumber - 1])) {
                return true;
            }
        }

        return false;
    } // areColumnNamesDifferent()

    @Override
    public boolean getWithSelectColumn() {
        boolean withSelectColumn;

        // Without multi-selection there is never a select column; with it, the column appears when
        // configured or when hasTouchScreen() reports true.
        withSelectColumn = getAllowMultiSelection() &&
                (readConfigBoolean(CONFIG_WITH_SELECT_COLUMN, false) || hasTouchScreen());
        return withSelectColumn;
    }
    @Override
    public void setWithSelectColumn(Boolean withSelectColumn) {
        // The stored value is forced to false while multi-selection is off. A null argument throws
        // NullPointerException on unboxing.
        boolean withSelColumn = getAllowMultiSelection() && withSelectColumn.booleanValue();

        if (withSelColumn != readConfigBoolean(CONFIG_WITH_SELECT_COLUMN, false)) {
            setConfigurationItem(CONFIG_WITH_SELECT_COLUMN, Boolean.valueOf(withSelColumn));
        }
    } // setWithSelectColumn()

    @Override
    public boolean getAllowMultiSelection() {
        return readConfigBoolean(CONFIG_ALLOW_MULTI_SELECTION, false);
    }
    @Override
    public void setAllowMultiSelection(Boolean multiSelection) {

        // Boolean.equals against the autoboxed current value; a null argument throws
        // NullPointerException, as in the setters below.
        if (!multiSelection.equals(getAllowMultiSelection())) {
            setConfigurationItem(CONFIG_ALLOW_MULTI_SELECTION, multiSelection);
        }
    } // setAllowMultiSelection()

    @Override
    public boolean getAllowUserSelection() {
        return readConfigBoolean(CONFIG_ALLOW_USER_SELECTION, true);
    }
    @Override
    public void setAllowUserSelection(Boolean userSelection) {

        if (!userSelection.equals(getAllowUserSelection())) {
            setConfigurationItem(CONFIG_ALLOW_USER_SELECTION, userSelection);
        }
    } // setAllowUserSelection()

    @Override
    public boolean getAutoSelectFirstRow() {
        return readConfigBoolean(CONFIG_AUTOSELECT_FIRST_ROW, false);
    }
    @Override
    public void setAutoSelectFirstRow(Boolean autoSelection) {

        if (!autoSelection.equals(getAutoSelectFirstRow())) {
            setConfigurationItem(CONFIG_AUTOSELECT_FIRST_ROW, autoSelection);
        }
    } // setAutoSelectFirstRow()

    @Override
    public boolean getCreateScrollbar() {
        return readConfigBoolean(CONFIG_WITH_SCROLLBAR, false);
    }
    @Override
    public void setCreateScrollbar(Boolean createScrollbar) {

        if (!createScrollbar.equals(getCreateScrollbar())) {
            setConfigurationItem(CONFIG_WITH_SCROLLBAR, createScrollbar);
        }
    } // setCreateScrollbar()

    @Override
    public int getMinimalRowHeight() {
        // 0 stands for no fixed height.
        return readConfigInteger(CONFIG_ROW_HEIGHT, 0);
    }
    @Override
    public void setMinimalRowHeight(int rowHeight) {

        if (rowHeight != getMinimalRowHeight()) {
            setConfigurationItem(CONFIG_ROW_HEIGHT, Integer.valueOf(rowHeight));
        }
    } // setMinimalRowHeight()

    @Override
    public String getPreferredColumnWidth(){
        return (String)getConfigurationItem(CONFIG_ITEM_PREFERRED_COLUMN_WIDTH);
    }

    /**
     * @param prefColumnWidth
     *          sets the preferred column widths in pixels separated by commas
     */
    @Override
    public void setPreferredColumnWidth(String prefColumnWidth){
        // Returns null when nothing is stored, so the first non-null value is always written; a
        // null argument throws NullPointerException.
        if (!prefColumnWidth.equals(getPreferredColumnWidth())){
            setConfigurationItem(CONFIG_ITEM_PREFERRED_COLUMN_WIDTH, prefColumnWidth);
        }
    }

    /**
     * Returns the indices of columns that are displayed with multiple lines in a cell
     */
    @Override
    public String getMultiLineCells() {
        return (String)getConfigurationItem(CONFIG_ITEM_MULTI_LINE_CELLS);
    }

    /**
     * @param multiLineCells
     *          sets indices of columns to display in multiple lines in a cell separated by commas
     */
    @Override
    public void setMultiLineCells(String multiLineCells){
        // Same rule as setPreferredColumnWidth: a null argument throws NullPointerException.
        if (!multiLineCells.equals(getMultiLineCells())){
            setConfigurationItem(CONFIG_ITEM_MULTI_LINE_CELLS, multiLineCells);
        }
    }

    /**
     * Returns whether to display the bean's property's display name (<code>false</code>) or its
     * short description (<code>true</code>) within the grid.
     */
    @Override
    public boolean getUseShortLabels() {
        // Defaults to true when unset.
        return readConfigBoolean(CONFIG_USE_SHORT_LABELS, true);
    } // getUseShortLabels()

    @Override
    public void setUseShortLabels(Boolean useShortLabels) {

        // Unboxing a null argument throws NullPointerException.
        if ((boolean)useShortLabels != getUseShortLabels()) {
            setConfigurationItem(CONFIG_USE_SHORT_LABELS, useShortLabels);
        }
    } // setUseShortLabels()

    @Override
    public int getNrColumns() {
        // A missing item, or one that is not an Integer, yields DEFAULT_NR_COLUMNS, so an
        // unconfigured grid has 9 columns.
        Object configurationItem = getConfigurationItem(CONFIG_COLUMN_COUNT);
        int nrColumns;

        if ((null != configurationItem) && (configurationItem instanceof Integer) ) {
            nrColumns = ((Integer)configurationItem).intValue();
        } else {
            nrColumns = DEFAULT_NR_COLUMNS;
        }

        return nrColumns;
    } // getNrColumns()

    /**
     * Returns true only when a new count was stored; setColumnNames relies on this to decide
     * whether to rewrite the columns.
     */
    public boolean setNrColumns(int nrColumns) {

        if (nrColumns != getNrColumns()) {
            setConfigurationItem(CONFIG_COLUMN_COUNT, Integer.valueOf(nrColumns));
            return true;
        }

        return false;
    } // setNrColumns()

    protected void setTableContents(List< ?> objects) {
        // Stored as an input item, not a configuration item, so it is not part of the dialog
        // settings.
        setInputItem(TABLE_CONTENTS, objects);
    }
    protected List getTableContents() {
        return (List)getInputItem(TABLE_CONTENTS);
    }

}
