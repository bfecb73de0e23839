package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class heavily assumes that no other users access the operation audit trail for the same core object during
 * reconstruction.
 */
public abstract class AuditTrailCompletion {

  private static final Log LOGGER = LogFactory.getLog(AuditTrailCompletion.class);

  /**
   * List of existing revisions of an object, the latest first.
   */
  protected final List<IObjectRevisionInfo> objectRevisionInfos;

  /** One of the keys of the core object. */
  protected final long objectKey;

  /**
   * Factory for the revisions that are inserted for missing events.
   */
  protected final IObjectAuditTrail auditTrail;

  /** Transaction ID / index in {@link #objectRevisionInfos}. */
  protected Map<String, Integer> indexForTransactionId;

  /** Ignored transaction IDs. */
  private final Set<String> ignoredTransactionIds = new HashSet<>();

  /**
   * Transaction IDs already present in objectRevisionInfos. The constructor seeds it, and it grows
   * with every inserted event. It lets repeated change events be inserted only once.
   */
  private final Set<String> knownTransactionEvents = new HashSet<>();

  /**
   * Set of transaction IDs for which the audit trail event refers to the operation audit's object revision
   * which represents the successor state of the core object (e.g. after modification/checkin of the core object). E.g.
   * it is typical that an assignment of a material unit to the object occurs, when the core object is modified, so in
   * this case, the audit trail event refers to the successor state of the core object. If multiple assignments occur,
   * then this work procedure is not sufficient and this variable would have to be replaced by a map
   * (transaction ID -> class revision index).
   */
  protected final Set<String> transactionIdsToReferToSuccessorCoreObject = new HashSet<>();

  /**
   * One change tracker per child type, filled by examineChildrenAssignments. Both
   * insertMissingEvents and setReconstructedChildObjects read it. Registering the same type again
   * replaces the earlier entry.
   */
  private final Map<Integer, ChildKeysInfo> typeToChildKeysInfo = new ArrayMap();

  /**
   * The given list is kept by reference and has revisions inserted into it, so the caller's list
   * ends up holding the reconstructed trail. The index lookup is built lazily.
   */
  protected AuditTrailCompletion(final List<IObjectRevisionInfo> objectRevisionInfos, final long objectKey, final IObjectAuditTrail auditTrail) {
    this.objectRevisionInfos = objectRevisionInfos;
    indexForTransactionId = null;
    this.objectKey = objectKey;
    this.auditTrail = auditTrail;
    for (IObjectRevisionInfo ri :this.objectRevisionInfos ) {
      String trxId = ri.getTransactionInfo().getId();
      knownTransactionEvents.add(trxId);
    }
  }

  /**
   * Adds the missing object revisions for the reconstruction of the audit trail in non-persistent mode, i.e. adding the
   * modification and the delete events to the audit trail. The reconstruction runs for all children types in a single
   * loop.
   *
   */
  public void reconstruct() {
    LOGGER.trace("### reconstruct...");

    // Order matters. Child assignments must be collected first to know which events are missing.
    // Children are set last because their ranges are located by index in the list after insertion.
    examineChildrenAssignments();
    LOGGER.trace("### insert missing events...");
    insertMissingEvents();
    LOGGER.trace("### reconstructing child objects...");
    setReconstructedChildObjects();
    LOGGER.trace("### reconstructed.");
  }

  /**
   * Implementations call the final overload once per child type.
   */
  protected abstract void examineChildrenAssignments();

  /**
   * Audit table rows give closed intervals (from, until). Active table rows give intervals still
   * open (until null). Both are merged per child key before the change tracker is built for the
   * type.
   */
  protected final void examineChildrenAssignments(final String sqlStatementAuditTable,
      final String sqlStatementActiveTable, final int type, final String typeName) {

    KeyToTransactionIntervalsMapping<String> mapping = new KeyToTransactionIntervalsMapping<>();

    examineChildrenAssignmentsInAuditTable(mapping, sqlStatementAuditTable, typeName);
    examineChildrenAssignmentsInActiveTable(mapping, sqlStatementActiveTable, typeName);

    setChildObjectKeyIntervalsForReconstruction(mapping, type, typeName);
  }

