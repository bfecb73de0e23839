package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractRtEntityContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRtEntityContextHolder;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines the runtime phase execution management capabilities for the CEAL
 * programmer.
 * <p>
 * 
 * MESRtPhase instances are completely managed by the MES<b>ServiceComponent</b>'s
 * automation recipe system component. CEAL developers will obtain MESRtPhase instances
 * from the respective container (MESRtUnitProccedure) object's collections.
 * 
 */
public class MESRtPhase extends MESGeneratedRtPhase implements IMESRtPhase, IRtEntityContextHolder {
  /**
   * Selects whether saveInTransaction also completes the phase before saving.
   */
  enum OpInTransactionType {
    WITHOUT_COMPLETE, WITH_COMPLETE
  }

  /**
   * a log which is bound to this class.
   */
  private static final Log LOGGER = LogFactory.getLog(MESRtPhase.class);

  // udt column names
  public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";

  // this list holds the parameter values of a phase
  private final List<IMESProcessParameterInstance> parameterList = new ArrayList<IMESProcessParameterInstance>();

  // this transient variable is used to store the context of the current phase
  private RtPhaseContext rtPhaseContext;

  // this transient variable can be used to store the last created rtPhaseData
  // so this must not be
  // fetched from the database each time again
  private IMESRtPhaseData rtPhaseData = null;

  // this transient variable can be used to load all rtPhaseData for the instance
  // from the database
  // so this must not be fetched from the database each time again if
  // getAllRtPhaseData is called
  private List<IMESRtPhaseData> allRtPhaseData = null;

  // this transient variable is used it store all rtPhaseData instances
  // that should be saved to allow fast access after creation before save
  private final Queue<IMESRtPhaseData> rtPhaseDataToSave = new LinkedList<IMESRtPhaseData>();

  // this transient variable can be used to store the last created phaseOutput
  // so this must not be fetched from the database each time again
  private IMESRtPhaseOutput rtPhaseOutput = null;

  /**
   * A non-null value marks the phase as initialized.
   */
  private RuntimeActivitySetStep runtimeActivitySetStep = null;

  // This is a transient helper field to indicate whether there is
  // an exception record associated with this entity.
  private volatile Boolean hasExceptionRecords = null;

  /**
   * Set once no phase-data class is found. After that, data lookups return empty without querying.
   */
  private boolean noPhaseData = false;

  /**
   * Shared by all phases in this JVM for both creation and completion indices. It restarts at 1
   * when the JVM starts.
   */
  private static final AtomicLong SEQ_INDEX = new AtomicLong(1L);

  /**
   * Returns the highest key among the parent's rows that carry the latest creation time.
   */
  private static final String SQL_LAST_RTPHASEDATA = "SELECT MAX(atr_key) "
      + " FROM %s "
      + " WHERE creation_time_u = "
      + "    (SELECT MAX(creation_time_u) "
      + "       FROM %s "
      + "       WHERE X_parent_64 = %s ) AND X_parent_64 = %s";

  /**
   * Returns all keys with the latest creation time for the parent, newest sequence index first.
   */
  private static final String SQL_LAST_RTPHASEDATA_RELIABLE_SORTING = "SELECT atr_key "
      + " FROM %s "
      + " WHERE creation_time_u = "
      + "    (SELECT MAX(creation_time_u) "
      + "       FROM %s "
      + "       WHERE X_parent_64 = %s ) AND X_parent_64 = %s" + " ORDER BY X_creationSeqIndex_I DESC";

  /*
   * Recipe management methods
   */

  /**
   * This method adds a new MESRtPhaseData instance to the MESRtPhase instance
   * 
   * @return the newly added MESRtPhaseData instance
   */

  @Override
  public IMESRtPhaseData addRtPhaseData() {
    rtPhaseData = createNewRtPhaseDataInstance();
    rtPhaseData.setParent(this);
    // Queued so the instance is saved even when the full list was never loaded, and so a later
    // getAllRtPhaseData can merge it before it reaches the database.
    rtPhaseDataToSave.offer(rtPhaseData);
    if (allRtPhaseData != null) {
      // Index 0 always holds the newest entry. getRtPhaseData relies on this, and
      // saveAllRtPhaseData walks the list backwards to save the oldest entry first.
      allRtPhaseData.add(0, rtPhaseData);
    }
    return rtPhaseData;
  }

  private IMESRtPhaseData createNewRtPhaseDataInstance() {
    return (IMESRtPhaseData) MESATObjectManager.createInstance(getRtPhaseDataName());
  }

  private String getRtPhaseDataName() {
    return getPhaseLib().getRtPhaseDataClassName();
  }

  /**
   * This method returns the last MESRtPhaseData instance of the MESRtPhase instance
   * If there are more than one phase data instances created at the same time
   * the instance with the highest user data key (atr_key) is returned.
   * 
   * @return the last MESRtPhaseData instance
   */

