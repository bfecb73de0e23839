/*
 * Builds a query over status-graph property-type references joined to equipment property types,
 * then reads its rows into three lookups. createSqlStatement stores the result column indices, and
 * initializeContextData uses them, so the statement must come from createSqlStatement first. Every
 * row adds the referenced type's identifier under its graph. Rows flagged for tiles also record
 * the type key per graph and a description per type key. destruct empties all lookups.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the property types referenced by status graphs, keeping their names per
 * graph and the ones displayed on tiles.
 */
public abstract class EqmProxyContextRefPropTypesOfStatusGraphs
        implements ISimplePerspectiveSpecificEqmProxyContextMapping, IDestructible {

    /**
     * Indices returned by addColumn; they are valid only after createSqlStatement has run, and row
     * parsing reads each array at these positions.
     */
    private int referencedPropertyTypeStatusGraphKeyColumn;

    private int referencedPropertyTypePropertyTypeKeyColumn;

    private int referencedPropertyTypePropertyTypeNameColumn;

    private int referencedPropertyTypeUICategoryColumn;

    private int referencedPropertyTypeUIPositionColumn;

    private int referencedPropertyTypeUIDisplayOnTileColumn;

    /**
     * Graph key to the keys of its property types flagged for display on tiles.
     */
    private final MultiMap<Long, Long> refPropTypesShownOnTilesForGraphs = new MultiMap<>();

    /**
     * Keyed by property type key alone, so a type flagged on several graphs keeps the description
     * from the last such row read.
     */
    private final Map<Long, EqmAssignedObjectDescription> propertyTypeRefsDisplayedOnTiles = new HashMap<>();

    /**
     * Graph key to the identifier of each referenced property type, whatever its tile flag.
     */
    private final MultiMap<Long, String> refPropTypeNamesForStatusGraphs = new MultiMap<>();


    @Override
    public ISqlStatement createSqlStatement() {
        ISqlStatement statement =
                SqlStatementFactory
                        .createSqlStatement("AT_X_RefPropTypeOfStatusGraph", "Get referenced property types of status graphs");
        referencedPropertyTypeStatusGraphKeyColumn = statement.addColumn("X_s88StatusGraph_64");
        referencedPropertyTypePropertyTypeKeyColumn = statement.addColumn("X_equipmentPropertyType_64");
        referencedPropertyTypePropertyTypeNameColumn = statement.addColumn("X_identifier_S");
        referencedPropertyTypeUICategoryColumn = statement.addColumn("X_uiCategory_S");
        referencedPropertyTypeUIPositionColumn = statement.addColumn("X_uiPosition_I");
        referencedPropertyTypeUIDisplayOnTileColumn = statement.addColumn("X_uiDisplayOnTile_Y");
        statement.addInnerJoin("AT_X_EquipmentPropertyType", "X_equipmentPropertyType_64", "AT_X_EquipmentPropertyType.atr_key");
        return statement;
    }

    @Override
    public void initializeContextData(final ISqlStatement sqlStatement) {
        initializeReferencedPropertyTypesAndNames(sqlStatement);
    }

    private void initializeReferencedPropertyTypesAndNames(final ISqlStatement referencedPropertyTypesOfStatusGraphsStatement) {
        // The raw result list is cast to string-array rows; each row is read by the stored
        // indices.
        for(final String[] row : (List<String[]>) (List) referencedPropertyTypesOfStatusGraphsStatement.execute()) {
            String graphKeyString = row[referencedPropertyTypeStatusGraphKeyColumn];
            String propTypeKeyString = row[referencedPropertyTypePropertyTypeKeyColumn];
            String uiCategory = row[referencedPropertyTypeUICategoryColumn];
            String uiPositionString = row[referencedPropertyTypeUIPositionColumn];
            String displayOnTileString = row[referencedPropertyTypeUIDisplayOnTileColumn];
            String propTypeName = row[referencedPropertyTypePropertyTypeNameColumn];

            // Parsed for every row, so a non-numeric graph key throws NumberFormatException and
            // ends loading partway.
            long graphKey = Long.parseLong(graphKeyString);

            // Only the exact string "1" counts as shown on a tile. Key and position are parsed
            // only here, so a row with flag "0" and an empty position still adds its name.
            if ("1".equals(displayOnTileString)) {
                long propTypeKey = Long.parseLong(propTypeKeyString);
                int uiPosition = Integer.parseInt(uiPositionString);
                refPropTypesShownOnTilesForGraphs.add(graphKey, propTypeKey);
                EqmAssignedObjectDescription description = new EqmAssignedObjectDescription(uiCategory, uiPosition, null, propTypeKey);
                propertyTypeRefsDisplayedOnTiles.put(propTypeKey, description);
            }

            refPropTypeNamesForStatusGraphs.add(graphKey, propTypeName);
        }
    }

    public Collection<Long> getPropertyTypeRefsDisplayedOnTilesForGraph(long graphKey) {
        return refPropTypesShownOnTilesForGraphs.get(graphKey);
    }

    public EqmAssignedObjectDescription getPropertyTypeDisplayedOnTile(Long propTypeRefKey) {
        return propertyTypeRefsDisplayedOnTiles.get(propTypeRefKey);
    }

    /**
     * Returns the map itself, so callers see later additions and the clear done by destruct.
     */
    MultiMap<Long, String> getPropertyTypeRefsForStatusGraphs() {
        return refPropTypeNamesForStatusGraphs;
    }

    /**
     * Empties the three maps but keeps the column indices.
     */
    @Override
    public void destruct() {
        refPropTypesShownOnTilesForGraphs.clear();
        propertyTypeRefsDisplayedOnTiles.clear();
        refPropTypeNamesForStatusGraphs.clear();
    }

    @Override
    public boolean wasDestructed() {
        return false;
    }
}
