/*
 * Finds the workflow master recipes that the current station and work center may start, and groups
 * them by workflow type. It also looks up an effective master workflow by name and generates
 * workflow order identifiers. The SQL is assembled once from static fragments when the class
 * initializes, and FieldHolder supplies the valid versioning state keys and the prefix length from
 * services. The station query template takes three format arguments in this order: station key,
 * work center key, and the confidentiality restriction. An identifier is the prefix, then a
 * two-digit year, then a zero-padded sequence value, and candidates that a purged order once used
 * are skipped.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.commons.ifc.purge.IPurgedObjectsIdentifierService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.WorkflowRecipeDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.WorkflowStartabilityEnum;
import com.talvaria.mes.services.s88.impl.recipe.MESMasterRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds no instance state; every query and format string lives in static finals, so instances
 * differ only in the context they read from PCContext.
 */
public class S88WorkflowOrderService implements IS88WorkflowOrderService {
    /**
     * Compared with OBJECT_STATE.object_type in the versioning join; it is the same number passed
     * as a short to ExtendedBeanUtility.getObject in getEffectiveMasterWorkflow.
     */
    private static final String MASTERRECIPE_OBJECT_TYPE = Long
            .valueOf(107L).toString();

    private static final String NL = StringConstants.LINE_BREAK;

    /**
     * An INNER join, so master recipes without a UDA row never appear in either query.
     */
    private static final String JOIN_UDA_OF_MASTER_RECIPES = "  INNER JOIN UDA_MasterRecipe "
            + "ON UDA_MasterRecipe.object_key = MASTER_RECIPE.master_recipe_key " + NL;

    /**
     * Keeps only master recipes that have a procedure with a non-null serialized representation;
     * recipes without one drop out of the station query.
     */
    private static final String JOIN_PREPARED_PROCEDURES_OF_MASTER_RECIPES = new StringBuilder()
            .append("  INNER JOIN AT_X_Procedure ON ").append(NL)
            .append("           (     AT_X_Procedure.").append("X_masterRecipe_107").append(" = ").append("MASTER_RECIPE")
            .append(".").append("master_recipe_key").append(" ").append(NL)
            .append("             AND AT_X_Procedure.").append("X_serializedRep_B").append(" IS NOT NULL ").append(NL)
            .append("           ) ").append(NL).toString();

    /**
     * Expands each procedure to its unit procedures; an INNER join, so a procedure without unit
     * procedures removes its recipe from the result.
     */
    private static final String JOIN_UNIT_PROCEDURES_OF_PROCEDURES = new StringBuilder()
            .append("  INNER JOIN AT_X_UnitProcedure ON ").append(NL)
            .append("           (AT_X_UnitProcedure.X_parent_64 = AT_X_Procedure.").append("atr_key").append(" ) ")
            .append(NL).toString();

    /**
     * A LEFT OUTER join, so unit procedures without an equipment parameter row stay in the result
     * with null columns, which CONDITION_FOR_WORK_CENTER_OR_STATION reads as no work center
     * restriction.
     */
    private static final String JOIN_EQUIPMENTPARAMETER_OF_UNIT_PROCEDURE = new StringBuilder()
            .append("  LEFT OUTER JOIN AT_X_EquipmentParameter ").append("EqmParamUnitProcedure")
            .append(" ON ").append(NL)
            .append("           (     ").append("EqmParamUnitProcedure").append(".X_buildingBlockKey_I = AT_X_UnitProcedure.").append("atr_key")
            .append("  ")
            .append(NL)
            .append("             AND ").append("EqmParamUnitProcedure").append(".").append("X_buildingBlockType_S").append(" = ")
            .append("'MESUnitProcedure'")
            .append(" ").append(NL)
            .append("           ) ").append(NL)
            .toString();

