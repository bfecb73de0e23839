package com.talvaria.mes.services.commons.impl.transitionhistory;

import com.datasweep.compatibility.client.DBInfo;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.ServerInfo;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Entry of one object's status transition history, read either from a remote system's version
 * history record or from the local ObjectStateHistory. Identity rests on the key: equals and
 * hashCode use only the key and the runtime class.
 */
abstract class AbstractTransitionHistoryEntry implements ITransitionHistoryEntry {

  private final boolean isRemote;

  private final Long key;
  private final Long creationSeqIndex;

  private final Time entryTime;

  private final String statusFrom;
  private final String statusNameFrom;
  private final String statusTo;
  private final String statusNameTo;

  private final String transition;
  private final String transitionName;

  private final Time timeStamp;

  private final String databaseName;
  private final String databaseURL;
  private final String databaseSiteID;

  private final String appServerHTTPURL;
  private final String appServerIIOPURL;

  /**
   * Constructor with a version history entry sent from a remote system.
   * 
   * @param remoteVersionHistoryEntry version history entry sent from a remote system.
   */
  public AbstractTransitionHistoryEntry(IMESVersionHistory remoteVersionHistoryEntry) {
    this.isRemote = true;

    // A remote entry takes every value, including the database and server details, as the sending
    // system recorded them.
    this.key = remoteVersionHistoryEntry.getKey();
    this.creationSeqIndex = remoteVersionHistoryEntry.getCreationSequenceIndex();

    this.statusFrom = remoteVersionHistoryEntry.getFromStatus();
    this.statusNameFrom = remoteVersionHistoryEntry.getFromStatusName();
    this.statusTo = remoteVersionHistoryEntry.getToStatus();
    this.statusNameTo = remoteVersionHistoryEntry.getToStatusName();
    this.transition = remoteVersionHistoryEntry.getTransition();
    this.transitionName = remoteVersionHistoryEntry.getTransitionName();

    // For remote entries the timestamp and creation time may differ; for local entries both come
    // from the entry time.
    this.timeStamp = remoteVersionHistoryEntry.getTimestamp();
    this.entryTime = remoteVersionHistoryEntry.getCreationTime();

    this.databaseName = remoteVersionHistoryEntry.getActiveDBDatabaseName();
    this.databaseURL = remoteVersionHistoryEntry.getActiveDBDatabaseUrl();
    this.databaseSiteID = remoteVersionHistoryEntry.getActiveDBSiteId();

    this.appServerHTTPURL = remoteVersionHistoryEntry.getHttpUrl();
    this.appServerIIOPURL = remoteVersionHistoryEntry.getIiopUrl();
  }

  /**
   * Constructor with a version local history entry, stored in the database.
   * 
   * @param localObjectStateHistory version history entry from the local {@link ObjectStateHistory}.
   * @param sequenceIndex sequence index which is combined with the entry time.
   */
  public AbstractTransitionHistoryEntry(ObjectStateHistory localObjectStateHistory, Long sequenceIndex) {
    this.isRemote = false;

    this.key = localObjectStateHistory.getKey();
    this.creationSeqIndex = sequenceIndex;

    // The "status" fields hold localized text and the "name" fields hold internal names. Both
    // from-fields are null for an entry with no previous state.
    this.statusFrom = getLocalizedFromStatusName(localObjectStateHistory);
    this.statusNameFrom = getInternalFromStatusName(localObjectStateHistory);
    this.statusTo = localObjectStateHistory.getState().getLocalizedName();
    this.statusNameTo = localObjectStateHistory.getState().getName();
    this.transition = getLocalizedTransitionName(localObjectStateHistory);
    this.transitionName = getInternalTransitionName(localObjectStateHistory);

    this.timeStamp = localObjectStateHistory.getEntryTime();
    this.entryTime = localObjectStateHistory.getEntryTime();

    // Database and server details describe the current session when this object is built, not
    // necessarily the session that wrote the history row.
    final DBInfo dbInfo = PCContext.getFunctions().getDBInfo();
    this.databaseName = DataBaseUtility.getActiveDataBaseName(dbInfo);
    this.databaseURL = getPureDatabaseURL(dbInfo);
    this.databaseSiteID = dbInfo.getDDBInfo().getActiveDBSiteId();

    final ServerInfo serverInfo = PCContext.getServerImpl().getServerInfo();
    this.appServerHTTPURL = serverInfo.getHttpURL();
    this.appServerIIOPURL = serverInfo.getIiopURL();
  }

  /**
   * Cuts the URL at the first ';', so "a;b=c" becomes "a". A URL with no ';', or with ';' only at
   * index 0, is returned unchanged.
   */
  private String getPureDatabaseURL(final DBInfo dbInfo) {
    String via = dbInfo.getActiveDBDatabaseURL();
    // strip the connection options following the first ';'
    final int odbcIdx = via.indexOf(';');
    if (odbcIdx > 0) {
      via = via.substring(0, odbcIdx);
    }

    return via;
  }

  private static String getLocalizedFromStatusName(ObjectStateHistory h) {
    State s = h.getPreviousState();

    return s == null ? null : s.getLocalizedName();
  }

  private static String getInternalFromStatusName(ObjectStateHistory h) {
    State s = h.getPreviousState();

    return s == null ? null : s.getName();
  }

  private static String getLocalizedTransitionName(ObjectStateHistory h) {
    Transition t = h.getTransition();
    if (t != null) {
      return t.getLocalizedName();
    }
    return null;
  }

  private static String getInternalTransitionName(ObjectStateHistory h) {
    Transition t = h.getTransition();
    if (t != null) {
      return t.getName();
    }
    return null;
  }

