/*
 * Reads the complete audit history of one stored object, identified by the key and type given to
 * setObject, and answers time-based questions about it. On the first query, the history is loaded
 * from the audit manager, joined with its transaction records, sorted newest first and cached in
 * allRevisions. Every later query works on that cached list. Point-in-time lookups walk the list
 * from the oldest entry toward the newest, comparing each entry's transaction time and audit time,
 * and range queries combine two such lookups into an index span. The filtering overload narrows
 * results by user name and system access entry types, and at trace level the loaded history is
 * dumped to a temporary file.
 */
package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.manager.IAuditManager;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * ObjectAuditTrail. Please read the class doc of {@link IObjectAuditTrail}.
 */
public class ObjectAuditTrail implements IObjectAuditTrail {

    private static final Log LOGGER = LogFactory.getLog(ObjectAuditTrail.class);

    /**
     * One instance is shared by every audit trail because the comparator holds no fields; it
     * orders revisions newest first, which every index calculation in this class relies on.
     */
    private static final ObjectRevisionInfoComparator OBJECT_REVISION_INFO_COMPARATOR = new ObjectRevisionInfoComparator();

    /**
     * Revisions of the object, newest first once loaded, so index 0 is the latest entry and the
     * last index the earliest; null until the first query, then filled once by retrieveAuditTrail
     * and reused by all later queries.
     */
    private List<IObjectRevisionInfo> allRevisions = null;
    /**
     * -1 marks an unset key; getAuditTrailInternal refuses to load while it is still -1.
     */
    protected long objectKey = -1;
    /**
     * Null until setObject is called; it picks the audit manager and the object cache entry to
     * clear.
     */
    private Class objectType = null;
    /**
     * Optional extra description, used only in the debug timing label built by retrieveAuditTrail.
     */
    private Object rawObjectInfo;

    /**
     * These name parts feed getModelClassName, getModelInterfaceName and
     * getRevisionInfoInterfaceName through their getters, so a subclass overriding a getter
     * changes the derived names as well.
     */
    private static final String REVISION_CLASS_NAME = "ObjectRevision";
    private static final String REVISION_CLASS_PACKAGE = "com.talvaria.mes.commons.audittrail.ifc.helper";
    private static final String REVISION_INTERFACE_PACKAGE = "com.talvaria.mes.commons.audittrail.ifc";
    private static final String REVISION_INFO_INTERFACE_PREFIX = "I";
    private static final String REVISION_INFO_INTERFACE_POSTFIX = "Info";
    private static final String MODEL_CLASS_POSTFIX = "InfoModel";

    /**
     * Sentinel results of the index lookups, negative so they never collide with a valid list
     * index; this one means the asked time lies before the earliest revision.
     */
    private static final int NO_REVISION_YET = -1;
    /**
     * Means the asked time lies after the object stopped existing, that is, the newest entry is
     * itself an audit entry.
     */
    private static final int NO_REVISION_ANY_MORE = -2;

    private static final String PACKAGE_SEP = ".";

    /**
     * Loads the history lazily on the first call and then returns the cached list itself, newest
     * first.
     */
    @Override
    public List<IObjectRevisionInfo> getRevisions() {
        if (allRevisions == null) {
            allRevisions = retrieveAuditTrail();
        }
        return allRevisions;
    }

    /**
     * @return <code>NO_REVISION_ANY_MORE</code> if index of current revision in
     *         <code>revisions</code> could not be computed because there is no current revision
     */
    private int getCurrentRevisionIndex() {
        // Used when no time is given: the current state is the newest entry unless that entry is
        // an audit record, which happens after removal.
        if (allRevisions == null) {
            allRevisions = retrieveAuditTrail();
        }
        if (allRevisions.get(0).isAudit() == false) {
            return 0;
        }
        // current revision appears as an audit object in revisions
        // (exists, upto now, only when object has been removed);
        // there is no non-audit object in revisions
        return NO_REVISION_ANY_MORE;
    }