    /**
     * Refers to AT_X_Operation, so it must come after JOIN_OPERATIONS_OF_UNIT_PROCEDURES in the
     * FROM clause, as it does in the station query; nulls again mean no station restriction.
     */
    private static final String JOIN_EQUIPMENTPARAMETER_OF_OPERATION = new StringBuilder()
            .append("  LEFT OUTER JOIN AT_X_EquipmentParameter ").append("EqmParamOperation").append(" ON ").append(NL)
            .append("           (     ").append("EqmParamOperation").append(".X_buildingBlockKey_I = AT_X_Operation.").append("atr_key").append("  ")
            .append(NL)
            .append("             AND ").append("EqmParamOperation").append(".").append("X_buildingBlockType_S").append(" = ")
            .append("'MESOperation'")
            .append(" ").append(NL)
            .append("           ) ").append(NL)
            .toString();

    /**
     * An INNER join: a unit procedure without operations gives no row, so its recipe is listed
     * only if another unit procedure has operations.
     */
    private static final String JOIN_OPERATIONS_OF_UNIT_PROCEDURES = new StringBuilder()
            .append("  INNER JOIN AT_X_Operation ON ").append(NL)
            .append("           (AT_X_Operation.X_parent_64 = AT_X_UnitProcedure.").append("atr_key").append(" ) ")
            .append(NL).toString();

    /**
     * Joins the versioning state row of each master recipe; CONDITION_VALID_STATES then filters on
     * its state_key.
     */
    private static final String JOIN_VERSIONING_STATE = new StringBuilder()
            .append("  INNER JOIN OBJECT_STATE ON ( ").append("OBJECT_STATE").append(".object_key = ")
            .append("MASTER_RECIPE")
            .append(".master_recipe_key ").append(NL)
            .append("             AND ").append("OBJECT_STATE").append(".object_type = ")
            .append(MASTERRECIPE_OBJECT_TYPE)
            .append(" ) ").append(NL)
            .toString();

    /**
     * The first %d takes the station key and the second the work center key. A row matches if its
     * operation's station equals the current one, or if the operation has no station and the unit
     * procedure's work center is the current one or null. Example: operation station 5 and current
     * station 7 excludes that row even when the work center matches. Because the select is
     * DISTINCT per recipe, one matching operation row is enough to list the recipe.
     */
    private static final String CONDITION_FOR_WORK_CENTER_OR_STATION = new StringBuilder()
            .append("    (   EqmParamOperation.X_station_38 = %d ").append(NL)
            .append("        OR (   EqmParamOperation.X_station_38 IS NULL ").append(NL)
            .append("             AND (   EqmParamUnitProcedure.X_workCenter_51 = %d ").append(NL)
            .append("                  OR EqmParamUnitProcedure.X_workCenter_51 IS NULL ").append(NL)
            .append("                  ) ").append(NL)
            .append("           ) ").append(NL)
            .append("       ) ")
            .toString();

    /**
     * Also protects createWorkflowDescriptorsGroupedByType, which parses this column with
     * Long.valueOf and would fail on null.
     */
    private static final String CONDITION_WORKFLOW_TYPE_NOT_NULL = new StringBuilder()
            .append("   ").append("UDA_MasterRecipe").append(".").append("X_workflowType_I")
            .append(" IS NOT NULL ").toString();

    private static final String CONDITION_PROCESSING_TYPE_IS_WORKFLOW = new StringBuilder()
            .append("   ").append("UDA_MasterRecipe").append(".").append("X_processingType_I")
            .append(" = ").append(S88ProcessingType.WORKFLOW.longValue()).toString();

    /**
     * Reading FieldHolder here means its static initializer runs while this class initializes, so
     * the recipe service and the data dictionary must be reachable at that point.
     */
    private static final String CONDITION_VALID_STATES = new StringBuilder()
            .append("    ").append("OBJECT_STATE").append(".state_key IN (")
            .append(FieldHolder.VALID_STATE_IDS_FOR_IN_CLAUSE)
            .append(")  ").toString();

    /**
     * Only the name of the database function is fixed at class load; the database evaluates it on
     * each execution, so effectivity is checked against the current UTC time.
     */
    private static final String CURRENT_DATETIME_METHOD_UTC = new StringBuilder()
            .append(" ").append(TimeUtility.getDBCurrentUTCTimeFunction()).append(" ")
            .toString();

