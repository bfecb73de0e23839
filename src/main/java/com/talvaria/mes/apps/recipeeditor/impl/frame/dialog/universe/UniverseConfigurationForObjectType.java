package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Criterion;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.GridColumn;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The universe configuration (meta data) for an object type. Can be used for any scenario that needs this meta data
 * (like loading data into combo or table or instantiating filter and data post processors for particular columns)
 */
public class UniverseConfigurationForObjectType implements IUniverseConfigurationForObjectType {
    /**
     * The logger for this class
     */
    private static final Log LOGGER = LogFactory.getLog(UniverseConfigurationForObjectType.class);

    /** Marker to indicate that a table column is not available */
    public static final int NO_COLUMN_INDEX = -1;

    /**
     * The univerals object for which the universe configuration is needed
     */
    private final UniverseObject universeObject;

    /**
     * The data post-processor, to transform a value retrieved from the database for display/filtering into a
     * matching object.
     */
    private final IUniverseDataPostProcessor dataPostProcessor;

    /**
     * Built lazily by getGridColumnConfigs and kept for the lifetime of this instance. Holds the
     * main table's columns first, then those of its join tables.
     */
    private List<IDBColumnConfig> propertyList = null;

    /**
     * Constructor for passing a UNIV config for an object type
     *
     * @param univObjectType indicates for which object the UNIV shall be looked for
     */
    public UniverseConfigurationForObjectType(IUniverseObjectType univObjectType) {
        this(univObjectType.getUniverseObject());
    }

    /**
     * Sets parameters.
     *
     * @param univObj
     *            the univerals object for which the universe configuration is needed
     */
    UniverseConfigurationForObjectType(UniverseObject univObj) {
        super();
        this.universeObject = univObj;
        // The post-processor is chosen once per universe object and used for every column class
        // lookup.
        this.dataPostProcessor = UniverseDataPostProcessorFactory.getDataPostProcessor(universeObject);
    }

    /**
     * Returns the UNIV config bean
     *
     * @return {@link #universeObject}
     */
    protected final UniverseObject getUniverseObject() {
        return this.universeObject;
    }

    /**
     * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseConfigurationForObjectType#getObjectName()
     */
    @Override
    public String getObjectName() {
        return this.universeObject.getName();
    }
    
    /**
     * Counts every non-temporary column collected from the main table and all join tables.
     */
    @Override
    public int getColumnCount() {
        return getGridColumnConfigs().size();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // columnIndex is a position in the collected list. A value outside 0..getColumnCount()-1
        // throws IndexOutOfBoundsException.
        IDBColumnConfig colCfg = getGridColumnConfigs().get(columnIndex);
        // the class of the column is the class of the value after conversion by the data post-processor
        return this.dataPostProcessor.getClassOfConvertedValue(colCfg);
    }

    /**
     * Get list of column names (method {@link IDBColumnConfig#getLocalizedColumnTitle()} to access the names) from
     * universe. Only the names where {@link IDBColumnConfig#isVisible()} is <i>true</i> will be returned.
     *
     * @return List of column names
     */
    @Override
    public List<String> getColumnNames() {
        // Titles come in collected-list order, so position n matches getColumnClass(n).
        List<IDBColumnConfig> colCfgs = getGridColumnConfigs();
        List<String> collNames = new ArrayList<String>();
        for (IDBColumnConfig nxt : colCfgs) {
            collNames.add(nxt.getLocalizedColumnTitle());
        }
        return collNames;
    }

    /**
     * Get list of column identifier. This is also the hidden column name in comboboxes (bound column). Only the
     * identifier where {@link IDBColumnConfig#isVisible()} is <i>true</i> will be returned.
     *
     * @return List of column identifiers
     */
    @Override
    public List<String> getColumnIdentifiers() {
        List<IDBColumnConfig> columnCfgs = getGridColumnConfigs();

        return columnCfgs.stream().map(p -> p.getIdentifier()).collect(Collectors.toList());
    }

    /**
     * Get list of identifier of columns that should be used for filtering. That is the list of columns defined in
     * <code>filtercriteria</code>.
     *
     * @return List of column identifiers
     */
    private List<String> getQuickFilterColumns() {
        // One entry per criterion, in configuration order. Duplicates are kept.
        Criterion[] critArray = universeObject.getFilterCriteria().getCriterion();

        List<String> filterColumns = new Vector<String>();
        for (Criterion nxtC : critArray) {
            filterColumns.add(nxtC.getIdentifier());
        }
        return filterColumns;
    }

    /**
     * Get list of indices of columns that should be used for quick filtering. That is the list of columns defined in
     * <code>filtercriteria</code>.
     *
     * @return List of column indices (starting from 0)
     */
    @Override
    public List<Integer> getQuickFilterColumnIndices() {
        List<String> quickfilterColumns = getQuickFilterColumns();
        return this.getColumnIndices(quickfilterColumns);
    }