  public IMESRtPhaseData getRtPhaseData() {

    // initializes rtPhaseData with last created arrayed object
    if (rtPhaseData == null) {
      if (allRtPhaseData == null) {
        // Without a loaded list, the newest row is read from the database. With a loaded list, its
        // head is the newest, and no query is needed.
        rtPhaseData = getLastInsertedRtPhaseDataFromDB();
      } else {
        rtPhaseData = allRtPhaseData.isEmpty() ? null : allRtPhaseData.get(0);
      }
    }

    return rtPhaseData;
  }

  /**
   * Skips the query once the phase is known to have no data class.
   */
  private IMESRtPhaseData getLastInsertedRtPhaseDataFromDB() {
    // When we have noPhaseData we return earlier - there is no point in querying the
    // database use a stupid select for max.
    if (noPhaseData) {
      return null;
    }

    return loadLastInsertedRtPhaseDataFromDB();
  }

  private IMESRtPhaseData loadLastInsertedRtPhaseDataFromDB() {
    String selectForLastRtPhaseData = getSelectForLastRtPhaseData();
    if (StringUtils.isEmpty(selectForLastRtPhaseData)) {
      return null;
    }

    List<String[]> readerResult = PCContext.getFunctions().getArrayDataFromActive(selectForLastRtPhaseData);
    // MAX over zero rows still returns one row, holding null. A null or 0 key in that row
    // therefore counts as "no phase data".
    if (readerResult.isEmpty() || checkEmptinessOfReaderResultOfMaxFunction(readerResult)) {
      return null;
    }

    String[] strings = readerResult.get(0);
    // With reliable sorting, rows sharing the latest creation time are ordered by sequence index
    // descending, so the first row is the newest. Otherwise the single row holds MAX(atr_key).
    return getRtPhaseDataFromKey(Long.parseLong(strings[0]));
  }

  private String getSelectForLastRtPhaseData() {
    String tableNameRtPhaseData = getTableNameRtPhaseData();

    if (tableNameRtPhaseData == null) {
      return null;
    }

    // Table name and parent key each fill two placeholders: one for the subquery and one for the
    // outer filter.
    return String.format(phaseDataSupportsReliableSorting()
        ? SQL_LAST_RTPHASEDATA_RELIABLE_SORTING : SQL_LAST_RTPHASEDATA,
        tableNameRtPhaseData, tableNameRtPhaseData, getKey(), getKey());
  }

  private String getTableNameRtPhaseData() {
    String sqlSelectForTableName = null;
    try {
      IMESRtPhaseDataFilter filter = createRtPhaseDataFilter();
      if (filter == null) {
        return null;
      }
      // Only the AT definition name is needed here. A definition named D gives table AT_D.
      sqlSelectForTableName = "AT_" + filter.getATDefinitionName();
    } catch (MESRuntimeException e) {
      // A missing phase-data class means the phase has no data. noPhaseData stays true for this
      // instance and skips later queries. Any other cause is rethrown.
      if ((e.getCause() instanceof ClassNotFoundException)) {
        LOGGER.info("MESRtPhaseData (recpectively MESRtPhaseDataFilter) class does not exist ("
            + getRtPhaseDataName() + ")." + StringConstants.LINE_BREAK
            + "No data can be saved for this phase (e.g. output only phase).");
        noPhaseData = true;
        return null;
      }
      throw new MESRuntimeException(e.getMessage(), e);
    }
    return sqlSelectForTableName;
  }

  private boolean checkEmptinessOfReaderResultOfMaxFunction(final List<String[]> readerResult) {
    // May have exactly one row
    if (readerResult.size() == 1 && readerResult.get(0) != null) {
      String strDbKey = readerResult.get(0)[0];
      // A key of 0 is treated like null, meaning no row exists.
      return strDbKey == null || Long.parseLong(strDbKey) == 0;
    }
    return false;
  }

  private IMESRtPhaseData getRtPhaseDataFromKey(final long key) {
    IMESRtPhaseData rtPhaseDataFromDB = (IMESRtPhaseData) MESATObjectManager
        .getRefreshedInstance(getRtPhaseDataName(), key);

    rtPhaseDataFromDB.setParent(this);
    return rtPhaseDataFromDB;
  }

  /**
   * This method returns all MESRtPhaseData instances that are associated with this
   * MESRtPhase.
   * 
   * @return all MESRtPhaseData instances of this MESRtPhase
   */

  public List<IMESRtPhaseData> getAllRtPhaseData() {
    if (allRtPhaseData == null) {
      allRtPhaseData = loadAllRtPhaseDataFromDBWithExceptionHandling();
      addRtPhaseDataToSaveToAllRtPhaseData();
    }
    // Returns an unmodifiable copy so callers cannot alter the cache. New entries are added only
    // through addRtPhaseData.
    return Collections.unmodifiableList(new ArrayList<IMESRtPhaseData>(allRtPhaseData));
  }

