/*
 * Builds and runs SQL for the usage index tables. These are a header table keyed by using
 * structure type and key, plus four entry tables whose X_HeaderKey_I column points at a header's
 * atr_key. A static map links each master recipe category and each custom building block category
 * to its source table, its key column and its consolidated type; the map is filled once when the
 * class loads. The obsolete-index and changed-library queries take their table names from that
 * map. Deletes always remove entry rows before header rows and go to FastLaneReader as one
 * concatenated statement, while the queries return keys through FastLaneReader.fetchKeys.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Provides helper methods for SQL statements regarding the usage based on the BulkChange index tables
 */
public class UsageSQLHelper {

    /**
     * Private because the class has only static members and is not meant to be instantiated.
     */
    private UsageSQLHelper() {
        // hide utility class constructor
    }

    private static final String DELETE_FROM = "DELETE FROM ";
    private static final String WHERE = " WHERE ";
    private static final String NL = StringConstants.LINE_BREAK;

    // ----------------------------------------------------------------------------------------
    // DATABASE DEFINITIONS
    // ----------------------------------------------------------------------------------------

    private static final Map<IS88StructureCategory, SQLTraitsForStructureCategory> TRAITS_FOR_CATEGORY =
            new ArrayMap<>();

    // ----------------------------------------------------------------------------------------
    // INDEX FOR S88 ENTITIES
    // ----------------------------------------------------------------------------------------

    private static final String IDX_HDR_TABLE = "AT_X_UsageIdxHeader";
    /**
     * Holds the consolidated structure type of the structure that uses the indexed entities;
     * together with X_UsingStructureKey_I it identifies a header row, and deleteIndexForStructure
     * matches on both.
     */
    private static final String COL_USING_STRUCTURE_TYPE = "X_UsingStructureType_S";
    private static final String QCOL_USING_STRUCTURE_TYPE = IDX_HDR_TABLE + "." + COL_USING_STRUCTURE_TYPE;
    private static final String COL_USING_STRUCTURE_KEY = "X_UsingStructureKey_I";
    private static final String QCOL_USING_STRUCTURE_KEY = IDX_HDR_TABLE + "." + COL_USING_STRUCTURE_KEY;
    /**
     * Header update time. The change queries compare it with last_modified_time_u of the source
     * rows, and it reads as null both when the outer join found no header and when the column is
     * empty.
     */
    private static final String QCOL_HDR_UPDATE_TIME_UTC = "AT_X_UsageIdxHeader.X_LastUpdateTime_u";
    /**
     * Its part after the dot, site_num, is reused to name the same column on other tables in the
     * query templates.
     */
    private static final String QCOL_HDR_SITE_NUM = "AT_X_UsageIdxHeader.site_num";

    /**
     * Each of these entry tables holds X_HeaderKey_I pointing at a header's atr_key, and every
     * delete method here clears them before the header table.
     */
    private static final String IDX_CBB_ETY_TABLE = "AT_X_CBBUsageIdxEntry";
    private static final String IDX_SBB_ETY_TABLE = "AT_X_SBBUsageIdxEntry";
    private static final String IDX_EQM_ETY_TABLE = "AT_X_EQMUsageIdxEntry";
    private static final String IDX_WKC_ETY_TABLE = "AT_X_WorkCenterUsageIdxEntry";
    private static final String COL_NAME_HEADER_KEY = "X_HeaderKey_I";

