/*
 * Loads which status graphs are assigned to equipment classes and entities, and which of those
 * appear on tiles, and caches the results in four multimaps keyed by class or entity key.
 * createSqlStatements builds four queries and records where each selected column sits in a result
 * row. initializeContextData then runs the queries, adding an archived-state filter when the
 * controller hides archived classes or entities, and fills the maps from the rows. Package-level
 * getters hand out the maps and destruct empties them. The statements and column indices are
 * shared instance state, so statements must be created before a subclass configures them and
 * before initialization.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.swing.StyleRange;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.ui.MyStyleRange;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractLoadMasterDataProxiesSubContext;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses can adjust the built statements before they run, as the smart search variant does for
 * the two entity queries.
 */
public abstract class EqmProxyContextStatusGraphs extends AbstractLoadMasterDataProxiesSubContext implements IComplexPerspectiveSpecificEqmProxyContextMapping {

    protected EqmProxyContextStatusGraphs(final ILoadMasterDataProxiesContext mainContext) {
        super(mainContext);
    }

    /**
     * Set in createSqlStatements and left protected so subclasses can add where clauses to them;
     * they are null until then.
     */
    protected ISqlStatement referencedStatusGraphsOfClassesStatement;
    protected ISqlStatement referencedStatusGraphsOfEntitiesStatement;

    /**
     * Positions returned by addColumn, each valid only for the statement that produced it and used
     * to pick fields out of that statement's result rows.
     */
    private int referencedStatusGraphOfClassClassKeyColumn;
    private int referencedStatusGraphOfClassStatusGraphNameKeyColumn;
    private int referencedStatusGraphOfEntityEntityKeyColumn;
    private int referencedStatusGraphOfEntityStatusGraphNameKeyColumn;

    /**
     * Unlike the referenced statements, these return only assignments flagged for display on
     * tiles, with the data needed to build tile descriptions.
     */
    protected ISqlStatement visibleStatusGraphsOfClassesStatement;
    protected ISqlStatement visibleStatusGraphsOfEntitiesStatement;

    private int visibleStatusGraphOfClassStatusGraphKeyColumn;
    private int visibleStatusGraphOfEntityStatusGraphKeyColumn;
    private int visibleStatusGraphOfClassClassKeyColumn;
    private int visibleStatusGraphOfClassUIPositionColumn;
    private int visibleStatusGraphOfClassGraphIdentifierColumn;
    private int visibleStatusGraphOfClassGraphShortDescriptionColumn;
    private int visibleStatusGraphOfEntityEntityKeyColumn;
    private int visibleStatusGraphOfEntityUIPositionColumn;
    private int visibleStatusGraphOfEntityCurrentStateIdentifierColumn;
    private int visibleStatusGraphOfEntityCurrentStateDisplayNameColumn;
    private int visibleStatusGraphOfEntityCanExpireColumn;
    private int visibleStatusGraphOfEntityExpiryDateColumn;
    private int visibleStatusGraphOfEntityGraphIdentifierColumn;
    private int visibleStatusGraphOfEntityGraphShortDescriptionColumn;

    /**
     * Class key to the identifiers of graphs assigned directly to that class; a class with several
     * graphs gets several entries.
     */
    private final MultiMap<Long, String> statusGraphsForClasses = new MultiMap<>();
    /**
     * Class key to tile descriptions, which carry the graph key and category but no status text.
     */
    private final MultiMap<Long, EqmAssignedObjectDescription> statusGraphsDisplayedOnTilesForClasses = new MultiMap<>();
    private final MultiMap<Long, String> statusGraphsForEntities = new MultiMap<>();
    /**
     * Entity key to tile descriptions carrying the current state text, an optional expiry date and
     * an optional highlight range.
     */
    private final MultiMap<Long, EqmAssignedObjectDescription> statusGraphsDisplayedOnTilesForEntities = new MultiMap<>();