  private List<IMESRtPhaseData> loadAllRtPhaseDataFromDBWithExceptionHandling() {
    if (noPhaseData) {
      return new ArrayList<IMESRtPhaseData>();
    }

    try {
      return loadAllRtPhaseData();
    } catch (MESRuntimeException e) {
      if ((e.getCause() instanceof ClassNotFoundException)) {
        LOGGER.info("MESRtPhaseData (recpectively MESRtPhaseDataFilter) class does not exist ("
            + getRtPhaseDataName() + ")." + StringConstants.LINE_BREAK
            + "No data can be saved for this phase (e.g. output only phase).");
        noPhaseData = true;
        return new ArrayList<IMESRtPhaseData>();
      }
      throw new MESRuntimeException(e.getMessage(), e);
    }
  }

  private void addRtPhaseDataToSaveToAllRtPhaseData() {
    for (IMESRtPhaseData rtPhaseDataToAddIfNew : this.rtPhaseDataToSave) {
      // Only queued entries that are still unsaved are merged, because saved ones already come
      // back from the query. Each is inserted at index 0, so the last queued entry ends up first.
      if (rtPhaseDataToAddIfNew.isNew()) {
        allRtPhaseData.add(0, rtPhaseDataToAddIfNew);
      }
    }
  }

  /**
   * Method clears loaded allRtPhaseDataInstances if available
   */
  @Override
  public void clearAllRtPhaseData() {
    if (allRtPhaseData != null) {
      allRtPhaseData.clear();
      // Setting the list to null forces a full reload on the next getAllRtPhaseData call.
      allRtPhaseData = null;
    }
  }

  /**
   * This method returns the MESRtPhaseOutput instance of the MESRtPhase instance
   * If no instance is available yet, a new instance is created
   * If this phase instance has no phase output class assigned in the library
   * null will be returned
   * 
   * @return MESRtPhaseOutput instance of this MESRtPhase
   */

  @Override
  public synchronized IMESRtPhaseOutput getRtPhaseOutput() {
    // Looked up only when the library names an output class. The result is cached, and when no row
    // exists yet a new unsaved instance is created.
    if (rtPhaseOutput == null && !StringUtils.isEmpty(getRtPhaseOutputName())) {
      try {
        loadRtPhaseOutputFromDB();
      } catch (MESRuntimeException e) {
        if ((e.getCause() instanceof ClassNotFoundException)) {
          LOGGER.info("MESRtPhaseOutput (respectively MESRtPhaseOutputFilter) class does not exist ("
              + getRtPhaseOutputName() + ")." + StringConstants.LINE_BREAK
              + "No output can be generated for this phase.");
        } else {
          throw new MESRuntimeException(e.getMessage(), e);
        }
      }

      if (rtPhaseOutput == null) {
        createPhaseOutputIfNecessary();
      }
    }
    return rtPhaseOutput;
  }

  @Override
  public IMESRtPhaseOutputFilter createRtPhaseOutputFilter() {
    IMESRtPhaseOutputFilter mesRtPhaseOutputFilter = null;
    String phaseOutputClassName = getRtPhaseOutputName();
    if (StringUtils.isNotEmpty(phaseOutputClassName)) {
      // The filter class name is the output class name with "Filter" appended.
      mesRtPhaseOutputFilter = (IMESRtPhaseOutputFilter) ReflectionUtility
          .createObject(phaseOutputClassName + "Filter");
    }
    return mesRtPhaseOutputFilter;
  }

  @Override
  public IMESRtPhaseDataFilter createRtPhaseDataFilter() {
    IMESRtPhaseDataFilter mesRtPhaseDataFilter = null;
    String phaseDataClassName = getRtPhaseDataName();
    if (StringUtils.isNotEmpty(phaseDataClassName)) {
      // The filter class name is the data class name with "Filter" appended.
      mesRtPhaseDataFilter = (IMESRtPhaseDataFilter) ReflectionUtility
          .createObject(phaseDataClassName + "Filter");
    }
    return mesRtPhaseDataFilter;
  }

  @Override
  public void addOrderByCreationTime(final IMESRtPhaseDataFilter filter, final short ascending) {
    // The primary order column is followed by a tie-breaker: X_creationSeqIndex when the AT table
    // has that column, otherwise the fallback column.
    filter.addOrderBy((short) 5, ascending);
    if (phaseDataSupportsReliableSorting()) {
      filter.addOrderATColumnBy("X_creationSeqIndex", ascending);
    } else {
      filter.addOrderBy((short) 2, ascending);
    }
  }