    /**
     * Computes revision index of <code>t</code> in <code>revisions</code>. As a
     * convention, the next but one index is returned when <code>t</code> equals
     * <code>revision[i+1]</code>.
     * 
     * @return <code>NO_REVISION_YET</code> if index of <code>t</code> in
     *         <code>revisions</code> could not be computed because time <code>t</code>
     *         is before time of first revision
     * @return <code>NO_REVISION_ANY_MORE</code> if index of <code>t</code> in
     *         <code>revisions</code> could not be computed because time <code>t</code>
     *         is greater than time of last audit revision
     */
    private int getRevisionIndex(final Time time) {
        // Walks from the oldest revision toward the newest; an entry whose audit time is at or
        // before the asked time was already replaced, so the loop moves to the next newer one, and
        // the first entry not yet replaced wins. Example with R0 at 30 (current), R1 at 20 audited
        // at 30, R2 at 10 audited at 20: time 25 skips R2 (25 >= 20) and returns 1 for R1, time 20
        // also returns 1, so a boundary belongs to the newer revision, and time 5 gives
        // NO_REVISION_YET.
        if (allRevisions == null) {
            allRevisions = retrieveAuditTrail();
        }
        // A null time stands for the present and is delegated to getCurrentRevisionIndex.
        if (time == null) {
            return getCurrentRevisionIndex();
        }
        // Holds the last entry skipped as replaced; after a complete walk it is the newest entry.
        IObjectRevisionInfo revisionInfoLast = null;
        int revisionIndex = allRevisions.size() - 1;
        while (revisionIndex >= 0) {
            IObjectRevisionInfo revision = allRevisions.get(revisionIndex);
            Time revisionTime = revision.getTransactionInfo().getTime();
            Time auditTime = revision.getAuditTime();
            // Consistency check only: an entry's audit time should equal the transaction time of
            // its successor at index - 1; a mismatch is logged and the lookup goes on.
            if (revisionIndex - 1 >= 0) {
                // the newest revision has no successor to compare with
                IObjectRevisionInfo nextRevision = allRevisions.get(revisionIndex - 1);
                Time revision_1_time = nextRevision.getTransactionInfo().getTime();
                if (Time.compare(auditTime, revision_1_time) != 0) {
                    LOGGER.warn("outdated revisions audit time " + auditTime + " (index=" + revisionIndex + ") is not identical to successor's modification time " + revision_1_time + ". Both actions have to occor in a single transaction!");
                }
            }
            // Only for the oldest entry, before anything was skipped, does a time earlier than its
            // transaction time mean the object did not exist yet.
            if (Time.compare(time, revisionTime) == -1) {
                if ((revisionInfoLast == null) && (revisionIndex == allRevisions.size() - 1)) {
                    return NO_REVISION_YET;
                }
                LOGGER.warn("timestamp has to be less than lastModifiedTime for first revision!");
            }
            if (Time.compare(time, revisionTime) >= 0) {
                if ((auditTime != null) && (Time.compare(time, auditTime) != -1)) {
                    revisionInfoLast = revision;
                    revisionIndex--;
                    continue;
                }
                return revisionIndex;
            }
            LOGGER.warn("condition t < revision.lastModifiedTime can not be true");
            // Fallback when an older entry was skipped but the time still precedes this entry's
            // transaction time: the skipped older entry's index is returned.
            return revisionIndex + 1;
        }
        // Reached only when every entry was skipped, so the time is at or after the newest entry's
        // audit time, which fits only an audit record at index 0.
        if (revisionInfoLast.isAudit() == false) {
            throw new MESRuntimeException(
                            "intern error: condition can only be true if last object is an audit object");
        }
        // current revision appears as an audit object in revisions
        // (exists, upto now, only when object has been removed);
        // time t is later than audit time
        return NO_REVISION_ANY_MORE;
    }

