/*
 * Loads the equipment entities with their parent and template keys in one query and derives name
 * lookups from them. These lookups cover the children of each parent, the direct parent of each
 * entity, all ancestors above the direct parent, and the template each entity was generated from.
 * Rows are first gathered as key-to-key maps and translated to names only after the whole result
 * is read, because a parent or template row may come after the rows that refer to it.
 * createSqlStatement must run before initializeContextData so that the column indexes are set.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class EqmProxyContextEntityEntityMapping implements ISimplePerspectiveSpecificEqmProxyContextMapping, IDestructible {

  /** index in list of selected columns */
  private int entityKeyColumn;
  /** index in list of selected columns */
  private int parentEntityKeyColumn;
  /** index in list of selected columns */
  private int entityNameColumn;
  /** index in list of selected columns */
  private int templateEntityColumn;

  private final MultiMap<Long, String> childEntities = new MultiMap<Long, String>();
  private final Map<Long, String> parentEntities = new HashMap<Long, String>();
  /**
   * Holds only ancestors above the direct parent; an entity whose parent has no parent of its own
   * gets no entry.
   */
  private final MultiMap<Long, String> indirectParentEntities = new MultiMap<Long, String>();
  private Map<Long, String> generatedFromTemplateEntities = new HashMap<Long, String>();

  @Override
  public final ISqlStatement createSqlStatement() {
    final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment", "ee", "Get Equipment Entity / Entity mapping");
    this.entityKeyColumn = sqlStatement.addColumn("atr_key", "ee");
    this.parentEntityKeyColumn = sqlStatement.addColumn("X_parentEntity_64", "ee");
    this.entityNameColumn = sqlStatement.addColumn("X_identifier_S", "ee");
    this.templateEntityColumn = sqlStatement.addColumn("X_templateEntity_64", "ee");

    // The archived filter in initializeEntityEntityMappings names state_name without a qualifier
    // and relies on the state join added here.
    AbstractEquipmentEntityDataHandler.addEquipmentEntityObjectStateJoinsToSQLStatement(sqlStatement, "ee");

    return sqlStatement;
  }

  @Override
  public void initializeContextData(final ISqlStatement sqlStatement) {
    initializeEntityEntityMappings(sqlStatement);
  }

  private void initializeEntityEntityMappings(final ISqlStatement sqlStatement) {
    final Map<Long, String> entityKeyNameMapping = new HashMap<Long, String>();
    final Map<Long, Long> parentEntityKeyMapping = new HashMap<Long, Long>();
    final MultiMap<Long, Long> childEntityKeyMapping = new MultiMap<Long, Long>();
    final Map<Long, Long> templateEntityKeyMapping = new HashMap<Long, Long>();

    // Archived entities are left out only when the controller hides them; otherwise the where
    // stays null.
    final boolean hideEntities = MDTEditorMasterController.getInstance().isHideArchivedObjects(EquipmentObjectType.EQM_ENTITY);
    String where = null;
    if (hideEntities) {
      where = "state_name <> 'Archived'";
    }
    final List<String[]> queryResult = sqlStatement.executeWithWhere(where);

    for (final String[] result : queryResult) {
      final String entityKeyString = result[entityKeyColumn];
      final String entityName = result[entityNameColumn];
      final String parentKeyString = result[parentEntityKeyColumn];

      final long entityKey = Long.parseLong(entityKeyString);
      // -1 stands for no parent. Since only keys above 0 are linked, an empty, zero or negative
      // parent column gives no parent.
      long parentEntityKey = -1;
      if (!StringUtils.isEmpty(parentKeyString)) {
        parentEntityKey = Long.parseLong(parentKeyString);
      }

      entityKeyNameMapping.put(entityKey, entityName);
      if (parentEntityKey > 0) {
        parentEntityKeyMapping.put(entityKey, parentEntityKey);
        childEntityKeyMapping.add(parentEntityKey, entityKey);
      }

      // Template keys follow the same rule: only a positive key records a template.
      String sTemplateEntityKey = result[this.templateEntityColumn];
      if (!StringUtils.isEmpty(sTemplateEntityKey)) {
        final long templateEntityKey = Long.parseLong(sTemplateEntityKey);
        if (templateEntityKey > 0) {
          templateEntityKeyMapping.put(entityKey, templateEntityKey);
        }
      }
    }

    // translate parent and child key mappings to names
    for (final Map.Entry<Long, Long> entry : parentEntityKeyMapping.entrySet()) {
      final Long parentKey = entry.getValue();
      // A parent whose own row was not loaded, for example because it is archived and hidden, is
      // stored with a null name.
      this.parentEntities.put(entry.getKey(), entityKeyNameMapping.get(parentKey));
    }
    // Child keys all come from loaded rows, so each child name is known; the parent is kept as a
    // key and need not be a loaded row.
    for (final Long key : childEntityKeyMapping.keySet()) {
      for (final Long childKey : childEntityKeyMapping.get(key)) {
        this.childEntities.add(key, entityKeyNameMapping.get(childKey));
      }
    }

    // determine indirect parents
    for (final Map.Entry<Long, Long> entry : parentEntityKeyMapping.entrySet()) {
      // Example: with C under B and B under A, the walk for C starts at B, adds A and stops, so C
      // gets [A]; B gets nothing, because A has no parent.
      final Long entityKeyToStartWith = entry.getKey();
      final List<Long> parentsOfEntity = new ArrayList<Long>();
      this.collectAllParents(entry.getValue(), parentEntityKeyMapping, parentsOfEntity);
      for (final Long parentKey : parentsOfEntity) {
        this.indirectParentEntities.add(entityKeyToStartWith, entityKeyNameMapping.get(parentKey));
      }
    }

    // translate entity to template entity key mapping to names
    for (final Map.Entry<Long, Long> entry : templateEntityKeyMapping.entrySet()) {
      final Long templateEntityKey = entry.getValue();
      // The name is null when the template entity was not among the loaded rows.
      this.generatedFromTemplateEntities.put(entry.getKey(), entityKeyNameMapping.get(templateEntityKey));
    }

  }

  /**
   * Recursively collects the keys of all parents of the given entity.
   *
   * @param parentEntity the entity key to start with
   * @param parentEntityKeyMapping mapping: entity key --&gt; parent entity key
   * @param parentsOfEntity receives the collected parent keys
   */
  private void collectAllParents(final Long parentEntity, final Map<Long, Long> parentEntityKeyMapping, final List<Long> parentsOfEntity) {
    // Ends at the first key without a parent entry, so ancestors are listed nearest first. The
    // parent keys are assumed to form no cycle, since a cycle would recurse until the stack
    // overflows.
    if (parentEntityKeyMapping.containsKey(parentEntity)) {
      final long nextParentEntity = parentEntityKeyMapping.get(parentEntity);
      parentsOfEntity.add(nextParentEntity);
      this.collectAllParents(nextParentEntity, parentEntityKeyMapping, parentsOfEntity);
    }
  }

  /**
   * @return Mapping: parent entity key --&gt; names of the child entities of this parent
   */
  MultiMap<Long, String> getChildEntitiesForEntities() {
    // Returns the internal map itself, as the other getters below do, so destruct also empties
    // what callers hold.
    return this.childEntities;
  }

  /**
   * @return Mapping: entity key --&gt; name of the direct parent entity
   */
  Map<Long, String> getParentEntityForEntities() {
    return this.parentEntities;
  }

  /**
   * @return Mapping: entity --&gt; indirect (multi-level) parent entity for the keyed entity
   */
  MultiMap<Long, String> getIndirectParentEntitiesForEntities() {
    return this.indirectParentEntities;
  }

  /**
   * @return Mapping: entity --&gt; template entity for the keyed entity
   */
  Map<Long, String> getTemplateEntityForEntities() {
    return this.generatedFromTemplateEntities;
  }

  /**
   * Clears all four name maps; the key-to-key maps exist only during the load.
   */
  @Override
  public void destruct() {
    this.childEntities.clear();
    this.parentEntities.clear();
    this.indirectParentEntities.clear();
    this.generatedFromTemplateEntities.clear();
  }

  @Override
  public boolean wasDestructed() {
    return false;
  }

}