    /**
     * Both bounds are inclusive, so a recipe is effective at exactly its start and end instants.
     */
    private static final String CONDITION_VALID_EFFECTIVE_DATES = new StringBuilder()
            .append(CURRENT_DATETIME_METHOD_UTC).append(" >= ").append("MASTER_RECIPE").append(".")
            .append("effectivity_start_u")
            .append(NL).append(" and ").append(CURRENT_DATETIME_METHOD_UTC).append(" <= ")
            .append("MASTER_RECIPE").append(".")
            .append("effectivity_end_u").toString();

    /**
     * Accepts two startability values: ONE_CLICK_STARTABLE and the value returned by
     * getOneClickStartableOrStartableViaWFOrder.
     */
    private static final String CONDITION_ONE_CLICK_STARTABLE = new StringBuilder()
            .append(" ( (")
            .append("UDA_MasterRecipe").append(".").append("X_workflowStartability_I").append(" = ")
            .append(WorkflowStartabilityEnum.ONE_CLICK_STARTABLE.longValue())
            .append(")  OR (")
            .append("UDA_MasterRecipe").append(".").append("X_workflowStartability_I").append(" = ")
            .append(getOneClickStartableOrStartableViaWFOrder())
            .append(") ) ").toString();

    /**
     * Returns WorkflowStartabilityEnum.DEFAULT_STARTABILITY and is called during static
     * initialization to build CONDITION_ONE_CLICK_STARTABLE.
     */
    private static long getOneClickStartableOrStartableViaWFOrder() {
        return WorkflowStartabilityEnum.DEFAULT_STARTABILITY;
    }

    /**
     * Column positions in the station query's rows; position 0, the master recipe key, is selected
     * but not read when descriptors are built.
     */
    private static final int INDEX_MASTER_RECIPE_NAME = 1;

    private static final int INDEX_WORKFLOW_TYPE = 2;

    private static final int INDEX_WORKFLOW_COCKPITNAME = 3;

    /**
     * The %s after the last condition takes either an empty string or an "AND ..." restriction.
     * Ordering by type and then name means each type's list, filled in row order, comes out sorted
     * by recipe name.
     */
    private static final String SELECT_VALID_WORKFLOWS_FOR_STATION_AND_WORK_CENTER = new StringBuilder()
            .append("SELECT DISTINCT     MASTER_RECIPE.master_recipe_key").append(NL)
            .append("  , MASTER_RECIPE.master_recipe_name").append(NL)
            .append("  , ").append("X_workflowType_I").append(NL)
            .append("  , ").append("X_workflowCockpitName_S").append(NL)
            .append("  FROM MASTER_RECIPE ").append(NL)
            .append(JOIN_UDA_OF_MASTER_RECIPES)
            .append(JOIN_VERSIONING_STATE)
            .append(JOIN_PREPARED_PROCEDURES_OF_MASTER_RECIPES)
            .append(JOIN_UNIT_PROCEDURES_OF_PROCEDURES)
            .append(JOIN_EQUIPMENTPARAMETER_OF_UNIT_PROCEDURE)
            .append(JOIN_OPERATIONS_OF_UNIT_PROCEDURES)
            .append(JOIN_EQUIPMENTPARAMETER_OF_OPERATION)
            .append(" WHERE ").append(CONDITION_WORKFLOW_TYPE_NOT_NULL).append(NL)
            .append("   AND ").append(CONDITION_ONE_CLICK_STARTABLE).append(NL)
            .append("   AND ").append(CONDITION_PROCESSING_TYPE_IS_WORKFLOW).append(NL)
            .append("   AND ").append(CONDITION_VALID_STATES).append(NL)
            .append("   AND ").append(CONDITION_VALID_EFFECTIVE_DATES).append(NL)
            .append("   AND ").append(CONDITION_FOR_WORK_CENTER_OR_STATION).append(NL)
            .append("   %s ORDER BY ").append("X_workflowType_I").append(NL)
            .append("        , MASTER_RECIPE.master_recipe_name ").append(NL)
            .toString();

    /**
     * The fallback length passed to MESConfiguration when no value is configured for
     * OneClickWorkflowOrderSequencerLength.
     */
    private static final int ONE_CLICK_WORKFLOW_ORDER_SEQUENCER_LENGTH = 8;

    /**
     * Key prefix shared by both configuration lookups below.
     */
    public static final String CONFIG_PATH = "LibraryHolder/services-S88-impl.jar/";