  private boolean phaseDataSupportsReliableSorting() {
    // A cached data instance can answer directly. Otherwise the AT definition is checked for the
    // sequence column.
    if (rtPhaseData != null) {
      return rtPhaseData.supportsSortingByCreationTimeWithSeqIndex();
    } else if (getRtPhaseDataName() != null) {
      String tableName = createRtPhaseDataFilter().getATDefinitionName();
      return PCContext.getFunctions().getATDefinition(tableName)
          .getATColumnDefinition("X_creationSeqIndex") != null;
    } else {
      return false;
    }
  }

  private List<IMESRtPhaseData> loadAllRtPhaseData() {
    List<? extends IMESRtPhaseData> allRtPhaseDataFromDB = getAllPhaseDataFromDB();
    String instanceClassName = getRtPhaseDataName();

    List<IMESRtPhaseData> resultList = new ArrayList<IMESRtPhaseData>(allRtPhaseDataFromDB.size());
    for (IMESRtPhaseData rtPhaseDataFromDB : allRtPhaseDataFromDB) {
      // Each filtered row is mapped to the object manager's instance for that row and attached to
      // this phase as parent.
      IMESRtPhaseData rtPhaseDataLive = (IMESRtPhaseData) MESATObjectManager
          .getSynchronizedInstance(instanceClassName, rtPhaseDataFromDB.getATRow());
      rtPhaseDataLive.setParent(this);
      resultList.add(rtPhaseDataLive);
    }

    return resultList;
  }

  private List<? extends IMESRtPhaseData> getAllPhaseDataFromDB() {
    IMESRtPhaseDataFilter filter = createRtPhaseDataFilter();
    if (filter == null) {
      return new ArrayList<IMESRtPhaseData>();
    }
    try {
      filter = filter.forParentEqualTo(this);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when filtering phase data", e);
    }

    addOrderByCreationTime(filter, (short) 2);

    List<? extends IMESRtPhaseData> allRtPhaseDataFromDB = filter.getFilteredObjects();
    return allRtPhaseDataFromDB;
  }

  private void loadRtPhaseOutputFromDB() {
    IMESRtPhaseOutputFilter rtPhaseOutputFilter = createRtPhaseOutputFilter();
    try {
      List<? extends IMESRtPhaseOutput> candidates = rtPhaseOutputFilter.forParentEqualTo(this).getFilteredObjects();
      // A phase has at most one output row. None leaves the field null, and more than one is an
      // error.
      if (candidates.size() == 1) {
        IMESRtPhaseOutput filteredObject = candidates.get(0);
        rtPhaseOutput = (IMESRtPhaseOutput) MESATObjectManager
            .getSynchronizedInstance(getRtPhaseOutputName(), filteredObject.getATRow());
        rtPhaseOutput.setParent(this);
      } else if (candidates.size() > 1) {
        throw new MESRuntimeException("Programming error: Found more than one output instance");
      }
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when retrieving phase output", e);
    }
  }

  private void createPhaseOutputIfNecessary() {
    if (rtPhaseOutput != null) {
      return;
    }
    rtPhaseOutput = createNewRtPhaseOutputInstance();
    rtPhaseOutput.setParent(this);
  }

  private IMESRtPhaseOutput createNewRtPhaseOutputInstance() {
    return (IMESRtPhaseOutput) MESATObjectManager.createInstance(getRtPhaseOutputName());
  }

  private String getRtPhaseOutputName() {
    return getPhaseLib().getRtPhaseOuputClassName();
  }

  /*
   * Save/Complete methods
   */
  /**
   * This method saves the data contained in the associated data objects.
   * This includes the data associated with all phase data instances.
   * It saves all changes done by the user since the last
   * save.
   * 
   * @throws DatasweepException
   */

  private void saveAssociatedPhaseData() throws DatasweepException {

    // Queued instances are bulk-saved first. The latest instance and the loaded list are then
    // saved only if still new or changed, which skips anything the bulk save already stored.
    saveAndClearRtPhaseDataToSave();
    if (rtPhaseData != null && (rtPhaseData.isChanged() || rtPhaseData.isNew())) {
      rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }

    saveAllRtPhaseData();
  }

  private void saveAndClearRtPhaseDataToSave() throws DatasweepException {
    List<IMESRtPhaseData> rtPhaseDataToSaveList = new ArrayList<IMESRtPhaseData>();

    // The queue is drained in insertion order, so the bulk save sees the oldest entry first.
    while (!rtPhaseDataToSave.isEmpty()) {
      rtPhaseDataToSaveList.add(rtPhaseDataToSave.poll());
    }

    if (!rtPhaseDataToSaveList.isEmpty()) {
      BulkDatabaseOperationSupportForMESATObject.saveOptimized(rtPhaseDataToSaveList);
    }
    rtPhaseDataToSave.clear();
  }

