/*
 * Builds extra SQL where-clauses that keep retired objects out of the universe data read through
 * the inherited reader methods. Both public entry points compute an optional exclusion clause and
 * put it ahead of the caller's clauses before delegating to the inherited overload. The clause
 * depends on the table config. A finite-state-machine state column yields a NOT IN restriction
 * over the names of all states in the retired category. A library entity without such a column is
 * filtered on its building block status column. One shared instance is handed out by getInstance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class UniverseDataReaderForObjectsWithRetiredState extends UniverseDataReader
{
  /**
   * Created eagerly when the class loads; the constructor stays protected so subclasses can still
   * be built.
   */
  private static final UniverseDataReaderForObjectsWithRetiredState SINGLETON_INSTANCE =
    new UniverseDataReaderForObjectsWithRetiredState();

  public static UniverseDataReaderForObjectsWithRetiredState getInstance()
  {
    return SINGLETON_INSTANCE;
  }

  protected UniverseDataReaderForObjectsWithRetiredState()
  {
    super();
  }

  public List<List<Object>> getObjectData(UniverseObject p_universeObject, long p_objectKey,
    boolean p_excludeRetiredStates, String... p_additionalWhereClauses)
  {
    // The exclusion clause is null when exclusion is off or not applicable; it goes in front of
    // the caller's clauses via prependToArray.
    String exclusionOfRetiredStates = buildExcludeRetiredStates(p_universeObject, p_excludeRetiredStates);
    return getObjectData(p_universeObject, p_objectKey, CollectionUtility.prependToArray(p_additionalWhereClauses,
      exclusionOfRetiredStates));
  }

  public List<List<Object>> getData(UniverseObject p_universeObject, boolean p_excludeRetiredStates,
    String... p_additionalWhereClauses)
  {
    String exclusionOfRetiredStates = buildExcludeRetiredStates(p_universeObject, p_excludeRetiredStates);
    return getData(p_universeObject, CollectionUtility.prependToArray(p_additionalWhereClauses,
      exclusionOfRetiredStates));
  }

  /**
   * Returns null when exclusion is off, or when the table has no FSM state column and its bean
   * class is not a library entity. Throws when a library entity has neither kind of status column.
   * An FSM state column takes precedence over the X_bbStatus_I column.
   */
  private String buildExcludeRetiredStates(UniverseObject p_universeObject, boolean p_excludeRetiredStates)
  {
    if (!p_excludeRetiredStates)
    {
      return null;
    }
    DBTableConfig tableConfig = new DBTableConfig(p_universeObject.getDBTable());
    DBColumnConfig stateColumn = DBTableConfig.getStateColumn(tableConfig);
    if (stateColumn != null)
    {
      return buildStatusRestrictionBasedOnFSMStateColumn(stateColumn);
    }
    else
    {
      if (!MesClassUtility.doesExtend(tableConfig.getBeanClass(), ILibraryEntity.class))
      {
        return null;
      }
      Optional<? extends IDBColumnConfig> columnContainingBBStatus =
        tableConfig.getAllColumns().stream().filter(column -> column.getColumnName().equals("X_bbStatus_I"))
          .findAny();
      if (columnContainingBBStatus.isPresent())
      {
        return buildStatusRestrictionBasedOnBuildingBlockStatusColumn(columnContainingBBStatus.get());
      }
      else
      {
        throw new MESRuntimeException("Could not determine status column for universe object " + p_universeObject
          .getName());
      }
    }
  }

  /**
   * For bean classes under IStatusControlled, the state names are looked up on StateProxy instead
   * of the bean class. Returns null when no state falls in the retired category, so no restriction
   * is added. The {statusAlias} placeholder is filled from the table's parameters; for example,
   * two retired state names give the alias's state_name NOT IN followed by a list of both.
   */
  private String buildStatusRestrictionBasedOnFSMStateColumn(DBColumnConfig p_fsmStateColumn)
  {
    DBTableConfig tableConfig = p_fsmStateColumn.getTable();
    Class<?> stateClass = tableConfig.getBeanClass();
    if (MesClassUtility.doesExtend(stateClass, IStatusControlled.class))
    {
      stateClass = StateProxy.class;
    }
    Set<String> retiredStateNames =
      VersioningUtility.getNamesOfStatesWithinCategory(stateClass, p_fsmStateColumn.getFsmRelationShip(),
        VersioningStatusCategory.only(VersioningStatusCategory.RETIRED));
    if (retiredStateNames.isEmpty())
    {
      return null;
    }
    String sqlList = DataBaseUtility.constructSQLList(new ArrayList<>(retiredStateNames));
    return DataBaseUtility.resolvePlaceHolders("{statusAlias}.state_name NOT IN " + sqlList, getTableParameters(
      tableConfig));
  }

  private String buildStatusRestrictionBasedOnBuildingBlockStatusColumn(IDBColumnConfig p_statusColumn)
  {
    // Rows whose building block status equals the archived choice value are excluded, and every
    // other status passes.
    return p_statusColumn.getCompleteColumnName() + " <> " + BuildingBlockStatus.ARCHIVED.getChoiceValue();
  }
}