    @Override
    public IObjectRevisionInfo getRevision(final Time time) {
        if (allRevisions == null) {
            allRevisions = retrieveAuditTrail();
        }
        // Both sentinels map to null, so callers get null for a time before creation or after
        // removal.
        int revisionIndex = getRevisionIndex(time);
        switch (revisionIndex) {
        case NO_REVISION_YET:
        case NO_REVISION_ANY_MORE:
            return null;
        default:
            return allRevisions.get(revisionIndex);
        }
    }

    @Override
    public List<IObjectRevisionInfo> getRevisions(final Time startTime, final Time endTime) {
        if (allRevisions == null) {
            allRevisions = retrieveAuditTrail();
        }
        // The bounds can only be checked against each other when both are given; a start after the
        // end is rejected.
        if ((startTime != null) && (endTime != null)) {
            if (Time.compare(startTime, endTime) == 1) {
                throw new MESRuntimeException("end time must be greater or equal to start time");
            }
        }
        // In the newest-first list the start time maps to the larger, older index and the end time
        // to the smaller, newer one; a null start yields NO_REVISION_YET and a null end the
        // current revision index. Example with the three revisions above: start 15 and end 25 give
        // fromIndex 2 and toIndex 1, returning R1 and R2.
        int fromIndex = getFromRevisionIndex(startTime);
        int toIndex = getRevisionIndex(endTime);
        if (fromIndex == NO_REVISION_YET) {
            // nothing changed before any revision exists
            if (toIndex == NO_REVISION_YET) {
                return Collections.<IObjectRevisionInfo> emptyList();
            }
            // set time is expanded to cover all following revisions
            fromIndex = allRevisions.size() - 1;
            if (toIndex == NO_REVISION_ANY_MORE) {
                // set time is also expanded to cover all earlier revisions
                toIndex = 0;
            }
        } else if (fromIndex == NO_REVISION_ANY_MORE) {
            // nothing changed after any revision has been removed
            if (toIndex == NO_REVISION_ANY_MORE) {
                return Collections.<IObjectRevisionInfo> emptyList();
            }
            // Once start <= end has been checked, a start after removal forces the end to be after
            // removal too, so any other result is an internal error.
            throw new MESRuntimeException(
                            "to index can not be valid if from index already is after removal!");
        } else {
            // fromIndex is valid -> toIndex can not be out of range
            if (toIndex == NO_REVISION_ANY_MORE) {
                // set time is expanded to cover all earlier revisions
                toIndex = 0;
            } else if (toIndex == NO_REVISION_YET) {
                // With start <= end, an end before creation would put the start before creation as
                // well, so a valid fromIndex here is an internal error.
                throw new MESRuntimeException(
                                "from index can not be valid if to index before creation!");
            }
        }
        return getAllRevisions(fromIndex, toIndex);
    }

    /**
     * Returns the entries from toIndex up to fromIndex inclusive, in list order, so the result
     * stays newest first; fromIndex must not be smaller than toIndex. Example: fromIndex 2 and
     * toIndex 0 copy indexes 0, 1 and 2.
     */
    private List<IObjectRevisionInfo> getAllRevisions(final int fromIndex, final int toIndex) {
        if (fromIndex < toIndex) {
            throw new MESRuntimeException("start index must be greater or equal to end index");
        }
        List<IObjectRevisionInfo> revision = new ArrayList<>();
        int i = toIndex;
        while (i <= fromIndex) {
            revision.add(allRevisions.get(i));
            i++;
        }
        return revision;
    }

    /**
     * A missing start means from the beginning, expressed as NO_REVISION_YET so that getRevisions
     * widens it to the oldest entry.
     */
    private int getFromRevisionIndex(final Time startTime) {
        if (startTime != null) {
            return getRevisionIndex(startTime);
        } else {
            return NO_REVISION_YET;
        }
    }

    @Override
    public void setObject(final long key, final Class type) {
        setObject(key, type, null);
    }

    @Override
    public void setObject(final long key, final Class type, final Object rawInfo) {
        // Must be called before the first query, since loading reads these fields and the loaded
        // list is reused afterwards.
        objectKey = key;
        objectType = type;
        rawObjectInfo = rawInfo;
    }

