package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.grid.Column;
import com.datasweep.compatibility.ui.grid.ColumnDefinition;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.datasweep.compatibility.ui.grid.RowEventHandler;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ColumnPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IGridDataDictActivity;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.grid.GridDataDictBaseActivity;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is derived from
 * <code>com.talvaria.mes.clientfw.pmc.impl.view.activities.grid.GridDataDictBaseActivity</code>.
 * <p>
 * In contrast to its base class, it configures its columns via column names taken from the
 * extended bean info of the bound class. Column titles are taken from the bean's message pack
 * or from the extended property descriptors.
 * <p>
 * Optionally a selection column and a panel with "select all" / "deselect all" buttons is supported.
 */
public class GridDataDictActivity extends GridDataDictBaseActivity implements IGridDataDictActivity,
        CComponentEventListener {
    private static final Log LOGGER = LogFactory.getLog(GridDataDictActivity.class);
    private static final String MSG_PACK_UI_COMMON = "ui_Common";
    /**
     * Created lazily in createButtonPanel and shared by both selection buttons.
     */
    private MessagesHolder msgHolderUiCommon = null; // the message pack

    private static final String PANEL_SELECT_BUTTONS = "panelSelectButtons";

    private static final String BUTTON_DO_SELECT_ALL = "buttonDoSelectAll";
    private static final String BUTTON_UN_SELECT_ALL = "buttonDeSelectAll";

    /**
     * Marker for the selection pseudo column. buildColumnDefs, getConfiguredColumnHeaders and
     * getColumnHeaderMessageIds compare against it, so existing columns bound to this name are
     * treated as the selection column.
     */
    private static final String COLUMN_SELECTION_NAME = "dummyForSelection";

    public ExtendedBeanInfo getExtendedBeanInfo(final Class beanClass) {
        return ExtendedBeanUtility.getExtendedBeanInfo(beanClass, getServer());
    }

    protected ExtendedBeanInfo getExtendedBeanInfo() {
        return ExtendedBeanUtility.getExtendedBeanInfo(getBoundClassName(), getServer());
    }

    /**
     * This method sets the messages for the grid and returns the message pack for the bean
     * (which may be null if there is none).
     * @param ebi the extended bean info
     * @return the message pack for the bean
     */
    protected DsMessages getMessagePack(final ExtendedBeanInfo ebi) {
        final MessagesHolder holder = new MessagesHolder();
        holder.setMessagesName(ebi.getMessageName());
        // Side effect: the grid's messages holder is set to the bean's message name. The returned
        // pack may be null.
        getGrid_2().setMessages(holder);
        return ebi.getMessagePack();
    }

    /**
     * This method returns the column names for the grid depending on the setup of the grid.
     * If we have a bounded extended class, these are the column names displayed for this class.
     * The method just delegates to ExtendedBeanUtility.getColumnNames()
     *
     * @return the grid's column names
     */
    @Override
    protected String[] getAllowedColumnNames() {
        return ExtendedBeanUtility.getColumnNames(getExtendedBeanInfo());
    }

    /**
     * Sets the appropriate column title for the column definition passed.
     *
     * @param newColDef -
     *        column definition to set the title into
     * @param colDescr -
     *        column descriptor of the column whose title is to be set
     * @param oldCol -
     *        the (there before) already existing column (may be null)
     * @param msgPack -
     *        the messages pack for the class (may be null)
     */
    protected void setColumnTitle(final ColumnDefinition newColDef, final ColumnPropertyDescriptor colDescr,
            final Column oldCol, final DsMessages msgPack) {
        String title = "";
        // The title is chosen in this order: an existing heading message id on the old column,
        // then the bean message pack with the descriptor's prefix, then the property descriptor's
        // label, and otherwise an empty heading.
        if ((null != oldCol) && (null != oldCol.getHeadingId()) && !oldCol.getHeadingId().getMessageId().equals("")) {
            // the existing column already has a heading message id, keep it
            final MessageIdHolder headingId = oldCol.getHeadingId();
            newColDef.setHeadingId(headingId);
            if (null != msgPack) {
                title = getMessage(msgPack, headingId.getMessageId());
            }
        } else {
            final String msgIdPrefix = colDescr.getMsgIdPrefix();
            if ((null == msgIdPrefix) || (null == msgPack)) {
                final ExtendedPropertyDescriptor extendedPropertyDescriptor;
                extendedPropertyDescriptor = colDescr.getExtendedPropertyDescriptor();
                if (null != extendedPropertyDescriptor) {
                    if (getUseShortLabels()) {
                        title = extendedPropertyDescriptor.getShortLabel();
                    } else {
                        title = extendedPropertyDescriptor.getDisplayName();
                    }
                }
            } else {
                // With prefix "Qty" this looks up "Qty_ShortLabel" or "Qty_Label", depending on
                // getUseShortLabels.
                title = getMessage(msgPack, createMessageIDString(msgIdPrefix));
            }
        }
        newColDef.setHeading(title);
    }

    private String createMessageIDString(final String msgPrefix) {
        final StringBuilder builder = new StringBuilder();
        builder.append(msgPrefix);
        if (getUseShortLabels()) {
            builder.append("_ShortLabel");
        } else {
            builder.append("_Label");
        }
        return builder.toString();
    }

    /**
     * A missing or empty translation falls back to the message id itself, so the heading is never
     * blank for a known id.
     */
    private String getMessage(final DsMessages msgPack, final String msgId) {
        String value = msgPack.getValue(msgId);
        if (StringUtils.isEmpty(value)) {
            value = msgId;
        }
        return value;
    }

    /**
     * Configures the display of the column which is used for selection purposes.
     * @return the column definition for the select column
     */
    protected ColumnDefinition configureSelectColumn() {
        final ColumnDefinition definition = new ColumnDefinition();

        // A blank heading made of spaces. The bound property name is the marker by which the
        // pseudo column is recognized and skipped elsewhere.
        definition.setHeading("    ");
        definition.setBoundObjectPropName(COLUMN_SELECTION_NAME);
        definition.setAlignment(1);
        definition.setSortType(0);
        return definition;
    }

    /**
     * Hook for configuring the control of the selection column; does nothing by default.
     */
    protected void configureSelectColumnControl() {
    }

    /**
     * Configures the column (cell) component controls set up for a column.
     */
    protected void configureColumnControls() {
        if (getWithSelectColumn()) {
            configureSelectColumnControl();
        }
    }

    protected ColumnDefinition configureOneColumn(final ColumnPropertyDescriptor colDescr, final Column oldCol,
            final DsMessages msgPack) {
        final ColumnDefinition definition = new ColumnDefinition();
        setColumnTitle(definition, colDescr, oldCol, msgPack);
        final ExtendedPropertyDescriptor extendedPropertyDescriptor;
        extendedPropertyDescriptor = colDescr.getExtendedPropertyDescriptor();
        if (null != extendedPropertyDescriptor) {
            // UDA columns bind to the generic "UDA" property with the UDA name as argument; all
            // other columns bind to the property name.
            if (extendedPropertyDescriptor instanceof UdaPropertyDescriptor) {
                final UdaPropertyDescriptor descriptor = UdaPropertyDescriptor.class.cast
                        (extendedPropertyDescriptor);
                definition.setBoundObjectPropName("UDA");
                definition.setBoundObjectArg(descriptor.getUdaName());
            } else {
                definition.setBoundObjectPropName(extendedPropertyDescriptor.getName());
            }
        }
        int horizontalAlign;
        int sortType;
        final String controlType = null;
        // Alignment and sort type of an existing column take precedence over the descriptor's
        // defaults.
        if (null != oldCol) {
            horizontalAlign = oldCol.getHorizontalAlign();
            sortType = oldCol.getSortType();
            // multi level sorting is reduced to single sorting
            if (sortType == 2) {
                sortType = 1;
            }
        } else {
            horizontalAlign = colDescr.getAlignment();
            sortType = colDescr.getSorting();
        }
        definition.setAlignment(horizontalAlign);
        definition.setSortType(sortType);
        definition.setControlType(controlType);
        definition.setIsMultiline(false);

        return definition;
    }

    /**
     * Retrieves the column property descriptor for the column passed.
     *
     * @param gbu -
     *        the grid bean utility object
     * @param colName -
     *        the column name to get its corresponding ColumnPropertyDescriptor object
     * @return the column property descriptor for the column passed
     */
    protected ColumnPropertyDescriptor getColumnPropertyDescriptor(final GridBeanUtility gbu, final String colName) {
        ColumnPropertyDescriptor colDescr = null;

        if (null != gbu) {
            colDescr = gbu.getColumnPropertyDescriptor(colName);
        }

        return colDescr;
    }

    /**
     * Builds an one column definition.
     *
     * @param ebu -
     *        the grid bean utility
     * @param colDescr -
     *        column descriptor of the column to be built
     * @param colName -
     *        the column name
     * @param oldCol -
     *        the (there before) already existing column (may be null)
     * @param msgPack -
     *        the messages pack for the class (may be null)
     * @return the column definition for the column in question, null if there is no descriptor
     */
    protected ColumnDefinition buildOneColumnDef(final GridBeanUtility ebu, final ColumnPropertyDescriptor colDescr,
            final String colName, final Column oldCol, final DsMessages msgPack) {
        if (null == colDescr) {
            return null;
        }

        final ExtendedPropertyDescriptor desc = colDescr.getExtendedPropertyDescriptor();
        boolean useOldCol = (null != oldCol);
        if (useOldCol) {
            final String boundName;
            if (desc instanceof UdaPropertyDescriptor) {
                // for UDA columns the name is built from the UDA name,
                // i. e. for colName "UDA_LaminationUDA" the bound name is "UDA_LaminationUDA".
                boundName = "UDA_" + oldCol.getBoundObjectArg();
            } else {
                // regular property definition for all other properties
                boundName = oldCol.getBoundObjectPropName();
            }
            // The old column is reused only when it is bound to the same property as the
            // descriptor. Otherwise a reconfigured column would inherit another column's heading
            // id, alignment and sort type.
            useOldCol = StringUtils.equals(boundName, colDescr.getName());
        }

        return configureOneColumn(colDescr, (useOldCol ? oldCol : null), msgPack);
    }

    /**
     * Builds the column definition data for the grid for value display purposes.
     * @param ebi the extended bean info
     * @return object containing the column definitions list and as well the column configuration items list
     */
    protected ColumnDefInfo buildColumnDefs(final ExtendedBeanInfo ebi) {
        final DsGrid grid = getGrid_2();

        grid.setToolTipText(null);

        final DsMessages msgPack = getMessagePack(ebi);
        final GridBeanUtility utility = new GridBeanUtility(ebi);
        // column defs holds our complete information concerning the columns...
        final ColumnDefInfo info = new ColumnDefInfo();

        int colNum;
        int gridCol = 0;

        // The selection column definition goes in first with a null descriptor. This keeps both
        // lists in ColumnDefInfo aligned with grid column indices once they are set into the grid.
        if (getWithSelectColumn()) {
            info.addToColInfo(configureSelectColumn(), null);
        }
        final int nrColumns = getNrColumns();
        // Existing grid columns are matched by position: gridCol walks the grid while colNum walks
        // the configuration, and both advance on every pass, even for an empty name. Only a
        // selection pseudo column at the current position is stepped over. For example, with the
        // selection column at grid index 0, configuration item 1 is compared with grid column 1.
        for (colNum = 1; colNum <= nrColumns; colNum++) {
            Column column = grid.getColumn(gridCol);
            // the selection column is just a pseudo column, so these need to be skipped
            if ((null != column) &&
                    StringUtils.equals(COLUMN_SELECTION_NAME, column.getBoundObjectPropName())) {
                gridCol++;
                column = grid.getColumn(gridCol);
            }
            // CHECKSTYLE:OFF
            final String colName = (String) getConfigurationItem(buildColumnConfig(colNum));
            // CHECKSTYLE:ON
            if (!StringUtils.isEmpty(colName)) {
                final ColumnPropertyDescriptor colDescr;
                colDescr = getColumnPropertyDescriptor(utility, colName);
                final ColumnDefinition def = buildOneColumnDef(utility, colDescr, colName, column, msgPack);
                if (null != def) {
                    info.addToColInfo(def, colDescr);
                }
            }

            // advance to the next existing grid column
            gridCol++;
        }

        return info;
    }

    /**
     * Sets the column defs into the grid.
     *
     * @param colDefInfo - the column definitions to be set into the grid as well as
     *        column configuration descriptors
     */
    protected void setColumnDefs(final ColumnDefInfo colDefInfo) {
        final DsGrid grid = getGrid_2();
        // Columns and rows are cleared before the new definitions are set. Sorting and attribute
        // resets come after, because they read columns through grid.getColumn(i). The objects are
        // set again because the row count was reset to zero.
        grid.setNumberOfColumns(0);
        grid.setNumberOfRows(0);
        grid.setColumnDefinitions(colDefInfo.getColDefArray());
        setColumnSorting(colDefInfo);
        configureColumnControls();
        resetColumnAttributes();
        // objects which are already set are filled into the newly configured columns
        final List objects = getObjects();
        if (null != objects) {
            setObjects(objects);
        }
        grid.resizeColumnsToFit();
    }

    /**
     * Set column sort formatters of the grid depending on the column's property descriptor
     * @param colDefInfo the column definition objects including all column information
     */
    protected void setColumnSorting(final ColumnDefInfo colDefInfo) {
        final DsGrid grid = getGrid_2();
        final List<ColumnPropertyDescriptor> colProps = colDefInfo.getColProps();
        int i = 0;
        // The index also advances for null descriptors, so i stays equal to the grid column index,
        // including the selection column at index 0. Skipping the increment would attach
        // formatters to the wrong columns.
        for (final ColumnPropertyDescriptor descriptor : colProps) {
            if (descriptor != null) {
                final Format editorFormat = descriptor.getEditorFormat();
                if (editorFormat != null) {
                    grid.getColumn(i).setSortFormatter(editorFormat);
                }
            }
            ++i;
        }
    }

    /**
     * Resets the vertical alignment and multiline attribute for all columns of the grid.
     */
    protected void resetColumnAttributes() {
        final DsGrid grid = getGrid_2();
        final int numberOfColumns = grid.getNumberOfColumns();
        for (int i = 0; i < numberOfColumns; ++i) {
            final Column column = grid.getColumn(i);
            // Applied to every column, the selection column included.
            column.setVerticalAlign(1);
            column.setIsMultiline(false);
        }
    }

    /**
     * Configures the columns of the grid depending on the column configuration.
     * @param ebi the extended bean info
     */
    protected void configureColumns(final ExtendedBeanInfo ebi) {
        // The columns are not rebuilt while the inherited configureColumnsSema flag is set.
        if (!configureColumnsSema) {
            setColumnDefs(buildColumnDefs(ebi));
        }
    }

    /**
     * Configures the columns headers of the grid depending on the column configuration.
     * @param ebi the extended bean info
     */
    protected void configureColumnHeaders(final ExtendedBeanInfo ebi) {
        // The definitions are built only to read their headings; the grid columns themselves are
        // not replaced. The headings include the selection column's blank heading, so they stay
        // aligned with the grid columns.
        final ColumnDefInfo columnDefInfo = buildColumnDefs(ebi);
        final List<ColumnDefinition> colDefs = columnDefInfo.getColDefs();
        String[] headings = new String[colDefs.size()];
        int i = 0;
        for (final ColumnDefinition colDef : colDefs) {
            headings[i] = colDef.getHeading();
            i++;
        }
        getGrid_2().setColumnHeadings(headings);

        // Widths are recomputed because new heading texts can change the ideal widths.
        setIdealColumnWidth();
    }

    /**
     * Returns the headings of the configured columns of the grid, without the selection column.
     * @return the list of column headings
     */
    public List<String> getConfiguredColumnHeaders() {
        // Building the definitions also sets the grid's messages holder and clears its tool tip,
        // as every call to buildColumnDefs does.
        final List<ColumnDefinition> colDefs = this.buildColumnDefs(getExtendedBeanInfo()).getColDefs();
        final List<String> columnHeaders = new ArrayList<String>();
        for (final ColumnDefinition colDef : colDefs) {
            // the selection column is just a pseudo column, so it shall be skipped
            if (!COLUMN_SELECTION_NAME.equals(colDef.getBoundObjectPropName())) {
                columnHeaders.add(colDef.getHeading());
            }
        }
        return columnHeaders;
    }

    /**
     * Configures the columns of the grid depending on the names of the columns as well
     * as the bound class name.
     */
    @Override
    protected void configureColumns() {
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        // Nothing is configured when the bound class has no extended bean info.
        if (null != extendedBeanInfo) {
            configureColumns(extendedBeanInfo);
        }
    }

    /**
     * Configures the column headers of the grid depending on the names of the columns as well
     * as the bound class name.
     */
    protected void configureColumnsHeaders() {
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        if (null != extendedBeanInfo) {
            configureColumnHeaders(extendedBeanInfo);
        }
    }

    /**
     * Overwritten configure grid method.
     * If an extended bean info exists for the bound class, the grid's columns are set to the
     * configured columns.
     */
    @Override
    protected synchronized void configureGrid() {
        super.configureGrid();
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        if (null != extendedBeanInfo) {
            // The bound class type is cleared before the data dictionary columns are set.
            // fillEachCell and exportEachCell clear it likewise.
            getGrid_2().setBoundClassType(null);
            configureColumns(extendedBeanInfo);
        }
    }

    /**
     * Resize columns to fit.
     */
    public void resizeColumnsToFit() {
        getGrid_2().resizeColumnsToFit();
    }

    /**
     * Returns a list of MessageIdHolders for the column headers of the grid.
     * Multilanguage support is manageable with this method.
     * @return list containing the MessageIdHolders
     */
    public List<MessageIdHolder> getColumnHeaderMessageIds()
    {
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        final GridBeanUtility utility = new GridBeanUtility(extendedBeanInfo);
        final List<MessageIdHolder> msgIds = new ArrayList<MessageIdHolder>();
        int nrSkipColumns = 0;
        for (int colIdx = 0; colIdx < getGrid_2().getNumberOfColumns(); colIdx++)
        {
            final MessageIdHolder messageId;
            final Column column = getGrid_2().getColumn(colIdx);
            if ((column != null) && !COLUMN_SELECTION_NAME.equals(column.getBoundObjectPropName()))
            {
                // colIdx starts from 0, but the column configuration is numbered from 1,
                // without the skipped selection column.
                messageId = getColumnHeaderMessageId(column,
                        (String) getConfigurationItem(buildColumnConfig(colIdx + 1 - nrSkipColumns)),
                        extendedBeanInfo, utility);
            }
            else
            {
                messageId = null;
                // we skip our pseudo column for selection
                nrSkipColumns++;
            }
            // A null entry is added for the selection column, so list indices match grid column
            // indices.
            msgIds.add(messageId);
        }
        return msgIds;
    }

    /**
     * Returns the column header messageId for a given column
     * @param column
     *      The column object whose header message ID is requested
     * @param columnNameString
     *      The column name as it is configured
     * @param extendedBeanInfo
     *      The ExtendedBeanInfo instance
     * @param utility
     *      The GridBeanUtility instance
     * @return the messageId holder for the column specified
     */
    protected MessageIdHolder getColumnHeaderMessageId(final Column column, final String columnNameString,
            final ExtendedBeanInfo extendedBeanInfo, final GridBeanUtility utility)
    {
        // The id is chosen in this order: a non-empty heading id already on the column, then the
        // bean's message pack with prefix + "_ShortLabel"/"_Label", then the message pack and ids
        // of the descriptor's own bean info. The result is null when none applies.
        MessageIdHolder retval = column.getHeadingId();
        if ((retval == null) || "".equals(retval.getMessageId()))
        {
            retval = null;
            final String messagePackName = extendedBeanInfo.getMessageName();
            final ColumnPropertyDescriptor colDescriptor = getColumnPropertyDescriptor
                    (utility, columnNameString);
            if (colDescriptor != null)
            {
                final String fallBackMsgIdPrefix = colDescriptor.getMsgIdPrefix();
                if ((messagePackName != null) && (fallBackMsgIdPrefix != null))
                {
                    retval = createColumnHeaderMessageId(messagePackName,
                            fallBackMsgIdPrefix + "_ShortLabel", fallBackMsgIdPrefix + "_Label");
                }
                else
                {
                    final ExtendedPropertyDescriptor epd = colDescriptor.getExtendedPropertyDescriptor();
                    if (epd != null)
                    {
                        retval = createColumnHeaderMessageId(epd.getBeanInfo().getMessageName(),
                                epd.getShortLabelMessageId(), epd.getDisplayMessageId());
                    }
                }
            }
            else
            {
                // Without a descriptor the result stays null and the column header gets no message
                // id.
                LOGGER.debug("Could not obtain descriptor for column " + columnNameString);
            }
        }
        return retval;
    }

    private MessageIdHolder createColumnHeaderMessageId(final String basicMessagePackName,
            final String shortMessageId, final String messageId)
    {
        final MessageIdHolder retval = new MessageIdHolder();
        retval.setMessagesName(basicMessagePackName);
        // The id is chosen according to getUseShortLabels at call time, not when the column was
        // built.
        if (getUseShortLabels())
        {
            retval.setMessageId(shortMessageId);
        }
        else
        {
            retval.setMessageId(messageId);
        }
        return retval;
    }

    /**
     * Sets up the messages and in addition configures the column headers with the set messages.
     */
    @Override
    protected void setupMessages() {
        super.setupMessages();
        // Headers are reconfigured after the base class has set up the messages, so titles resolve
        // with the current messages.
        configureColumnsHeaders();
    }

    /**
     * Overwritten to fill the grid cells with the values provided by
     * GridBeanUtility.getPropertyValueForColumn() for every configured column.
     */
    @Override
    protected void fillEachCell(final Object[] objects) {
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        final GridBeanUtility utility = new GridBeanUtility(extendedBeanInfo);
        final DsGrid grid = getGrid_2();
        grid.setBoundClassType(null);
        // Repainting is suspended while rows are filled and resumed by repaintGrid. A null array
        // yields zero rows.
        grid.setRepaint(false);
        grid.setNumberOfRows(getNrOfRows(objects));
        grid.clearGrid();
        if ((null != objects) && (0 < objects.length)) {
            for (int rowIdx = 0; rowIdx < objects.length; rowIdx++) {
                fillOneCell(grid, objects[rowIdx], rowIdx, utility);
            }
        }

        repaintGrid(grid);
        // Every fill ends with all check marks cleared, so earlier selections do not survive a
        // refill.
        setAllRowObjectsDeSelected();
    }

    /**
     * Create the cell string representations for every bound object presented in the grid,
     * using GridBeanUtility.getPropertyValueForColumn() for every configured column.
     *
     * @return a list containing for every object to be exported a list of all associated cell(s)
     */
    public List<List<String>> exportEachCell() {
        final List objects = getObjects();
        final ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo();
        final GridBeanUtility utility = new GridBeanUtility(extendedBeanInfo);
        final DsGrid grid = getGrid_2();
        grid.setBoundClassType(null);
        final List<List<String>> rowStringsList = new ArrayList<List<String>>();
        if ((null != objects) && !objects.isEmpty()) {
            // The grid row count is set to the object count here as a side effect of exporting.
            grid.setNumberOfRows(objects.size());

            for (int rowPos = 0; rowPos < objects.size(); ++rowPos) {
                rowStringsList.add(calcExportStringForOneCell(objects.get(rowPos), utility));
            }
        }
        // Empty when there are no objects. Otherwise it holds one list per object, with one string
        // per non-empty configured column and no selection column.
        return rowStringsList;
    }

    private int getNrOfRows(final Object[] objects) {
        return (objects == null) ? 0 : objects.length;
    }

    /**
     * Sets all the grid cells for the given row index.
     * The row itself gets the respective bound object.
     */
    protected void fillOneCell(final DsGrid dsGrid, final Object rowObj, final int rowIdx, final GridBeanUtility utility) {
        dsGrid.setRowObject(rowIdx, rowObj);
        int colNum;
        final int nrColumns = getNrColumns();
        int gridCol = 0;

        // Grid column 0 holds the selection check state, so data cells start at index 1 when the
        // selection column is shown.
        if (getWithSelectColumn()) {
            // initially no row is pre-selected
            deSelectRow(rowIdx);
            ++gridCol;
        }

        for (colNum = 1; colNum <= nrColumns; colNum++) {
            // CHECKSTYLE:OFF
            final String colName = (String) getConfigurationItem(buildColumnConfig(colNum));
            // CHECKSTYLE:ON
            if (!StringUtils.isEmpty(colName)) {
                Object propertyValue = utility.getPropertyValueForColumn(rowObj, colName);
                final String dispString;
                // The grid shows the formatted text but stores the original value as cell object,
                // so getCellObject yields the raw value.
                if (propertyValue instanceof GridBeanUtility.FormattedValue) {
                    dispString = ((GridBeanUtility.FormattedValue) propertyValue).getFormattedValue();
                    propertyValue = ((GridBeanUtility.FormattedValue) propertyValue).getOrigValue();
                } else {
                    dispString = (propertyValue == null) ? null : propertyValue.toString();
                }
                // Image values are drawn as cell images; no cell object or text is set for them.
                if (propertyValue instanceof ImageIcon) {
                    dsGrid.setCellImage(rowIdx, gridCol, (ImageIcon) propertyValue, 0);
                } else {
                    dsGrid.setCellObject(rowIdx, gridCol, propertyValue);
                    dsGrid.setCellText(rowIdx, gridCol, dispString);
                }
                // Only non-empty configured names take a grid column.
                ++gridCol;
            }
        }
    }

    private List<String> calcExportStringForOneCell(final Object rowObj, final GridBeanUtility utility) {
        int colNum;
        final int nrColumns = getNrColumns();

        final List<String> rowStrings = new ArrayList<String>();
        for (colNum = 1; colNum <= nrColumns; colNum++) {
            // CHECKSTYLE:OFF
            final String colName = (String) getConfigurationItem(buildColumnConfig(colNum));
            // CHECKSTYLE:ON
            if (!StringUtils.isEmpty(colName)) {
                final Object propertyValue = utility.getPropertyValueForColumn(rowObj, colName);
                final String dispString;
                if (propertyValue instanceof GridBeanUtility.FormattedValue) {
                    dispString = ((GridBeanUtility.FormattedValue) propertyValue).getFormattedValue();
                } else {
                    dispString = (propertyValue == null) ? "" : propertyValue.toString();
                }
                // Null values and null formatted texts both become "".
                rowStrings.add(StringUtils.defaultString(dispString));
            }
        }
        return rowStrings;
    }

    /**
     * Adds the given object to the grid if it is not yet part of the grid data.
     *
     * @param newObject
     *            the object to be added to the list of data
     */
    public void addObject(final Object newObject) {
        addObject(newObject, false);
    }

    /**
     * Adds the given object to the grid.
     *
     * @param newObject
     *            the object to be added to the list of data
     * @param forceAdding
     *            forcibly adds a new row for the duplicated (newObject) entry in the grid data.
     *            By default (via addObject()), the given object is not being added if it is already
     *            in the grid.
     */
    public void addObject(final Object newObject, final boolean forceAdding) {
        if (null == newObject) {
            return;
        }
        boolean addObject;
        List objects = getObjects();
        if (null == objects) {
            addObject = true;
            objects = new Vector();
        } else {
            // Duplicates are detected with equals via List.contains. forceAdding bypasses this
            // check.
            addObject = forceAdding || !objects.contains(newObject);
        }
        if (addObject) {
            objects.add(newObject);
            // The list is set back so that the grid is refilled with it.
            setObjects(objects);
        }

    }

    /**
     * Removes the given object from list of data.
     *
     * @param oldObject
     *            the object to be removed from the list of data
     */
    public void removeObject(final Object oldObject) {
        if (null == oldObject) {
            return;
        }

        final List objects = getObjects();
        if ((null == objects) || objects.isEmpty()) {
            return;
        }

        // The grid row is deleted only if the object was in the list. List.remove drops only the
        // first equal entry, and the first grid row whose object equals it is deleted. Row lookup
        // still works after the removal from the list, because it scans the grid's row objects.
        if (objects.remove(oldObject)) {
            final int rowIdx = getRowIndexOfObject(oldObject);
            if (rowIdx >= 0) {
                // delete the row from the grid
                getGrid_2().deleteGridRow(rowIdx);
            }
        }
    }

    /**
     * Returns the row index (grid row).
     *
     * @param rowObject - the object for which the corresponding grid row index is to be determined
     * @return the row index of the given bound object rowObject (-1 if not found)
     */
    protected int getRowIndexOfObject(Object rowObject)
    {
        final DsGrid grid = getGrid_2();
        final int nrRows = grid.getNumberOfRows();

        // Linear scan by equals, returning the first matching row. Each row is expected to carry a
        // row object.
        for (int currentRowIdx = 0; currentRowIdx < nrRows; currentRowIdx++)
        {
            Object currentObj = grid.getRowObject(currentRowIdx);
            if (currentObj.equals(rowObject))
            {
                return currentRowIdx;
            }
        }
        return -1;
    }

    /**
     * Clear the data in the grid and clear the objects from its memory.
     */
    @Override
    public void clear()
    {
        setObjects(new Vector());
        getGrid_2().clearGrid();
    }

    /**
     * Retrieves a single selected object from the list.
     *
     * @return the selected object if there is one, null if not
     */
    @Override
    public Object getSelectedRowObject()
    {
        Object objSelected = null;

        if (getWithSelectColumn())
        {
            final List objList = getSelectedRowObjects();
            if (!objList.isEmpty())
            {
                objSelected = objList.get(0);
            }
        }
        else
        {
            objSelected = getGrid_2().getSelectedRowObject();
        }

        return objSelected;
    }

    /**
     * Retrieves all selected objects from the list.
     *
     * @return a list with all selected objects, empty if there is none
     */
    public List getSelectedRowObjects() {
        final List retval = new ArrayList();

        if (getWithSelectColumn()) {
            final DsGrid grid = getGrid_2();
            final int nrRows = grid.getNumberOfRows();
            for (int i = 0; i < nrRows; i++) {
                // Column 0 is the selection column. Only a cell object equal to Boolean.TRUE
                // counts as checked; null or any other value counts as unchecked.
                final Object isChecked = grid.getCellObject(i, 0);
                if (Boolean.TRUE.equals(isChecked)) {
                    retval.add(grid.getRowObject(i));
                    // In single selection mode only the first checked row in row order is
                    // returned.
                    if (!getAllowMultiSelection()) {
                        break;
                    }
                }
            }
        } else if (isSomethingSelected()) {
            retval.add(getSelectedRowObject());
        }

        return retval;
    }

    /**
     * Selects all objects from the list.
     */
    public void setAllRowObjectsSelected()
    {
        // Without the selection column this does nothing.
        if (getWithSelectColumn())
        {
            if (getAllowMultiSelection())
            {
                doSelectAllRows();
            }
            else
            {
                // only the first row is selected
                doSelectRows(0,1);
            }
        }
    }

    /**
     * deSelects all objects from the list.
     */
    public void setAllRowObjectsDeSelected()
    {
        if (getWithSelectColumn())
        {
            deSelectAllRows();
        }
    }

    /**
     * Checks if something has been selected.
     *
     * @return true if there is a selection, false if not
     */
    public boolean isSomethingSelected()
    {
        return (getGrid_2().getSelectedRow() >= 0);
    }

    /**
     * Gets the indices of the rows of the currently selected objects.
     *
     * @return the list of selected row indices (empty if no selection is available)
     */
    public List getSelectedRowIndices() {
        // CHECKSTYLE:OFF
        final List retval = new ArrayList();
        // CHECKSTYLE:ON
        if (getWithSelectColumn()) {
            final DsGrid grid = getGrid_2();
            final int nrRows = grid.getNumberOfRows();
            for (int i = 0; i < nrRows; i++) {
                // Same check-state rule as getSelectedRowObjects: only Boolean.TRUE in column 0,
                // and only the first hit without multi selection.
                final Object isChecked = grid.getCellObject(i, 0);
                if (Boolean.TRUE.equals(isChecked)) {
                    retval.add(i);
                    if (!getAllowMultiSelection()) {
                        break;
                    }
                }
            }
        } else {
            final int selRowIdx = getGrid_2().getSelectedRow();
            if (selRowIdx >= 0) {
                retval.add(selRowIdx);
            }
        }

        return retval;
    }

    /**
     * Selects the rows whose indices are part of the given indices list.
     *
     * @param rowIndices
     *            the list containing the row indices to be selected
     */
    public void setSelectedRowIndices(final List rowIndices) {
        if (rowIndices != null && !rowIndices.isEmpty()) {
            final int[] intRowIndices = new int[rowIndices.size()];
            for (int i = 0; i < intRowIndices.length; i++) {
                // Each element must be an Integer: another type fails the cast, and a null element
                // fails on unboxing.
                intRowIndices[i] = (Integer) rowIndices.get(i);
            }
            setSelectedRows(intRowIndices);
        } else {
            // An empty or null list still clears the check marks and fires rowSelected when the
            // selection column is shown; without it nothing changes.
            setSelectedRows((int[]) null);
        }
    }

    /**
     * Selects the row at the given row index.
     *
     * @param selRowIdx
     *            the row index of the row to be selected
     */
    public void setSelectedRow(final int selRowIdx)
    {
        // Negative indices are ignored, so -1 can be passed as "no row".
        if (-1 < selRowIdx)
        {
            if (getWithSelectColumn())
            {
                doSelectRow(selRowIdx, true);
                fireRowSelectedEvent();
            }
            else
            {
                final DsGrid grid = getGrid_2();
                // selection feedback is enabled before selecting the cell
                grid.setAllowCellSelection(true);
                // Without the selection column a row is selected through its cell in column 0.
                grid.setSelectedCell(selRowIdx, 0);
            }
        }

    }

    private void fireRowSelectedEvent()
    {
        fireEvaluateScript("rowSelected", null);
    }

    /**
     * Selects rows in the specified range.
     *
     * @param lowerLimit
     *            the lower limit of the range to be selected
     * @param upperLimit
     *            the upper limit of the range to be selected (not included in the selection itself!)
     */
    public void setSelectedRows(int lowerLimit, int upperLimit)
    {
        if (getWithSelectColumn())
        {
            deSelectAllRows();
            if (getAllowMultiSelection())
            {
                doSelectRows(lowerLimit, upperLimit);
            }
            else
            {
                // The upper limit is exclusive: (2, 5) selects rows 2, 3 and 4. In single
                // selection mode only the lower limit row is selected.
                doSelectRows(lowerLimit, lowerLimit +1);
            }
            // rowSelected is fired even when the range selects no row.
            fireRowSelectedEvent();
        }
        else
        {
            setSelectedRow(lowerLimit);
        }
    }

    /**
     * Selects the rows whose indices are part of the given indices array.
     *
     * @param selectedRowIndices
     *            the array containing the row indices to be selected
     */
    public void setSelectedRows(final int[] selectedRowIndices)
    {
        int len = (selectedRowIndices == null) ? 0 : selectedRowIndices.length;

        if (getWithSelectColumn())
        {
            deSelectAllRows();

            if (len > 0)
            {
                int[] indices = null;
                if (getAllowMultiSelection())
                {
                    indices = selectedRowIndices;
                }
                else
                {
                    // multi selection not allowed, so only the first row shall be selected
                    if (len > 0)
                    {
                        indices = new int[1];
                        // In single selection mode only the first given index is kept.
                        indices[0] = selectedRowIndices[0];
                    }
                }
                doSelectRows(indices);
            }
            fireRowSelectedEvent();
        }
        else
        {
            // only the first index is used without select column
            if (len > 0)
            {
                setSelectedRow(selectedRowIndices[0]);
            }
        }
    }

    /**
     * Selects the rows whose objects are part of the given objects list.
     *
     * @param selectedObjects
     *            the list containing the row objects to be selected
     */
    public void setSelectedRowObjects(final List selectedObjects)
    {
        int len = (selectedObjects == null) ? 0 : selectedObjects.size();

        if (getWithSelectColumn())
        {
            deSelectAllRows();

            if (len > 0)
            {
                List objsToSet = null;
                if (getAllowMultiSelection())
                {
                    objsToSet = selectedObjects;
                }
                else
                {
                    // multi selection not allowed, so only the first row should be selected
                    objsToSet = new Vector();
                    objsToSet.add(selectedObjects.get(0));
                }
                doSelectRows(objsToSet);
            }
            fireRowSelectedEvent();
        }
        else
        {
            // only the first object is used without select column
            if (len > 0)
            {
                // A negative index from getRowIndex is ignored by setSelectedRow.
                setSelectedRow(getRowIndex(selectedObjects.get(0)));
            }
        }
    }

    /**
     * Selects the first row of the grid if the grid is not empty.
     */
    public void selectFirstRowIfNotEmpty()
    {
        if (getGrid_2().getNumberOfRows() > 0)
        {
            setSelectedRow(0);
        }
    }

    /**
     * Selects the first row if there is nothing selected yet.
     */
    public void autoSelectFirstRowIfNothingSelected()
    {
        // isSomethingSelected reads the grid's own row selection, not the check marks of the
        // selection column.
        if (!isSomethingSelected())
        {
            selectFirstRowIfNotEmpty();
        }
    }

    /**
     * Adds the row selection event handler to the grid
     *
     * @param value -
     *        event handler row selection method to be added to the grid
     */
    public void addOnRowSelected(final RowEventHandler value)
    {
        getGrid_2().addOnRowSelected(value);
    }

    /**
     * Sets the button panel for the multi selection support visible or invisible.
     * The panel is created when it is shown for the first time.
     *
     * @param visible -
     *        whether the button panel shall be visible or not
     */
    @Override
    protected void configureButtonPanel(final boolean visible)
    {
        Panel panel = (Panel) findActivityControl(PANEL_SELECT_BUTTONS);

        if (visible)
        {
            // The panel is created on first show only and found by name afterwards. Hiding never
            // creates it.
            if (null == panel)
            {
                panel = this.createButtonPanel();
                this.add(panel);
            }
            panel.setVisible(true);
        }
        else
        {
            if (null != panel)
            {
                panel.setVisible(false);
            }
        }
    }

    // this method creates the button panel including the select all and deselect all buttons
    private Panel createButtonPanel()
    {
        // The ui_Common messages holder is created once and shared by both buttons.
        if (null == msgHolderUiCommon)
        {
            msgHolderUiCommon = new MessagesHolder(this);
            msgHolderUiCommon.setMessagesName(MSG_PACK_UI_COMMON);
        }

        Panel panel = (Panel) getActivityControl(Panel.class, PANEL_SELECT_BUTTONS);

        // panel of height 26 holding the buttons, gaps of 3
        panel.setPreferredSize(new Dimension(0, 26));
        panel.setDock(2);
        panel.setLayoutStyle(3);
        panel.setFlowAlignment(0);
        panel.setBorderStyle(0);
        panel.setVgap(3);
        panel.setHgap(3);
        // The panel starts hidden; configureButtonPanel makes it visible.
        panel.setVisible(false);

        // declare the buttons in right order...
        final FlatButton buttonSelectAll = createDoSelectButton(20, 160);
        final FlatButton buttonDeSelectAll = createDeSelectButton(20, 160);

        // The order of adding is the display order of the buttons.
        panel.add(buttonSelectAll);
        panel.add(buttonDeSelectAll);
        return panel;
    }

    // create button do select all...
    private FlatButton createDoSelectButton(final int height, final int width)
    {
        final FlatButton doSel = getDoSelectAllButton();
        doSel.setPreferredSize(new Dimension(width, height));
        doSel.setDock(3);
        // Registered so that clicks reach ccomponentEventFired.
        doSel.addCComponentEventListener(this);

        // default text and tool tip text, plus message ids for the translated texts
        doSel.setText("Select all");
        MessageIdHolder msgHolder = new MessageIdHolder();
        msgHolder.setMessageId("gridDoSelectAll_Button");
        doSel.setTextId(msgHolder);
        doSel.setToolTipText("Select all rows");
        msgHolder = new MessageIdHolder();
        msgHolder.setMessageId("gridDoSelectAll_Hint");
        doSel.setToolTipId(msgHolder);
        doSel.setMessages(msgHolderUiCommon);

        return doSel;
    }

    // create button deselect all...
    private FlatButton createDeSelectButton(final int height, final int width)
    {
        final FlatButton deSel = getDeSelectAllButton();
        deSel.setPreferredSize(new Dimension(width, height));
        deSel.setDock(3);
        deSel.addCComponentEventListener(this);
        // default text and tool tip text, plus message ids for the translated texts
        deSel.setText("Deselect all");
        MessageIdHolder msgHolder = new MessageIdHolder();
        msgHolder.setMessageId("gridDeSelectAll_Button");
        deSel.setTextId(msgHolder);
        deSel.setToolTipText("Deselect all rows");
        msgHolder = new MessageIdHolder();
        msgHolder.setMessageId("gridDeSelectAll_Hint");
        deSel.setToolTipId(msgHolder);
        deSel.setMessages(msgHolderUiCommon);

        return deSel;
    }

    private FlatButton getButton(final String ctrlName)
    {
        return ((FlatButton) getActivityControl(FlatButton.class, ctrlName));
    }

    private FlatButton getDoSelectAllButton()
    {
        return getButton(BUTTON_DO_SELECT_ALL);
    }

    private FlatButton getDeSelectAllButton()
    {
        return getButton(BUTTON_UN_SELECT_ALL);
    }

    /**
     * Implementation of the CComponentEventListener interface for the select all
     * and deselect all buttons. Selects or deselects all grid rows when one of these
     * buttons is clicked.
     * @param ev - component event
     * @return always null
     */
    public Object ccomponentEventFired(final CComponentEvent ev)
    {
        final Object src = ev.getSource();
        final boolean isOnClickEvent =
                ev.getEvent().equals("click");
        // we handle button sources with do select all and undo select all
        // we work on all rows
        if (isOnClickEvent && src.equals(getDoSelectAllButton()))
        {
            setAllRowObjectsSelected();
        }
        else if (isOnClickEvent && src.equals(getDeSelectAllButton()))
        {
            setAllRowObjectsDeSelected();
        }
        return null;
    }

    /**
     * Listens for font changes; if the font size changes, the column widths are adjusted.
     * @param propertyChangeEvent - PropertyChangeEvent instance
     */
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent)
    {
        if (propertyChangeEvent.getNewValue() != null &&
                propertyChangeEvent.getOldValue() != null)
        {
            if (propertyChangeEvent.getNewValue() instanceof Font &&
                    propertyChangeEvent.getOldValue() instanceof Font)
            {
                final Font oldFont = (Font) propertyChangeEvent.getOldValue();
                final Font newFont = (Font) propertyChangeEvent.getNewValue();
                // We adjust only if the sizes (of the old and new fonts) are not the same.
                if (oldFont.getSize() != newFont.getSize())
                {
                    setIdealColumnWidth();
                }
            }
        }
    }

    /**
     * Sets the column widths to the ideal column widths determined by the grid.
     */
    private void setIdealColumnWidth()
    {
        final int columnWidth[] = getGrid_2().getIdealColumnWidth();
        getGrid_2().setColumnWidth(columnWidth);
    }

    @Override
    protected void setItems(final Object[] list)
    {
        super.setItems(list);
        // Row 0 is selected after every setItems call when auto selection is enabled.
        if (getAutoSelectFirstRow())
        {
            setSelectedRow(0);
        }
    }

    @Override
    public DsGrid getGrid()
    {
        // Exposes the same grid instance as getGrid_2 through the getGrid accessor.
        return super.getGrid_2();
    }

    /**
     * This class holds the complete column information.
     */
    private static class ColumnDefInfo
    {
        // used for the actual configuration of the columns
        private List<ColumnDefinition> colDefs;
        // used for the sort formatters of the columns
        private List<ColumnPropertyDescriptor> colProps;

        public ColumnDefInfo()
        {
            colDefs = new ArrayList<ColumnDefinition>();
            colProps = new ArrayList<ColumnPropertyDescriptor>();
        }

        public void addToColInfo(final ColumnDefinition colDef, final ColumnPropertyDescriptor colProp)
        {
            colDefs.add(colDef);
            colProps.add(colProp);
        }

        public List<ColumnPropertyDescriptor> getColProps()
        {
            return (colProps);
        }

        public List<ColumnDefinition> getColDefs()
        {
            return (colDefs);
        }

        public ColumnDefinition[] getColDefArray()
        {
            final ColumnDefinition[] colDefArray = new ColumnDefinition[colDefs.size()];
            colDefs.toArray(colDefArray);
            return colDefArray;
        }
    }


}
