/*
 * Selects the S88 equipment entities of one equipment class for an equipment query and orders them
 * by the values of the query's sorting columns. collectEquipmentEntities first finds candidate
 * identifiers, either through the raw requirement-matching SQL or through class membership. It
 * then filters them in blocks of 1000 by status and template flag, fetches property and status
 * graph values for the sorting columns, and turns each row into an EquipmentQueryColumnValue for
 * its entity. The status restriction uses state lists and an option that the static initializer
 * resolves once from the configured state model and the MES configuration. Each statement builder
 * writes its column positions into shared static index fields, so rows must be read before a
 * builder of another statement runs.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.query;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiSet;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryStatusGraphAttribute;
import com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyFlexibleAttributeDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityStatusManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Class contains all SQL related functionality for queries on S88 equipment entities.<br/>
 */
@SuppressWarnings({"PMD.TooManyStaticImports", "PMD.GodClass", "PMD.TooMuchLogging", "PMD.UnnecessaryLocalBeforeReturn",
        "PMD.UnnecessaryConstructor"})
public class EquipmentQuerySQLHelper {

  private static final Log LOGGER = LogFactory.getLog(EquipmentQuerySQLHelper.class);

  // Shared helper that adds the joins to the entity's object state; addStatesRestriction hands
  // every state-restricted statement to it after adding the state name clauses.
  private static final S88EquipmentStateSQLHelper S88_EQUIPMENT_ENTITY_STATE_SQL_HELPER = new S88EquipmentStateSQLHelper.S88EquipmentEntityStateSQLHelper(
      false, false);

  private static final String LIBRARY_PATH = "LibraryHolder/services-s88-impl.jar/";
  // Configuration key for the entity status option. It is read once in the static initializer,
  // with the internal name "Active" as default.
  private static final String APPLICATION_SWITCH_EQUIPMENT_LIST_SELECTION_OPTION = LIBRARY_PATH
      + "showEquipmentListEntitiesStatusOption";

  // Upper bound on identifiers in one IN list. Candidate and relevant identifiers are split into
  // blocks of this size, and one statement runs per block.
  private static final int BLOCK_SIZE = 1000;

  private static final String INNER_JOIN = " INNER JOIN ";

  // Table aliases passed to createSqlStatement and the join calls. The where clauses built later,
  // and the public template clause, refer to these names, so both sides must stay in step.
  private static final String EQM_ENTITY_ALIAS = "EQM";
  private static final String EQUIPMENTPROPERTYTYPE_ALIAS = "PT1";
  private static final String EQUIPMENTPROPERTY_ALIAS = "PROP";
  private static final String EQUIPMENTPROPERTYATTR_ALIAS = "ATTR";
  private static final String EQM_GRAPH_ALIAS = "GRAPH";
  private static final String EQM_GRAPH_ASSIGNMENT_ALIAS = "GRAPH_ASSIGNMENT";
  private static final String EQM_STATE_ALIAS = "GRAPH_STATE";

  // IN-clause lists filled once by the static initializer: state names for the three semantic
  // properties, plus technical types and usages as numbers. addStatesRestriction adds a state
  // clause only when the matching list string is not empty.
  private static final String ACTIVE_STATES;
  private static final String RETIRED_STATES;
  private static final String EDITABLE_STATES;
  private static final String SUPPORTED_PROPERTY_DATATYPES;
  private static final String SUPPORTED_PROPERTY_USAGES;

  // Column positions within the rows of the statement built most recently. Each builder reassigns
  // the ones it adds, and all four builders reassign indexEqmIdent, so the values only fit rows of
  // the last built statement. collectEquipmentEntities converts all property rows before the first
  // status graph statement is built.
  private static int indexEqmIdent;
  private static int indexStringVal;
  private static int indexboolval;
  private static int indexmvval;
  private static int indexlongval;
  private static int indexptypeident;
  private static int indexptypetechdatatype;
  private static int indexattrident;
  private static int indexattrstringval;
  private static int indexattrboolval;
  private static int indexattrlongval;
  private static int indexattrmvval;
  private static int indexattrdateval;
  private static int indexattrdatatype;
  private static int indexGraphIdent;
  private static int indexExpDate;
  private static int indexStateDisplayName;

  // Non-template filter: a null flag counts the same as 0, so entities where the flag was never
  // set are kept. It names the EQM alias, so it only fits statements that alias AT_X_S88Equipment
  // as EQM.
  public static final String WHERE_CLAUSE_NO_TEMPLATE_ENTITIES = "(EQM.X_isTemplate_Y IS NULL OR EQM.X_isTemplate_Y= 0)";

  // Option chosen from configuration. In addStatesRestriction it decides whether only active
  // states, only non-editable states or all non-retired states are kept.
  private static EntitiesStatusOption entitiesStatusOption;

  // Format string with three %s slots: the class identifier (quotes doubled by the caller), then
  // the requirement parameter key twice. It groups by entity identifier and compares the row count
  // with the number of requirement rows whose property type is set. For example, with three such
  // requirement rows and one property per type, an entity holding properties for only two of the
  // types counts 2 and is dropped.
  private static final String SQL_ENTITIES_MATCHING_REQ = " FROM AT_X_EquipmentPropertyReq REQ"
      + " INNER JOIN AT_X_EquipmentPropertyType PT1 ON REQ.X_equipmentPropertyType_64 = PT1.atr_key"
      + " INNER JOIN AT_X_EquipmentPropertyType PT2 ON PT1.atr_key = PT2.atr_key"
      + " INNER JOIN AT_X_EquipmentProperty PROP ON PT2.atr_key = PROP.X_equipmentPropertyType_64"
      + " INNER JOIN AT_X_S88Equipment EQM ON PROP.X_parentEquipment_64 = EQM.atr_key"
      + " INNER JOIN AT_X_S88EquClass2Equipment EQM2CLASS ON EQM2CLASS.X_equipment_64= EQM.atr_key"
      + " INNER JOIN AT_X_S88EquipmentClass ECLASS ON EQM2CLASS.X_equipmentClass_64= ECLASS.atr_key"
      + " WHERE ECLASS.X_identifier_S = '%s' AND REQ.X_equipmentReqParameter_64 = %s"
      + " GROUP BY EQM.X_identifier_S HAVING count(EQM.X_identifier_S) = (SELECT count(*) FROM AT_X_EquipmentPropertyReq"
      + " WHERE AT_X_EquipmentPropertyReq.X_equipmentReqParameter_64 = %s AND"
      + " AT_X_EquipmentPropertyReq.X_equipmentPropertyType_64 is not null)";