    public String getRevisionInfoClassName() {
        return REVISION_CLASS_NAME;
    }

    public String getRevisionInfoClassPackageName() {
        return REVISION_CLASS_PACKAGE;
    }

    public String getRevisionInfoInterfacePackageName() {
        return REVISION_INTERFACE_PACKAGE;
    }

    @Override
    public IObjectRevision createRevision() {
        // Called once per audit entry in createRevisionInfos to obtain a fresh revision object.
        return ServiceFactory.newMESObject(IObjectRevision.class);
    }

    /**
     * Empty hook, run after sorting and before the Oracle time adjustment, receiving the
     * newest-first list to fill in.
     */
    protected void reconstructMissingInfo(final List<IObjectRevisionInfo> revisionInfos) {
        // nothing
    }

    /**
     * Drops cached copies of this object by type and key; getAuditTrailInternal calls it first,
     * before its key and type check.
     */
    protected void clearCache() {
        // clear the buffer
        PCContext.getFunctions().clearObjectCacheForObject(objectType, objectKey);
    }

    /**
     * Logs at debug level how long loading took, labelled with the type's simple name, the key
     * and, when set, the raw info.
     */
    private List<IObjectRevisionInfo> retrieveAuditTrail() {
        // measure time
        try (AutoTimeMeasurementUtility autotime = new AutoTimeMeasurementUtility("Getting audit trail for " + objectType.getSimpleName() + " " + objectKey + (rawObjectInfo != null ? " (" + rawObjectInfo + ")" : ""), LOGGER, Level.DEBUG)) {

            return getAuditTrail();
        }
    }

    /**
     * The raw loading is timed separately at trace level, then the result is dumped, which does
     * nothing unless trace logging is on.
     */
    protected List<IObjectRevisionInfo> getAuditTrail() {
        List<IObjectRevisionInfo> revisionInfos;
        try (AutoTimeMeasurementUtility autotime = new AutoTimeMeasurementUtility("Retrieving audit trail", LOGGER, Level.TRACE)) {
            revisionInfos = getAuditTrailInternal();
        }
        dumpAuditTrail(revisionInfos);

        return revisionInfos;
    }

    private List<IObjectRevisionInfo> getAuditTrailInternal() {
        LOGGER.trace("### getAuditTrail(): " + this);
        clearCache();
        // check for missing infos
        if ((objectKey == -1) || (objectType == null)) {
            throw new MESRuntimeException("Information identifying the object (key or type) has not been set.");
        }
        IAuditTrailService srv = ServiceFactory.getService(IAuditTrailService.class);
        // The audit manager is chosen per object type by the audit trail service.
        IAuditManager mgr = srv.getObjectManager(objectType);
        // get all audit revisions for a particular object
        List<Keyed> revisions;
        try {
            LOGGER.trace("###  get audit revision count " + objectType + ", " + objectKey + ", " + mgr + "...");
            // The count is fetched first and passed, cast to int, as the number of revisions to
            // read.
            long revisionCount = mgr.getAuditRevisionCount(objectKey);
            LOGGER.trace("###  get audit revisions (" + revisionCount + ")...");
            revisions = mgr.getAuditRevisions(objectKey, (int) revisionCount);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("failed to get audit revisions for object type " + objectType + ", key " + objectKey, e);
        }
        LOGGER.trace("### get transaction ids (" + revisions.size() + ")...");
        // Transaction ids line up by position with revisions; createRevisionInfos depends on that
        // alignment.
        List<String> trxIdList = TransactionInfo.getTransactionIds(revisions);
        LOGGER.trace("### get audit transaction infos (" + revisions.size() + ")...");
        List<String> auditTrxIdList = getAuditTransactionInfos(revisions);
        // The LinkedHashSet merges both id lists without duplicates, so an id shared by one
        // entry's audit transaction and another entry's own transaction is fetched only once in
        // the batch lookup.
        Set<String> allTransKeys = new LinkedHashSet<>(trxIdList);
        allTransKeys.addAll(auditTrxIdList);
        LOGGER.trace("### get transaction infos (" + trxIdList.size() + ")...");
        Map<String,TransactionInfo> transMap = TransactionInfo.getTransactionInfos(allTransKeys);
        LOGGER.trace("### create revisions (" + revisions.size() + ")...");
        List<IObjectRevisionInfo> revisionInfos = createRevisionInfos(revisions, trxIdList, transMap);
        // Missing times must be filled in before sorting, because the comparator orders by
        // transaction time.
        adjustMissingTransactionTimes(revisionInfos);
        LOGGER.trace("### sorting revisions (" + revisionInfos.size() + ")...");
        Collections.sort(revisionInfos, OBJECT_REVISION_INFO_COMPARATOR);
        LOGGER.trace("### reconstructing missing info...");
        reconstructMissingInfo(revisionInfos);
        LOGGER.trace("### adjusting times for database...");
        // Must follow the sort, because it reads the last entry, which is the oldest.
        adjustTimesForOracleDB(revisionInfos);
        LOGGER.trace("### Done. (" + revisionInfos.size() + ")");
        return revisionInfos;
    }