    /**
     * Without both a station and a work center, no query runs and an empty map is returned;
     * otherwise the map's keys are the workflow types in ascending order.
     */
    public SortedMap<Long, List<WorkflowRecipeDescriptor>> getEffectiveWorkflowsForCurrentStation() {
        List<String[]> rawWorkflows = Collections.emptyList();
        if (isCurrentStationOrWorkCenterSet()) {
            String statement = getSelectWorkflowsForStationStatement();
            rawWorkflows = PCContext.getFunctions().getArrayDataFromActive(statement);
        }
        return createWorkflowDescriptorsGroupedByType(rawWorkflows);
    }

    /**
     * Both must be set; a station alone, or a work center alone, counts as unset.
     */
    private boolean isCurrentStationOrWorkCenterSet() {
        Station currentStation = PCContext.getFunctions().getStation();
        WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        return currentStation != null && currentWorkCenter != null;
    }

    /**
     * Checks again and throws rather than formatting null keys. The keys fill the two %d
     * placeholders, so they must be integral values or String.format throws
     * IllegalFormatConversionException.
     */
    private String getSelectWorkflowsForStationStatement() {
        Station currentStation = PCContext.getFunctions().getStation();
        WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        if (currentStation == null || currentWorkCenter == null) {
            throw new IllegalArgumentException("Current station or current work center must not be null.");
        } else {
            String confidentialAccessPrivilegesCondition = getRestrictionForConfidentialObjects();
            return String.format(SELECT_VALID_WORKFLOWS_FOR_STATION_AND_WORK_CENTER, currentStation.getKey(), currentWorkCenter.getKey(), 
                    confidentialAccessPrivilegesCondition);
        }
    }

    /**
     * Returns an empty string when no confidential-object privileges exist, which leaves the query
     * unrestricted. Otherwise it restricts X_accPrivConfidentialObject_98 to the current user's
     * privileges using DataBaseUtility's clause for nullable columns, prefixed with AND.
     */
    private static String getRestrictionForConfidentialObjects() {
        IConfidentialObjectAccessPrivilegeService service = ServiceFactory
                .getService(IConfidentialObjectAccessPrivilegeService.class);
        if (!service.existAccessPrivilegesForConfidentialObjects()) {
            return "";
        }
        List<?> listPrivilegesOfUser = service.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
        String inClause = DataBaseUtility.constructInClauseForNullableColumn(
                "UDA_MasterRecipe",
                "X_accPrivConfidentialObject_98", listPrivilegesOfUser);
        return new StringBuilder().append("AND ").append(inClause).append(NL).toString();
    }

    /**
     * Example: rows (k1, "Mix", "2", null) and (k2, "Clean", "1", "Cleaning") give {1: [Clean
     * shown as Cleaning], 2: [Mix shown as Mix]}. A null cockpit name falls back to the recipe
     * name, and an empty input list gives an empty map.
     */
    private SortedMap<Long, List<WorkflowRecipeDescriptor>> createWorkflowDescriptorsGroupedByType(List<String[]> workflowEntries) {
        SortedMap<Long, List<WorkflowRecipeDescriptor>> workflows = new TreeMap<>();
        for (String[] columns : workflowEntries) {
            String plainName = columns[INDEX_MASTER_RECIPE_NAME];
            Long type = Long.valueOf(columns[INDEX_WORKFLOW_TYPE]);
            String workflowCockpitName = columns[INDEX_WORKFLOW_COCKPITNAME];
            if (workflowCockpitName == null) {
                workflowCockpitName = plainName;
            }
            WorkflowRecipeDescriptor descriptor = new WorkflowRecipeDescriptor(plainName, workflowCockpitName);
            getWorkflowsOfType(workflows, type).add(descriptor);
        }
        return workflows;
    }

    /**
     * Creates and stores an empty list the first time a type is seen, so every key in the map has
     * a non-empty list once a row is added.
     */
    private List<WorkflowRecipeDescriptor> getWorkflowsOfType(final SortedMap<Long, List<WorkflowRecipeDescriptor>> theMap, final Long type) {
        if (!theMap.containsKey(type)) {
            theMap.put(type, new ArrayList<>());
        }
        return theMap.get(type);
    }