    // -- )SELECT HEADER KEYS( -----------------------------------------------------------
    private static final ColumnDescriptor IDX_KEY_COL_DESCR = new ColumnDescriptor(
            IDX_HDR_TABLE + ".atr_key");
    /**
     * MessageFormat template with only the FROM and WHERE part; it is passed with
     * IDX_KEY_COL_DESCR to fetchKeys. {0} is the source table, {1} its qualified key column and
     * {2} the consolidated type, and the doubled quotes around {2} come out as single quotes,
     * which gives a string literal. It finds headers of that type whose using structure key has no
     * row in the source table at the same site, e.g. a header for key 42 after row 42 was removed.
     */
    private static final String OBSOLETE_IDX_FOR_STRUCTURE_SQL_STATEMENT =
            "FROM " + IDX_HDR_TABLE + NL +
                    "WHERE " + QCOL_USING_STRUCTURE_TYPE + " = ''{2}''" + NL +
                    "AND NOT EXISTS (SELECT {1}" + NL +
                    "                  FROM {0}" + NL +
                    "                 WHERE {1} = " + QCOL_USING_STRUCTURE_KEY + NL +
                    "                   AND {0}" + "." + QCOL_HDR_SITE_NUM.split("\\.")[1] + " = " //
                    + QCOL_HDR_SITE_NUM + ")" + NL;

    // -- )SELECT MASTER RECIPES( --------------------------------------------------------
    private static final ColumnDescriptor MR_KEY_COL_DESCR = new ColumnDescriptor("MASTER_RECIPE.master_recipe_key");
    /**
     * IN-list of all master recipe consolidated types, built once at class load, so the join below
     * accepts a header of any of these types.
     */
    private static final String MR_CONSOLIDATED_TYPES = DataBaseUtility.getElementListForInClause(
            S88StructureCategory.getConsolidatedStructureTypes(S88StructureType.MASTER_RECIPE, null));
    private static final String PROCEDURE_TABLE = "AT_X_Procedure";
    /**
     * Finds master recipes whose index is missing or outdated. The left outer join keeps recipes
     * with no header, and the inner join drops recipes without a root procedure that lacks a
     * source entity. A recipe is chosen if the header time is at most the recipe's change time or
     * the procedure's. With a header at 100, a recipe at 90 and a procedure at 120, the second
     * condition selects it, and equal times also select it.
     */
    private static final String MR_TO_INDEX_SQL_STATEMENT =
            // getting MRs
            "FROM MASTER_RECIPE" + NL +
                    // joining with index,
                    // only the one having the right consolidated type, with right site
                    " LEFT OUTER JOIN " + IDX_HDR_TABLE + NL +
                    " ON (MASTER_RECIPE.master_recipe_key = " + QCOL_USING_STRUCTURE_KEY + NL +
                    "     AND MASTER_RECIPE.site_num = " + QCOL_HDR_SITE_NUM + NL +
                    "     AND " + QCOL_USING_STRUCTURE_TYPE + " IN " + MR_CONSOLIDATED_TYPES + ")" + NL +
                    // joining with procedure,
                    // only the Procedure which is the root of the MR
                    // and only with right site match
                    // and only procedures without source entity
                    " INNER JOIN " + PROCEDURE_TABLE + NL +
                    " ON (MASTER_RECIPE.master_recipe_key = AT_X_Procedure.X_masterRecipe_107" + NL +
                    "     AND MASTER_RECIPE.site_num = AT_X_Procedure.site_num" + NL +
                    "     AND AT_X_Procedure.X_isMasterRecipe_Y = 1" + NL +
                    "     AND AT_X_Procedure.X_fkSourceEntity_I is null)" + NL +
                    // only where last modified time of MR has been exceeded
                    // note: there is no assumption that change time of procedure is larger than
                    // the one of MR
                    " WHERE (" + QCOL_HDR_UPDATE_TIME_UTC + " is null OR " +
                    QCOL_HDR_UPDATE_TIME_UTC + " <= MASTER_RECIPE.last_modified_time_u)" + NL +
                    "    OR " + "(" + QCOL_HDR_UPDATE_TIME_UTC + " is null OR " +
                    QCOL_HDR_UPDATE_TIME_UTC + " <= AT_X_Procedure.last_modified_time_u)";