    private List<String> getAuditTransactionInfos(final List<Keyed> revisions) {

        // Only non-null audit ids are kept, so the result can be shorter than revisions; it serves
        // only to build the lookup key set.
        List<String> auditTrxIdReturnList = new ArrayList<>();

        for (Keyed revision : revisions) {
            String auditTrxId = TransactionInfo.getAuditTrxId(revision);
            if (auditTrxId != null) {
                auditTrxIdReturnList.add(auditTrxId);
            }
        }
        return auditTrxIdReturnList;
    }

    /**
     * Creates a revision for each core object, attaching its transaction info and, if present, its
     * audit transaction info.
     */
    private List<IObjectRevisionInfo> createRevisionInfos(final List<Keyed> revisions, final List<String> trxIdList, final Map<String,TransactionInfo> transMap) {
        List<IObjectRevisionInfo> revisionInfos = new ArrayList<>();
        int idx = 0;
        for (Keyed revision : revisions) {
            // idx advances through trxIdList in step with revisions; an id missing from transMap
            // yields null here.
            TransactionInfo trxInfo = transMap.get(trxIdList.get(idx++));
            String auditTrxId = TransactionInfo.getAuditTrxId(revision);
            TransactionInfo auditTrxInfo = null;
            // An entry whose audit transaction id is null or empty gets no audit transaction info.
            if (!StringUtils.isEmpty(auditTrxId)) {
                auditTrxInfo = transMap.get(auditTrxId);
            }
            IObjectRevision objRev = createRevision();
            objRev.setCoreObject(revision, trxInfo, auditTrxInfo);
            revisionInfos.add(objRev);
        }
        return revisionInfos;
    }

    /**
     * The transaction time may be missing in individual cases.
     */
    private void adjustMissingTransactionTimes(final List<IObjectRevisionInfo> revisionInfos) {
        for (IObjectRevisionInfo revisionInfo : revisionInfos) {
            // transaction info can never be null
            TransactionInfo transactionInfo = revisionInfo.getTransactionInfo();
            // Without a transaction time, lastModifiedTime is used instead; if that is null too,
            // the time stays null and the comparator leans on audit times for that entry.
            if (transactionInfo.getTime() == null) {
                // if the transaction time is null, try take the lastModifiedTime if available
                Time lastModifiedTime = revisionInfo.getLastModifiedTime();
                if (lastModifiedTime != null) {
                    transactionInfo.setTime(lastModifiedTime);
                }
            }
        }
    }