  private void saveAllRtPhaseData() throws DatasweepException {
    if (allRtPhaseData == null) {
      return;
    }

    List<IMESRtPhaseData> list = new ArrayList<IMESRtPhaseData>();

    // Save in reverse order to keep the insert order in the base table
    for (int i = allRtPhaseData.size() - 1; i >= 0; i--) {
      // Null entries and entries that are neither new nor changed are skipped.
      IMESRtPhaseData phaseData = allRtPhaseData.get(i);
      if (phaseData != null && (phaseData.isChanged() || phaseData.isNew())) {
        list.add(phaseData);
      }
    }

    if (!list.isEmpty()) {
      BulkDatabaseOperationSupportForMESATObject.saveOptimized(list);
    }
  }

  /**
   * This method saves the phase output.
   * It saves all changes done by the user since the last
   * save.
   * 
   * @throws DatasweepException
   */

  private synchronized void saveAssociatedPhaseOutput() throws DatasweepException {
    if (this.rtPhaseOutput == null) {
      return;
    }
    // Only a new or changed output is written.
    if (this.rtPhaseOutput.isNew() || this.rtPhaseOutput.isChanged()) {
      this.rtPhaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
  }

  private void complete(final PhaseTerminationReason terminateReason) {
    // Completion is one-way, and a second call throws.
    if (getCompleted() != null) {
      throw new IllegalStateException("RtPhase has already been completed.");
    }

    setCompleted(PCContext.getCurrentServerTime());
    setTerminateReason(terminateReason);
    setCompletionUser(PCContext.getFunctions().getCurrentUser());
    setWorkCenter(PCContext.getFunctions().getCurrentWorkCenter());
    setStation(PCContext.getFunctions().getStation());
    setDeviceIdentifier(
        ServiceFactory.getService(IDeviceIdentificationService.class)
            .getDeviceIdentifier());
    // The context is discarded and the stored context data is cleared, because getRtPhaseContext
    // refuses completed phases.
    dropRtPhaseContext();
    String completedText = (getCompleted() == null) ? "null" : getCompleted().toString();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(
          String.format("@@ Phase completion: {%s}[%s].{%s}[%s].{%s - [key: %s]}[%s] - completion time: <%s>",
              getRtUnitProcedure().getBasicName(), getRtUnitProcedure().getInstanceCount().toString(),
              getParent().getBasicName(), getParent().getInstanceCount().toString(), getBasicName(),
              String.valueOf(getKey()), getInstanceCount().toString(), completedText));
    }
  }

  private void saveInTransaction(final Time time, final String comment, final AccessPrivilege accessPrivilege,
      final OpInTransactionType doComplete) throws DatasweepException {
    // Saves that do not pass a reason complete with COMPLETED.
    saveInTransaction(time, comment, accessPrivilege, PhaseTerminationReason.COMPLETED, doComplete);

  }