    // -- )SELECT LIBRARY ENTITIES( -------------------------------------------------------
    private static final String CBB_TO_INDEX_SQL_STATEMENT =
            // generic library entity table
            "FROM {0}" + NL +
                    // joining with index,
                    // only for the type matching the concerned table
                    " LEFT OUTER JOIN " + IDX_HDR_TABLE + NL +
                    " ON ({0}" + ".atr_key = " +
                    QCOL_USING_STRUCTURE_KEY + NL +
                    "     AND {0}" + "." + QCOL_HDR_SITE_NUM.split("\\.")[1] + " = " //
                    + QCOL_HDR_SITE_NUM + NL +
                    "     AND " + QCOL_USING_STRUCTURE_TYPE + " = ''{1}'')" + NL +
                    // only where last modified time of LibraryEntity has been exceeded
                    " WHERE (" + QCOL_HDR_UPDATE_TIME_UTC + " is null " +
                    " OR " + QCOL_HDR_UPDATE_TIME_UTC + " <= {0}.last_modified_time_u)" + NL;
    // for phases, only the custom one should be selected
    private static final String PHASES_TO_INDEX_SQL_STATEMENT =
            CBB_TO_INDEX_SQL_STATEMENT +
                    " AND {0}.X_bbType_I = " + IMESPhaseLib.BB_TYPE_CUSTOM_VALUE + NL;

    static {
        // Registers one master recipe category per processing type, all mapped to MASTER_RECIPE
        // and master_recipe_key. TRAITS_FOR_CATEGORY already exists here because it is declared
        // above this static block.
        final S88ProcessingType[] values = S88ProcessingType.values();
        for (final S88ProcessingType value : values) {
            addTraitsForMasterRecipe(value);
        }
        // Registers the custom building block categories for four library levels; these are the
        // only levels determineKeysOfChangedLibsToIndex can handle.
        addTraitsForLibraryEntity(HierarchyLevel.PROCEDURE, "X_ProcedureLib");
        addTraitsForLibraryEntity(HierarchyLevel.UNIT_PROCEDURE, "X_UnitProcedureLib");
        addTraitsForLibraryEntity(HierarchyLevel.OPERATION, "X_OperationLib");
        addTraitsForLibraryEntity(HierarchyLevel.PHASE, "X_PhaseLib");
    }

    /**
     * Returns the traits registered for the custom building block category of the level, or null
     * for a level that was not registered in the static block.
     */
    private static SQLTraitsForStructureCategory getSQLTraitsForCBB(HierarchyLevel hierarchyLevel) {
        final IS88StructureCategory cbbCategory =
                S88StructureCategory.getCustomBuildingBlockCategory(hierarchyLevel);
        return TRAITS_FOR_CATEGORY.get(cbbCategory);
    }

    /**
     * A later put for an equal category replaces the earlier entry.
     */
    private static void addTraitsForMasterRecipe(final S88ProcessingType processingType) {
        final IS88StructureCategory mrCategory =
                S88StructureCategory.getMasterRecipeCategory(processingType);
        final String consolidatedType = mrCategory.getConsolidatedStructureType();
        final SQLTraitsForStructureCategory sqlTraits =
                new SQLTraitsForStructureCategory(consolidatedType, "MASTER_RECIPE",
                        "master_recipe_key");
        TRAITS_FOR_CATEGORY.put(mrCategory, sqlTraits);
    }

    private static void addTraitsForATRowTable(final S88StructureType structureType,
                                               final HierarchyLevel hierarchyLevel, final String atDefinitionName) {
        final IS88StructureCategory category =
                S88StructureCategory.getCategory(structureType, hierarchyLevel, null);
        final String consolidatedType = category.getConsolidatedStructureType();
        // Prefixes AT_, so X_PhaseLib becomes table AT_X_PhaseLib, keyed by atr_key.
        final String tableName = "AT_" + atDefinitionName;
        final SQLTraitsForStructureCategory sqlTraits =
                new SQLTraitsForStructureCategory(consolidatedType, tableName, "atr_key");
        TRAITS_FOR_CATEGORY.put(category, sqlTraits);
    }