    /**
     * Sets the creationTime of all revision-infos to the transaction time of the last one, if both
     * differ on an Oracle database. An error is logged if they differ by more than the fractional
     * seconds, or if they differ on any other database (in which case nothing is changed).
     */
    private void adjustTimesForOracleDB(final List<IObjectRevisionInfo> revisionInfos) {
        if (revisionInfos.isEmpty()) {
            return;
        }

        // After sorting, the last entry is the oldest, the object's first revision, whose creation
        // time and transaction time are expected to match.
        IObjectRevisionInfo last = revisionInfos.get(revisionInfos.size() - 1);
        Time creationTime = last.getCreationTime();
        Time transactionTime = last.getTransactionInfo().getTime();
        if (creationTime.equals(transactionTime)) {
            return;
        }
        if (!DataBaseUtility.isOracleDatabase()) {
            LOGGER.error("Creation time and transaction time are different!" + StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(creationTime) + StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(transactionTime));
            return;
        }
        // removing fractional seconds
        Time creationTimeNoMillis = TimeUtility.getTimeNoMillis(transactionTime);
        if (!creationTime.equals(creationTimeNoMillis)) {
            LOGGER.error("Creation time and transaction time are different,  but do not only differ by having milliseconds or not!" + StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(creationTime) + StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(transactionTime));
        }

        // Every revision receives the oldest entry's transaction time as its creation time,
        // fractional seconds included.
        for (IObjectRevisionInfo revision : revisionInfos) {
            revision.setCreationTime(transactionTime);
        }

    }