  private void saveInTransaction(final Time time, final String comment, final AccessPrivilege accessPrivilege,
      PhaseTerminationReason terminateReason, final OpInTransactionType doComplete)
      throws DatasweepException {

    try {
      class SaveRtPhase implements Callable<Void> {
        @Override
        public Void call() throws DatasweepException {
          // Completion runs first inside the transaction, so the completion time, user, station
          // and terminate reason are written by the same save, and an already completed phase
          // throws here before anything is written.
          if (doComplete == OpInTransactionType.WITH_COMPLETE) {
            complete(terminateReason);
          }

          // Captured before the base save, because isNew() reflects the state before the row is
          // stored; only a phase saved for the first time is refreshed afterwards.
          boolean isNewRtPhase = isNew();

          // The live context is written back into the row before the row is saved. After
          // completion the context has been dropped, so there is nothing to write back.
          prepareRtPhaseContextForSave();
          saveAssociatedPhaseData();

          saveAssociatedPhaseOutput();

          MESRtPhase.super.Save(time, comment, accessPrivilege);

          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("save Parameters for " + MESRtPhase.this.toString());
          }
          RtRecipeParameterHelper.saveRuntimeParameterList(MESRtPhase.this);

          if (isNewRtPhase) {
            refresh();
          }

          return null;
        }
      }
      // All steps, including completion, phase data, output, the phase row and the parameters, run
      // through one callInTransactionImpl call.
      TransactionInterceptor.callInTransactionImpl(new SaveRtPhase());

    } catch (DatasweepException e) {
      String message = MESRuntimeException.buildMessage("Error when saving phase", e);
      LOGGER.error(message, e);
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * This method saves and completes the MESRtPhase and sets the fields appropriately.
   * After this call, the phase is logically read-only.
   * 
   * @param time
   *          The sign time
   * @param comment
   *          The sign comment
   * @param accessPrivilege
   *          The access privilege
   * @return <code>Response</code> object
   */

  @Deprecated
  @Override
  public synchronized Response saveAndComplete(final Time time, final String comment,
      final AccessPrivilege accessPrivilege) {
    // The deprecated variants report database and MES runtime failures as a MESResponse instead of
    // throwing. Other runtime exceptions still propagate.
    try {
      saveInTransaction(time, comment, accessPrivilege, OpInTransactionType.WITH_COMPLETE);
    } catch (DatasweepException | MESRuntimeException e) {
      return new MESResponse(e);
    }
    return new Response();
  }

  /**
   * This method saves and completes the MESRtPhase and sets the fields appropriately.
   * After this call, the phase is logically read-only.
   * 
   * @throws DatasweepException
   *           An database exception occurred.
   */
  @Override
  public synchronized void saveAndComplete() throws DatasweepException {
    saveAndComplete(PhaseTerminationReason.COMPLETED);
  }

  /**
   * This method saves and completes the MESRtPhase and sets the fields appropriately.
   * After this call, the phase is logically read-only.
   * 
   * @param terminateReason
   *          The reason why the phase execution was terminated.
   * @throws DatasweepException
   *           An database exception occurred.
   */
  @Override
  public synchronized void saveAndComplete(PhaseTerminationReason terminateReason) throws DatasweepException {
    saveInTransaction(null, null, PCContext.getDefaultAccessPrivilege(), terminateReason,
        OpInTransactionType.WITH_COMPLETE);
  }

  /**
   * <p>
   * This method saves the MESRtPhase object.
   * </p>
   * <p>
   * The returned response is a Response built from the error if the save
   * failed, else an empty Response.
   * </p>
   * <p>
   * This method saves all MESRtPhase object's members when any changes were
   * done.
   * </p>
   * <obj_class rule="ignored" />
   * <obj_field rule="ignored" />
   * <obj_method rule="ignored" />
   * 
   * @param time
   *          The time, associated with the operation.
   * @param comment
   *          The comment, associated with the operation.
   * @param accessPrivilege
   *          The access privilege, associated with the operation.
   * @return A Response object describing the error if the save is not
   *         successful, else an empty Response.
   * @see com.datasweep.compatibility.client.ATObject#Save(Time, String,
   *      AccessPrivilege )
   */

  @Override
  @Deprecated
  public synchronized Response save(final Time time, final String comment, final AccessPrivilege accessPrivilege) {

    try {
      // Failures from the throwing Save are turned into a MESResponse. An empty Response means
      // success.
      Save(time, comment, accessPrivilege);
    } catch (DatasweepException | MESRuntimeException e) {
      return new MESResponse(e);
    }
    return new Response();
  }

  /**
   * <p>
   * This method saves the MESRtPhase object.
   * </p>
   * <p>
   * This method saves all MESRtPhase object's members when any changes were
   * done.
   * </p>
   * <obj_class rule="ignored" />
   * <obj_field rule="ignored" />
   * <obj_method rule="ignored" />
   * 
   * @param time
   *          The time, associated with the operation.
   * @param comment
   *          The comment, associated with the operation.
   * @param accessPrivilege
   *          The access privilege, associated with the operation.
   * @throws DatasweepException
   *           Exception
   * @see com.datasweep.compatibility.client.ATObject#Save(Time, String,
   *      AccessPrivilege )
   */

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public synchronized void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException {
    saveInTransaction(time, comment, accessPrivilege, OpInTransactionType.WITHOUT_COMPLETE);
  }

  /**
   * This method saves and completes the MESRtPhase object.
   * This method saves all MESRtPhase object's members when any changes were
   * done.
   * 
   * @param inTime
   *          The time associated with the operation.
   * @param comment
   *          The comment
   * @param accessPrivilege
   *          The access privilege associated with the operation
   * @throws DatasweepException
   *           An database exception occurred.
   */

  @Deprecated
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public synchronized void SaveAndComplete(final Time inTime, final String comment,
      final AccessPrivilege accessPrivilege) throws DatasweepException {
    saveInTransaction(inTime, comment, accessPrivilege, OpInTransactionType.WITH_COMPLETE);
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    synchronized (this) {
      super.synchronizeAfterATRowRefresh();
      // a cached "no exception records" state is recomputed on next access
      if (hasExceptionRecords != null && !hasExceptionRecords) {
        hasExceptionRecords = null;
      }
      // All transient caches are dropped so they reload from the refreshed row. Queued phase data
      // that has not been saved is discarded as well.
      rtPhaseContext = null;
      rtPhaseData = null;
      rtPhaseOutput = null;
      rtPhaseDataToSave.clear();
      allRtPhaseData = null;
    }
  }

  @Override
  public final IMESPhaseLib getPhaseLib() {
    return getPhase().getPhaseLib();
  }

  /*
   * Constructors
   */

  /**
   * default constructor
   */
  public MESRtPhase() {
    super();
    initDefaults();
  }

  /**
   * copy constructor
   * 
   * @param aMESRtPhase
   */
  public MESRtPhase(final MESRtPhase aMESRtPhase) {
    super(aMESRtPhase);
    initDefaults();
  }

  /**
   * initializing constructor
   * 
   * @param key
   */
  public MESRtPhase(final long key) {
    super(key);
    initDefaults();
  }

  /**
   * initializing constructor
   * 
   * @param baseATRow
   */
  public MESRtPhase(final ATRow baseATRow) {
    super(baseATRow);
    initDefaults();
  }

  private void initDefaults() {
    // phases without a start time get the current server time as start time
    if (getStarted() == null) {
      super.setStarted(PCContext.getCurrentServerTime());
    }
  }

  @Override
  public synchronized RuntimeActivitySetStep getRuntimeActivitySetStep() {
    return runtimeActivitySetStep;
  }

  @Override
  public synchronized void setRuntimeActivitySetStep(final RuntimeActivitySetStep runtimeStep) {
    this.runtimeActivitySetStep = runtimeStep;
  }

  @Override
  public synchronized boolean hasExceptionRecords() {
    // The record count is queried once. The boolean result is cached and announced as a property
    // change.
    if (hasExceptionRecords == null) {
      setHasExceptionRecords(ServiceFactory
          .getService(IS88ExceptionRecordingService.class)
              .getExceptionRecordCountForContext(this) > 0);
    }
    return hasExceptionRecords;
  }

  @Override
  public synchronized void markHasExceptionRecords() {
    setHasExceptionRecords(true);
  }

  private void setHasExceptionRecords(final boolean hasExceptionRecords) {
    Boolean old = this.hasExceptionRecords;
    this.hasExceptionRecords = hasExceptionRecords;
    pcs.firePropertyChange("hasExceptionRecords", old, this.hasExceptionRecords);
  }

  /**
   * This is an override that sets the start time only if it is not set yet.
   * 
   * <ul>
   * <li>If the start time is null, any value set will be stored
   * <li>If the start time is not null, the new value is ignored.
   * </ul>
   * 
   * @param value
   *          The value to store in the start time field
   */
  @Override
  public final void setStarted(final Time value) {
    // The start time is write-once, and later values are ignored.
    if (getStarted() == null) {
      super.setStarted(value);
    }
  }

  @Override
  public ProcessOrderItem getProcessOrderItem() {
    ControlRecipe controlRecipe = getRtProcedure().getControlRecipe();
    if (controlRecipe == null) {
      return null;
    }
    return controlRecipe.getProcessOrderItem();
  }

  @Override
  public String toString() {
    return String.format("%s %s [%s]", this.getClass().getSimpleName(), getPhaseName(), getInstanceCount());
  }

  @Override
  public synchronized void createParameters() {
    // Parameters may be created only once per instance. populateParameterCache replaces the list
    // instead.
    if (!parameterList.isEmpty()) {
      throw new IllegalStateException("Parameterlist has been already created.");
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("createParameters for " + toString());
    }

    parameterList.addAll(RtRecipeParameterHelper.createRuntimeParameters(this));
  }

  @Override
  public synchronized void populateParameterCache(final List<IMESProcessParameterInstance> procedureParameterList) {
    parameterList.clear();
    parameterList.addAll(procedureParameterList);
  }

  @Override
  public synchronized List<IMESProcessParameterInstance> getParameters() {
    // Loaded lazily, and only when the recipe phase defines parameters. An empty phase definition
    // returns an empty list without loading.
    if (parameterList.isEmpty() && !getPhase().getParameters().isEmpty()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("loadParameters for " + toString());
      }
      RtRecipeParameterHelper.loadRuntimeParameterList(this);
    }

    return Collections.unmodifiableList(new ArrayList<IMESProcessParameterInstance>(parameterList));
  }