    private static void addTraitsForLibraryEntity(final HierarchyLevel hierarchyLevel, final String atDefinitionName) {
        // Always uses CUSTOM_BUILDING_BLOCK, so library traits exist only for that structure type.
        addTraitsForATRowTable(S88StructureType.CUSTOM_BUILDING_BLOCK, hierarchyLevel, atDefinitionName);

    }

    /**
     * Deletes the index database entries for the given usage-container.
     *
     * @param structureHeader The header of usage-container, for which the index should be deleted.
     */
    public static void deleteIndexForStructure(final IS88StructureHeader structureHeader) {
        // The header is located by consolidated type and structure key, not by its own atr_key.
        final String category = structureHeader.getStructureCategory().getConsolidatedStructureType();
        // Passed as a String so MessageFormat inserts the digits unchanged; a Long 12345 would be
        // formatted with locale grouping, e.g. 12,345, which would break the SQL.
        final String key = String.valueOf(structureHeader.getKey());
        // Each entry delete finds the header's atr_key through a subquery compared with =, so it
        // expects at most one header per type and key. These deletes must run before the header
        // delete, or the subqueries would find no header and the entries would stay.
        final String deleteCBBs = MessageFormat.format(
                "DELETE FROM " + IDX_CBB_ETY_TABLE + " WHERE " + COL_NAME_HEADER_KEY + " = " +
                        "(SELECT atr_key FROM " + IDX_HDR_TABLE + WHERE + COL_USING_STRUCTURE_TYPE +
                        " = ''{0}'' AND " + COL_USING_STRUCTURE_KEY + " = {1})",
                category, key);

        final String deleteSBBs = MessageFormat.format(
                DELETE_FROM + IDX_SBB_ETY_TABLE + " WHERE " + COL_NAME_HEADER_KEY + " = " +
                        "(SELECT atr_key FROM " + IDX_HDR_TABLE + WHERE + COL_USING_STRUCTURE_TYPE +
                        " = ''{0}'' AND " + COL_USING_STRUCTURE_KEY + " = {1})",
                category, key);

        final String deleteEQMs = MessageFormat.format(
                DELETE_FROM + IDX_EQM_ETY_TABLE + " WHERE " + COL_NAME_HEADER_KEY + " = " +
                        "(SELECT atr_key FROM " + IDX_HDR_TABLE + WHERE + COL_USING_STRUCTURE_TYPE +
                        " = ''{0}'' AND " + COL_USING_STRUCTURE_KEY + " = {1})",
                category, key);

        final String deleteWKCs = MessageFormat.format(
                DELETE_FROM + IDX_WKC_ETY_TABLE + " WHERE " + COL_NAME_HEADER_KEY + " = " +
                        "(SELECT atr_key FROM " + IDX_HDR_TABLE + WHERE + COL_USING_STRUCTURE_TYPE +
                        " = ''{0}'' AND " + COL_USING_STRUCTURE_KEY + " = {1})",
                category, key);


        // The header row goes last, after all its entries.
        final String deleteHeader = MessageFormat.format(DELETE_FROM + IDX_HDR_TABLE + WHERE
                + COL_USING_STRUCTURE_TYPE + " = ''{0}'' AND " + COL_USING_STRUCTURE_KEY + " = {1}", category,
                key);

        // All five deletes reach the database in one executeStatement call, in this order.
        final String statement = FastLaneReader.concatenateStatements(deleteCBBs, deleteSBBs, deleteEQMs,
                deleteWKCs, deleteHeader);
        new FastLaneReader().executeStatement(statement);
    }

    /**
     * Deletes the index database entries for the given indexHeadersKeys.
     *
     * @param indexHeadersKeys The key of the index headers, which should be deleted.
     */
    public static void deleteIndexesByKey(final List<Long> indexHeadersKeys) {
        // Runs one delete batch per key, so n keys mean n database calls; an empty list does
        // nothing.
        for (final Long indexHeaderKey : indexHeadersKeys) {
            deleteIndexByKey(indexHeaderKey);
        }
    }

