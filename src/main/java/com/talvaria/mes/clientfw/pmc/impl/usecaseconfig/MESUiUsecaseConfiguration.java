package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.operationalreporting.ByteArrayUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the use case configuration class
 */
@SuppressFBWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
public class MESUiUsecaseConfiguration extends MESGeneratedUiUsecaseConfiguration implements IMESUiUsecaseConfiguration {

  private static final Log LOGGER = LogFactory.getLog(MESUiUsecaseConfiguration.class);
  /**
   * Static cache keyed by ID and shared by all instances. All methods that use it hold the class
   * lock.
   */
  private static Map<String, IMESUiUsecaseConfiguration> loadedConfigs = new HashMap<String, IMESUiUsecaseConfiguration>();

  public MESUiUsecaseConfiguration() {
  }

  public MESUiUsecaseConfiguration(long key) {
    super(key);
  }

  public MESUiUsecaseConfiguration(MESUiUsecaseConfiguration source) {
    super(source);
  }

  public MESUiUsecaseConfiguration(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Deletes the configuration
   *
   * @throws DatasweepException
   *           if the delete operation fails
   */
  private void deleteUseCaseConfig() throws DatasweepException {
    String comment = "UI usecase configuration delete operation";
    // Passes null for time and access privilege. Only the comment is supplied.
    super.Delete(null, comment, null);
  }

  /**
   * Saves the configuration to the DB.
   *
   * @throws DatasweepException
   *           if the save operation fails
   */
  private void saveUseCaseConfig() throws DatasweepException {
    String comment = "UI usecase configuration save operation";
    AccessPrivilege ap = PCContext.getDefaultAccessPrivilege();
    // Saves with PCContext's default access privilege rather than one chosen by the caller.
    super.Save(null, comment, ap);
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    // The row name is set from the ID before every save, so the stored name always follows the
    // current ID.
    getATRow().setName(getID());
    super.Save(time, comment, accessPrivilege);
  }

  /**
   * adds the given configuration to the cache, replacing any entry with the same ID
   *
   * @param uccAT
   *          the configuration
   */
  private static synchronized void replaceUseCaseConfigInCache(IMESUiUsecaseConfiguration uccAT) {
    String id = uccAT.getID();
    // Removing and then putting has the same effect as a plain put: the given object replaces any
    // earlier entry for that ID.
    if (loadedConfigs.containsKey(id)) {
      loadedConfigs.remove(id);
    }
    loadedConfigs.put(id, uccAT);
  }

  /**
   * returns the given configuration from the cache
   *
   * @param identifier
   *          the identifier of the configuration
   * @return the according configuration object | null if not found
   */
  private static synchronized MESUiUsecaseConfiguration getUseCaseConfigFromCache(String identifier) {
    MESUiUsecaseConfiguration ucAT = null;
    // Returns null for an unknown ID. The cast requires cached entries to be
    // MESUiUsecaseConfiguration.
    if (loadedConfigs.containsKey(identifier)) {
      ucAT = (MESUiUsecaseConfiguration) loadedConfigs.get(identifier);
    }
    return ucAT;
  }

  /**
   * removes the given configuration from the cache
   *
   * @param identifier
   *          identifier of the configuration
   * @return true if the configuration was in the cache and is removed, false otherwise
   */
  private static synchronized boolean removeUseCaseConfigFromCache(String identifier) {
    boolean result = false;
    if (loadedConfigs.containsKey(identifier)) {
      loadedConfigs.remove(identifier);
      result = true;
    }
    return result;
  }

  /**
   * clears the cache
   */
  protected static synchronized void clearCache() {
    loadedConfigs.clear();
  }

  /**
   * returns the cached configuration object for the given use case configuration (or a new one) filled with its
   * values and XML
   *
   * @param usecaseConf
   *          the use case configuration
   * @param ucXmlString
   *          the XML of the use case configuration
   * @return the filled configuration object
   */
  private static MESUiUsecaseConfiguration getUseCaseConfig(UseCaseConfig usecaseConf, String ucXmlString) {
    // The cached object is reused and overwritten in place. Anyone already holding that reference
    // sees the new values, and each setter fires its own change event.
    MESUiUsecaseConfiguration usecaseConfigAT = getUseCaseConfigFromCache(usecaseConf.getId());
    if (null == usecaseConfigAT) {
      usecaseConfigAT = new MESUiUsecaseConfiguration();
    }
    usecaseConfigAT.setID(usecaseConf.getId());
    // The position is cast to long so that it boxes to the Long that setPOSITION expects.
    usecaseConfigAT.setPOSITION((long) usecaseConf.getPositionNumber());
    usecaseConfigAT.setISADMINISTRATIVE(usecaseConf.getAdministrative());
    usecaseConfigAT.setPRIVILEGE(usecaseConf.getAccessPrivilege());
    usecaseConfigAT.setXML(ByteArrayUtility.string2ByteArray(ucXmlString));

    return usecaseConfigAT;
  }

  /**
   * retrieves a use case configuration
   *
   * @param identifier
   *          the id of the use case configuration
   * @return the configuration object | null if not found
   */
  protected static IMESUiUsecaseConfiguration getByID(String identifier) {
    MESUiUsecaseConfigurationFilter filter = MESUiUsecaseConfiguration.createFilter();
    try {
      // If the condition cannot be added, the failure is logged and null is returned instead of an
      // exception.
      filter.forIDEqualTo(identifier);
    } catch (DatasweepException e) {
      String message = String.format("Retrieving UI use-case configuration '%s' failed!", identifier);
      LOGGER.error(MESRuntimeException.buildMessage(message, e), e);
      return null;
    }

    List<IMESUiUsecaseConfiguration> retList = MESUiUsecaseConfiguration.getFilteredObjects(filter);
    if (retList.isEmpty()) {
      LOGGER.trace("MESUiUsecaseConfiguration with ID ' " + identifier + "' not found.");
      return null;
    }

    // Only the first match is used when several rows share an ID. It replaces any cached entry for
    // that ID.
    IMESUiUsecaseConfiguration ucAT = retList.get(0);
    replaceUseCaseConfigInCache(ucAT);
    return ucAT;
  }

  /**
   * receives all use case configuration objects
   *
   * @return a list of all configurations that are registered in the DB
   */
  protected static List<IMESUiUsecaseConfiguration> getAll() {
    MESUiUsecaseConfigurationFilter filter = MESUiUsecaseConfiguration.createFilter();
    // A filter with no conditions returns every row. Each result replaces the cached entry with
    // the same ID.
    List<IMESUiUsecaseConfiguration> retList = MESUiUsecaseConfiguration.getFilteredObjects(filter);
    for (IMESUiUsecaseConfiguration ucAT : retList) {
      replaceUseCaseConfigInCache(ucAT);
    }
    return retList;
  }

  /**
   * adds a use case configuration to the cache only
   *
   * @param uccAT
   *          the use case configuration
   * @param ucXmlString
   *          the XML of the use case configuration
   * @return the cached configuration object
   */
  protected static MESUiUsecaseConfiguration addUseCaseConfigToCache(UseCaseConfig uccAT, String ucXmlString) {
    // Updates the cache only. Nothing is written to the database.
    MESUiUsecaseConfiguration ucAT = getUseCaseConfig(uccAT, ucXmlString);
    replaceUseCaseConfigInCache(ucAT);
    return ucAT;
  }

  /**
   * puts the use case configuration into the DB and the cache
   *
   * @param uccAT
   *          the use case configuration
   * @param ucXmlString
   *          the XML of the use case configuration
   * @throws DatasweepException
   *           if saving fails
   */
  protected static void saveUseCaseConfigToDB(UseCaseConfig uccAT, String ucXmlString) throws DatasweepException {
    MESUiUsecaseConfiguration ucAT = getUseCaseConfig(uccAT, ucXmlString);
    // Saving happens before caching. If the save throws, this call leaves the cache map alone, but
    // a cached object with this ID has already been overwritten by getUseCaseConfig.
    ucAT.saveUseCaseConfig();
    replaceUseCaseConfigInCache(ucAT);
  }

  /**
   * deletes a given configuration from the DB
   *
   * @param identifier
   *          the id of the use case configuration
   */
  protected static void deleteUseCaseConfigFromDB(String identifier) {
    // The cache is checked first. On a miss the configuration is read from the database.
    MESUiUsecaseConfiguration ucAT = getUseCaseConfigFromCache(identifier);
    if (null == ucAT) {
      ucAT = (MESUiUsecaseConfiguration) getByID(identifier);
    }
    if (ucAT != null) {
      try {
        ucAT.deleteUseCaseConfig();
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Deleting ui-use-case-configuration '" + identifier + "' failed.", e);
      }
    }
    // Reached after a successful delete or when no row exists. A failed delete throws first and leaves
    // the entry cached.
    removeUseCaseConfigFromCache(identifier);
  }

  /**
   * reads a use case configuration from the database, checks firstly the cache
   *
   * @param identifier
   *          the id of the use case configuration
   * @return the use case configuration object
   */
  protected static IMESUiUsecaseConfiguration readUseCaseConfigFromDB(String identifier) {
    // The cache is checked first. The database is queried only on a miss.
    IMESUiUsecaseConfiguration ucAT = getUseCaseConfigFromCache(identifier);
    if (null == ucAT) {
      try {
        ucAT = getByID(identifier);
        replaceUseCaseConfigInCache(ucAT);
      } catch (Exception e) {
        final String s = "Could not get UI use case configuration: '" + identifier + "'";
        throw new MESRuntimeException(s, e);
      }
    }
    return ucAT;
  }

  /**
   * Sets the access privileges for the given use case
   *
   * @param identifier
   *          the id of the use case configuration
   * @param accessPrivilege
   *          the access privilege to set
   */
  protected static void setAccessPrivilege(String identifier, String accessPrivilege) {
    // Always reads from the database, bypassing the cache. The saved object then replaces the
    // cached entry.
    MESUiUsecaseConfiguration ucAT = (MESUiUsecaseConfiguration) getByID(identifier);
    ucAT.setPRIVILEGE(accessPrivilege);
    try {
      ucAT.saveUseCaseConfig();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Saving ui-use-case-configuration '" + identifier + "' failed.", e);
    }
    // Runs only after the save has succeeded.
    replaceUseCaseConfigInCache(ucAT);
  }

  @Override
  public int compareTo(IMESUiUsecaseConfiguration ucAT) {
    // Orders by POSITION, ascending. Different objects with equal positions compare as 0, so this
    // ordering is not consistent with equals.
    int result = 0;
    if (this == ucAT) {
      return result;
    }
    // Compares the int values of the positions. A position outside int range wraps, for example
    // 4294967297 compares as 1.
    if (getPOSITION().intValue() < ucAT.getPOSITION().intValue()) {
      result = -1;
    } else if (getPOSITION().intValue() > ucAT.getPOSITION().intValue()) {
      result = 1;
    }
    return result;
  }

}