  @Override
  public IRecipeEntity getRecipeEntity() {
    return getPhase();
  }

  @Override
  public long getParentRtOperationKey() {
    // Returns the raw parent key from the row, or -1 when unset.
    if (this.dgtATRow.getValue("X_parent") != null) {
      return (Long) this.dgtATRow.getValue("X_parent");
    }
    return -1;
  }

  @Override
  public Boolean getHiddenWithException() {
    // A null value reads as FALSE.
    return (super.getHiddenWithException() != null) ? (super.getHiddenWithException()) : Boolean.FALSE;
  }

  @Override
  public long getPhaseReferenceKey() {
    // Returns the raw phase key from the row, or -1 when unset.
    if (this.dgtATRow.getValue("X_phase") != null) {
      return (Long) this.dgtATRow.getValue("X_phase");
    }
    return -1;
  }

  @Override
  public Boolean getHideAfterCompletion() {
    // A null value reads as FALSE.
    return (super.getHideAfterCompletion() != null) ? (super.getHideAfterCompletion()) : Boolean.FALSE;
  }

  /**
   * Saves only the runtime phase itself, without its phase data, phase output
   * and parameters.
   */
  @Override
  public void saveRuntimePhaseOnly() throws DatasweepException {
    // Saves the base row directly, without a transaction wrapper, completion handling, context
    // write-back, phase data, output or parameters.
    super.Save(null, null, PCContext.getDefaultAccessPrivilege());
  }