    /**
     * Deletes the index database entry for the given indexHeadersKey.
     *
     * @param indexHeadersKey The key of the index header, which should be deleted.
     */
    public static void deleteIndexByKey(final long indexHeadersKey) {
        // Here the header is addressed directly by atr_key, so no subquery is needed;
        // String.valueOf again keeps MessageFormat from applying number formatting.
        final String deleteCBBs = MessageFormat.format(DELETE_FROM + IDX_CBB_ETY_TABLE + " WHERE "
                + COL_NAME_HEADER_KEY + " = {0}", String.valueOf(indexHeadersKey));

        final String deleteSBBs = MessageFormat.format(DELETE_FROM + IDX_SBB_ETY_TABLE + " WHERE "
                + COL_NAME_HEADER_KEY + " = {0}", String.valueOf(indexHeadersKey));

        final String deleteEQMs = MessageFormat.format(DELETE_FROM + IDX_EQM_ETY_TABLE + " WHERE "
                + COL_NAME_HEADER_KEY + " = {0}", String.valueOf(indexHeadersKey));

        final String deleteWKCs = MessageFormat.format(DELETE_FROM + IDX_WKC_ETY_TABLE + " WHERE "
                + COL_NAME_HEADER_KEY + " = {0}", String.valueOf(indexHeadersKey));

        final String deleteHeader = MessageFormat.format(DELETE_FROM + IDX_HDR_TABLE + " WHERE "
                + "atr_key" + " = {0}", String.valueOf(indexHeadersKey));

        final String statement = FastLaneReader.concatenateStatements(deleteCBBs, deleteSBBs, deleteEQMs,
                deleteWKCs, deleteHeader);
        new FastLaneReader().executeStatement(statement);
    }

    /**
     * Removes all index database entries.
     */
    public static void deleteAll() {
        // Unfiltered deletes empty every index table, entries before headers.
        final String deleteCBBs = "DELETE FROM " + IDX_CBB_ETY_TABLE;
        final String deleteSBBs = "DELETE FROM " + IDX_SBB_ETY_TABLE;
        final String deleteEQMs = "DELETE FROM " + IDX_EQM_ETY_TABLE;
        final String deleteWKCs = "DELETE FROM " + IDX_WKC_ETY_TABLE;
        final String deleteHeaders = "DELETE FROM " + IDX_HDR_TABLE;

        final String statement = FastLaneReader.concatenateStatements(deleteCBBs, deleteSBBs, deleteEQMs,
                deleteWKCs, deleteHeaders);
        new FastLaneReader().executeStatement(statement);
    }

    /**
     * Goes through the index tables and determines the header keys of obsolete indexes.
     *
     * @return the header keys of obsolete indexes.
     */
    public static List<Long> determineHeaderKeysOfObsoleteIndexes() {
        // Collects results from every registered category, including one pass per master recipe
        // processing type, in the map's iteration order.
        final List<Long> list = new ArrayList<>();
        for (final SQLTraitsForStructureCategory traits : TRAITS_FOR_CATEGORY.values()) {
            final long[] resultArray = determineHeaderKeysOfObsoleteIndexes(traits);
            for (final long key : resultArray) {
                list.add(key);
            }
        }
        return list;
    }

    private static long[] determineHeaderKeysOfObsoleteIndexes(final SQLTraitsForStructureCategory traits) {
        // For the phase library, for example, this checks headers against AT_X_PhaseLib.atr_key
        // with that category's consolidated type.
        final String sqlStatement = MessageFormat.format(OBSOLETE_IDX_FOR_STRUCTURE_SQL_STATEMENT,
                traits.getTableName(), traits.getQualifiedKeyColumn(), traits.getConsolidatedType());
        return FastLaneReader.fetchKeys(IDX_KEY_COL_DESCR, sqlStatement);
    }