    @Override
    public void createSqlStatements() {
        // Class-level assignments are rows with a class reference and no entity reference, joined
        // to the status graph so the graph identifier is read instead of its key.
        referencedStatusGraphsOfClassesStatement = SqlStatementFactory.createSqlStatement(
                "AT_X_S88StatusGraphAssignment",
                "Get assigned status graphs to classes");
        referencedStatusGraphOfClassClassKeyColumn = referencedStatusGraphsOfClassesStatement
                .addColumn("X_equipmentClass_64");
        referencedStatusGraphOfClassStatusGraphNameKeyColumn = referencedStatusGraphsOfClassesStatement
                .addColumn("X_identifier_S", "AT_X_S88StatusGraph");
        // Inner joins drop any assignment whose class or graph row does not exist.
        referencedStatusGraphsOfClassesStatement.addInnerJoin("AT_X_S88EquipmentClass",
                "X_equipmentClass_64", "AT_X_S88EquipmentClass.atr_key");
        referencedStatusGraphsOfClassesStatement.addInnerJoin("AT_X_S88StatusGraph", "X_statusGraph_64",
                "AT_X_S88StatusGraph.atr_key");
        referencedStatusGraphsOfClassesStatement
                .addWhereClause("X_equipmentClass_64", "is not", "null");
        referencedStatusGraphsOfClassesStatement
                .addWhereClause("X_equipmentEntity_64", "is", "null");
        // The 'state_name' archived filter applied in initializeStatusGraphMappings matches
        // nothing else this statement selects or joins, so it relies on these object-state joins
        // for the class.
        EquipmentClassDataHandler
                .addEquipmentClassObjectStateJoinsToSQLStatement(referencedStatusGraphsOfClassesStatement);

        // Mirror of the class query: an entity reference is required and the class reference must
        // be null.
        referencedStatusGraphsOfEntitiesStatement = SqlStatementFactory.createSqlStatement(
                "AT_X_S88StatusGraphAssignment",
                "Get assigned status graphs to entities");
        referencedStatusGraphOfEntityEntityKeyColumn = referencedStatusGraphsOfEntitiesStatement
                .addColumn("X_equipmentEntity_64");
        referencedStatusGraphOfEntityStatusGraphNameKeyColumn = referencedStatusGraphsOfEntitiesStatement
                .addColumn("X_identifier_S", "AT_X_S88StatusGraph");
        referencedStatusGraphsOfEntitiesStatement.addInnerJoin("AT_X_S88Equipment",
                "X_equipmentEntity_64", "AT_X_S88Equipment.atr_key");
        referencedStatusGraphsOfEntitiesStatement.addInnerJoin("AT_X_S88StatusGraph", "X_statusGraph_64",
                "AT_X_S88StatusGraph.atr_key");
        referencedStatusGraphsOfEntitiesStatement
                .addWhereClause("X_equipmentEntity_64", "is not", "null");
        referencedStatusGraphsOfEntitiesStatement
                .addWhereClause("X_equipmentClass_64", "is", "null");
        AbstractEquipmentEntityDataHandler
                .addEquipmentEntityObjectStateJoinsToSQLStatement(referencedStatusGraphsOfEntitiesStatement);

        // Aliases CSG for the assignment and EC for the class. EC is linked through the where
        // clause EC.atr_key = CSG.X_equipmentClass_64, and SG is joined in for the graph
        // identifier and short description.
        visibleStatusGraphsOfClassesStatement = SqlStatementFactory
                .createSqlStatement(new String[] { "AT_X_S88StatusGraphAssignment",
                        "AT_X_S88EquipmentClass" }, new String[] { "CSG", "EC" },
                        "Get visible assigned status graphs of classes");
        visibleStatusGraphOfClassStatusGraphKeyColumn = visibleStatusGraphsOfClassesStatement
                .addColumn("X_statusGraph_64", "CSG");
        visibleStatusGraphOfClassClassKeyColumn = visibleStatusGraphsOfClassesStatement
                .addColumn("X_equipmentClass_64", "CSG");
        visibleStatusGraphOfClassUIPositionColumn = visibleStatusGraphsOfClassesStatement.addColumn(
                "X_uiPosition_I", "CSG");
        visibleStatusGraphOfClassGraphIdentifierColumn = visibleStatusGraphsOfClassesStatement
                .addColumn("X_identifier_S", "SG");
        visibleStatusGraphOfClassGraphShortDescriptionColumn = visibleStatusGraphsOfClassesStatement
                .addColumn("X_shortDescription_S", "SG");
        // Only class assignments whose tile flag is 1 are returned.
        visibleStatusGraphsOfClassesStatement.addWhereClause("CSG.X_uiDisplayOnTile_Y", "=", "1");
        visibleStatusGraphsOfClassesStatement.addWhereClause("CSG.X_equipmentClass_64", "is not", "null");
        visibleStatusGraphsOfClassesStatement.addWhereClause("CSG.X_equipmentEntity_64", "is", "null");
        visibleStatusGraphsOfClassesStatement.addWhereClause("EC.atr_key", "=", "CSG.X_equipmentClass_64");
        visibleStatusGraphsOfClassesStatement.addInnerJoin("CSG", "AT_X_S88StatusGraph", "SG",
                "X_statusGraph_64", "CSG", "atr_key", "SG");
        // Object-state joins are attached to alias EC, so the archived filter applies to the class
        // row.
        EquipmentClassDataHandler.addEquipmentClassObjectStateJoinsToSQLStatement(visibleStatusGraphsOfClassesStatement,
                "EC");

        // ESG is the entity's own assignment, CSG a class assignment, LNK the class-to-equipment
        // link and EE the equipment row.
        visibleStatusGraphsOfEntitiesStatement = SqlStatementFactory.createSqlStatement(
                new String[] { "AT_X_S88StatusGraphAssignment",
                        "AT_X_S88StatusGraphAssignment",
                        "AT_X_S88EquClass2Equipment", "AT_X_S88Equipment" },
                new String[] { "ESG", "CSG", "LNK", "EE" }, "Get visible assigned status graphs of entities");
        visibleStatusGraphOfEntityStatusGraphKeyColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_statusGraph_64", "ESG");
        visibleStatusGraphOfEntityEntityKeyColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_equipmentEntity_64", "ESG");
        visibleStatusGraphOfEntityUIPositionColumn = visibleStatusGraphsOfEntitiesStatement.addColumn(
                "X_uiPosition_I", "ESG");
        visibleStatusGraphOfEntityCurrentStateIdentifierColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_identifier_S", "STA");
        visibleStatusGraphOfEntityCurrentStateDisplayNameColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_displayName_S", "STA");
        visibleStatusGraphOfEntityCanExpireColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_canExpire_Y", "STA");
        visibleStatusGraphOfEntityExpiryDateColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_expiryDate_u", "ESG");
        visibleStatusGraphOfEntityGraphIdentifierColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_identifier_S", "SG");
        visibleStatusGraphOfEntityGraphShortDescriptionColumn = visibleStatusGraphsOfEntitiesStatement
                .addColumn("X_shortDescription_S", "SG");
        // The tile flag is read from the class assignment CSG, not from ESG. An entity's graph is
        // therefore listed only when the same graph is also assigned, with the tile flag set, to
        // the class that LNK links to the entity.
        visibleStatusGraphsOfEntitiesStatement.addWhereClause("CSG.X_uiDisplayOnTile_Y", "=", "1");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause("ESG.X_equipmentEntity_64", "is not", "null");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause("CSG.X_equipmentClass_64", "is not", "null");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause("ESG.X_equipmentEntity_64", "=", "EE.atr_key");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause(
                "LNK.X_equipment_64 = ESG.X_equipmentEntity_64");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause("LNK.X_equipmentClass_64 = CSG.X_equipmentClass_64");
        // Only the link that marks the entity's style class counts, so other classes the entity
        // belongs to do not decide whether a graph is shown.
        visibleStatusGraphsOfEntitiesStatement
                .addWhereClause("LNK.X_isStyleClassOfEntity_Y = 1");
        visibleStatusGraphsOfEntitiesStatement.addWhereClause(
                "CSG.X_statusGraph_64 = ESG.X_statusGraph_64");
        visibleStatusGraphsOfEntitiesStatement.addInnerJoin("ESG", "AT_X_S88StatusGraph", "SG",
                "X_statusGraph_64", "ESG", "atr_key", "SG");
        // A left outer join keeps assignments without a current state. Their state identifier,
        // display name and can-expire columns then come back blank, and such a row counts as not
        // expiring.
        visibleStatusGraphsOfEntitiesStatement.addLeftOuterJoin("ESG", "AT_X_S88StatusGraphState",
                "STA", "X_currentState_64", "ESG", "atr_key", "STA");
        // Object-state joins are attached to alias EE, so the archived filter applies to the
        // equipment row.
        AbstractEquipmentEntityDataHandler.addEquipmentEntityObjectStateJoinsToSQLStatement(
                visibleStatusGraphsOfEntitiesStatement, "EE");
    }

