package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.plantops.property.editor.VectorPropertyEditor;
import com.talvaria.activity.ActivityUtility;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for grids which offer configurable columns and SQL statements.
 */
public abstract class FastGridActivityConfiguration extends JideGridAbstractActivity implements IMESFastGrid {

    /** configuration key for the key column of the database query. */
    public static final String CONFIG_KEY_COLUMN = "configKeyColumn";

    /**
     * Read only when the bound class is a dependent object. See getParentKeyName.
     */
    public static final String CONFIG_PARENT_KEY_COLUMN = "configParentKeyColumn";
    /** Configuration key for the SQL statement (used if no statement can be built from the database specific parts). */
    public static final String CONFIG_SQL = "configSQL";

    /** MS SQL database server configuration item. */
    private static final String CONFIG_MS_SQL = "configMSSQL";

    /** Oracle database server configuration item. */
    private static final String CONFIG_ORACLE_SQL = "configOracleSQL";

    /** Default SQL statement configuration item, used if none is defined for the current database. */
    private static final String CONFIG_DEFAULT_SQL = CONFIG_MS_SQL;

    /** configuration key for enabling/disabling the alternatives in SQL */
    private static final String CONFIG_SQL_ALTERNATIVES_ENABLED = "configSQLAlternativesEnabled";

    /** Input key parameter for the SQL alternative to be used */
    public static final String INPUT_SQL_ALTERNATIVE = "SQLAlternative";

    /**
     * Column items use this prefix plus a two-digit index, e.g. column 3 is stored as
     * "ext_column_03".
     */
    public static final String CONFIG_EXT_COLUMN_PREFIX = "ext_column_";

    /** position letter used in the display names of the extended column configurations. */
    private transient char configExtendedColumnPos = 'l';

    /**
     * A missing item named "columnConfig_..." is stored and returned as that name with the prefix
     * swapped. For example, "columnConfig_03" yields the String "ext_column_03". The name must not
     * be null.
     */
    @Override
    public Object getConfigurationItem(final String name) {
        Object value = super.getConfigurationItem(name);
        if (value == null) {
            if (name.startsWith("columnConfig_")) {
                value = name.replace("columnConfig_", CONFIG_EXT_COLUMN_PREFIX);
                ActivityUtility.putItem(configurationItems, name, value);
            }
        }
        return value;
    }

    @Override
    public String getKeyName() {
        return (String) getConfigurationItem(CONFIG_KEY_COLUMN);
    }

    @Override
    public void setKeyName(final String keyName) {
        // Writes only when the value differs, so an unchanged key is never stored again.
        final boolean changed = !StringUtils.equals(keyName, getKeyName());
        if (changed) {
            setConfigurationItem(CONFIG_KEY_COLUMN, keyName);
        }
    }

    @Override
    public String getParentKeyName() {
        // For non-dependent bound classes this is always null, even if an item is stored.
        if (MesClassUtility.isBoundClassDependentObject(getBoundClassName())) {
            return (String) getConfigurationItem(CONFIG_PARENT_KEY_COLUMN);
        } else {
            return null;
        }

    }

    @Override
    public void setParentKeyName(final String parentKeName) {
        // Compared with getParentKeyName, so on a non-dependent class null is never stored, while
        // any non-null name is.
        final boolean changed = !StringUtils.equals(parentKeName, getParentKeyName());
        if (changed) {
            setConfigurationItem(CONFIG_PARENT_KEY_COLUMN, parentKeName);
        }
    }

    @Override
    public String getSQL() {
        Vector sqls = null;

        DataBaseUtility.DBType dbType = DataBaseUtility.getDatabaseType();
        // Other database types use no type-specific parts and fall through to the default, the MS
        // SQL item.
        switch (dbType) {
        case MS_SQL_SERVER:
            sqls = (Vector) getConfigurationItem(CONFIG_MS_SQL);
            break;
        case ORACLE:
            sqls = (Vector) getConfigurationItem(CONFIG_ORACLE_SQL);
            break;
        default:
            /* nothing to do */
        }

        if ((sqls == null) || sqls.isEmpty()) {
            // no sql for the current database defined -> use the default
            sqls = (Vector) getConfigurationItem(CONFIG_DEFAULT_SQL);
        }

        // The parts are joined using the current alternative. If they produce no statement, the
        // plain CONFIG_SQL item is returned.
        String theSQL = DataBaseUtility.buildSQLStatementFromParts(sqls, getSQLCurrentAlternative());
        if ((theSQL == null) || (theSQL.length() == 0)) {
            theSQL = (String) getConfigurationItem(CONFIG_SQL);
        }

        return theSQL;
    }