    /**
     * Determines the set of master recipes with last-change time exceeding the one in the index header.
     *
     * @return the keys of the detected MRs
     */
    public static long[] determineKeysOfChangedMasterRecipesToIndex() {
        // The statement is a constant and needs no formatting; the descriptor names the master
        // recipe key as the fetched value.
        return FastLaneReader.fetchKeys(MR_KEY_COL_DESCR, MR_TO_INDEX_SQL_STATEMENT);
    }

    /**
     * Determines the set of library entities (of a particular hierarchy level) with last-change time
     * exceeding the one in the index header.
     *
     * @param hierarchyLevel the hierarchy level of the library entities
     * @return the keys of the detected CBBs
     */
    public static long[] determineKeysOfChangedLibsToIndex(HierarchyLevel hierarchyLevel) {
        final SQLTraitsForStructureCategory traits = getSQLTraitsForCBB(hierarchyLevel);
        // Only PHASE uses the template with the appended X_bbType_I condition; that AND follows
        // the parenthesised time test, so both must hold.
        String sqlStatement = hierarchyLevel != HierarchyLevel.PHASE ? CBB_TO_INDEX_SQL_STATEMENT
                : PHASES_TO_INDEX_SQL_STATEMENT;
        // {0} becomes the library table and {1} the consolidated type a header must carry to count
        // as that entity's index.
        sqlStatement = MessageFormat.format(sqlStatement, traits.getTableName(), traits.getConsolidatedType());
        // The key column comes from the traits, which is atr_key of the library table.
        return FastLaneReader.fetchKeys(traits.getKeyColumnDescriptor(), sqlStatement);
    }

    /**
     * Executes all SQL statements once, to check their validity.
     */
    static void executeAllSQLStatements() {
        // Runs each statement with fixed sample values, a batch master recipe header with key 1
        // and index key 1. Note that deleteAll inside this sequence empties the whole index.
        final IS88StructureCategory category =
                S88StructureCategory.getMasterRecipeCategory(S88ProcessingType.BATCH);
        deleteIndexForStructure(new S88StructureHeader(category, 1L, "foo", "1", "EDIT",
                VersioningStatusCategory.EDITABLE, null));
        deleteIndexesByKey(Collections.singletonList(1L));
        deleteIndexByKey(1L);
        deleteAll();
        determineHeaderKeysOfObsoleteIndexes();
        determineKeysOfChangedMasterRecipesToIndex();
        // Steps down from PROCEDURE through getLevelBelow while the level is at or above
        // OPERATION.
        for (HierarchyLevel hierarchyLevel = HierarchyLevel.PROCEDURE; hierarchyLevel
                .isAboveOrEqual(HierarchyLevel.OPERATION); hierarchyLevel = hierarchyLevel
                .getLevelBelow()) {
            determineKeysOfChangedLibsToIndex(hierarchyLevel);
        }
    }

    /**
     * Describes the source table of one category: its name, its key column and the consolidated
     * type stored in header rows for it. All fields are final and set once in the constructor.
     */
    private static class SQLTraitsForStructureCategory {
        private final String consolidatedType;
        private final String tableName;
        private final String keyColumn;

        public SQLTraitsForStructureCategory(final String theConsolidatedType,
                                             final String theTableName, final String theKeyColumn) {
            super();
            consolidatedType = theConsolidatedType;
            tableName = theTableName;
            keyColumn = theKeyColumn;
        }

        public String getConsolidatedType() {
            return consolidatedType;
        }

        public String getTableName() {
            return tableName;
        }

        public String getKeyColumn() {
            return keyColumn;
        }

        /**
         * Table-qualified key, e.g. MASTER_RECIPE.master_recipe_key, used as {1} in the
         * obsolete-index template.
         */
        public String getQualifiedKeyColumn() {
            return getTableName() + "." + getKeyColumn();
        }

        /**
         * Creates a new descriptor on each call.
         */
        public ColumnDescriptor getKeyColumnDescriptor() {
            return new ColumnDescriptor(getQualifiedKeyColumn());
        }
    }
}