  /**
   * returns true if this {@link ObjectStateHistory} represents a version history entry sent from a remote system.
   * 
   * @return true if this {@link ObjectStateHistory} represents a version history entry sent from a remote system.
   */
  public boolean isRemote() {
    return this.isRemote;
  }

  /** {@inheritDoc} */
  public final Long getKey() {
    return this.key;
  }

  /** {@inheritDoc} */
  public final String getFromStatus() {
    return this.statusFrom;
  }

  /** {@inheritDoc} */
  public final String getFromStatusName() {
    // Falls back to the localized text when no internal name is set, so remote records without
    // names still yield a value. The result is null only if both are empty or null.
    return StringUtils.isEmpty(this.statusNameFrom) ? this.statusFrom : this.statusNameFrom;
  }

  /** {@inheritDoc} */
  public final String getToStatus() {
    return this.statusTo;
  }

  /** {@inheritDoc} */
  public final String getToStatusName() {
    return StringUtils.isEmpty(this.statusNameTo) ? this.statusTo : this.statusNameTo;
  }

  /** {@inheritDoc} */
  public final String getTransition() {
    return this.transition;
  }

  /** {@inheritDoc} */
  public final String getTransitionName() {
    return StringUtils.isEmpty(this.transitionName) ? this.transition : this.transitionName;
  }

  /** {@inheritDoc} */
  @Override
  public final MESTimestamp getTimestamp() {
    // The sequence index is paired with the time so that entries sharing the same time still get
    // separate timestamps.
    return new MESTimestamp(this.timeStamp, this.creationSeqIndex);
  }

  /** {@inheritDoc} */
  public MESTimestamp getCreationTime() {
    return new MESTimestamp(this.entryTime, this.creationSeqIndex);
  }

  /** {@inheritDoc} */
  public String getActiveDBDatabaseName() {
    return this.databaseName;
  }

  /** {@inheritDoc} */
  public String getActiveDBDatabaseUrl() {
    return this.databaseURL;
  }

  /** {@inheritDoc} */
  public String getActiveDBSiteId() {
    return this.databaseSiteID;
  }

  /** {@inheritDoc} */
  public String getHttpUrl() {
    return this.appServerHTTPURL;
  }

  /** {@inheritDoc} */
  public String getIiopUrl() {
    return this.appServerIIOPURL;
  }

  /**
   * Produces "<context> transtition history entry from <time> <from> (<fromVersion>)  -> <to>
   * (<toVersion>) [<key>]". Each version part appears only when it is non-empty.
   */
  protected String toString(String logContext) {
    StringBuilder b = new StringBuilder(logContext);

    b.append(" transtition history entry from ");
    b.append(this.timeStamp).append(" ");
    b.append(StringUtils.defaultString(this.statusFrom));
    final String fromVersion = getFromVersion();
    if (StringUtils.isNotEmpty(fromVersion)) {
      b.append(" (").append(fromVersion).append(") ");
    }
    b.append(" -> ").append(this.statusTo);
    final String toVersion = getToVersion();
    if (StringUtils.isNotEmpty(toVersion)) {
      b.append(" (").append(toVersion).append(") ");
    }
    b.append("[").append(this.key).append("]");

    return b.toString();
  }

  /**
   * {@inheritDoc}.
   * <p>
   * Calculates the hash code for this object based on {@link #key}.
   * </p>
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.key);
  }

  /**
   * {@inheritDoc}.
   * <p>
   * Checks if this object is equal to another object of type {@link AbstractTransitionHistoryEntry} based on
   * {@link #key}.
   * </p>
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Comparing classes rather than using instanceof keeps a local and a remote entry unequal even
    // when their keys match.
    if (getClass() != obj.getClass()) {
      return false;
    }
    AbstractTransitionHistoryEntry other = (AbstractTransitionHistoryEntry) obj;
    return Objects.equals(this.key, other.key);
  }

  /**
   * {@inheritDoc}.
   * <p>
   * Default behavior is descending order.
   * </p>
   */
  @Override
  public int compareTo(ITransitionHistoryEntry o) {
    // The arguments are reversed on purpose so that sorting puts the newest entry first.
    return o.getTimestamp().compareTo(getTimestamp());
  }

  /**
   * copies all required data of this transition history entry to the given {@link IMESVersionHistory}
   * business object (BO).
   * 
   * @param to The {@link IMESVersionHistory} BO to which the data should be copied.
   * @param versObjKey Key of the versioned object which is related to the state history.
   * @param versObjName Name of the versioned object which is related to the state history.
   */
  @Override
  public void copyTo(IMESVersionHistory to, long versObjKey, String versObjName) {
    // Copies the name getters with their fallback, so an empty internal name is stored as the
    // localized text. The key, creation time and sequence index are not copied.
    to.setRefType(versObjName);
    to.setRefKey(versObjKey);
    
    to.setActiveDBDatabaseName(getActiveDBDatabaseName());
    to.setActiveDBDatabaseUrl(getActiveDBDatabaseUrl());
    to.setActiveDBSiteId(getActiveDBSiteId());
    to.setHttpUrl(getHttpUrl());
    to.setIiopUrl(getIiopUrl());

    to.setEffectivityStart(getEffectivityStart());
    to.setEffectivityEnd(getEffectivityEnd());
    to.setFromStatus(getFromStatus());
    to.setFromStatusName(getFromStatusName());
    to.setToStatus(getToStatus());
    to.setToStatusName(getToStatusName());
    to.setTransition(getTransition());
    to.setTransitionName(getTransitionName());
    to.setTransitionInstance(getTransitionInstance());
    to.setFromVersion(getFromVersion());
    to.setToVersion(getToVersion());
    // Only the time part of the timestamp is stored in the target.
    to.setTimestamp(getTimestamp().getTime());
    to.setApprovedBy(getApprovedBy());
    to.setAssignedSignature(getAssignedSignature());
  }

}