    /**
     * Get list of identifier of columns that should be used for quick search. This is a list consisting of all columns
     * shown in grid, see {@link #getVisibleGridColumns()}
     *
     * @return List of column identifiers
     */
    private List<String> getQuickSearchColumns() {
        return getVisibleGridColumns();
    }

    /**
     * Get column indices for get quick search column identifiers
     *
     * @return List of column indices (starting from 0)
     */
    @Override
    public List<Integer> getQuickSearchColumnIndices() {
        List<String> quickSearchCols = getQuickSearchColumns();
        return this.getColumnIndices(quickSearchCols);
    }

    /**
     * Converts a list containing column identifiers into a list containing the corresponding column indices
     *
     * @param columnIdentifiers
     *            list of column identifiers
     *
     * @return List of column indices (starting from 0)
     */
    private List<Integer> getColumnIndices(List<String> columnIdentifiers) {
        // Unknown identifiers are logged and skipped, so the result can be shorter than the input
        // and positions may then not line up with it.
        List<Integer> colIdx = new Vector<Integer>(columnIdentifiers.size());

        Map<String, IDBColumnConfig> visibleMap = this.getGridColumnConfigMap();
        for (String colId : columnIdentifiers) {
            IDBColumnConfig colCfg = visibleMap.get(colId);
            if (colCfg == null) {
                LOGGER.error("Column '" + colId + "' not found in list of database columns:" + StringConstants.LINE_BREAK
                    + columnIdentifiers);
                continue;
            }
            // Adds the index stored in the column config, not the position of the identifier in
            // the request list.
            int index = colCfg.getIndex();
            colIdx.add(index);
        }
        return colIdx;
    }

    /**
     * Get list of identifier of columns that should be displayed in grid. That is the list of columns defined in
     * <code>gridcolumns</code>.
     *
     * @return List of column identifiers
     */
    private List<String> getVisibleGridColumns() {
        GridColumn[] gridArray = universeObject.getGridColumns().getGridColumn();

        List<String> visibleColumns = new Vector<String>();
        for (GridColumn nxtG : gridArray) {
            visibleColumns.add(nxtG.getIdentifier());
        }
        return visibleColumns;
    }

    /**
     * Get list of indices of columns that should be displayed in grid. That is the list of columns defined in
     * <code>gridcolumns</code>.
     *
     * @return List of column indices (starting from 0)
     */
    @Override
    public List<Integer> getVisibleGridColumnIndices() {
        List<String> visibleGridColumns = getVisibleGridColumns();
        return this.getColumnIndices(visibleGridColumns);
    }

    /**
     * Gets map to access column configuration by column identifier.
     *
     * @return Map to access visible columns
     */
    private Map<String, IDBColumnConfig> getGridColumnConfigMap() {
        // put replaces existing entries, so when an identifier occurs more than once, the config
        // collected last wins.
        Map<String, IDBColumnConfig> visibleMap = new HashMap<String, IDBColumnConfig>();
        List<IDBColumnConfig> gridFields = this.getGridColumnConfigs();
        for (IDBColumnConfig nxtCol : gridFields) {
            visibleMap.put(nxtCol.getIdentifier(), nxtCol);
        }
        return visibleMap;
    }

    /**
     * Get column config beans for active columns (according to the index) of data table and its join tables. In order
     * to do so the full property list of the entity bean class (including inherited properties) is needed. Note that
     * columns may be hidden by using index "-1" and then might not be shown in UI.
     *
     * @param globalMsgPack
     *            default message pack in case no message pack for data columns was specified
     * @param dbTable
     *            config of data table
     * @param propList
     *            list for adding property definitions
     */
    private void fillGridColumnConfigs(String globalMsgPack, IDBTableConfig dbTable, List<IDBColumnConfig> propList) {
        @SuppressWarnings("rawtypes")
        Class beanClazz = dbTable.getBeanClass();
        ExtendedBeanInfo beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(beanClazz);

        // get index fields for this level
        List<IDBColumnConfig> columnCfgs = dbTable.getVisibleColumns(propList.size());

        // now read property names (ID and descriptions) for columns in grid
        for (IDBColumnConfig nxtCol : columnCfgs) {

            // Temporary columns get no title and are never added to the list.
            if (nxtCol.isTemporary()) {
                continue;
            }

            // if special label or message pack is defined, maybe use this for fetching the column title
            String colTitleMsg = nxtCol.getConfiguredColumnTitleMsgID();
            // A blank column pack falls back to the message name of the main bean class. That name
            // is passed unchanged to every join table.
            String colTitlePack = StringUtils.defaultIfBlank(nxtCol.getConfiguredColumnTitleMsgPack(), globalMsgPack);

            String title = null;
            // With no message ID, any configured pack is ignored and the property's short label is
            // used instead.
            if (StringUtils.isEmpty(colTitleMsg)) {
                // normal scenario: only property name is specified (MSG ID/MSG Pack is taken from property)
                ExtendedPropertyDescriptor propDest = beanInfo.getExtendedPropertyDescriptor(nxtCol.getPropertyName());
                if (propDest != null) {
                    title = propDest.getShortLabel();
                }
            }
            else {
                // special scenario: ID/Pack of message, perhaps belonging to a different property of the bean, is
                // given explicitly
                title = I18nMessageUtility.getLocalizedMessage(colTitlePack, colTitleMsg);
            }

            // For example, identifier "status" without a label gets the title "!status". The title
            // is never null, and the missing label shows in the UI.
            if (title == null) {
                // if no label was found mark this, the title has to be non-empty
                title = "!" + nxtCol.getIdentifier();
            }

            nxtCol.setLocalizedColumnTitle(title);
            propList.add(nxtCol);
        }

        // Join tables are visited depth-first, after this table's own columns, which fixes the
        // column order.
        for (IDBTableConfig nxtTable : dbTable.getAllJoinTables()) {
            fillGridColumnConfigs(globalMsgPack, nxtTable, propList);
        }
    }