    /**
     * Unlike the station query, this checks only processing type, versioning state and name: no
     * effectivity dates, startability, station or confidentiality filter. The %s expects an
     * already quoted database string constant.
     */
    private static final String SELECT_VALID_MASTER_WORKFLOW =
            new StringBuilder()
                    .append("SELECT DISTINCT MASTER_RECIPE.master_recipe_key ").append(NL)
                    .append("  FROM MASTER_RECIPE ").append(NL)
                    .append(JOIN_UDA_OF_MASTER_RECIPES).append(NL)
                    .append(JOIN_VERSIONING_STATE).append(NL)
                    .append(" WHERE ").append(CONDITION_PROCESSING_TYPE_IS_WORKFLOW)
                    .append(" AND ").append(CONDITION_VALID_STATES)
                    .append(NL)
                    .append(" AND MASTER_RECIPE.master_recipe_name = %s ").append(NL)
                    .toString();
    /**
     * The name is converted to a database string constant before being formatted into the query.
     * No row gives null; with several keys, the first returned row wins, and without ORDER BY the
     * database decides which one that is.
     */
    @Override
    public MasterRecipe getEffectiveMasterWorkflow(final String nameMasterWorkflow) {
        String quotedString = DataBaseUtility.convertToDbStringConstant(nameMasterWorkflow);
        String query = String.format(SELECT_VALID_MASTER_WORKFLOW, quotedString);
        List<String[]> rawWorkflow = PCContext.getFunctions().getArrayDataFromActive(query);
        if (rawWorkflow.isEmpty()) {
            return null;
        }
        return (MasterRecipe) ExtendedBeanUtility.getObject(Long.valueOf(rawWorkflow.get(0)[0]), (short) 107);
    }

    /**
     * Throws unless the recipe's processing type is workflow. Unlike createWorkflowIdentifier, the
     * recipe's prefix is not shortened here; an empty prefix is replaced by the configured default
     * in getNextWorkflowIdentifier.
     */
    public String createWorkflowOrderIdentifier(final MasterRecipe workflowMasterRecipe) {
        if (!S88ProcessingType.WORKFLOW.getChoiceElement()
                .equals(MESNamedUDAMasterRecipe.getProcessingType(workflowMasterRecipe))) {
            throw new IllegalArgumentException(
                    "Given Master Recipe must be a workflow " + workflowMasterRecipe.getName());
        }
        String workflowOrderPrefix = MESNamedUDAMasterRecipe.getPrefixWorkflowOrder(workflowMasterRecipe);
        return getNextWorkflowIdentifier(workflowOrderPrefix);
    }

    /**
     * A prefix longer than the data dictionary length is cut to that length, for example "ABCDEF"
     * with a length of 4 becomes "ABCD"; a null prefix is passed on and replaced by the default.
     */
    public String createWorkflowIdentifier(final String workflowIdentifierPrefix) {
        String identifierPrefix = workflowIdentifierPrefix;
        if (workflowIdentifierPrefix != null && workflowIdentifierPrefix.length() > FieldHolder.WORKFLOW_IDENTIFIER_PREFIX_MAX_LENGTH) {
            identifierPrefix = workflowIdentifierPrefix.substring(0, FieldHolder.WORKFLOW_IDENTIFIER_PREFIX_MAX_LENGTH);
        }
        return getNextWorkflowIdentifier(identifierPrefix);
    }

    /**
     * Uses the same workflow check, then returns the cockpit name, or an empty string when the
     * name is blank or missing.
     */
    @Override
    public String getWorkflowProcessingName(final MasterRecipe workflowMasterRecipe) {
        if (!S88ProcessingType.WORKFLOW.getChoiceElement()
                .equals(MESNamedUDAMasterRecipe.getProcessingType(workflowMasterRecipe))) {
            throw new IllegalArgumentException(
                    "Given Master Recipe must be a workflow " + workflowMasterRecipe.getName());
        }
        return StringUtilsEx.isNotBlank(MESNamedUDAMasterRecipe.getWorkflowCockpitName(workflowMasterRecipe))
                ? MESNamedUDAMasterRecipe.getWorkflowCockpitName(workflowMasterRecipe)
                : "";
    }