  @SuppressFBWarnings(value = "DLS_DEAD_LOCAL_STORE", justification = "final variable")
  private void examineChildrenAssignmentsInAuditTable(KeyToTransactionIntervalsMapping<String> mapping,
      final String sqlStatementAuditTable, final String typeName) {
    LOGGER.trace("### determining " + typeName + " assignments from audit table...");
    // Expected columns: 0 = from transaction ID, 1 = until transaction ID, 2 = child key. A key
    // that is not numeric makes Long.parseLong throw.
    List<String[]> rows = PCContext.getFunctions().getArrayDataFromActive(sqlStatementAuditTable);

    if (rows == null) {
      return;
    }

    LOGGER.trace("### adding " + typeName + " assignments from audit table (" + rows.size() + ")...");

    for (int i = 0; i < rows.size(); i++) {
      String[] row = rows.get(i);
      // Drops each row from the list once read, so the list no longer holds it. The list must
      // support set.
      rows.set(i, null);

      String trxIdFrom = row[0];
      String trxIdUntil = row[1];
      String childKeyStr = row[2];

      long childKey = Long.parseLong(childKeyStr);

      mapping.addInterval(childKey, trxIdFrom, trxIdUntil);
    }

    if (LOGGER.isTraceEnabled()) {

      int intervalCount = mapping.getTotalIntervalCount();
      // Share of rows not kept as separate intervals. For example, 200 rows and 150 intervals give
      // 25.0. With no rows this is NaN.
      double garbagePercentage = (rows.size() - intervalCount) * 100.0 / rows.size();

      LOGGER.trace("### >>> remaining entries: " + intervalCount + " / garbage ratio: " + garbagePercentage + "%");
    }
  }

  private void examineChildrenAssignmentsInActiveTable(KeyToTransactionIntervalsMapping<String> keyToIntervals, 
      final String sqlStatementActiveTable, final String typeName) {

    LOGGER.trace("### determining " + typeName + " assignments from current table...");

    // Expected columns: 0 = from transaction ID, 1 = child key. The assignment is still in effect,
    // so it has no end.
    List<String[]> rows = PCContext.getFunctions().getArrayDataFromActive(sqlStatementActiveTable);

    if (rows == null) {
      return;
    }

    LOGGER.trace("### adding " + typeName + " assignments from current table (" + rows.size() + ")...");

    for (String[] row : rows) {

      String trxIdFrom = row[0];
      String trxIdUntil = null;
      String childKeyStr = row[1];

      long childKey = Long.parseLong(childKeyStr);

      keyToIntervals.addInterval(childKey, trxIdFrom, trxIdUntil);
    }
  }