    @Override
    public ObjectRevisionInfoModel createModel(final IObjectRevisionInfo obj) {
        try {
            // The class is loaded by the model interface name, not by getModelClassName; any
            // failure while loading, creating or casting is rethrown as MESRuntimeException.
            Class modelClass = Class.forName(this.getModelInterfaceName());
            ObjectRevisionInfoModel model = (ObjectRevisionInfoModel) ObjectFactory.getInstance().createObject(modelClass);
            model.setObjectRevisionInfo(obj);
            return model;
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public String getModelClassName() {
        // Example: com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel with the
        // defaults.
        return this.getRevisionInfoClassPackageName() + PACKAGE_SEP + this.getRevisionInfoClassName() + MODEL_CLASS_POSTFIX;
    }

    /**
     * Returns the fully qualified name of the model interface, which has to be used for data
     * binding.<br>
     * <b>NOTE</b> that an ".impl." part of the revision info class package name is replaced by
     * ".ifc.".
     * 
     * @return the <tt>String</tt> holding the fully qualified name of the model interface. The
     *         prefix is defined by the implementation class of this AuditTrail Object, the postfix is
     *         defined as 'InfoModel'
     */
    @Override
    public String getModelInterfaceName() {
        // Example: with the default package and class name this gives
        // com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevisionInfoModel; that package
        // has no ".impl." part to replace.
        String pkg = this.getRevisionInfoClassPackageName().replace(".impl.", ".ifc.");

        return pkg + PACKAGE_SEP + REVISION_INFO_INTERFACE_PREFIX + this.getRevisionInfoClassName() + MODEL_CLASS_POSTFIX;
    }

    @Override
    public String getRevisionInfoInterfaceName() {
        // Example: com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo with the defaults.
        return getRevisionInfoInterfacePackageName() + PACKAGE_SEP + REVISION_INFO_INTERFACE_PREFIX + this.getRevisionInfoClassName() + REVISION_INFO_INTERFACE_POSTFIX;
    }

    /**
     * A time stamp takes priority over a range, which takes priority over the whole history;
     * filtering runs only when a user is given or at least one entry type flag is set.
     */
    @Override
    public List<IObjectRevisionInfo> getRevisions(final Time timeStamp, final Time startTime, final Time endTime, final User user, final Boolean[] entryTypes) {
        List<IObjectRevisionInfo> revisions = getRevisions(timeStamp, startTime, endTime);
        if (user == null && !entryHasEvent(entryTypes)) {
            return revisions;
        }
        List<IObjectRevisionInfo> filteredList = getRevisions(user, entryTypes, revisions);
        return filteredList;
    }

    /**
     * entryTypes is indexed by each SystemAccessEntryType's array index and yields true if any
     * flag is set; a null array counts as no flag set.
     */
    private boolean entryHasEvent(final Boolean[] entryTypes) {
        if (entryTypes == null) {
            return false;
        }
        for (SystemAccessEntryType se : SystemAccessEntryType.values()) {
            if (entryTypes[se.getArrayIndex()]) {
                return true;
            }
        }
        return false;
    }

    private List<IObjectRevisionInfo> getRevisions(final User user, final Boolean[] entryTypes, final List<IObjectRevisionInfo> revisions) {
        List<IObjectRevisionInfo> filteredList = new ArrayList<IObjectRevisionInfo>();
        for (IObjectRevisionInfo revisionInfo : revisions) {
            // A time stamp query yields a one-element list holding null when no revision existed
            // at that time; such elements are skipped here, while the unfiltered path returns them
            // unchanged.
            if (revisionInfo == null) {
                continue;
            }
            TransactionInfo tInfo = revisionInfo.getTransactionInfo();
            if (isTakeRevision(user, entryTypes, tInfo)) {
                filteredList.add(revisionInfo);
            }
        }
        return filteredList;
    }

    private boolean isTakeRevision(final User user, final Boolean[] entryTypes, final TransactionInfo tInfo) {
        // The user has to match by exact name against the transaction's user name.
        if (user != null) {
            if (!user.getName().equals(tInfo.getUserName())) {
                return false;
            }
        }
        if (!entryHasEvent(entryTypes)) {
            return true;
        }
        // The transaction name is tested against each selected entry type, and one match is
        // enough. Example: with no user and a single flag set, only revisions whose transaction
        // name that type represents are kept.
        String modifiedobjectDescription = tInfo.getName();
        for (SystemAccessEntryType se : SystemAccessEntryType.values()) {
            if (entryTypes[se.getArrayIndex()] && se.represents(modifiedobjectDescription)) {
                return true;
            }
        }
        return false;
    }

    private List<IObjectRevisionInfo> getRevisions(final Time timeStamp, final Time startTime, final Time endTime) {
        List<IObjectRevisionInfo> revisions = null;
        if (timeStamp != null) {
            revisions = Collections.<IObjectRevisionInfo> singletonList(getRevision(timeStamp));
        } else if (startTime != null || endTime != null) {
            revisions = getRevisions(startTime, endTime);
        } else {
            revisions = getRevisions();
        }
        return revisions;
    }

    private void dumpAuditTrail(final List<IObjectRevisionInfo> revisionInfos) {
        // Writing the dump costs file I/O, so it runs only at trace level.
        if (!LOGGER.isTraceEnabled()) {
            return;
        }

        // The file name is taken from the newest entry's core object name, or from type and key
        // when the list is empty.
        Path dumpFileName = getDumpFileName(!revisionInfos.isEmpty() ? revisionInfos.get(0).getCoreObject() : null);
        if (dumpFileName == null) {
            return;
        }

        // Writes one line per revision in list order, UTF-8 encoded; if the file cannot be opened,
        // a warning is logged and nothing else happens.
        try (PrintWriter writer = new PrintWriter(dumpFileName.toString(), "UTF-8")) {
            for (IObjectRevisionInfo revisionInfo : revisionInfos) {
                StringBuilder sb = new StringBuilder();
                revisionInfo.dump(sb);
                writer.println(sb.toString());
            }
        } catch (FileNotFoundException | UnsupportedEncodingException doesNotIgnoreThrow) {
            LOGGER.warn("Could not write dump to " + dumpFileName, doesNotIgnoreThrow);
            return;
        }

        LOGGER.trace("Dump written to " + dumpFileName + " (" + revisionInfos.size() + ")");
    }

    private Path getDumpFileName(final Keyed coreObject) {
        // Keeps letters, digits, spaces, underscores and hyphens, turns dots and slashes into
        // hyphens and drops everything else. Example: the name 'Lot 4.2/A#1' becomes 'Lot 4-2-A1',
        // giving revisions-Lot 4-2-A1.txt in the temporary directory.
        StringBuilder filePart = new StringBuilder();
        if (coreObject != null) {
            String name = coreObject.getName();
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                if (Character.isLetterOrDigit(ch) || ch == ' ' || ch == '_' || ch == '-') {
                    filePart.append(ch);
                } else if (ch == '.' || ch == '/') {
                    filePart.append('-');
                }

            }
        }

        String tempDir = MESTemporaryFileUtils.TEMP_DIR_PATH;
        Path fileName = null;
        if (filePart.length() > 0) {
            try {
                fileName = Paths.get(tempDir, "revisions-" + filePart + ".txt");
            } catch (InvalidPathException notPossibleToCreatePathWithFilePart) {
                LOGGER.warn("Could not construct path for " + filePart, notPossibleToCreatePathWithFilePart);
                fileName = null;
            }
        }

        // Fallback when the name left nothing usable or its path was invalid: key 42 gives
        // revisions-, the simple type name, -42.txt; null is returned only if this path fails too.
        if (fileName == null) {
            try {
                fileName = Paths.get(tempDir, "revisions-" + objectType.getSimpleName() + "-" + objectKey + ".txt");
            } catch (InvalidPathException notPossibleToCreatePathWithFilePart) {
                LOGGER.warn("Could not construct path for " + objectType.getSimpleName(), notPossibleToCreatePathWithFilePart);
                fileName = null;
            }
        }

        return fileName;
    }

    /**
     * Comparator to sort revisions chronologically.
     *
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class ObjectRevisionInfoComparator implements Comparator<IObjectRevisionInfo> {

        /**
         * Reverses every comparison so the newest revision sorts first; TransactionInfo's own
         * ordering decides when both infos exist, and ties fall through to transaction times and
         * then to audit times.
         */
        @Override
        public int compare(final IObjectRevisionInfo objRevInfo1,
                        final IObjectRevisionInfo objRevInfo2) {
            TransactionInfo transactionInfo1 = objRevInfo1.getTransactionInfo();
            TransactionInfo transactionInfo2 = objRevInfo2.getTransactionInfo();
            if (transactionInfo1 != null && transactionInfo2 != null) {
                // first aspect is primary here
                // compares them with rules that are built in TransactionInfo
                int tresult = transactionInfo2.compareTo(transactionInfo1);
                if (tresult != 0) {
                    return tresult;
                }
            }

            Time transactionTime1 = null;
            Time transactionTime2 = null;

            // times stay null if there is no transaction info
            if (transactionInfo1 != null) {
                transactionTime1 = transactionInfo1.getTime();
            }

            if (transactionInfo2 != null) {
                transactionTime2 = transactionInfo2.getTime();
            }

            int retVal = compareTimes(transactionTime1, transactionTime2);
            // With both transaction times present, they decide first and audit times only break
            // ties. Example: equal transaction times with audit times 10:05 and 10:07 put the
            // entry audited at 10:07 first.
            if (transactionTime1 != null && transactionTime2 != null) {
                // if both hava a transaction time, only compare them
                if (retVal != 0) {
                    return retVal;
                }
                // then compare the audit times
                retVal = compareTimes(objRevInfo1.getAuditTime(), objRevInfo2.getAuditTime());
                if (retVal != 0) {
                    return retVal;
                }
                return 0;
            } else {
                // if one has no transaction time, treat as equal and take audit information
                int auditTimeRetVal = compareTimes(objRevInfo1.getAuditTime(), objRevInfo2.getAuditTime());
                if (auditTimeRetVal != 0) {
                    return auditTimeRetVal;
                } else {
                    // both same audit time, return compare of transactionTimes
                    return retVal;
                }
            }
        }

        /**
         * The arguments are swapped against Time.compare, so a later time compares as smaller and
         * sorts earlier.
         */
        private int compareTimes(final Time time1, final Time time2) {
            return Time.compare(time2, time1);
        }
    }
}