    /**
     * Returns list of grid fields (UNIV config plus some additional data)
     *
     * @return List with columns to be shown in GRID, never <code>null</code>
     */
    private List<IDBColumnConfig> getGridColumnConfigs() {
        // Built once per instance, so later configuration changes are not picked up by this
        // object.
        if (propertyList != null) {
            return propertyList;
        }


        DBTableConfig dbTableConf = new DBTableConfig(universeObject.getDBTable());

        // The main bean class's message name is the default pack for all tables, join tables
        // included.
        String baseName = ExtendedBeanUtility.getExtendedBeanInfo(dbTableConf.getBeanClass()).getMessageName();

        propertyList = new ArrayList<IDBColumnConfig>();
        fillGridColumnConfigs(baseName, dbTableConf, propertyList);

        return propertyList;
    }

    /**
     * Returns the data reader
     *
     * @return singleton
     */
    protected UniverseDataReader getReader() {
        return UniverseDataReader.getInstance();
    }

    /**
     * Returns data (rows) of all objects with respect to the active UI filters for the object type
     *
     * @return List with data for all objects filtered from DB
     */
    @Override
    public List<List<Object>> getData() {
        return getReader().getData(universeObject);
    }

    /**
     * Returns data (rows) with data of the given object with respect to the active UI filters. <b>Note:</b> The list
     * may be empty!
     *
     * @param key
     *            key of dedicated object for which the data is needed (usually filters addressing the object are
     *            applied in order to have a least one row)
     *
     * @return List with row containing data for a given object
     */
    @Override
    public List<List<Object>> getObjectData(long key) {
        return getReader().getObjectData(universeObject, key);
    }

    /**
     * Reads key of given object from DB.
     *
     * @param intid int id (of ATContent object)
     *
     * @return true if object exists
     */
    @Override
    public boolean existsObject(long intid) {
        // An object filtered out by the active filters reports as not existing, even if it is
        // stored.
        List<List<Object>> data = getObjectData(intid);
        return !data.isEmpty();
    }

    /**
     * The index of column from which the key should be retrieved If the same key is annotated at several sub-levels of
     * bean the first occurrence (lowest level) is used.
     *
     * @return column index of database column that corresponds to row data returned by method {@link #getData()} and
     *         {@link #getObjectData(long)}, <code>-1</code> if no such column exists (the latter case should not happen
     *         in practice)
     */
    @Override
    public int getKeyColumnIndex() {
        // Returns -1 only when there is no visible key column. Otherwise the key column is looked
        // up by identifier among the collected columns.
        DBTableConfig dbTable = new DBTableConfig(universeObject.getDBTable());
        IDBColumnConfig colCfg = dbTable.getVisibleKeyColumn();
        return (colCfg == null) ? NO_COLUMN_INDEX : getGridColumnConfigMap().get(colCfg.getIdentifier()).getIndex();
    }

    /**
     * Gets the class name of implementation class to which this table is bound
     *
     * @return class name of implementation class representing objects in this table
     */
    @Override
    public String getImplementationClassName() {
        DBTableConfig dbTable = new DBTableConfig(universeObject.getDBTable());
        return dbTable.getBoundClass();
    }

    /**
     * @return The name of the internal DB table as configured in UNIV
     */
    @Override
    public String getTableName() {
        DBTableConfig dbTable = new DBTableConfig(universeObject.getDBTable());
        return dbTable.getTableName();
    }

    /**
     * @return The display name of the DB table as configured in UNIV
     */
    @Override
    public String getDisplayName() {
        DBTableConfig dbTable = new DBTableConfig(universeObject.getDBTable());
        return dbTable.getDisplayName();
    }

    @Override
    public String toString() {
        return "UnivConf for " + getTableName();
    }
}