    @Override
    public void initializeContextData() {
        // Both steps only add to the maps without clearing them first; destruct is what empties
        // them.
        initializeStatusGraphMappings();
        initializeStatusGraphDisplayedOnTileMappings();
    }

    private void initializeStatusGraphMappings() {
        // The archived setting is read separately for classes and for entities, so each statement
        // is filtered by its own object type.
        boolean hideArchived = MDTEditorMasterController.getInstance()
                .isHideArchivedObjects(EquipmentObjectType.EQM_CLASS);
        String where = null;
        if (hideArchived) {
            where = "state_name <> 'Archived'";
        }

        // Initialize status graphs for classes.
        List<String[]> result = referencedStatusGraphsOfClassesStatement.executeWithWhere(where);
        for (String[] values : result) {
            String classKeyAsString = values[referencedStatusGraphOfClassClassKeyColumn];
            String statusGraphNameKey = values[referencedStatusGraphOfClassStatusGraphNameKeyColumn];
            // The query requires a non-null class key, but a non-numeric value would still throw
            // NumberFormatException and stop the whole load.
            long classKey = Long.parseLong(classKeyAsString);
            statusGraphsForClasses.add(classKey, statusGraphNameKey);
        }

        hideArchived = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_ENTITY);
        where = null;
        if (hideArchived) {
            where = "state_name <> 'Archived'";
        }