  static {
    // Resolves the configured state model by name and derives the three state lists from the
    // semantic properties of its states. This runs once when the class loads, so later changes to
    // the model or configuration are not picked up.
    final String stateModelName = IS88EquipmentEntityStatusManager.FieldHolder.CONFIGURED_FSM_NAME;
    FlexibleStateModel activeFlexibleStateModel = PCContext.getFunctions()
        .getFlexibleStateModelByName(stateModelName);
    ACTIVE_STATES = DataBaseUtility.getElementListForInClause(
        FSMHelper.getStatesWithSemanticProperty(activeFlexibleStateModel, "mes.S88EquipmentStatus.Active").stream()
            .map(state -> state.getName()).collect(Collectors.toList()));
    RETIRED_STATES = DataBaseUtility.getElementListForInClause(
        FSMHelper.getStatesWithSemanticProperty(activeFlexibleStateModel, "mes.statusControlled.Retired").stream()
            .map(state -> state.getName()).collect(Collectors.toList()));
    EDITABLE_STATES = DataBaseUtility.getElementListForInClause(
        FSMHelper.getStatesWithSemanticProperty(activeFlexibleStateModel, "mes.statusControlled.Editable").stream()
            .map(state -> state.getName()).collect(Collectors.toList()));
    // Only these technical types reach property rows, and getPropertyValue has a branch for each
    // of the six.
    SUPPORTED_PROPERTY_DATATYPES = DataBaseUtility.getElementListForInClause(
        Arrays.asList(Long.valueOf(EnumEqmPropertyTechnicalType.BOOLEAN.longValue()),
            Long.valueOf(EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION.longValue()),
            Long.valueOf(EnumEqmPropertyTechnicalType.DECIMAL.longValue()),
            Long.valueOf(EnumEqmPropertyTechnicalType.MEASURED_VALUE.longValue()),
            Long.valueOf(EnumEqmPropertyTechnicalType.STRING.longValue()),
            Long.valueOf(EnumEqmPropertyTechnicalType.DURATION.longValue())));

    // Property types whose usage is neither runtime nor specification are left out of property
    // rows.
    SUPPORTED_PROPERTY_USAGES = DataBaseUtility.getElementListForInClause(
        Arrays.asList(EnumEqmPropertyTypeUsage.RUNTIME.getValue(), EnumEqmPropertyTypeUsage.SPECIFICATION.getValue()));

    // An unknown option string makes create throw, which fails the static initializer and thus the
    // loading of this class. LOGGER is already set at this point because static initializers run
    // in textual order.
    setEntitiesStatusOption(MESConfiguration.getMESConfiguration().getString(
        APPLICATION_SWITCH_EQUIPMENT_LIST_SELECTION_OPTION, EntitiesStatusOption.CHECK_OPTION_ACTIVE.getInternalName(),
        "Specifies which entities should be retrieved for the show equipment list"));
  }