    // Holds values that need services, computed on first use of the holder
    private static class FieldHolder {
        /**
         * The versioning state keys of the workflow's initial flexible state model, formatted for
         * a SQL IN list.
         */
        public static final String VALID_STATE_IDS_FOR_IN_CLAUSE;

        /**
         * The data dictionary length of UDA_X_prefixWorkflowOrder on MESMasterRecipe.
         */
        public static final int WORKFLOW_IDENTIFIER_PREFIX_MAX_LENGTH;

        static {
            VALID_STATE_IDS_FOR_IN_CLAUSE = getValidStateIDsForInClause();
            WORKFLOW_IDENTIFIER_PREFIX_MAX_LENGTH = getWorkflowPrefixMaxLen();
        }

        private static String getValidStateIDsForInClause() {
            IS88RecipeService recipeService = ServiceFactory
                    .getService(IS88RecipeService.class);
            return VersioningUtility.getEffectiveStateKeysForInClause(recipeService
                    .getInitialVersioningFlexibleStateModel(S88ProcessingType.WORKFLOW));
        }

        private static int getWorkflowPrefixMaxLen() {
            return PCContext.getFunctions()
                    .getDataDictionaryClass(MESMasterRecipe.class)
                    .getDataDictionaryElement("UDA_X_prefixWorkflowOrder")
                    .getLength();
        }
    }

    /**
     * A separate sequence is named for each prefix and year, so numbering restarts for every new
     * prefix or year. The year's string form is cut with substring(2), so a four-digit year keeps
     * its last two digits. Example: prefix "WF", length 8 and sequence value 42 give "WF" plus
     * those digits plus "00000042". Each candidate that a purged order once used consumes a
     * sequence value, and the loop draws the next one.
     */
    protected static String getNextWorkflowIdentifier(final String prefixMasterRecipeOfWorkflow) {
        String prefix = prefixMasterRecipeOfWorkflow;
        if (StringUtilsEx.isEmpty(prefixMasterRecipeOfWorkflow)) {
            prefix = getDefaultWorkflowOrderPrefix();
        }
        int currentYear = PCContext.getCurrentServerTime().getYear();
        String year = Integer.toString(currentYear).substring(2);
        String sequenceName = "WorkflowOrderSequence_" + prefix + year;
        int workflowOrderSequenceLength = getWorkflowOrderSequenceLength();
        String prefixWithYear, sequentialNumber;
        // skip identifiers that were already used by purged orders
        do {
            sequentialNumber = new Sequence.Builder(sequenceName, workflowOrderSequenceLength).leadingZeroes(true).extendOnOverflow().build()
                    .getNextValue();
            prefixWithYear = prefix + year + sequentialNumber;

        } while (wasOrderEverPurged(prefixWithYear));
        return prefixWithYear;
    }

    /**
     * Checks identifiers purged as ProcessOrderItem objects, passing null as the third argument.
     */
    private static boolean wasOrderEverPurged(String identifierCandidate) {
        return ServiceFactory.getService(IPurgedObjectsIdentifierService.class).wasObjectEverPurged("ProcessOrderItem", identifierCandidate, null);
    }

    /**
     * Reads the configured value as a long and casts it to int; it falls back to 8 when unset.
     */
    static int getWorkflowOrderSequenceLength() {
        return (int) MESConfiguration.getMESConfiguration().getLong(CONFIG_PATH + "OneClickWorkflowOrderSequencerLength",
                ONE_CLICK_WORKFLOW_ORDER_SEQUENCER_LENGTH, "Length of the adhoc workflow order number sequencer");
    }

    /**
     * Falls back to "WF" when no prefix is configured.
     */
    protected static String getDefaultWorkflowOrderPrefix() {
        return MESConfiguration.getMESConfiguration().getString(CONFIG_PATH + "OneClickWorkflowOrderDefaultPrefix", "WF",
                "Default String prefix for the adhoc workflow order number");
    }

    /**
     * Returns the value FieldHolder read from the data dictionary, the same limit
     * createWorkflowIdentifier applies.
     */
    public int getWorkflowPrefixMaxLength() {
        return FieldHolder.WORKFLOW_IDENTIFIER_PREFIX_MAX_LENGTH;
    }

}
