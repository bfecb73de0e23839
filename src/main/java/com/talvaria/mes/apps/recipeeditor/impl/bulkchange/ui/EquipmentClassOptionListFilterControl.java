/*
 * Filter control whose options are all equipment class identifiers read from the database, sorted
 * ascending. It is captioned with a localized label. Loading and displaying the options is left to
 * the database-based base class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;

import java.util.List;

public class EquipmentClassOptionListFilterControl extends RDAbstractDatabaseBasedOptionListFilterControl {

    private static final long serialVersionUID = 1L;

    EquipmentClassOptionListFilterControl() {
    }

    @Override
    protected List<String> createAllOptionValues() {
        return fetchAllEquipmentClassNamesFromDB();
    }

    private static List<String> fetchAllEquipmentClassNamesFromDB() {
        // The identifier column is both the selected value and the sort key, so the options come
        // back in identifier order.
        SqlStatement sqlStatement = new SqlStatement("AT_X_S88EquipmentClass");
        int indexIdentifier = sqlStatement.addColumn("X_identifier_S");
        sqlStatement.addOrderByColumn(indexIdentifier);
        return fetchOptionValuesFromDB(sqlStatement, indexIdentifier);
    }

    @Override
    public String getCaption() {
        return getLocalizedMessage("FilterAttributeEquipmentClass_Label");
    }

}