  // Sets the shared option and logs it at debug level; called only from the static initializer.
  private static void setEntitiesStatusOption(final String option) {
    entitiesStatusOption = EntitiesStatusOption.create(option);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("entitiesStatusOption %s", entitiesStatusOption.toString()));
    }
  }

  // Builds a new statement over equipment, their properties and property types, and records each
  // column position in the static index fields. collectPropertyValues and getPropertyValue read
  // those fields. The caller adds the IN clauses for entities and property types.
  private static ISqlStatement getSQLStatementgetForPropertyValues() {
    ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment", EQM_ENTITY_ALIAS,
        "Get property values of approved equipment entityes");

    indexEqmIdent = sqlStatement.addColumn(EQM_ENTITY_ALIAS + ".X_identifier_S");
    indexptypeident = sqlStatement.addColumn(
        EQUIPMENTPROPERTYTYPE_ALIAS + ".X_identifier_S");
    indexptypetechdatatype = sqlStatement.addColumn(
        EQUIPMENTPROPERTYTYPE_ALIAS + ".X_technicalType_I");
    indexStringVal = sqlStatement
        .addColumn(EQUIPMENTPROPERTY_ALIAS + ".X_stringValue_S");
    indexboolval = sqlStatement
        .addColumn(EQUIPMENTPROPERTY_ALIAS + ".X_booleanValue_Y");
    indexlongval = sqlStatement
        .addColumn(EQUIPMENTPROPERTY_ALIAS + ".X_longValue_I");
    indexmvval = sqlStatement
        .addColumn(EQUIPMENTPROPERTY_ALIAS + ".X_measuredValue_V");
    indexattrident = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_identifier_S");
    indexattrstringval = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_stringValue_S");
    indexattrboolval = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_booleanValue_Y");
    indexattrlongval = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_longValue_I");
    indexattrmvval = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_measuredValueValue_V");
    indexattrdateval = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_dateTimeValue_u");
    indexattrdatatype = sqlStatement.addColumn(
        EQUIPMENTPROPERTYATTR_ALIAS + ".X_dataType_I");

    sqlStatement.addInnerJoin(EQM_ENTITY_ALIAS, "AT_X_EquipmentProperty", EQUIPMENTPROPERTY_ALIAS,
        EQUIPMENTPROPERTY_ALIAS + ".X_parentEquipment_64 = " + EQM_ENTITY_ALIAS
            + ".atr_key");
    sqlStatement.addInnerJoin(EQUIPMENTPROPERTY_ALIAS, "AT_X_EquipmentPropertyType", EQUIPMENTPROPERTYTYPE_ALIAS,
        EQUIPMENTPROPERTYTYPE_ALIAS + ".atr_key = " + EQUIPMENTPROPERTY_ALIAS
            + ".X_equipmentPropertyType_64");
    // Left outer join: a property without attributes still gives one row with null attribute
    // columns, while a property with several attributes gives one row per attribute.
    sqlStatement
        .addLeftOuterJoin(EQUIPMENTPROPERTY_ALIAS, "AT_X_EquipmentPropertyAttr", EQUIPMENTPROPERTYATTR_ALIAS,
            EQUIPMENTPROPERTY_ALIAS + ".atr_key = " + EQUIPMENTPROPERTYATTR_ALIAS
                + ".X_equipmentProperty_64");

    // Restricting usage and technical type here means rows only carry types that getPropertyValue
    // converts.
    sqlStatement.addWhereClause(
        "" + EQUIPMENTPROPERTYTYPE_ALIAS + ".X_usage_I in " + SUPPORTED_PROPERTY_USAGES);
    sqlStatement
        .addWhereClause("" + EQUIPMENTPROPERTYTYPE_ALIAS + ".X_technicalType_I in "
            + SUPPORTED_PROPERTY_DATATYPES);

    addStatesRestriction(sqlStatement);

    return sqlStatement;
  }

  // Builds a statement with one row per status graph assignment of an entity, holding the graph
  // identifier, the assignment's expiry date and the display name of its current state. The caller
  // adds the entity and graph IN clauses. Because this reassigns indexEqmIdent, property rows must
  // already be converted when it runs.
  private static ISqlStatement getSQLStatementgetForStatusGraphValues() {
    ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment", EQM_ENTITY_ALIAS,
        "Get status graph values of approved equipment entityes");

    indexEqmIdent = sqlStatement.addColumn(EQM_ENTITY_ALIAS + ".X_identifier_S");
    indexGraphIdent = sqlStatement
        .addColumn(EQM_GRAPH_ALIAS + ".X_identifier_S");
    indexExpDate = sqlStatement.addColumn(
        EQM_GRAPH_ASSIGNMENT_ALIAS + ".X_expiryDate_u");
    indexStateDisplayName = sqlStatement
        .addColumn(EQM_STATE_ALIAS + ".X_displayName_S");

    // All three joins are inner joins. An entity without an assignment of a graph, or an
    // assignment whose current state has no match, gives no row and so no value for that graph's
    // columns.
    sqlStatement.addInnerJoin(EQM_ENTITY_ALIAS, "AT_X_S88StatusGraphAssignment", EQM_GRAPH_ASSIGNMENT_ALIAS,
        EQM_GRAPH_ASSIGNMENT_ALIAS + ".X_equipmentEntity_64 = " + EQM_ENTITY_ALIAS
            + ".atr_key");
    sqlStatement.addInnerJoin(EQM_GRAPH_ASSIGNMENT_ALIAS, "AT_X_S88StatusGraph", EQM_GRAPH_ALIAS, EQM_GRAPH_ALIAS
        + ".atr_key = " + EQM_GRAPH_ASSIGNMENT_ALIAS + ".X_statusGraph_64");
    sqlStatement.addInnerJoin(EQM_GRAPH_ASSIGNMENT_ALIAS, "AT_X_S88StatusGraphState", EQM_STATE_ALIAS, EQM_STATE_ALIAS
        + ".atr_key = " + EQM_GRAPH_ASSIGNMENT_ALIAS + ".X_currentState_64");

    addStatesRestriction(sqlStatement);

    return sqlStatement;
  }

  // Builds the class membership statement, whose only column is the entity identifier, so callers
  // read it as row[0]. The joins go through the class-to-equipment link table by table name. No
  // state or template restriction is added here; the later per-block statement in
  // collectEquipmentEntities applies those.
  private static final ISqlStatement getSQLStatementgetEntitiesOfClass() {
    ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment",
        "Get Equipment Class / Entity mapping");
    indexEqmIdent = sqlStatement.addColumn("X_identifier_S", "AT_X_S88Equipment");
    sqlStatement.addInnerJoin("AT_X_S88EquClass2Equipment", null, "X_equipment_64", null,
        "atr_key", "AT_X_S88Equipment");
    sqlStatement.addInnerJoin("AT_X_S88EquipmentClass", null, "X_equipmentClass_64", null,
        "atr_key", "AT_X_S88EquipmentClass");

    return sqlStatement;
  }

  // Builds the state-restricted statement with the entity identifier as its only column, read as
  // row[0]. The caller adds the identifier IN clause and the template filter.
  private static final ISqlStatement getSQLStatementForRequiredEntities() {
    ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment", EQM_ENTITY_ALIAS,
        "Get Equipment Entities in Required States");
    indexEqmIdent = sqlStatement.addColumn(EQM_ENTITY_ALIAS + ".X_identifier_S");
    addStatesRestriction(sqlStatement);
    return sqlStatement;
  }

  // Adds the where clauses on the state name, then the state joins from the shared state SQL
  // helper. Retired states are excluded whenever any exist. Active also keeps only active states,
  // ReadOnly drops editable states, and All adds nothing more. An empty list adds no clause, so
  // Active with no state marked active keeps every non-retired entity.
  private static void addStatesRestriction(ISqlStatement sqlStatement) {
    if (!StringUtilsEx.isEmpty(RETIRED_STATES)) {
      sqlStatement.addWhereClause("state.state_name", "not in", RETIRED_STATES);
    }
    switch (entitiesStatusOption) {
    case CHECK_OPTION_ACTIVE:
      if (!StringUtilsEx.isEmpty(ACTIVE_STATES)) {
        sqlStatement.addWhereClause("state.state_name", "in", ACTIVE_STATES);
      }
      break;
    case CHECK_OPTION_READONLY:
      if (!StringUtilsEx.isEmpty(EDITABLE_STATES)) {
        sqlStatement.addWhereClause("state.state_name", "not in", EDITABLE_STATES);
      }
      break;
    case CHECK_OPTION_ALL:
      break;
    default:
      // Reached only if a constant is added to the enum without a matching case here.
      throw new MESRuntimeException(entitiesStatusOption + " not handled.");
    }
    S88_EQUIPMENT_ENTITY_STATE_SQL_HELPER.addObjectStateJoinsToSQLStatement(sqlStatement, EQM_ENTITY_ALIAS);
  }


  // Values of the configuration switch, matched by internal name. toString returns that name,
  // which the debug log in setEntitiesStatusOption prints.
  private enum EntitiesStatusOption {
    CHECK_OPTION_ALL("All"), CHECK_OPTION_READONLY("ReadOnly"), CHECK_OPTION_ACTIVE("Active");

    private final String internalName;

    private EntitiesStatusOption(final String internName) {
      internalName = internName;
    }

    private String getInternalName() {
      return internalName;
    }

    @Override
    public String toString() {
      return getInternalName();
    }

    /**
     * Exact, case-sensitive match on the internal name. For example, "ReadOnly" selects
     * CHECK_OPTION_READONLY, while "readonly" throws.
     */
    private static EntitiesStatusOption create(String name) {
      for (EntitiesStatusOption o : EntitiesStatusOption.values()) {
        if (o.getInternalName().equals(name)) {
          return o;
        }
      }
      throw new MESRuntimeException(String.format("Illegal option '%s' selected", name));
    }
  }

  /**
   * Instantiates a new equipment query SQL helper.
   */
  private EquipmentQuerySQLHelper() {
    // Throws so that even a reflective instantiation fails; every member is static.
    throw new UnsupportedOperationException();
  }

  /**
   * Adds infos about the equipment entities used for the equipment query execution and sorting.
   *
   * @param eqmClassIdentifier the equipment class identifier
   * @param eqmReqParameterKey the equipment requirement key we use for our query
   * @return a map with a list of {@link EquipmentQueryColumnValue} instances for each equipment entity of the given
   * equipment class
   *
   */
  public static Map<String, List<EquipmentQueryColumnValue>> collectEquipmentEntities(
      final String eqmClassIdentifier, final long eqmReqParameterKey,
      final List<EquipmentQueryColumnDefinition> columnDefinitions, boolean hasPropertyRequirements) {

    logStart(eqmClassIdentifier, eqmReqParameterKey, columnDefinitions);

    // Keyed by entity identifier. Every relevant entity is put in with an empty list first, so
    // entities without any sorting value still appear in the result.
    final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues = new HashMap<>();

    // The timer covers collecting only; sorting is timed separately once this block has closed.
    try (AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility("Collecting data", LOGGER,
        Level.DEBUG)) {

      // Candidates are split so that each state query gets an IN list of at most BLOCK_SIZE
      // identifiers. An empty candidate list gives no blocks, so no query runs and the result is
      // empty.
      List<List<String>> entitiesMatchingRequirementsBlocks = splitListIntoBlocks(
          collectEquipmentEntitiesMatchingRequirements(eqmClassIdentifier, eqmReqParameterKey, hasPropertyRequirements),
          BLOCK_SIZE).collect(Collectors.toList());

      final List<String> allRelevantEqmIdentifiers = new ArrayList<>();

      // Each block keeps only entities in the required states that are not templates. Block
      // results are appended in block order.
      for (List<String> block : entitiesMatchingRequirementsBlocks) {
        allRelevantEqmIdentifiers.addAll(getEquipmentEntitiesInRequiredStatesExcludeTemplates(block));
      }

      for (final String eqmIdentifier : allRelevantEqmIdentifiers) {
        final List<EquipmentQueryColumnValue> columnValues = new ArrayList<>();
        eqmColumnValues.put(eqmIdentifier, columnValues);
      }

      // These blocks are subList views of allRelevantEqmIdentifiers, which is not modified after
      // this point.
      List<List<String>> eqmIdentifiersBlocks = splitListIntoBlocks(allRelevantEqmIdentifiers, BLOCK_SIZE)
          .collect(Collectors.toList());
      // Get all equipment property values in column definitions which are marked as
      // relevant for sorting
      final Set<String> eqmPropertyIdentifiers = columnDefinitions.stream()
          .filter(x -> EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE == x.getPropertyKind()
              && EnumSortingOrder.NOSORTING != x.getSortingOrder())
          .map(EquipmentQueryColumnDefinition::getPropertyIdentifier).collect(Collectors.toSet());

      // Property values are fetched only for sorting columns. All blocks are read before
      // collectPropertyValues runs, while the index fields still belong to the property statement.
      if (!eqmPropertyIdentifiers.isEmpty()) {
        List<String[]> propertyValues = new ArrayList<>();

        for (List<String> block : eqmIdentifiersBlocks) {
          propertyValues.addAll(getEquipmentEntityPropertyValues(block, eqmPropertyIdentifiers));
        }
        collectPropertyValues(columnDefinitions, eqmColumnValues, propertyValues);
      }
      // Get all status graphs in column definitions which are marked as relevant for sorting
      final Set<String> graphIdentifiers = columnDefinitions.stream()
          .filter(x -> EquipmentQueryPropertyKind.STATUS_GRAPH == x.getPropertyKind()
              && EnumSortingOrder.NOSORTING != x.getSortingOrder())
          .map(EquipmentQueryColumnDefinition::getPropertyIdentifier).collect(Collectors.toSet());

      // This comes after the property rows are converted, because building the status graph
      // statement reassigns indexEqmIdent.
      if (!graphIdentifiers.isEmpty()) {
        List<String[]> statusGraphValues = new ArrayList<>();

        for (List<String> block : eqmIdentifiersBlocks) {
          statusGraphValues.addAll(getStatusGraphPropertyValues(block, graphIdentifiers));
        }
        collectStatusGraphValues(columnDefinitions, eqmColumnValues, statusGraphValues);
      }
    }
    // sort data due to column definitions order
    return sortEquipmentEntities(eqmColumnValues);
  }

  // Orders the collected map by the sorting columns, with debug logs of the data before and after
  // and a timer around the sort itself.
  private static Map<String, List<EquipmentQueryColumnValue>> sortEquipmentEntities(
      final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues) {

    logBeforeSorting(eqmColumnValues);

    final Map<String, List<EquipmentQueryColumnValue>> result;

    try (AutoTimeMeasurementUtility ignored = new AutoTimeMeasurementUtility("Sorting row data", LOGGER, Level.DEBUG)) {
      result = sortColumnValues(eqmColumnValues);
    }

    logAfterSorting(result);

    return result;
  }

  private static void logAfterSorting(final Map<String, List<EquipmentQueryColumnValue>> sortedMap) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Sorted equipment entities result:");
      sortedMap.entrySet().forEach(LOGGER::debug);
    }
  }

  private static void logBeforeSorting(final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Equipment entities data before sorting:");
      eqmColumnValues.entrySet().forEach(LOGGER::debug);
    }
  }

  private static void logStart(final String eqmClassIdentifier, final long eqmReqParameterKey,
      final List<EquipmentQueryColumnDefinition> columnDefinitions) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Collecting equipment data for sorting for entity " + eqmClassIdentifier
          + " and equipment requirement key " + eqmReqParameterKey);
      LOGGER.debug("Column definitions:");
      columnDefinitions.forEach(LOGGER::debug);
    }
  }

  // Returns candidate identifiers of the class. With property requirements, these are the entities
  // that have a property for each required property type, per SQL_ENTITIES_MATCHING_REQ; without
  // them, every entity of the class. Neither path filters by state or template flag.
  private static List<String> collectEquipmentEntitiesMatchingRequirements(final String eqmClassIdentifier,
      final long eqmReqParameterKey, boolean hasPropertyRequirements) {

    List<String> entitiesMatchingRequirements;
    if (hasPropertyRequirements) {
      // The class identifier has its quotes doubled because it sits inside a quoted literal; the
      // requirement key fills both remaining slots.
      final String matchingEqmQuery = String.format(SQL_ENTITIES_MATCHING_REQ, escapeQuotes(eqmClassIdentifier),
          eqmReqParameterKey, eqmReqParameterKey);
      entitiesMatchingRequirements = new FastLaneReader()
          .executeQueryUnformatted(new ColumnDescriptor[] { new ColumnDescriptor(
              EQM_ENTITY_ALIAS + ".X_identifier_S") }, false, matchingEqmQuery)
          .stream().map(row -> row[0]).collect(Collectors.toList());

    } else {
      entitiesMatchingRequirements = getEntitiesOfClass(eqmClassIdentifier).stream().map(row -> row[0])
          .collect(Collectors.toList());
    }
    return entitiesMatchingRequirements;
  }

  // Converts status graph rows into column values. All status graph columns are checked, but rows
  // only exist for graphs of sorting columns. A row adds one value per column whose property
  // identifier equals its graph, so a status column and an expiry date column on the same graph
  // each get a value from the same row.
  private static void collectStatusGraphValues(final List<EquipmentQueryColumnDefinition> columnDefinitions,
      final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues, final List<String[]> eqmStatusGraphValues) {
    final Set<EquipmentQueryColumnDefinition> statusGraphColDefs = columnDefinitions.stream()
        .filter(x -> EquipmentQueryPropertyKind.STATUS_GRAPH.equals(x.getPropertyKind())).collect(Collectors.toSet());

    for (final String[] line : eqmStatusGraphValues) {
      // Positions set by getSQLStatementgetForStatusGraphValues, which must be the last statement
      // built.
      final String eqmIdentifier = line[indexEqmIdent];
      final String graphIdentifier = line[indexGraphIdent];
      final String stateName = line[indexStateDisplayName];
      final String expDate = line[indexExpDate];

      for (final EquipmentQueryColumnDefinition statusGraphColDef : statusGraphColDefs) {
        if (statusGraphColDef.getPropertyIdentifier().equals(graphIdentifier)) {
          addStatusGraphColumnValue(eqmColumnValues, eqmIdentifier, stateName, expDate, statusGraphColDef);
        }
      }
    }
  }

  // Builds the value the column's attribute asks for: the current state's display name for the
  // status attribute, or the expiry date as Time for the expiry attribute, which is null when the
  // date is empty. Any other attribute throws.
  private static void addStatusGraphColumnValue(final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues,
      final String eqmIdentifier, final String stateName, final String expDate,
      final EquipmentQueryColumnDefinition statusGraphColDef) {

    final EquipmentQueryColumnValue statusGraphColumnValue;
    final String propertyAttribute = statusGraphColDef.getPropertyAttribute();
    Time time = null;

    if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_STATUS.getAttribute().equals(propertyAttribute)) {
      statusGraphColumnValue = new EquipmentQueryColumnValue(statusGraphColDef, stateName);
    } else if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE.getAttribute()
        .equals(propertyAttribute)) {

      if (!StringUtilsEx.isEmpty(expDate)) {
        time = new Time(expDate);
      }
      statusGraphColumnValue = new EquipmentQueryColumnValue(statusGraphColDef, time);
    } else {
      throw new MESRuntimeException("Unsupported status graph attribute: " + propertyAttribute);
    }

    // Appends to the entity's list, creating the list if the entity has no entry yet.
    if (eqmColumnValues.get(eqmIdentifier) != null) {
      eqmColumnValues.get(eqmIdentifier).add(statusGraphColumnValue);
    } else {
      final List<EquipmentQueryColumnValue> columnValues = new ArrayList<>();
      columnValues.add(statusGraphColumnValue);
      eqmColumnValues.put(eqmIdentifier, columnValues);
    }
  }

  /**
   * Collects data from the given database records and adds them to the given eqmColumnValues.
   *
   * @param columnDefinitions the {@link EquipmentQueryColumnDefinition} instances of the current query execution
   * @param eqmColumnValues a list with all {@link EquipmentQueryColumnValue} instances
   * @param eqmPropertyValues the database records to collect the information from
   * @return the method result (which is eqmColumnValues)
   */
  private static Map<String, List<EquipmentQueryColumnValue>> collectPropertyValues(
      final List<EquipmentQueryColumnDefinition> columnDefinitions,
      final Map<String, List<EquipmentQueryColumnValue>> eqmColumnValues, final List<String[]> eqmPropertyValues) {

    // Tracks, per entity, the columns already filled. When several columns share one property type
    // and attribute, each row fills the next unused one in column order, and a row with no unused
    // matching column is skipped. For example, two such columns and three matching rows for one
    // entity fill both columns and drop the third row.
    final MultiSet<String, EquipmentQueryColumnDefinition> colDefMultiset = new MultiSet<>();

    for (final String[] line : eqmPropertyValues) {
      final String eqmIdentifier = line[indexEqmIdent];
      final String propertyTypeIdentifier = line[indexptypeident];
      final String propertyAttrIdentifier = line[indexattrident]; // might be null

      // The stored number is mapped through the choice list to an element, then to the enum. An
      // unknown number throws in getPropertyTechnicalDataType.
      final IMESChoiceElement dataTypeTechnical = getPropertyTechnicalDataType(Short.valueOf(line[indexptypetechdatatype]));

      final EnumEqmPropertyTechnicalType dataTypeTechnicalEnum = EnumEqmPropertyTechnicalType
          .valueOf(dataTypeTechnical);

      IMESChoiceElement dataTypeAttrib = null;

      // Only flexible attribute properties read the attribute data type, which picks the attribute
      // value column in getPropertyValue.
      if (EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION.equals(dataTypeTechnicalEnum)) {
        dataTypeAttrib = getFlexibleAttributeDataType(Short.valueOf(line[indexattrdatatype]));
      }

      // The value is converted before the column lookup, so a row whose type cannot be converted
      // throws even if no column would take it.
      final Object propertyValue = getPropertyValue(line, dataTypeTechnical, dataTypeTechnicalEnum, dataTypeAttrib);

      final EquipmentQueryColumnDefinition columnDefinitionOfProperty = getColumnDefinitionOfProperty(
          columnDefinitions, colDefMultiset.get(eqmIdentifier), propertyTypeIdentifier, propertyAttrIdentifier);

      if (columnDefinitionOfProperty == null) {
        continue;
      }

      colDefMultiset.add(eqmIdentifier, columnDefinitionOfProperty);

      final EquipmentQueryColumnValue propertyColumnValue = new EquipmentQueryColumnValue(columnDefinitionOfProperty,
          propertyValue, dataTypeTechnicalEnum, dataTypeAttrib);

      if (eqmColumnValues.get(eqmIdentifier) != null) {
        eqmColumnValues.get(eqmIdentifier).add(propertyColumnValue);
      } else {
        final List<EquipmentQueryColumnValue> columnValues = new ArrayList<>();
        columnValues.add(propertyColumnValue);
        eqmColumnValues.put(eqmIdentifier, columnValues);
      }
    }

    return eqmColumnValues;
  }

  // Reads the value column that matches the technical type, or, for flexible attributes, the
  // attribute's data type. Booleans are true for any text other than "0". Decimal and measured
  // values both read the measured value column, durations and longs are parsed as Long, and dates
  // become Time. In the other branches a null column gives null.
  private static Object getPropertyValue(String[] equipmentPropertyValue,
      final IMESChoiceElement propertyValueTechnicalDataType,
      final EnumEqmPropertyTechnicalType propertyValueTechnicalDataTypeEnum,
      IMESChoiceElement propertyValueAttributeDataType) {
    final Object propertyValue;

    if (EnumEqmPropertyTechnicalType.BOOLEAN.equals(propertyValueTechnicalDataTypeEnum)) {
      propertyValue = !"0".equals(equipmentPropertyValue[indexboolval]);
    } else if (EnumEqmPropertyTechnicalType.DECIMAL.equals(propertyValueTechnicalDataTypeEnum)) {
      propertyValue = equipmentPropertyValue[indexmvval] != null
          ? MeasuredValueUtilities.createMV(equipmentPropertyValue[indexmvval]) : null;
    } else if (EnumEqmPropertyTechnicalType.MEASURED_VALUE.equals(propertyValueTechnicalDataTypeEnum)) {
      propertyValue = equipmentPropertyValue[indexmvval] != null
          ? MeasuredValueUtilities.createMV(equipmentPropertyValue[indexmvval]) : null;
    } else if (EnumEqmPropertyTechnicalType.STRING.equals(propertyValueTechnicalDataTypeEnum)) {
      propertyValue = equipmentPropertyValue[indexStringVal] != null ? equipmentPropertyValue[indexStringVal] : null;
    } else if (EnumEqmPropertyTechnicalType.DURATION.equals(propertyValueTechnicalDataTypeEnum)) {
      propertyValue = equipmentPropertyValue[indexlongval] != null
          ? Long.valueOf(equipmentPropertyValue[indexlongval]) : null;
    } else if (EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION
        .equals(propertyValueTechnicalDataTypeEnum) && propertyValueAttributeDataType != null) {
      if (propertyValueAttributeDataType.equals(EnumEqmPropertyFlexibleAttributeDataType.BOOLEAN)) {
        propertyValue = !"0".equals(equipmentPropertyValue[indexattrboolval]);
      } else if (propertyValueAttributeDataType.equals(EnumEqmPropertyFlexibleAttributeDataType.DATE_TIME)) {
        propertyValue = equipmentPropertyValue[indexattrdateval] != null
            ? new Time(equipmentPropertyValue[indexattrdateval]) : null;
      } else if (propertyValueAttributeDataType.equals(EnumEqmPropertyFlexibleAttributeDataType.DURATION)) {
        propertyValue = equipmentPropertyValue[indexattrlongval] != null
            ? Long.valueOf(equipmentPropertyValue[indexattrlongval]) : null;
      } else if (propertyValueAttributeDataType.equals(EnumEqmPropertyFlexibleAttributeDataType.LONG)) {
        propertyValue = equipmentPropertyValue[indexattrlongval] != null
            ? Long.valueOf(equipmentPropertyValue[indexattrlongval]) : null;
      } else if (propertyValueAttributeDataType
          .equals(EnumEqmPropertyFlexibleAttributeDataType.MEASURED_VALUE)) {
        propertyValue = equipmentPropertyValue[indexattrmvval] != null
            ? MeasuredValueUtilities.createMV(equipmentPropertyValue[indexattrmvval]) : null;
      } else if (propertyValueAttributeDataType.equals(EnumEqmPropertyFlexibleAttributeDataType.STRING)) {
        propertyValue = equipmentPropertyValue[indexattrstringval] != null
            ? equipmentPropertyValue[indexattrstringval] : null;
      } else {
        throw new MESRuntimeException(
            "Unsupported flexible attribute datatype: " + propertyValueAttributeDataType.getMeaning());
      }
    } else {
      throw new MESRuntimeException(
          "Unsupported technical datatype: " + propertyValueTechnicalDataType.getMeaning());
    }
    return propertyValue;
  }

  // Sorts the entries with EquipmentQueryRowComparator and copies them into a LinkedHashMap, whose
  // iteration order is then the sorted order. Collections.sort is stable, so entries the
  // comparator treats as equal keep their order from the input map.
  private static Map<String, List<EquipmentQueryColumnValue>> sortColumnValues(
      Map<String, List<EquipmentQueryColumnValue>> columnValues) {
    List<Map.Entry<String, List<EquipmentQueryColumnValue>>> list = new LinkedList<>(columnValues.entrySet());

    // Comparator comparing the columnValues
    Collections.sort(list, EquipmentQueryRowComparator.INSTANCE);

    Map<String, List<EquipmentQueryColumnValue>> sortedList = new LinkedHashMap<>();

    for (Map.Entry<String, List<EquipmentQueryColumnValue>> entity : list) {
      sortedList.put(entity.getKey(), entity.getValue());
    }
    return sortedList;
  }

  /*
   * Returns the column definition (if any) in columnDefinitions which corresponds to the given propertyTypeIdent and
   * propertyAttrIdent and is not part of usedColDefs.
   */
  private static EquipmentQueryColumnDefinition getColumnDefinitionOfProperty(
      final List<EquipmentQueryColumnDefinition> columnDefinitions,
      final Collection<EquipmentQueryColumnDefinition> usedColDefs, final String propertyTypeIdent,
      final String propertyAttrIdent) {
    // Returns the first match in column order, and only equipment property columns take part. Both
    // attributes go through defaultString before the comparison, so a column without attribute
    // pairs with a row whose attribute is null.
    for (final EquipmentQueryColumnDefinition colDef : columnDefinitions) {
      if (EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.equals(colDef.getPropertyKind())) {
        if (!usedColDefs.contains(colDef) && colDef.getPropertyIdentifier().equals(propertyTypeIdent)
            && StringUtilsEx.defaultString(colDef.getPropertyAttribute())
                .equals(StringUtilsEx.defaultString(propertyAttrIdent))) {
          return colDef;
        }
      }
    }
    return null;
  }

  // Maps the stored attribute data type number to its choice element; a number missing from the
  // list throws instead of returning null.
  private static IMESChoiceElement getFlexibleAttributeDataType(short flexAttrDataType) {
    IMESChoiceElement result = MESChoiceListHelper
        .getChoiceElement("EqmFlexibleAttrDataType", Long.valueOf(flexAttrDataType));
    if (result == null) {
      throw new MESRuntimeException("Unsupported datatype for flexible attribute property type: " + flexAttrDataType);
    }
    return result;
  }

  // Same lookup for the technical type number, using the technical property type choice list.
  private static IMESChoiceElement getPropertyTechnicalDataType(short propTechnicalType) {
    IMESChoiceElement result = MESChoiceListHelper
        .getChoiceElement("TechnicalEquipmentPropertyType", Long.valueOf(propTechnicalType));
    if (result == null) {
      throw new MESRuntimeException("Unsupported datatype for technical property type: " + propTechnicalType);
    }
    return result;
  }

  /**
   * Generates all the equipment property values of the property types defined in the list of column definitions for the
   * given equipments.
   *
   * @param entityIdentifiers the equipments to filter for
   * @param propertyIdentifiers the property identifiers of property types to filter for
   * @return the generated list with all equipment property records
   */
  private static List<String[]> getEquipmentEntityPropertyValues(final List<String> entityIdentifiers,
      final Set<String> propertyIdentifiers) {
    final String entityIdentifiersFastlaneString = getIdentifiersAsDataBaseString(entityIdentifiers);
    final String propertyIdentifiersFastlaneString = getIdentifiersAsDataBaseString(propertyIdentifiers);

    // A new statement per block, which also resets the index fields that collectPropertyValues
    // later reads.
    final ISqlStatement sqlStatement = getSQLStatementgetForPropertyValues();

    sqlStatement.addWhereClause(EQM_ENTITY_ALIAS + ".X_identifier_S", "in",
        entityIdentifiersFastlaneString);
    sqlStatement.addWhereClause(
        EQUIPMENTPROPERTYTYPE_ALIAS + ".X_identifier_S", "in",
        propertyIdentifiersFastlaneString);

    return sqlStatement.execute();
  }

  /**
   * Generates all the status graph values of the status graphs in the list of column definitions for the given
   * equipments.
   *
   * @param entityIdentifiers the equipments to filter for
   * @param graphIdentifiers the status graph identifiers of status graphs to filter for
   * @return the generated list with all status graph records
   */
  private static List<String[]> getStatusGraphPropertyValues(final List<String> entityIdentifiers,
      final Set<String> graphIdentifiers) {

    final String entityIdentifiersFastlaneString = getIdentifiersAsDataBaseString(entityIdentifiers);
    final String graphIdentifiersFastlaneString = getIdentifiersAsDataBaseString(graphIdentifiers);

    final ISqlStatement sqlStatement = getSQLStatementgetForStatusGraphValues();

    sqlStatement.addWhereClause(EQM_ENTITY_ALIAS + ".X_identifier_S", "in",
        entityIdentifiersFastlaneString);
    sqlStatement.addWhereClause(EQM_GRAPH_ALIAS + ".X_identifier_S", "in",
        graphIdentifiersFastlaneString);

    return sqlStatement.execute();
  }

  /**
   * Generates a list with entities of a given equipment class
   *
   * @param classIdentifier the identifier of the equipment class
   * @return a list with entities of the given equipment class
   */
  private static List<String[]> getEntitiesOfClass(String classIdentifier) {
    // The class identifier has its quotes doubled before being inlined as a literal.
    final ISqlStatement sqlStatement = getSQLStatementgetEntitiesOfClass();
    sqlStatement
        .addWhereClause("AT_X_S88EquipmentClass.X_identifier_S = '" + escapeQuotes(classIdentifier)
            + "'");
    return sqlStatement.execute();
  }

  // Keeps those of the given identifiers whose entity passes the state restriction and is not a
  // template.
  private static List<String> getEquipmentEntitiesInRequiredStatesExcludeTemplates(
      final List<String> entityIdentifiers) {

    final String entityIdentifiersFastlaneString = getIdentifiersAsDataBaseString(entityIdentifiers);

    final ISqlStatement sqlStatement = getSQLStatementForRequiredEntities();

    sqlStatement.addWhereClause(EQM_ENTITY_ALIAS + ".X_identifier_S", "in",
        entityIdentifiersFastlaneString);
    sqlStatement.addWhereClause(WHERE_CLAUSE_NO_TEMPLATE_ENTITIES);
    List<String[]> executedStatementResult = sqlStatement.execute();
    return executedStatementResult.stream().map(row -> row[0]).collect(Collectors.toList());
  }

  // Joins the converted identifiers into a parenthesized IN list: two identifiers give "(", the
  // first, ", ", the second and ")". An empty collection would give "()", and
  // collectEquipmentEntities never passes one, because it skips empty sets and splitting yields no
  // empty blocks.
  private static String getIdentifiersAsDataBaseString(Collection<String> identifiers) {
    String join = identifiers.stream().map(DataBaseUtility::convertToDbStringConstant)
        .collect(Collectors.joining(", "));
    return "(" + join + ")";
  }

  /*
   * Doubles single quotes so the value can be embedded in a quoted SQL string literal.
   */
  private static String escapeQuotes(final String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Splits a list into partitions/blocks.
   *
   * @param <T> the type of the elements of the list
   * @param source the list to be splitted
   * @param length the maximum length of the partitions
   * @return a list of partitions (lists)
   */
  private static <T> Stream<List<T>> splitListIntoBlocks(final List<T> source, final int length) {
    // length is the divisor below, so zero or a negative value is rejected.
    if (length <= 0) {
      throw new IllegalArgumentException("length = " + length);
    }
    final int size = source.size();
    // An empty source gives no blocks rather than one empty block.
    if (size <= 0) {
      return Stream.empty();
    }
    // For example, size 2500 with length 1000 gives fullChunks = 2499 / 1000 = 2, so the blocks
    // are [0,1000), [1000,2000) and [2000,2500). Size 1000 gives fullChunks 0 and a single block
    // of 1000. The last block takes the remainder, and every block is a subList view of source.
    final int fullChunks = (size - 1) / length;
    return IntStream.range(0, fullChunks + 1).mapToObj(
        n -> source.subList(n * length, n == fullChunks ? size : (n + 1) * length));
  }
}