  @Override
  public String getExtendedName() {
    final Long instanceCount = getInstanceCount();
    return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(getBasicName(), instanceCount);
  }

  @Override
  public String getBasicName() {
    return getPhaseName();
  }

  @Override
  public String getPhaseName() {
    IMESPhase phase = getPhase();
    return (phase != null) ? phase.getName() : "";
  }

  @Override
  public synchronized boolean isInitialized() {
    return runtimeActivitySetStep != null;
  }

  @Override
  public ActivitySetStep getActivitySetStep() {
    synchronized (this) {
      // The runtime step takes precedence. The phase definition's step is read outside the lock.
      if (runtimeActivitySetStep != null) {
        return runtimeActivitySetStep.getActivitySetStep();
      }
    }
    return getPhase().getActivitySetStep();
  }

  @Override
  public boolean isCompleted() {
    return getCompleted() != null;
  }

  @Override
  public IMESRtUnitProcedure getRtUnitProcedure() {

    // The unit procedure is the grandparent, one level above the parent operation.
    return getParent().getParent();
  }

  @Override
  public synchronized RtPhaseContext getRtPhaseContext() {
    // The context exists only until completion. It is built lazily from the stored context data.
    if (isCompleted()) {
      throw new IllegalStateException(
          String.format("RtPhase: %s is completed. RtPhaseContext is no longer available.", this));
    }

    if (rtPhaseContext == null) {
      RtPhaseContext context = new RtPhaseContext(this);
      AbstractRtEntityContext.unmarshal(this, context);
      rtPhaseContext = context;
    }

    return rtPhaseContext;
  }

  /**
   * Writes pending context changes into the row. Without a loaded context, the stored data is left
   * as it is.
   */
  private synchronized void prepareRtPhaseContextForSave() {
    if (rtPhaseContext != null) {
      AbstractRtEntityContext.marshal(rtPhaseContext, this);
    }
  }

  private synchronized void dropRtPhaseContext() {
    rtPhaseContext = null;
    setContextData(null);
  }

  @Override
  public IMESRtProcedure getRtProcedure() {

    return getParent().getRtProcedure();
  }

  @Override
  public String getRefType() {
    return this.getClass().getSimpleName();
  }

  @Override
  protected Response prepareATRowForSave() {
    Response retVal = super.prepareATRowForSave();
    if (isNew()) {
      // Assigned only on the first save, from a counter shared by every phase in this JVM and
      // starting at 1. It also serves as the tie-breaker when several phase-data rows share one
      // creation time.
      setCreationSeqIndex(SEQ_INDEX.getAndIncrement());
    }
    return retVal;
  }

  @Override
  public Long getCreationSequenceIndex() {
    return getCreationSeqIndex();
  }

  @Override
  public Long getCompletionSequenceIndex() {
    return getCompletionSeqIndex();
  }
  
  @Override
  public void setCompleted(final Time value) {
    // Every call draws a new number from the same counter as the creation index. For example, a
    // phase created with index 3 and completed after another phase took 4 gets completion index 5.
    setCompletionSeqIndex(SEQ_INDEX.getAndIncrement());
    super.setCompleted(value);
  }

  @Override
  public void setReactivated(final boolean reactivated) {
    setReactivated(Boolean.valueOf(reactivated));
  }

  @Override
  public boolean isReactivated() {
    Boolean value = this.getReactivated();
    return (value != null ? value : false);
  }

  @Override
  public PhaseTerminationReason getTerminateReason() {
    if (!isCompleted()) {
      return null;
    }

    Long terminateReasonChoice = super.getTerminateReasonChoice();
    // A phase that is not completed has no reason. A completed phase with no stored choice reads
    // as COMPLETED.
    return (terminateReasonChoice != null
        ? PhaseTerminationReason.valueOf(terminateReasonChoice.longValue()) : PhaseTerminationReason.COMPLETED);
  }

  @Override
  public void setTerminateReason(PhaseTerminationReason value) {
    setTerminateReasonChoice(value.longValue());
  }

  /**
   * {@inheritDoc}
   * The method also forwards refreshes to its parameter list. For changed parameters
   * refresh will be called on their current ProcessParameter value.
   * After refresh the parameter list will remain valid.
   */
  @Override
  public boolean refresh() {
    // Only parameters whose process data changed are refreshed, both the parameter and its data,
    // before the phase row itself.
    for (IMESProcessParameterInstance parameter : parameterList) {
      if (parameter.getAssociatedProcessParameterData().isChanged()) {
        parameter.refresh();
        parameter.getAssociatedProcessParameterData().refresh();
      }
    }
    return super.refresh();
  }
}