  protected void setChildObjectKeyIntervalsForReconstruction(
      final KeyToTransactionIntervalsMapping<String> childKeyToIntervals, final int type, final String typeName) {

    ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo =
        new ObjectKeySetChangesTrackerByTransactionInfo();

    populateTransactionInfoToKeysFromKeyToIntervalsMapping(childKeyToIntervals, childObjectKeysForTransactionInfo);

    ChildKeysInfo childKeysInfo = new ChildKeysInfo(childObjectKeysForTransactionInfo, typeName);
    typeToChildKeysInfo.put(type, childKeysInfo);

    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(">>> " + typeName + " changes: " + childObjectKeysForTransactionInfo.getTransactionInfosWhereKeysChange().size());
    }
  }

  private void populateTransactionInfoToKeysFromKeyToIntervalsMapping(
      final KeyToTransactionIntervalsMapping<String> childKeyToIntervals,
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo) {

    Map<String, TransactionInfo> trxIdToTransactionInfo = getTrxIdToTransactionInfoMappingForAllIntervalEndPoints(childKeyToIntervals);

    LOGGER.trace("### reconstructing assignments...");

    for (Long childKey : childKeyToIntervals.getKeys()) {

      final long childKeyAsLong = childKey;

      for (Pair<String, String> interval : childKeyToIntervals.getIntervals(childKeyAsLong)) {

        TransactionInfo trxInfoFrom = trxIdToTransactionInfo.get(interval.getFirst());
        // An open interval has a null end, which maps to a null TransactionInfo.
        TransactionInfo trxInfoUntil = trxIdToTransactionInfo.get(interval.getSecond());

        childObjectKeysForTransactionInfo.addKey(trxInfoFrom, trxInfoUntil, childKeyAsLong);
      }
    }

    // Runs after all intervals are added, because it inspects the last change of the complete set.
    handlePossibleDeletionOfAuditedObject(childObjectKeysForTransactionInfo);
  }

  private Map<String, TransactionInfo> getTrxIdToTransactionInfoMappingForAllIntervalEndPoints(
      final KeyToTransactionIntervalsMapping<String> doKeyToWIntervals) {

    Map<String, TransactionInfo> trxIdToTrxInfo = new HashMap<>();

    Set<String> trxIds = doKeyToWIntervals.getAllIntervalEndPoints();
    // Open intervals contribute null end points, which must be neither looked up nor loaded.
    trxIds.remove(null);

    // collect the ones which haven't been added yet/are not part of the audit trail yet
    List<String> missingTrxIds = new ArrayList<>();
    // Known IDs reuse the TransactionInfo of the existing revision. Only unknown IDs are loaded,
    // all in one call.
    for (String trxId : trxIds) {
      if (knownTransactionEvents.contains(trxId)) {
        final int revisionIndex = getRevisionIndex(trxId);
        trxIdToTrxInfo.put(trxId, objectRevisionInfos.get(revisionIndex).getTransactionInfo());
      } else {
        missingTrxIds.add(trxId);
      }
    }

    LOGGER.trace("### loading transaction infos (" + missingTrxIds.size() + " / " + trxIds.size() + ")...");

    trxIds.clear();

    TransactionInfo.addTransactionInfos(missingTrxIds, false, trxIdToTrxInfo);

    return trxIdToTrxInfo;
  }

  private void handlePossibleDeletionOfAuditedObject(
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo) {
    if (objectRevisionInfos.isEmpty()) {
      return;
    }

    // Element 0 is the latest revision, per the list order.
    IObjectRevisionInfo creationEvent = objectRevisionInfos.get(0);
    // if the object had not been audited, or in other words, not deleted, then nothing to do
    if (!creationEvent.getCoreObject().isAudit()) {
      return;
    }

    NavigableSet<TransactionInfo> childObjectTransactionInfosWhichChildrenChanged =
        childObjectKeysForTransactionInfo.getTransactionInfosWhereKeysChange();

    // if there are no changes of the children, then nothing to do
    if (childObjectTransactionInfosWhichChildrenChanged.isEmpty()) {
      return;
    }

    // If the children had been set to "empty", because the object was deleted,
    // so if the last change event refers to the empty set of children and
    // belongs to the audit transaction, then consider it a deletion event.

    TransactionInfo lastChildrenListChangeTransactionInfo = childObjectTransactionInfosWhichChildrenChanged.last();

    if (childObjectKeysForTransactionInfo.getKeysAt(lastChildrenListChangeTransactionInfo).isEmpty()) {
      // The core object must be a Categorical, otherwise this cast throws.
      Categorical c = (Categorical) creationEvent.getCoreObject();
      String auditTrxId = c.getAuditTrxId();

      // Dropping this change keeps the deletion's emptied child set from becoming an extra missing
      // event.
      if (lastChildrenListChangeTransactionInfo.getId().equals(auditTrxId)) {
        // thus remove it
        childObjectKeysForTransactionInfo.removeChangeAt(lastChildrenListChangeTransactionInfo);
      }
    }
  }

  private void insertMissingEvents() {
    List<TransactionInfo> missingTrxEvents = getMissingEvents();
    LOGGER.trace("### insert missing events...");
    insertMissingEvents(missingTrxEvents);
    LOGGER.trace("### missing events inserted.");
  }

  protected List<TransactionInfo> getMissingEvents() {
    return getTransactionEventsWhereSetOfAssignedChildrenChanges();
  }

  /**
   * Pre-sized with the total count. The same transaction can appear for several types; insertion
   * skips the repeats.
   */
  private List<TransactionInfo> getTransactionEventsWhereSetOfAssignedChildrenChanges() {

    int sum = 0;
    for (ChildKeysInfo childKeysInfo : typeToChildKeysInfo.values()) {
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo =
          childKeysInfo.childKeySetChangeTracker;
      sum += childObjectKeysForTransactionInfo.getTransactionInfosWhereKeysChange().size();
    }
    List<TransactionInfo> list = new ArrayList<>(sum);
    for (ChildKeysInfo childKeysInfo : typeToChildKeysInfo.values()) {
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo =
          childKeysInfo.childKeySetChangeTracker;
      list.addAll(childObjectKeysForTransactionInfo.getTransactionInfosWhereKeysChange());
    }
    return list;
  }

  /**
   * Some missing event might be rejected or at least ignored, e.g. if the data is already deleted.
   *
   * @param transactionInfo
   *          the transaction info to accept or reject
   * @return {@code true}, if the event should be accepted, {@code false} otherwise.
   */
  protected boolean acceptMissingEvent(TransactionInfo transactionInfo) {
    return true;
  }

  /**
   * Inserts the missing events into the existing class revision list.
   *
   * @param missingTrxEvents
   *          missing transaction events, created/modified/deleted events.
   */
  private void insertMissingEvents(List<TransactionInfo> missingTrxEvents) {

    LOGGER.trace("### sorting missing events (" + missingTrxEvents.size() + ")");

    // Ascending order lets each insertion resume from the previous insertion index instead of
    // rescanning the whole list.
    Collections.sort(missingTrxEvents);

    // -1 makes the first search start at the oldest end of the list.
    int addedIndex = -1;

    LOGGER.trace("### inserting missing events (" + missingTrxEvents.size() + "; " + knownTransactionEvents.size() +
                  ", " + objectRevisionInfos.size() + ")");
    for (TransactionInfo trInfo : missingTrxEvents) {
      if (!knownTransactionEvents.contains(trInfo.getId())) {

        boolean accept = acceptMissingEvent(trInfo);

        if (accept) {
          addedIndex = insertMissingEventAtOrAfter(trInfo, addedIndex);
        }
      }
    }
    LOGGER.trace("### inserted missing events (0; " + knownTransactionEvents.size() + ", "+ objectRevisionInfos.size() + ")");
  }

  /**
   * Inserts the given transaction info after the given start index. The {@code startIndex} might be updated for further
   * calls but it shall not be assumed.
   *
   * @param trxInfo
   *          the transaction event to insert.
   * @param startIndex
   *          the index for the start insertion. Please note that this assumes a sorted list of transactions, i.e.
   *          {@code startIndex} does not refer to an insertion position before {@code startIndex-1}!
   * @return the index from which the search for the next insertion position may start.
   */
  private int insertMissingEventAtOrAfter(TransactionInfo trxInfo, int startIndex) {

    int insertedIndex = -1;

    int lowerBoundIndex = objectRevisionInfos.size() - 1;
    if (startIndex >= 0) {
      lowerBoundIndex = startIndex;
    }

    boolean inserted = false;

    // insert after the first element that has a higher transaction info, searching backwards
    for (int i = lowerBoundIndex; i >= 0; i--) {

      IObjectRevisionInfo currentRevisionInfo = objectRevisionInfos.get(i);
      if (trxInfo.compareTo(currentRevisionInfo.getTransactionInfo()) < 0) {
        insertMissingEventAt(i + 1, trxInfo);
        insertedIndex = i;
        inserted = true;
        break;
      }
    }

    // Newer than every revision: it becomes the latest entry.
    if (!inserted) {
      insertMissingEventAt(0, trxInfo);
      insertedIndex = 0;
    }

    return insertedIndex;
  }

  /**
   * @param insertIndex
   *          the index where the trxInfo should be inserted.
   * @param trxInfo
   *          the transaction info of the new event.
   * @return {@code true}, if the event was inserted, {@code false}, if it was ignored.
   */
  private boolean insertMissingEventAt(final int insertIndex, TransactionInfo trxInfo) {

    IObjectRevision ri = auditTrail.createRevision();
    int sourceIndex = insertIndex;
    String trxId = trxInfo.getId();
    // Older than every known revision. There is no predecessor state to copy, so the event is
    // ignored. The warning is logged only once per ID, since ignored events are not added to
    // knownTransactionEvents and may be offered again.
    if (sourceIndex == objectRevisionInfos.size()) {
      if (!ignoredTransactionIds.contains(trxId)) {
        LOGGER.warn("Audittrail has not been enabled for the whole timeline, so we can't reconstruct it completely.");
        LOGGER.warn("Ignoring event " + trxId + ", which is after the createObject event, because this event is also missing.");
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Ignored transaction: " + trxInfo);
        }
      }
      ignoredTransactionIds.add(trxId);
      return false;
    }
    --sourceIndex;
    // currentRi is the revision just older than the new event. Its state stays valid until
    // trxInfo.
    IObjectRevision currentRi = (IObjectRevision) objectRevisionInfos.get(insertIndex);
    // if no index, then reference the same core object as the current one - the one that will be changed right now
    IObjectRevision baseRi = null;
    boolean refereToSuccessorCoreObject = transactionIdsToReferToSuccessorCoreObject.contains(trxId);
    if (refereToSuccessorCoreObject) {
      // At index 0 there is no newer revision, so baseRi stays null and currentRi is used instead.
      if (sourceIndex >= 0) {
        baseRi = (IObjectRevision) objectRevisionInfos.get(sourceIndex);
      }
    }
    // By default the new revision copies the older state, and the audit transaction that ended it
    // passes to the new revision. For successor transactions, the newer revision's state and
    // transaction are used instead.
    Keyed baseCoreObject = !refereToSuccessorCoreObject ? currentRi.getCoreObject() : (baseRi != null ? baseRi.getCoreObject() : currentRi.getCoreObject());
    TransactionInfo creationTrxInfo = currentRi.getAuditTransactionInfo();
    TransactionInfo auditTrxInfo =
        !refereToSuccessorCoreObject ? creationTrxInfo : (baseRi != null ? baseRi.getTransactionInfo() : creationTrxInfo);
    ri.setCoreObject(baseCoreObject, trxInfo, auditTrxInfo);
    ri.setLastModificationTime(trxInfo.getTime());
    // update the audit trx info of the current revision info
    currentRi.setAuditTransactionInfo(trxInfo);
    // if the current element is the latest element in the list and it corresponds to the current state, then shift that
    // information forward
    if (insertIndex == 0 && !currentRi.isAudit()) {
      currentRi.setCurrent(Boolean.FALSE);
    }
    if (insertIndex == 0 && currentRi.isActive()) {
      currentRi.setActive(Boolean.FALSE);
    }

    objectRevisionInfos.add(insertIndex, ri);
    // Insertion shifts indexes, so the lookup table is rebuilt lazily on the next lookup.
    indexForTransactionId = null;
    knownTransactionEvents.add(trxId);
    // Keeps the known and ignored sets disjoint.
    ignoredTransactionIds.remove(trxId);

    return true;
  }

  private void setReconstructedChildObjects() {
    for (Map.Entry<Integer, ChildKeysInfo> entry : typeToChildKeysInfo.entrySet()) {
      int type = entry.getKey();
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo =
          entry.getValue().childKeySetChangeTracker;
      String typeName = entry.getValue().typeName;
      LOGGER.trace("### setting reconstructed " + typeName + " child objects...");
      setReconstructedChildObjects(childObjectKeysForTransactionInfo, type);
    }
  }

  /**
   * Change events must come oldest first, so that located indexes decrease. Each range of
   * revisions older than a change receives the keys valid before it. Example: 5 revisions with
   * changes at indexes 3 and 1 set [4,5), then [2,4), and finally [0,2).
   */
  private void setReconstructedChildObjects(
      ObjectKeySetChangesTrackerByTransactionInfo childObjectKeysForTransactionInfo, int type) {

    List<Pair<TransactionInfo, Set<Long>>> changeEvents = childObjectKeysForTransactionInfo.getKeyChanges();

    AtomicInteger deltaFound = new AtomicInteger();

    Set<Long> keys = childObjectKeysForTransactionInfo.getKeysBeforeAnyTransaction();
    int lastUntilIndex = objectRevisionInfos.size() - 1;
    for (Pair<TransactionInfo, Set<Long>> pair : changeEvents) {

      // An ignored or unknown transaction resolves to the last index, limited to the current upper
      // index. This gives an empty range, which is skipped.
      final int trxInfoAtIndex = Math.min(locateRevisionIndex(pair.getFirst().getId()), lastUntilIndex);

      // the to-index is exclusive, thus +1
      setCommonReconstructedChildObjects(trxInfoAtIndex + 1, lastUntilIndex + 1, keys, type, deltaFound);

      keys = pair.getSecond();
      // upper index
      lastUntilIndex = trxInfoAtIndex;
    }

    setCommonReconstructedChildObjects(0, lastUntilIndex + 1, keys, type, deltaFound);

    LOGGER.trace(">>> deltas = " + deltaFound + " / # value changes = " + changeEvents.size());
  }

  private void buildRevisionIndexLookupTable() {
    LOGGER.trace("### creating revision index lookup table (" + objectRevisionInfos.size() + ")...");
    indexForTransactionId = new HashMap<>();
    // Filling from the oldest end means that for a repeated ID the lower, newer index wins.
    for (int i = objectRevisionInfos.size() - 1; i >= 0; i--) {
      IObjectRevisionInfo revInfo = objectRevisionInfos.get(i);
      indexForTransactionId.put(revInfo.getTransactionInfo().getId(), i);
    }
  }

  private int getRevisionIndex(String trxId) {
    if (indexForTransactionId == null) {
      buildRevisionIndexLookupTable();
    }

    if (indexForTransactionId.containsKey(trxId)) {
      return indexForTransactionId.get(trxId);
    } else {
      // Ignored IDs were never inserted, so they have no index.
      if (ignoredTransactionIds.contains(trxId)) {
        throw new MESRuntimeException("Cannot retrieve index of ignored event trxId = "
            + trxId + ", please use locateRevisionIndex");
      } else {
        throw new MESRuntimeException("Unknown event trxId = " + trxId);
      }
    }
  }

  /**
   * Never throws. Ignored and unknown IDs fall back to the oldest index.
   */
  private int locateRevisionIndex(String trxId) {
    if (ignoredTransactionIds.contains(trxId)) {
      // ignored transactions are supposed to be at the end of the class revision list
      return objectRevisionInfos.size() - 1;
    } else {
      try {
        return getRevisionIndex(trxId);
      } catch (MESRuntimeException ex) {
        LOGGER.warn("Could not retrieve index for '" + trxId + "'");
      }

      // if the transaction ID was not found, then return last index
      return objectRevisionInfos.size() - 1;
    }
  }

  /**
   * Sets all equal child objects for all class revisions between {@code fromIndex} (inclusive) and
   * {@code untilIndex} (exclusive) in {@link #objectRevisionInfos}.
   *
   * @param fromIndex
   *          starting index.
   * @param untilIndex
   *          last index (exclusive -> as in arrays).
   * @param childObjectKeys
   *          set of keys to set in the given interval.
   * @param type
   *          the type of the child objects
   * @param deltaFound
   *          counter of the intervals set
   */
  private void setCommonReconstructedChildObjects(int fromIndex, int untilIndex, Set<Long> childObjectKeys, int type,
                                                  AtomicInteger deltaFound) {
    // Also skips the empty ranges produced for ignored or unknown transactions. A from index
    // greater than the until index is rejected by subList.
    if (fromIndex == untilIndex) {
      // if no interval
      return;
    }
    ArrayList<Long> childObjectKeysLst = new ArrayList<Long>(childObjectKeys);
    // Keys are passed to subclasses in ascending order.
    Collections.sort(childObjectKeysLst);
    // The subList is a view, so changes made by subclasses write through to the stored revisions.
    // Every element must be an IObjectRevision.
    setCommonReconstructedChildObjects((List<IObjectRevision>) (List) objectRevisionInfos.subList(fromIndex, untilIndex),
        childObjectKeysLst, type);
    deltaFound.incrementAndGet();
  }

  /**
   * classRevIntfs is a view of objectRevisionInfos. Adding or removing elements through it alters
   * the trail itself.
   */
  protected abstract void setCommonReconstructedChildObjects(List<IObjectRevision> classRevIntfs, List<Long> objectAssignments, int type);

  /**
   * Helper for subclasses that extend getMissingEvents. It skips IDs already in the trail and
   * events rejected by acceptMissingEvent. It does not remove duplicates already in
   * missingTrxEvents; insertion skips them later.
   */
  protected final void addMissingEvents(final String sqlStatementMissingEvents, final List<TransactionInfo> missingTrxEvents) {
    LOGGER.trace("### retrieving transaction infos for missing events...");
    List<TransactionInfo> trxInfos = TransactionInfo.getTransactionInfos(sqlStatementMissingEvents, true);

    LOGGER.trace("### processing / adding transaction infos for missing events (" + trxInfos.size() + ")...");
    for (TransactionInfo trxInfo : trxInfos) {
      // prevent duplicates
      if (!knownTransactionEvents.contains(trxInfo.getId())) {

        boolean collect = acceptMissingEvent(trxInfo);

        if (collect) {
          missingTrxEvents.add(trxInfo);
        }
      }
    }
  }

  /**
   * Change tracker of one child type, with its name for log messages.
   */
  private static class ChildKeysInfo {
    private final ObjectKeySetChangesTrackerByTransactionInfo childKeySetChangeTracker;
    private final String typeName;

    public ChildKeysInfo(ObjectKeySetChangesTrackerByTransactionInfo childKeySetChangeTracker, String typeName) {
      this.childKeySetChangeTracker = childKeySetChangeTracker;
      this.typeName = typeName;
    }
  }
}
