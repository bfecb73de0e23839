/*
 * Loads the links between equipment classes and equipment entities in one query. Each row feeds
 * lookups in both directions, records the entity's style class, and supplies tile styling for each
 * style class. createSqlStatement must run before initializeContextData, because it records the
 * column positions that are later read from each result row. Subclasses can add conditions through
 * configureSqlStatement. Whether archived classes and entities are filtered out is decided from
 * the master controller's settings when the data is loaded, and destruct empties all lookups.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.BasicProxyStylingAttributes;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class EqmProxyContextClassEntityMapping implements ISimplePerspectiveSpecificEqmProxyContextMapping, IDestructible {

  /** The logger for this class. */
  private static final Log LOGGER = LogFactory.getLog(EqmProxyContextClassEntityMapping.class);
  /** index in list of selected columns */
  private int equipmentEntityKeyColumnIdx;
  /** index in list of selected columns */
  private int equipmentClassKeyColumnIdx;
  /** index in list of selected columns */
  private int styleClassColumnIdx;
  /** index in list of selected columns */
  private int equipmentEntityNameColumnIdx;
  /** index in list of selected columns */
  private int equipmentClassNameColumnIdx;
  /** index in list of selected columns */
  private int styleClassBGColorIdx;
  /** index in list of selected columns */
  private int styleClassFGColorIdx;
  /** index in list of selected columns */
  private int styleClassIconNameIdx;

  /**
   * Maps a class key to the names of its entities; a class with several entities collects one name
   * per row.
   */
  private final MultiMap<Long, String> entitiesForClassesMap = new MultiMap<Long, String>();
  /**
   * Maps an entity key to the names of its classes, filled from the same rows as the reverse map
   * above.
   */
  private final MultiMap<Long, String> classesForEntitiesMap = new MultiMap<Long, String>();
  /** Visual styling for entities: entity key --> class identifier */
  private final Map<Long, String> styleClassForEntityMap = new HashMap<Long, String>();
  /** Visual styling for classes: class identifier --> styling attributes */
  private final Map<String, BasicProxyStylingAttributes> styleClassAttributesMap = new HashMap<String, BasicProxyStylingAttributes>();

  /**
   * Final so every perspective selects the same columns; the stored indexes only fit a statement
   * built here.
   */
  @Override
  public final ISqlStatement createSqlStatement() {
    final ISqlStatement sqlStatement =
      SqlStatementFactory.createSqlStatement("AT_X_S88EquClass2Equipment", "Get Equipment Class / Entity mapping");
    this.equipmentEntityKeyColumnIdx = sqlStatement.addColumn("X_equipment_64");
    this.equipmentClassKeyColumnIdx = sqlStatement.addColumn("X_equipmentClass_64");
    this.styleClassColumnIdx = sqlStatement.addColumn("X_isStyleClassOfEntity_Y");
    this.equipmentEntityNameColumnIdx = sqlStatement.addColumn("X_identifier_S", "AT_X_S88Equipment");
    // The left outer joins fetch the entity and class identifiers by matching the link's keys
    // against atr_key.
    sqlStatement.addLeftOuterJoin("AT_X_S88Equipment", null, "X_equipment_64", null, "atr_key", "AT_X_S88Equipment");
    this.equipmentClassNameColumnIdx = sqlStatement.addColumn("X_identifier_S", "AT_X_S88EquipmentClass");
    sqlStatement.addLeftOuterJoin("AT_X_S88EquipmentClass", null, "X_equipmentClass_64", null, "atr_key", "AT_X_S88EquipmentClass");
    this.styleClassBGColorIdx = sqlStatement.addColumn("X_tileColor_I");
    this.styleClassFGColorIdx = sqlStatement.addColumn("X_tileTextColor_I");
    this.styleClassIconNameIdx = sqlStatement.addColumn("X_tileIcon_S");

    // The archived filters below qualify state_name with ecstate and eestate, so these prefixes
    // and those filter strings must be changed together.
    EquipmentClassDataHandler.addEquipmentClassObjectStateJoinsToSQLStatementWithAliasPrefix(sqlStatement, "ec");
    AbstractEquipmentEntityDataHandler.addEquipmentEntityObjectStateJoinsToSQLStatementWithAliasPrefix(sqlStatement, "ee");

    return sqlStatement;
  }

  @Override
  public void initializeContextData(final ISqlStatement sqlStatement) {
    initializeClassEntityMappings(sqlStatement);
  }

  private void initializeClassEntityMappings(final ISqlStatement sqlStatement) {
    // Each archived filter is added only when the controller hides that object type.
    final boolean hideClasses = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_CLASS);
    String sCondition = null;
    if (hideClasses) {
      sCondition = "ecstate.state_name <> 'Archived'";
    }
    final boolean hideEntities = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_ENTITY);
    String ecCondition = null;
    if (hideEntities) {
      ecCondition = "eestate.state_name <> 'Archived'";
    }
    // With both types hidden the result is (ecstate.state_name <> 'Archived' AND
    // eestate.state_name <> 'Archived'); with neither hidden it stays null.
    String where;
    if (sCondition != null && ecCondition != null) {
      where = "(" + sCondition + " AND " + ecCondition + ")";
    } else if (sCondition != null) {
      where = sCondition;
    } else if (ecCondition != null) {
      where = ecCondition;
    } else {
      where = null;
    }

    final List<String[]> queryResult = sqlStatement.executeWithWhere(where);

    LOGGER.debug("--- class entitiy mapping: " + queryResult.size() + " results.");
    for (final String[] result : queryResult) {
      final String equipmentEntityKeyString = result[equipmentEntityKeyColumnIdx];
      final String equipmentClassKeyString = result[equipmentClassKeyColumnIdx];
      final String equipmentEntityName = result[equipmentEntityNameColumnIdx];
      final String equipmentClassName = result[equipmentClassNameColumnIdx];
      final String styleClassString = result[styleClassColumnIdx];

      // Both keys must be present and numeric; Long.parseLong throws NumberFormatException on an
      // empty or non-numeric value, which propagates out of this method.
      final long equipmentEntityKey = Long.parseLong(equipmentEntityKeyString);
      final long equipmentClassKey = Long.parseLong(equipmentClassKeyString);

      boolean isStyleClass = false;
      // Only a numeric 1 marks this row's class as the entity's style class; an empty column or
      // any other number leaves the flag false.
      if (!StringUtils.isEmpty(styleClassString)) {
        final long styleClassLong = Long.parseLong(styleClassString);
        if (styleClassLong == Long.valueOf(1)) {
          isStyleClass = true;
        }
      }

      this.entitiesForClassesMap.add(equipmentClassKey, equipmentEntityName);

      this.classesForEntitiesMap.add(equipmentEntityKey, equipmentClassName);
      // For each entity we have exactly one visual styling class. Hence this leads to an one-to-one mapping.
      if (isStyleClass) {
        // If several rows flag the same entity, the row read last wins.
        this.styleClassForEntityMap.put(equipmentEntityKey, equipmentClassName);

        // Styling is built once per class name, from the first flagged row read for it; later rows
        // of that class are not read for colors.
        if (!this.styleClassAttributesMap.containsKey(equipmentClassName)) {
          // collect visual styling ...
          final String bgColorStr = result[styleClassBGColorIdx];
          final String fgColorStr = result[styleClassFGColorIdx];
          final String iconName = result[styleClassIconNameIdx];

          Color bgColor = null;
          Color fgColor = null;
          // If the background color fails to decode, both colors stay null; if only the foreground
          // fails, the background is kept. The attributes are stored either way.
          try {
            bgColor = AbstractEquipmentDataHandler.calculateColor(EquipmentClassDataHandler.DEFAULT_CLASS_BACKGROUND_COLOR, bgColorStr);
            fgColor = AbstractEquipmentDataHandler.calculateColor(AbstractMasterDataHandler.DEFAULT_FONT_COLOR, fgColorStr);
          } catch (final NumberFormatException ex) {
            LOGGER.warn("problem when decoding style colors of class " + equipmentClassName);
          }
          final BasicProxyStylingAttributes stylingAttributes = new BasicProxyStylingAttributes(-1L, null, bgColor, fgColor, iconName);

          this.styleClassAttributesMap.put(equipmentClassName, stylingAttributes);
        }
      }
    } // for

  }

  /**
   * These getters return the internal maps themselves, so callers see later changes, and destruct
   * empties what they hold.
   */
  MultiMap<Long, String> getEntitiesForClasses() {
    return entitiesForClassesMap;
  }

  MultiMap<Long, String> getClassesForEntities() {
    return classesForEntitiesMap;
  }

  public Map<Long, String> getStyleClassForEntity() {
    return styleClassForEntityMap;
  }

  /**
   * Returns null for a class name that no loaded entity uses as its style class.
   */
  public BasicProxyStylingAttributes getStyleClassAttributes(final String styleClassName) {
    return this.styleClassAttributesMap.get(styleClassName);
  }

  @Override
  public void destruct() {
    // Clears the loaded data only; the column indexes stay as recorded.
    this.entitiesForClassesMap.clear();
    this.classesForEntitiesMap.clear();
    this.styleClassForEntityMap.clear();
    this.styleClassAttributesMap.clear();
  }

  @Override
  public boolean wasDestructed() {
    return false;
  }

}
