/*
 * Offers every work center name as a filter option, read from the name column of the WORK_CENTER
 * table and sorted by that column. The base class calls createAllOptionValues and runs the query
 * through fetchOptionValuesFromDB. The caption comes from a localized message key.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;

import java.util.List;

public class WorkCenterOptionListFilterControl extends RDAbstractDatabaseBasedOptionListFilterControl {
    private static final long serialVersionUID = 1L;

    WorkCenterOptionListFilterControl() {
    }

    @Override
    protected List<String> createAllOptionValues() {
        return fetchAllWorkCenterNamesFromDB();
    }

    private static List<String> fetchAllWorkCenterNamesFromDB() {
        SqlStatement stmt = new SqlStatement("WORK_CENTER");
        // The returned index names both the sort column and the column whose values become
        // options.
        int columnIndex = stmt.addColumn("wc_name");

        stmt.addOrderByColumn(columnIndex);

        return fetchOptionValuesFromDB(stmt, columnIndex);
    }

    @Override
    public String getCaption() {
        return getLocalizedMessage("FilterAttributeWorkCenter_Label");
    }
}
