/*
 * Filter control whose options are all part numbers from the database, sorted ascending. It is
 * captioned with a localized material label. Loading and displaying the options is left to the
 * database-based base class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;

import java.util.List;

public class MaterialOptionListFilterControl extends RDAbstractDatabaseBasedOptionListFilterControl {

    private static final long serialVersionUID = 1L;

    MaterialOptionListFilterControl() {
    }

    @Override
    protected List<String> createAllOptionValues() {
        return fetchAllPartNamesFromDB();
    }

    private static List<String> fetchAllPartNamesFromDB() {
        // The part number column is both the option value and the sort key.
        SqlStatement sqlStatement = new SqlStatement("PART");
        int indexPartNo = sqlStatement.addColumn("part_number");
        sqlStatement.addOrderByColumn(indexPartNo);
        return fetchOptionValuesFromDB(sqlStatement, indexPartNo);
    }

    @Override
    public String getCaption() {
        return getLocalizedMessage("FilterAttributeMaterial_Label");
    }
}
