/*
 * Static helpers around the Datasweep object managers: refreshing a cached Keyed from the
 * database, setting its modification flag, joining and splitting name and revision strings, and
 * fetching objects by key in batches. The refresh path looks up the ObjectManager for the object's
 * runtime class through PCContext. It then calls retrieveObjectFromDB and updateObject by
 * reflection, so those method names and parameter types must keep matching the calls made here. No
 * instance state is held; the only shared values are the separator and default revision constants.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESObjectManagerSupport extends ManagerSupport
{
  /**
   * Placed between name and revision by concatName and searched for by splitName.
   */
  public static final String REVISION_SEPARATOR = "\t.";

  /**
   * Revision assumed by splitName and appended by concatName when the caller supplies none.
   */
  public static final String DEFAULT_REVISION = "1";

  private static ObjectManager getObjectManager(Keyed keyedObject)
  {
    Class keyedClass = keyedObject.getClass();
    return PCContext.getServerImpl().getObjectManager(keyedClass);
  }

  /**
   * Plain cache refresh through the manager; unlike refreshOrMarkAsDeleted, it neither checks for
   * deletion nor fires the refreshed event, and a DatasweepException propagates to the caller.
   */
  public static void refreshOnly(Keyed keyedToRefresh) throws DatasweepException
  {
    Class keyedClass = keyedToRefresh.getClass();
    PCContext.getServerImpl().getObjectManager(keyedClass).refresh(keyedToRefresh);
  }

  /**
   * Reloads database state into the cached instance; for a Dependent, its parent is reloaded
   * instead. If the database returns nothing, the object is flagged through markDeleted and
   * MESObjectDeletedException is thrown, so callers must expect it. Retrieval failures are
   * rethrown as MESRuntimeException carrying the key.
   */
  public static void refreshOrMarkAsDeleted(Keyed keyed)
  {
    if (keyed instanceof Dependent)
    {
      keyed = ((Dependent)keyed).getParent();
    }

    Keyed keyedDB = null;
    try
    {
      keyedDB = retrieveObjectFromDB(keyed);
    }
    catch (DatasweepException ex)
    {
      throw new MESRuntimeException(
        "Retrieving Keyed with key '" + keyed.getKey() + "' failed: " + ex.getMessage(), ex);
    }
    if (keyedDB == null)
    {
      markDeleted(keyed);
      throw new MESObjectDeletedException(keyed);
    }

    // Copy the fresh state into the cached instance before fireRefreshed runs, so listeners see
    // the updated values.
    updateObject(keyed, keyedDB);

    ReflectionUtility.callMethod(keyed, "fireRefreshed");
  }

  private static Keyed retrieveObjectFromDB(Keyed keyed) throws DatasweepException
  {
    // A negative key rejects an object that is not yet persisted, before any database call is
    // made.
    long key = keyed.getKey();
    if (key < 0)
    {
      throw new IllegalArgumentException("Object needs to be persisted before retrieval");
    }
    ObjectManager objectManager = getObjectManager(keyed);
    Class[] formalTypes = { long.class };
    Object[] actualParameters = { key };

    try
    {
      return (Keyed)ReflectionUtility.callMethodEx(objectManager, "retrieveObjectFromDB", formalTypes, actualParameters);
    }
    catch (InvocationTargetException ex)
    {
      // The handler may rethrow the wrapped cause; if it returns instead, the method falls through
      // to null, which refreshOrMarkAsDeleted treats as a deleted object.
      ReflectionUtility.handleInvocationExceptionForDatasweepOperation(ex);
    }

    return null;
  }

  private static void updateObject(Keyed keyedInCache, Keyed keyedFromDB)
  {
    ObjectManager objectManager = getObjectManager(keyedInCache);
    Class[] formalTypes = { Keyed.class, Keyed.class };
    Object[] actualParameters = { keyedInCache, keyedFromDB };
    ReflectionUtility.callMethod(objectManager, "updateObject", formalTypes, actualParameters);
  }

  /**
   * Sets the flag to 3 unless it is 0, the value markNew writes; an object with flag 0 keeps it.
   */
  public static void markDeleted(Keyed keyed)
  {
    DKeyed keyedData = getData(keyed);
    short modificationFlag = keyedData.getModificationFlag();

    if (modificationFlag != 0)
    {
      keyedData.setModificationFlag((short) 3);
    }
  }

  /**
   * Same rule as markDeleted, but it writes 2; a flag of 0 is left alone.
   */
  public static void markChanged(Keyed keyed)
  {
    DKeyed keyedData = getData(keyed);
    short modificationFlag = keyedData.getModificationFlag();

    if (modificationFlag != 0)
    {
      keyedData.setModificationFlag((short) 2);
    }
  }

  public static void markNew(Keyed keyed)
  {
    getData(keyed).setModificationFlag((short) 0);
  }

  public static String[] splitName(String name)
  {
    return splitName(name, DEFAULT_REVISION);
  }

  /**
   * Example: "Mix\t.3" gives ["Mix", "3"], and "Mix" gives ["Mix", defaultRevision]. A name
   * containing the separator more than once can yield more than two parts. A null or empty name
   * throws IllegalArgumentException.
   */
  public static String[] splitName(String name, String defaultRevision)
  {
    if (StringUtils.isEmpty(name))
    {
      throw new IllegalArgumentException("Composite name cannot be null or empty.");
    }

    if (name.contains(REVISION_SEPARATOR))
    {
      return name.split(REVISION_SEPARATOR);
    }
    else
    {
      return new String[] { name, defaultRevision };
    }
  }

  /**
   * Append default revision if this can be done without ambiguity.
   */
  public static String concatName(String name)
  {
    return concatName(name, DEFAULT_REVISION);
  }

  /**
   * Concat name and revision if this can be done without ambiguity.
   */
  public static String concatName(String name, String revision)
  {
    return concatName(name, revision, REVISION_SEPARATOR);
  }

  /**
   * Concat name and revision if this can be done without ambiguity.
   */
  public static String concatName(String name, String revision, String separator)
  {
    // Null, empty or already-joined names come back unchanged, so a second revision is never
    // appended. For example, ("Mix", "3") gives "Mix\t.3", and passing that result in again
    // returns it as is.
    if (StringUtils.isEmpty(name) || name.contains(separator))
    {
      return name;
    }
    else
    {
      return name + separator + revision;
    }
  }

  /**
   * Splits the keys into sublists with DataBaseUtility.splitUpElementList, queries the manager
   * once per sublist, and concatenates the results in sublist order.
   */
  public static List getObjects(ObjectManager manager, long[] keys) throws DatasweepException
  {
    List<List<Long>> keyLists = DataBaseUtility.splitUpElementList(CollectionUtility.toLongList(keys));
    List objects = new ArrayList<>();

    for (List<Long> keyList : keyLists)
    {
      objects.addAll(manager.getObjects(keyList.stream().mapToLong(Long::longValue).toArray()));
    }

    return objects;
  }
}