    @Override
    public void setSQL(final String sql) {
        // getSQL returns CONFIG_SQL only when the database-specific parts build no statement. A
        // value equal to the built statement is not stored.
        final boolean changed = !StringUtils.equals(sql, getSQL());
        if (changed) {
            setConfigurationItem(CONFIG_SQL, sql);
        }
    }

    @Override
    public boolean isSqlAlternativesEnabled() {
        // A missing item counts as false.
        final Boolean val = readConfigBoolean(FastGridActivityConfiguration.CONFIG_SQL_ALTERNATIVES_ENABLED,
                Boolean.FALSE);
        return Boolean.TRUE.equals(val);
    }

    /**
    * Obtain the current SQL alternative. Only read if alternatives are enabled.
    *
    * @return the SQL alternative to be used. Will be <code>null</code> if there is no alternative
    * @see #isSqlAlternativesEnabled()
    */
    private String getSQLCurrentAlternative() {
        if (isSqlAlternativesEnabled()) {
            // Null when the input item is not set.
            return (String) getInputItem(INPUT_SQL_ALTERNATIVE);
        } else {
            return null;
        }
    }

    /*
    * #####################################################################################################################
    * Configuration Stuff
    * #####################################################################################################################
    */
    @Override
    protected void configureColumnDescriptors(java.util.List vecItemDesc) {
        // Letters continue after the descriptors already in the list. With 3 entries: SQL items
        // are "d.1)" and "d.2)", alternatives "e)", key "f)", parent key "g)" if dependent, then
        // extended columns.
        char col = (char) ('a' + vecItemDesc.size());

        // MS SQL statement
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                CONFIG_MS_SQL, /* 2. value type */
                List.class,
                new Object[] {"displayName", col + ".1) MS SQL (start with \"from\")", "shortDescription",
                        "SQL statement for MS SQL server", "propertyEditorClass", VectorPropertyEditor.class}));

        // Oracle statement
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                CONFIG_ORACLE_SQL, /* 2. value type */
                List.class,
                new Object[] {"displayName", col + ".2) Oracle SQL (start with \"from\")", "shortDescription",
                        "SQL statement for Oracle (if empty the statement for MS SQL server is taken)",
                        "propertyEditorClass", VectorPropertyEditor.class}));

        col++;
        // SQL Alternatives enable
        {
            final String shortDescr = "Specifies if SQL alternatives shall be enabled. Alternatives in SQL are specified like in XML: "
                    + StringConstants.LINE_BREAK + "FROM TABLE "
                    + StringConstants.LINE_BREAK + "<al1>"
                    + StringConstants.LINE_BREAK + "WHERE ..." + StringConstants.LINE_BREAK + "</al1>"
                    + StringConstants.LINE_BREAK + "<al2>" + StringConstants.LINE_BREAK + "WHERE COND2"
                    + StringConstants.LINE_BREAK + "</al2>"
                    + StringConstants.LINE_BREAK + "Each tag must be alone on a separate line! "
                    + "The alternative to use ('al1' or 'al2') can be specified as input paramter";
            vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                    CONFIG_SQL_ALTERNATIVES_ENABLED, /* 2. value type */
                    Boolean.class,
                    new Object[] {"displayName", col + ")" + " SQL alternatives enabled", "shortDescription",
                            shortDescr}));
        }
        col++;

        // Column for the key
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                CONFIG_KEY_COLUMN, /* 2. value type */
                String.class,
                new Object[] {"displayName", col + ") Key column name"}));
        col++;

        if (MesClassUtility.isBoundClassDependentObject(getBoundClassName())) {
            // Column for the parent key
            vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                    CONFIG_PARENT_KEY_COLUMN, /* 2. value type */
                    String.class,
                    new Object[] {
                            "displayName",
                            col + ") Parent key column name", "shortDescription",
                            "If bound class is a dependent object (e.g. OrderStepInput) the key of the categorical (e.g. OrderStep)."}));
            col++;
        }

        // prepare the configuration items of the extended columns
        prepareConfigItemsForGridColumns();

        // createColumnDescriptor labels the extended columns with this letter, so it must be
        // assigned before the super call.
        configExtendedColumnPos = col++;
        super.configureColumnDescriptors(vecItemDesc);
    }

    /**
    * See super implementation. In addition:
    * <ul>
    * <li>ensure that {@link FastLaneReaderJideColumnDescriptor#getDataDictClass()} is set for each column</li>
    * </ul>
    *
    * */
    @Override
    protected void prepareConfigItemsForGridColumns() {
        // For each slot 1..n, a missing descriptor is created with its index. An older one without
        // an index gets the slot index. An empty data dictionary class defaults to the bound
        // class.
        final int nrColumns = getNrColumns();
        List<FastLaneReaderJideColumnDescriptor> configs = new Vector<FastLaneReaderJideColumnDescriptor>(nrColumns);

        String confKey;
        boolean changed = false;
        for (int colIdx = 1; colIdx <= nrColumns; colIdx++) {
            confKey = buildColumnConfig(colIdx);
            FastLaneReaderJideColumnDescriptor conf = (FastLaneReaderJideColumnDescriptor) getConfigurationItem(confKey);
            if (conf == null) {
                conf = new FastLaneReaderJideColumnDescriptor(colIdx);
                setConfigurationItem(confKey, conf);
            } else if (!conf.isColumnIndexDefined()) {
                // older style -> make sure first that column index is set
                conf.setColumnIndex(colIdx);
            }
            if (StringUtils.isEmpty(conf.getDataDictClass())) {
                // ensure, that for all columns the data dict class is set
                conf.setDataDictClass(getBoundClassName());
            }
            // Any descriptor whose index differs from its slot triggers a reorder.
            changed = changed | (conf.getColumnIndex() != colIdx);
            configs.add(conf);
        }

        if (changed) {
            // re-order conf items
            Collections.sort(configs);
            int colIdx = 1;
            for (FastLaneReaderJideColumnDescriptor conf : configs) {
                conf.setColumnIndex(colIdx);
                setConfigurationItem(buildColumnConfig(colIdx), conf);
                colIdx++;
            }

            // directly refresh the grid
            configureGrid();
        }
    }

    /**
    * See super implementation. In this case, the created item is of type
    * {@link FastLaneReaderJideColumnDescriptor}.
    *
    * @param idx
    *           the column index, as displayed to user, starting with 1
    * @param posName
    *           not used here
    * @param theDDClassName
    *           not used here
    * @return the item descriptor of the column configuration
    */
    @Override
    protected ItemDescriptor createColumnDescriptor(final int idx, char posName, final String[] theDDClassName) {
        String confKey = buildColumnConfig(idx);
        // For example, letter 'l' and idx 3 give "l) Extended column 03".
        String displayName = String.format("%1s) Extended column %02d", configExtendedColumnPos, idx);
        ItemDescriptor item = ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, confKey,
                FastLaneReaderJideColumnDescriptor.class, new Object[] {"propertyEditorClass",
                        BeanPropertyEditor.class, "displayName", displayName});
        return item;
    }

    /**
    * See super implementation. In this case, configuration item is {@link #CONFIG_EXT_COLUMN_PREFIX} + index. Note
    * that the index is always filled to two characters.
    *
    * @param idx
    *           the column index, as displayed to user, starting with 1
    */
    @Override
    protected String buildColumnConfig(final int idx) {
        // Pads to two digits: 3 gives "ext_column_03", 10 gives "ext_column_10". 100 and above
        // give three digits.
        String idxStr = (idx <= 9 ? "0" : "") + idx;
        return CONFIG_EXT_COLUMN_PREFIX + idxStr;
    }

    @Override
    public ItemDescriptor[] inputDescriptors() {
        final ItemDescriptor[] inherited = super.inputDescriptors();

        final ItemDescriptor[] inputDescr;
        // The SQL alternative input exists only while alternatives are enabled. Otherwise the
        // inherited array is returned unchanged.
        if (isSqlAlternativesEnabled()) {
            inputDescr = new ItemDescriptor[inherited.length + 1];
            System.arraycopy(inherited, 0, inputDescr, 0, inherited.length);

            // append new items at end of array
            ItemDescriptor sqlAlDescr;
            final String disNam = "SQL alternative";
            String shortDscr = "alternative to use when generating SQL";
            sqlAlDescr = ItemDescriptor.createItemDescriptor(FastGridActivityConfiguration.class, /* 1. key */
                    INPUT_SQL_ALTERNATIVE, /* 2. value type */
                    String.class,
                    new Object[] {"displayName", disNam, "shortDescription", shortDscr});

            // The new descriptor takes the extra last slot, after all inherited inputs.
            inputDescr[inputDescr.length - 1] = sqlAlDescr;
        } else {
            inputDescr = inherited;
        }
        return inputDescr;
    }

}
