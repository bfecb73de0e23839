/*
 * Loads, per context, which equipment property types each equipment class and each equipment
 * entity carries, and which properties are flagged to appear on tiles together with their display
 * description. createSqlStatements must run first: it builds four SQL statements and records, in
 * static fields, the row index each selected column lands at. initializeContextData then runs each
 * statement, optionally excluding archived classes or entities, and parses the string rows into
 * four key-to-keys multimaps plus one map from property key to description. Subclasses may add
 * conditions to the protected statement fields between these steps, the package-private getters
 * expose the filled maps, and destruct empties them.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Base implementation of {@link IComplexPerspectiveSpecificEqmProxyContextMapping} that loads the equipment
 * properties of classes and entities and the properties displayed on tiles.
 */
public abstract class EqmProxyContextProperties
    implements IComplexPerspectiveSpecificEqmProxyContextMapping, IDestructible
{
  // ///////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  // ///////////////////////////////////////////////////////////////////////////////////////////////
  private static final Log LOGGER = LogFactory.getLog(EqmProxyContextProperties.class);

  /**
   * see {@link #createSqlStatements()}
   */
  protected ISqlStatement equipmentPropertyNamesForEntitiesStatement;

  /**
   * see {@link #initializePropertyNamesForEntitiesStatement()}
   */
  private static int propertyNamesForEntitiesParentEquipmentClassKeyColumn;

  /**
   * see {@link #initializePropertyNamesForEntitiesStatement()}
   */
  private static int propertyNamesForEntitiesPropertyTypeKeyColumn;

  /**
   * see {@link #createSqlStatements()}
   */
  protected ISqlStatement equipmentPropertyNamesForClassesStatement;

  /**
   * see {@link #initializePropertyNamesForClassesStatement()}
   */
  private static int propertyNamesForClassesParentEquipmentClassKeyColumn;

  /**
   * see {@link #initializePropertyNamesForClassesStatement()}
   */
  private static int propertyNamesForClassesPropertyTypeKeyColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  protected ISqlStatement visibleClassPropertiesStatement;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesEquipmentPropertyKeyColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesParentEquipmentClassKeyColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesPropertyTypeKeyColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesPropertyTypeIdentifierColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesPropertyTypeClassColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesUICategoryColumn;

  /**
   * see {@link #initializeVisibleClassPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesUIPositionColumn;

  /**
   * Row index of the X_uiInternalValues_S column in the visible class properties statement, set by
   * initializeVisibleClassPropertyiesSqlStatement; like the other index fields it is static, so
   * whichever instance builds its statements last sets the value that every instance reads.
   */
  private static int visibleClassPropertiesUIInternalValuesColumn;

  /**
   * see {@link #createSqlStatements()}
   */
  protected ISqlStatement visibleEntityPropertiesStatement;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesEquipmentPropertyKeyColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleClassPropertiesParentEquipmentEntityKeyColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesPropertyTypeKeyColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesPropertyTypeIdentifierColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesPropertyTypeClassColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesUICategoryColumn;

  /**
   * see {@link #initializeVisibleEntityPropertyiesSqlStatement()}
   */
  private static int visibleEntityPropertiesUIPositionColumn;

  /**
   * Row index of the X_uiInternalValues_S column in the visible entity properties statement, set
   * by initializeVisibleEntityPropertyiesSqlStatement and read when each entity tile description
   * is built.
   */
  private static int visibleEntityPropertiesUIInternalValuesColumn;

  /**
   * The Mapping between EquipmentClassKeys and the EquipmentPropertyTypes of their Properties.
   * <p>
   * Key: equipmentClassKey <br>
   * Value: EquipmentPropertyTypeKeys
   */
  private final MultiMap<Long, Long> propertiesPropertyTypesForClasses = new MultiMap<>();

  /**
   * The Mapping between EquipmentEntityKeys and the EquipmentPropertyTypes of their Properties.
   * <p>
   * Key: equipmentEntityKey <br>
   * Value: EquipmentPropertyTypeKeys
   */
  private final MultiMap<Long, Long> propertiesPropertyTypesForEntities = new MultiMap<>();

  /**
   * All EquipmentProperties mapped to the Description of the EquipmentProperty which are flagged to be
   * displayed on the entity tile.
   * <p>
   * Flagged to be displayed means the class property's X_uiDisplayOnTile_Y equals 1
   * <p>
   * Key: equipmentPropertyKey <br>
   * Value: EqmAssignedObjectDescription <br>
   */
  private final Map<Long, EqmAssignedObjectDescription> propertiesDisplayedOnTiles = new HashMap<>();

  /**
   * The Mapping between EquipmentClassKeys and their EquipmentProperties that are flagged to be displayed
   * on the entity tile.
   * <p>
   * Flagged to be displayed means the class property's X_uiDisplayOnTile_Y equals 1
   * <p>
   * Key: equipmentClassKey <br>
   * Value: EquipmentPropertyKeys <br>
   */
  private final MultiMap<Long, Long> propertiesDisplayedOnTilesForClasses = new MultiMap<>();

  /**
   * The Mapping between Entity Keys and their EquipmentProperties that are flagged to be displayed
   * on the entity tile.
   * <p>
   * Flagged to be displayed means the class property's X_uiDisplayOnTile_Y equals 1
   * <p>
   * Key: entityKey <br>
   * Value: EquipmentPropertyKeys <br>
   */
  private final MultiMap<Long, Long> propertiesDisplayedOnTilesForEntities = new MultiMap<>();

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Implementation
  /////////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void createSqlStatements()
  {
    // The four builders only assign statement fields and static column indices and read nothing
    // from each other, so their order here does not matter; all of them must have run before
    // initializeContextData executes the statements, which would otherwise meet null fields.
    initializePropertyNamesForClassesStatement();
    initializePropertyNamesForEntitiesStatement();
    initializeVisibleClassPropertyiesSqlStatement();
    initializeVisibleEntityPropertyiesSqlStatement();
  }

  /**
   * Creates the statement reading the property types of all properties assigned to equipment entities.
   */
  protected void initializePropertyNamesForEntitiesStatement()
  {
    // Each addColumn call returns the position that column takes in every result row, which is why
    // the returned index is stored and later used to pick values out of the String arrays.
    equipmentPropertyNamesForEntitiesStatement = SqlStatementFactory.createSqlStatement("AT_X_EquipmentProperty",
                                                                                        "Get Equipment Property Names for Entities");
    // Despite the field name, this column holds the owning entity's key, and it becomes the key of
    // propertiesPropertyTypesForEntities.
    propertyNamesForEntitiesParentEquipmentClassKeyColumn = equipmentPropertyNamesForEntitiesStatement.addColumn("X_parentEquipment_64");
    propertyNamesForEntitiesPropertyTypeKeyColumn = equipmentPropertyNamesForEntitiesStatement.addColumn("X_equipmentPropertyType_64");

    // Only properties that have a parent entity are wanted; a null parent would also make
    // Long.parseLong fail while the rows are processed.
    equipmentPropertyNamesForEntitiesStatement.addWhereClause("X_parentEquipment_64",
                                                              "is not",
                                                              "null");

    // The inner join keeps only properties whose X_parentEquipment_64 matches an existing
    // AT_X_S88Equipment row.
    equipmentPropertyNamesForEntitiesStatement.addInnerJoin("AT_X_S88Equipment",
                                                            "X_parentEquipment_64",
                                                            "AT_X_S88Equipment.atr_key");

    // Adds the same object state joins the entity data handler uses, before the statement is
    // executed with the optional entity state condition.
    AbstractEquipmentEntityDataHandler.addEquipmentEntityObjectStateJoinsToSQLStatement(equipmentPropertyNamesForEntitiesStatement);
  }

  /**
   * Creates the statement reading the property types of all properties assigned to equipment classes.
   */
  protected void initializePropertyNamesForClassesStatement()
  {
    // Mirrors the entity statement, keyed by X_parentEquipmentClass_64 and joined to
    // AT_X_S88EquipmentClass instead.
    equipmentPropertyNamesForClassesStatement = SqlStatementFactory.createSqlStatement("AT_X_EquipmentProperty",
                                                                                       "Get Equipment Property Names for Classes");
    propertyNamesForClassesParentEquipmentClassKeyColumn = equipmentPropertyNamesForClassesStatement.addColumn("X_parentEquipmentClass_64");
    propertyNamesForClassesPropertyTypeKeyColumn = equipmentPropertyNamesForClassesStatement.addColumn("X_equipmentPropertyType_64");

    // Keeps only properties that have a parent class, so parsing that key later does not meet
    // null.
    equipmentPropertyNamesForClassesStatement.addWhereClause("X_parentEquipmentClass_64",
                                                             "is not",
                                                             "null");

    equipmentPropertyNamesForClassesStatement.addInnerJoin("AT_X_S88EquipmentClass",
                                                           "X_parentEquipmentClass_64",
                                                           "AT_X_S88EquipmentClass.atr_key");

    // Adds the class object state joins, used together with the class state condition at
    // execution.
    EquipmentClassDataHandler.addEquipmentClassObjectStateJoinsToSQLStatement(equipmentPropertyNamesForClassesStatement);
  }

  /**
   * Creates the statement reading the entity properties whose style class property is displayed on the tile.
   */
  protected void initializeVisibleEntityPropertyiesSqlStatement()
  {
    // Four FROM entries with aliases: EP is the entity property, CP a class property from the same
    // table, LNK the class-to-entity link and EE the entity; the type table EPT comes in through
    // the inner join below, which is why two columns are taken from EPT.
    visibleEntityPropertiesStatement = SqlStatementFactory.createSqlStatement(new String[]
    {
        "AT_X_EquipmentProperty",
        "AT_X_EquipmentProperty",
        "AT_X_S88EquClass2Equipment",
        "AT_X_S88Equipment"
    },
                                                                              new String[]
                                                                              {
                                                                                  "EP",
                                                                                  "CP",
                                                                                  "LNK",
                                                                                  "EE"
                                                                              },
                                                                              "Get visible Equipment Entity Properties");
    visibleEntityPropertiesEquipmentPropertyKeyColumn = visibleEntityPropertiesStatement.addColumn("atr_key",
                                                                                                   "EP");
    // The index for the parent entity key goes into
    // visibleClassPropertiesParentEquipmentEntityKeyColumn, the field read when entity rows are
    // processed.
    visibleClassPropertiesParentEquipmentEntityKeyColumn = visibleEntityPropertiesStatement.addColumn("X_parentEquipment_64",
                                                                                                     "EP");
    visibleEntityPropertiesPropertyTypeKeyColumn = visibleEntityPropertiesStatement.addColumn("X_equipmentPropertyType_64",
                                                                                              "EP");
    visibleEntityPropertiesUICategoryColumn = visibleEntityPropertiesStatement.addColumn("X_uiCategory_S",
                                                                                         "EP");
    visibleEntityPropertiesUIPositionColumn = visibleEntityPropertiesStatement.addColumn("X_uiPosition_I",
                                                                                         "EP");
    visibleEntityPropertiesUIInternalValuesColumn = visibleEntityPropertiesStatement.addColumn("X_uiInternalValues_S",
                                                                                               "EP");
    visibleEntityPropertiesPropertyTypeIdentifierColumn = visibleEntityPropertiesStatement.addColumn("X_identifier_S",
                                                                                                     "EPT");
    visibleEntityPropertiesPropertyTypeClassColumn = visibleEntityPropertiesStatement.addColumn("X_className_S",
                                                                                                "EPT");

    // These clauses tie the tables together: EE is EP's parent entity, LNK links that entity to
    // CP's class as its style class, and CP is flagged for tile display and has EP's property
    // type. Example: entity 7 is linked to class 3 with X_isStyleClassOfEntity_Y = 1, class 3 owns
    // a property of type 11 with X_uiDisplayOnTile_Y = 1, so entity 7's own property of type 11,
    // key 42, is returned.
    visibleEntityPropertiesStatement.addWhereClause("EP.X_parentEquipment_64",
                                                    "is not",
                                                    "null");
    visibleEntityPropertiesStatement.addWhereClause("EE.atr_key",
                                                    "=",
                                                    "EP.X_parentEquipment_64");
    // the entity property must be associated with its equipment class
    visibleEntityPropertiesStatement.addWhereClause("LNK.X_equipment_64",
                                                    "=",
                                                    "EP.X_parentEquipment_64");
    // Binds the link's class to the class that owns CP, so CP is looked up only on classes linked
    // to this entity.
    visibleEntityPropertiesStatement.addWhereClause("LNK.X_equipmentClass_64",
                                                    "=",
                                                    "CP.X_parentEquipmentClass_64");
    // Only the style class link counts; other classes linked to the entity do not make its
    // properties visible even when their properties are flagged.
    visibleEntityPropertiesStatement.addWhereClause("LNK.X_isStyleClassOfEntity_Y",
                                                    "=",
                                                    "1");
    // The flag is read from the class property CP; the entity property EP's own
    // X_uiDisplayOnTile_Y is not consulted.
    visibleEntityPropertiesStatement.addWhereClause("CP.X_uiDisplayOnTile_Y",
                                                    "=",
                                                    "1");
    // Matching on property type pairs each entity property with its counterpart on the style
    // class; without it every flagged class property would pair with every property of the entity.
    visibleEntityPropertiesStatement.addWhereClause("EP.X_equipmentPropertyType_64",
                                                    "=",
                                                    "CP.X_equipmentPropertyType_64");
    // the entity property must be associated with the same equipment entity as the association
    visibleEntityPropertiesStatement.addWhereClause("EE.atr_key",
                                                    "=",
                                                    "LNK.X_equipment_64");

    // Adds AT_X_EquipmentPropertyType as EPT, matched on the entity property's type key, to supply
    // the identifier and class name columns.
    visibleEntityPropertiesStatement.addInnerJoin("EP",
                                                  "AT_X_EquipmentPropertyType",
                                                  "EPT",
                                                  "X_equipmentPropertyType_64",
                                                  "EP",
                                                  "atr_key",
                                                  "EPT");

    // The state joins attach to alias EE, so the entity state condition at execution applies to
    // the property's parent entity.
    AbstractEquipmentEntityDataHandler.addEquipmentEntityObjectStateJoinsToSQLStatement(visibleEntityPropertiesStatement,
                                                                                        "EE");
  }

  /**
   * Creates the statement reading the class properties that are displayed on the tile.
   */
  protected void initializeVisibleClassPropertyiesSqlStatement()
  {
    // Two FROM entries: CP is the class property and EC its owning class; the type table CPT is
    // added by the inner join below.
    visibleClassPropertiesStatement = SqlStatementFactory.createSqlStatement(new String[]
    {
        "AT_X_EquipmentProperty",
        "AT_X_S88EquipmentClass"
    },
                                                                             new String[]
                                                                             {
                                                                                 "CP",
                                                                                 "EC"
                                                                             },
                                                                             "Get visible Equipment Class Properties");
    // Column order matches the entity statement's; all values come from CP except identifier and
    // class name, which come from CPT.
    visibleClassPropertiesEquipmentPropertyKeyColumn = visibleClassPropertiesStatement.addColumn("atr_key",
                                                                                                 "CP");
    visibleClassPropertiesParentEquipmentClassKeyColumn = visibleClassPropertiesStatement.addColumn("X_parentEquipmentClass_64",
                                                                                                   "CP");
    visibleClassPropertiesPropertyTypeKeyColumn = visibleClassPropertiesStatement.addColumn("X_equipmentPropertyType_64",
                                                                                            "CP");
    visibleClassPropertiesUICategoryColumn = visibleClassPropertiesStatement.addColumn("X_uiCategory_S",
                                                                                       "CP");
    visibleClassPropertiesUIPositionColumn = visibleClassPropertiesStatement.addColumn("X_uiPosition_I",
                                                                                       "CP");
    visibleClassPropertiesUIInternalValuesColumn = visibleClassPropertiesStatement.addColumn("X_uiInternalValues_S",
                                                                                             "CP");
    visibleClassPropertiesPropertyTypeIdentifierColumn = visibleClassPropertiesStatement.addColumn("X_identifier_S",
                                                                                                   "CPT");
    visibleClassPropertiesPropertyTypeClassColumn = visibleClassPropertiesStatement.addColumn("X_className_S",
                                                                                              "CPT");

    // Ties each class property to its owning class row, which the class state joins are attached
    // to.
    visibleClassPropertiesStatement.addWhereClause("EC.atr_key",
                                                   "=",
                                                   "CP.X_parentEquipmentClass_64");
    // Rules out properties without a class parent, whose key could not be parsed later.
    visibleClassPropertiesStatement.addWhereClause("CP.X_parentEquipmentClass_64",
                                                   "is not",
                                                   "null");
    // Only flagged class properties are returned, so unflagged ones never reach
    // propertiesDisplayedOnTilesForClasses or the description map.
    visibleClassPropertiesStatement.addWhereClause("CP.X_uiDisplayOnTile_Y",
                                                   "=",
                                                   "1");

    // Adds AT_X_EquipmentPropertyType as CPT, matched on the class property's type key, supplying
    // identifier and class name.
    visibleClassPropertiesStatement.addInnerJoin("CP",
                                                 "AT_X_EquipmentPropertyType",
                                                 "CPT",
                                                 "X_equipmentPropertyType_64",
                                                 "CP",
                                                 "atr_key",
                                                 "CPT");

    // The class state joins attach to EC, the owning class.
    EquipmentClassDataHandler.addEquipmentClassObjectStateJoinsToSQLStatement(visibleClassPropertiesStatement,
                                                                              "EC");
  }

  /**
   * Context data is filled only here; the statements are executed as they stand at that point,
   * including any conditions a subclass added after creating them.
   */
  @Override
  public void initializeContextData()
  {
    initializePropertyMappings();
  }

  /**
   * Executes all statements and fills the property mappings, optionally hiding archived objects.
   */
  private void initializePropertyMappings()
  {
    // Class and entity settings are read separately from the master controller, so archived
    // classes can be hidden while archived entities stay visible, or the reverse.
    boolean hideClassesWithContextStatePatternCriterion = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_CLASS);
    // Stays null when archived classes are shown; the same value is passed to both class
    // statements, so they filter alike.
    String stateConditionForClassesInStatement = null;
    if (hideClassesWithContextStatePatternCriterion)
    {
      stateConditionForClassesInStatement = "state_name <> 'Archived'";
    }

    boolean hideEntitiesWithContextStatePatternCriterion = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_ENTITY);
    // Passed to both entity statements, so the entity property-type mapping and the entity tile
    // mapping use the same state filter.
    String stateConditionForEntitiesInStatement = null;
    if (hideEntitiesWithContextStatePatternCriterion)
    {
      stateConditionForEntitiesInStatement = "state_name <> 'Archived'";
    }

    List<String[]> classProperties;
    // Execution and result processing are wrapped in separate try-with-resources blocks, each
    // given LOGGER at DEBUG level, so each measurement covers only its own block and ends when
    // that block closes.
    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Executing EQUIPMENT_PROPERTY_NAMES_FOR_CLASSES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Execute the EQUIPMENT_PROPERTY_NAMES_FOR_CLASSES_STATEMENT
      classProperties = equipmentPropertyNamesForClassesStatement.executeWithWhere(stateConditionForClassesInStatement);
    }

    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Processing result of EQUIPMENT_PROPERTY_NAMES_FOR_CLASSES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Each row adds one class key to property type key pair; nothing is cleared first, so only
      // destruct empties the multimap between loads. Example: rows with class 3 and types 11 and
      // 12 leave class 3 mapped to types 11 and 12.
      for (String[] row : classProperties)
      {
        final String _parentEquipmentClass = row[propertyNamesForClassesParentEquipmentClassKeyColumn];
        // Long.parseLong throws NumberFormatException for a null or non-numeric cell, which aborts
        // the whole load.
        final long _propertyTypeKey = Long.parseLong(row[propertyNamesForClassesPropertyTypeKeyColumn]);
        final long _parentEquipmentClassKey = Long.parseLong(_parentEquipmentClass);
        propertiesPropertyTypesForClasses.add(_parentEquipmentClassKey,
                                              _propertyTypeKey);
      }
    }

    List<String[]> entityProperties;
    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Executing EQUIPMENT_PROPERTY_NAMES_FOR_ENTITIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Execute the EQUIPMENT_PROPERTY_NAMES_FOR_ENTITIES_STATEMENT
      entityProperties = equipmentPropertyNamesForEntitiesStatement.executeWithWhere(stateConditionForEntitiesInStatement);
    }

    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Processing result of EQUIPMENT_PROPERTY_NAMES_FOR_ENTITIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Same pairing as for classes, but the key read here comes from X_parentEquipment_64, the
      // entity the property belongs to, and fills propertiesPropertyTypesForEntities.
      for (String[] row : entityProperties)
      {
        final String _parentEquipmentClass = row[propertyNamesForEntitiesParentEquipmentClassKeyColumn];
        final long _propertyTypeKey = Long.parseLong(row[propertyNamesForEntitiesPropertyTypeKeyColumn]);

        final long _parentEquipmentClassKey = Long.parseLong(_parentEquipmentClass);
        propertiesPropertyTypesForEntities.add(_parentEquipmentClassKey,
                                               _propertyTypeKey);
      }
    }

    List<String[]> visibleClassProperties;
    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Executing VISIBLE_CLASS_PROPERTIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Execute the VISIBLE_CLASS_PROPERTIES_STATEMENT
      visibleClassProperties = visibleClassPropertiesStatement.executeWithWhere(stateConditionForClassesInStatement);
    }

    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Processing result of VISIBLE_CLASS_PROPERTIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Each visible class property row feeds two structures: the class key to property key
      // multimap and the property key to description map shared with entity rows.
      for (String[] row : visibleClassProperties)
      {
        final long _equiPropKey = Long.parseLong(row[visibleClassPropertiesEquipmentPropertyKeyColumn]);
        final long _parentEquiClassKey = Long.parseLong(row[visibleClassPropertiesParentEquipmentClassKeyColumn]);
        final long _propertyTypeKey = Long.parseLong(row[visibleClassPropertiesPropertyTypeKeyColumn]);
        final String _propertyTypeIdentifier = row[visibleClassPropertiesPropertyTypeIdentifierColumn];
        final String _propertyTypeClass = row[visibleClassPropertiesPropertyTypeClassColumn];
        // X_uiPosition_I arrives as a string and is parsed with Integer.parseInt below, so a null
        // or non-integer position throws NumberFormatException and stops the load.
        final String _uiPosition = row[visibleClassPropertiesUIPositionColumn];
        final String _uiCategory = row[visibleClassPropertiesUICategoryColumn];
        final String _uiInternalValues = row[visibleClassPropertiesUIInternalValuesColumn];

        // Parse the uiPosition
        final int _uiPosition_I = Integer.parseInt(_uiPosition);

        // Populate the mapping...
        propertiesDisplayedOnTilesForClasses.add(_parentEquiClassKey,
                                                 _equiPropKey);

        // Create EAOD and save it...
        final EqmAssignedObjectDescription _eaod = new EqmAssignedObjectDescription(_propertyTypeIdentifier,
                                                                                    _propertyTypeClass,
                                                                                    _uiCategory,
                                                                                    _uiPosition_I,
                                                                                    _uiInternalValues,
                                                                                    _propertyTypeKey);
        // Keyed by property key only, so class and entity rows share one map and a key already
        // present is replaced by the later put.
        propertiesDisplayedOnTiles.put(_equiPropKey,
                                       _eaod);
      }
    }

    List<String[]> visibleEntityProperties;
    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Executing VISIBLE_ENTITY_PROPERTIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Execute the VISIBLE_ENTITY_PROPERTIES_STATEMENT
      visibleEntityProperties = visibleEntityPropertiesStatement.executeWithWhere(stateConditionForEntitiesInStatement);
    }

    try (AutoTimeMeasurementUtility aTM = new AutoTimeMeasurementUtility("Processing result of VISIBLE_ENTITY_PROPERTIES_STATEMENT",
                                                                         LOGGER,
                                                                         Level.DEBUG,
                                                                         TimeUnit.MILLISECONDS,
                                                                         TimeUnit.SECONDS))
    {
      // Example: a row with EP key 42, parent entity 7 and type 11 adds 7 to 42 in
      // propertiesDisplayedOnTilesForEntities and stores for 42 a description built from type 11's
      // identifier and class name.
      for (String[] row : visibleEntityProperties)
      {
        final long _equiPropKey = Long.parseLong(row[visibleEntityPropertiesEquipmentPropertyKeyColumn]);
        // The parent entity index is read from
        // visibleClassPropertiesParentEquipmentEntityKeyColumn, which
        // initializeVisibleEntityPropertyiesSqlStatement sets on the entity statement.
        final long _parentEquiEntityKey = Long.parseLong(row[visibleClassPropertiesParentEquipmentEntityKeyColumn]);
        final long _propertyTypeKey = Long.parseLong(row[visibleEntityPropertiesPropertyTypeKeyColumn]);
        final String _propertyTypeIdentifier = row[visibleEntityPropertiesPropertyTypeIdentifierColumn];
        final String _propertyTypeClass = row[visibleEntityPropertiesPropertyTypeClassColumn];
        final String _uiPosition = row[visibleEntityPropertiesUIPositionColumn];
        final String _uiCategory = row[visibleEntityPropertiesUICategoryColumn];
        final String _uiInternalValues = row[visibleEntityPropertiesUIInternalValuesColumn];

        // Parse the uiPosition
        final int _uiPosition_I = Integer.parseInt(_uiPosition);

        // Populate the mapping...
        propertiesDisplayedOnTilesForEntities.add(_parentEquiEntityKey,
                                                  _equiPropKey);

        // Create EAOD and save it...
        final EqmAssignedObjectDescription _eaod = new EqmAssignedObjectDescription(_propertyTypeIdentifier,
                                                                                    _propertyTypeClass,
                                                                                    _uiCategory,
                                                                                    _uiPosition_I,
                                                                                    _uiInternalValues,
                                                                                    _propertyTypeKey);
        // Entity rows are processed after class rows, so if a property key appeared in both
        // results the entity description would replace the class one.
        propertiesDisplayedOnTiles.put(_equiPropKey,
                                       _eaod);
      }
    }
  }

  /**
   * @return {@link #propertiesPropertyTypesForClasses}
   */
  MultiMap<Long, Long> getPropertiesPropertyTypesForClasses()
  {
    // Returns the field itself rather than a copy, so callers see entries added by later loads and
    // lose them after destruct; the same holds for the other getters.
    return propertiesPropertyTypesForClasses;
  }

  /**
   * @return {@link #propertiesPropertyTypesForEntities}
   */
  MultiMap<Long, Long> getPropertiesPropertyTypesForEntities()
  {
    // Keyed by entity key, as read from X_parentEquipment_64.
    return propertiesPropertyTypesForEntities;
  }

  /**
   * @return {@link #propertiesDisplayedOnTilesForClasses}
   */
  MultiMap<Long, Long> getPropertiesDisplayedOnTilesForClasses()
  {
    // The values are property keys that can be passed to getPropertyDisplayedOnTile.
    return propertiesDisplayedOnTilesForClasses;
  }

  /**
   * @return {@link #propertiesDisplayedOnTilesForEntities}
   */
  MultiMap<Long, Long> getPropertiesDisplayedOnTilesForEntities()
  {
    return propertiesDisplayedOnTilesForEntities;
  }

  /**
   * @param propertyKey key of the equipment property
   * @return EqmAssignedObjectDescription of property
   */
  EqmAssignedObjectDescription getPropertyDisplayedOnTile(final long propertyKey)
  {
    // Returns null for a key that is not flagged for tile display or not loaded yet, as
    // HashMap.get does for absent keys.
    return propertiesDisplayedOnTiles.get(propertyKey);
  }

  // /////////////////////////////////////////////////////////////////////////////////////////////////
  // IDestructible
  // /////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void destruct()
  {
    // Empties all five mappings; the statements and the static column indices are left as they
    // are.
    propertiesPropertyTypesForClasses.clear();
    propertiesPropertyTypesForEntities.clear();
    propertiesDisplayedOnTiles.clear();
    propertiesDisplayedOnTilesForClasses.clear();
    propertiesDisplayedOnTilesForEntities.clear();
  }

  /**
   * Returns false in every case, whether or not destruct has run.
   */
  @Override
  public boolean wasDestructed()
  {
    return false;
  }
}