        // Initialize status graphs for entities.
        result = referencedStatusGraphsOfEntitiesStatement.executeWithWhere(where);
        for (String[] values : result) {
            String entityKeyAsString = values[referencedStatusGraphOfEntityEntityKeyColumn];
            String statusGraphNameKey = values[referencedStatusGraphOfEntityStatusGraphNameKeyColumn];
            long entityKey = Long.parseLong(entityKeyAsString);
            statusGraphsForEntities.add(entityKey, statusGraphNameKey);
        }
    }

    private void initializeStatusGraphDisplayedOnTileMappings() {
        initializeStatusGraphDisplayedOnTileForClassesMapping();
        initializeStatusGraphDisplayedOnTileForEntitiesMapping();
    }

    private void initializeStatusGraphDisplayedOnTileForClassesMapping() {
        // Every class tile description gets the StatusGraph UI category, the graph key and the UI
        // position, with null for status text and style range.
        String category = MESS88EquipmentPropertyUiCategories.StatusGraph.name();
        boolean hideArchived = MDTEditorMasterController.getInstance()
                .isHideArchivedObjects(EquipmentObjectType.EQM_CLASS);
        String where = null;
        if (hideArchived) {
            where = "state_name <> 'Archived'";
        }

        List<String[]> result = visibleStatusGraphsOfClassesStatement.executeWithWhere(where);
        for (String[] values : result) {
            String classKeyAsString = values[visibleStatusGraphOfClassClassKeyColumn];
            String statusGraphKeyAsString = values[visibleStatusGraphOfClassStatusGraphKeyColumn];
            String uiPositionAsString = values[visibleStatusGraphOfClassUIPositionColumn];
            long classKey = Long.parseLong(classKeyAsString);
            long statusGraphKey = Long.parseLong(statusGraphKeyAsString);
            // Integer.parseInt throws on a null or blank position, which ends the load.
            int uiPosition = Integer.parseInt(uiPositionAsString);
            String graphIdentifier = values[visibleStatusGraphOfClassGraphIdentifierColumn];
            String graphShortDescription = values[visibleStatusGraphOfClassGraphShortDescriptionColumn];
            EqmAssignedObjectDescription description = new EqmAssignedObjectDescription(graphIdentifier,
                    graphShortDescription, category, uiPosition, null, statusGraphKey, null);
            statusGraphsDisplayedOnTilesForClasses.add(classKey, description);
        }
    }

    private void initializeStatusGraphDisplayedOnTileForEntitiesMapping() {
        String category = MESS88EquipmentPropertyUiCategories.StatusGraph.name();
        boolean hideArchived = MDTEditorMasterController.getInstance()
                .isHideArchivedObjects(EquipmentObjectType.EQM_ENTITY);
        String where = null;
        if (hideArchived) {
            where = "state_name <> 'Archived'";
        }

        List<String[]> result = visibleStatusGraphsOfEntitiesStatement.executeWithWhere(where);
        for (String[] values : result) {
            String entityKeyAsString = values[visibleStatusGraphOfEntityEntityKeyColumn];
            String statusGraphKeyAsString = values[visibleStatusGraphOfEntityStatusGraphKeyColumn];
            String uiPositionAsString = values[visibleStatusGraphOfEntityUIPositionColumn];
            String currentStateIdentifier = values[visibleStatusGraphOfEntityCurrentStateIdentifierColumn];
            String currentStateDisplayName = values[visibleStatusGraphOfEntityCurrentStateDisplayNameColumn];
            String canExpireAsString = values[visibleStatusGraphOfEntityCanExpireColumn];
            String expiryDateAsString = values[visibleStatusGraphOfEntityExpiryDateColumn];
            long entityKey = Long.parseLong(entityKeyAsString);
            long statusGraphKey = Long.parseLong(statusGraphKeyAsString);
            int uiPosition = Integer.parseInt(uiPositionAsString);

            // Only the exact string "1" enables expiry handling.
            boolean canExpire = "1".equals(canExpireAsString);
            String statusText = null;
            MyStyleRange styleRange = null;
            // The status text prefers the state's display name, falls back to its identifier, and
            // stays null when both are blank.
            if (!StringUtils.isBlank(currentStateDisplayName)) {
                statusText = currentStateDisplayName;
            } else if (!StringUtils.isBlank(currentStateIdentifier)) {
                statusText = currentStateIdentifier;
            }
            // Example: for an expiring state "Clean", a blank expiry date, or one that converts to
            // no time, gives "Clean [-]". A valid date gives "Clean [" plus the date localized in
            // the card expiry format plus "]".
            if (canExpire) {
                String expiryDateText = "-";
                if (!StringUtils.isBlank(expiryDateAsString)) {
                    Time t = TimeUtility.globalTimeString2LocalTimeStamp(expiryDateAsString);
                    if (t != null) {
                        expiryDateText = MESDateUtility.getLocalizedDateTime(t,
                                IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_ON_CARDS);
                        // Highlight the state text of expired states
                        if (MESTimeRange.isAfter(getCurrentTime(), t)) {
                            // The range is built before the bracketed date is appended, so for
                            // "Clean" it spans 0 to 5 and covers only the state text. It is set
                            // only when the current time is after the expiry time.
                            styleRange = new MyStyleRange(0, statusText.length(), 0, 1);
                        }
                    }
                }
                statusText = statusText + " [" + expiryDateText + "]";
            }
            String graphIdentifier = values[visibleStatusGraphOfEntityGraphIdentifierColumn];
            String graphShortDescription = values[visibleStatusGraphOfEntityGraphShortDescriptionColumn];
            EqmAssignedObjectDescription description = null;
            // The highlight is passed only when the expiry check created one; otherwise the
            // description gets null.
            if (styleRange != null) {
                description = new EqmAssignedObjectDescription(graphIdentifier, graphShortDescription, category,
                        uiPosition, statusText, statusGraphKey, (StyleRange) (Object) styleRange);
            } else {
                description = new EqmAssignedObjectDescription(graphIdentifier, graphShortDescription, category,
                        uiPosition, statusText, statusGraphKey, null);
            }
            statusGraphsDisplayedOnTilesForEntities.add(entityKey, description);
        }
    }

    /**
     * Returns a map for the status graphs. Mapping is from class keys to the
     * referenced status graph identifiers.
     */
    MultiMap<Long, String> getStatusGraphsForClasses() {
        // The map itself is returned, not a copy, so changes made by a caller are seen by everyone
        // using this context.
        return statusGraphsForClasses;
    }

    /**
     * Returns a collection of description objects for status graphs that should
     * be visible on cards for an equipment class, identified by the given
     * <code>classKey</code>.
     */
    Collection<EqmAssignedObjectDescription> getStatusGraphsDisplayedOnTileForClass(long classKey) {
        return statusGraphsDisplayedOnTilesForClasses.get(classKey);
    }

    /**
     * Returns a map for the status graphs. Mapping is from entity keys to the
     * referenced status graph identifiers.
     */
    MultiMap<Long, String> getStatusGraphsForEntities() {
        return statusGraphsForEntities;
    }

    /**
     * Returns a collection of description objects for status graphs that should
     * be visible on cards for an equipment entity, identified by the given
     * <code>entityKey</code>.
     */
    Collection<EqmAssignedObjectDescription> getStatusGraphsDisplayedOnTileForEntity(long entityKey) {
        return statusGraphsDisplayedOnTilesForEntities.get(entityKey);
    }

    @Override
    public void destruct() {
        // Only the cached maps are cleared. The statements and column indices stay, so
        // initializeContextData can run again without rebuilding them.
        statusGraphsForClasses.clear();
        statusGraphsDisplayedOnTilesForClasses.clear();
        statusGraphsForEntities.clear();
        statusGraphsDisplayedOnTilesForEntities.clear();
    }

}
