/*
 * Wraps a locally stored object state history as a transition history entry. It adds version,
 * effectivity, transition-instance text, approver and signature on top of the common fields the
 * base constructor reads. The short constructor fills only the transition instance and a signature
 * looked up through the e-signature service, leaving versions, effectivity and approver null. The
 * longer constructor resolves the audit-trail revision at the entry's adjusted time and takes
 * versions, effectivity and signature from it, logging an error and leaving them null when no
 * revision matches. Equality and hashing add the wrapped state history to the base key comparison.
 */
package com.talvaria.mes.services.commons.impl.transitionhistory;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class LocalTransitionHistoryEntry extends AbstractTransitionHistoryEntry {

  private static final Log LOGGER = LogFactory.getLog(LocalTransitionHistoryEntry.class);

  /**
   * The wrapped state history, kept as the basis of hashCode and equals below.
   */
  private final ObjectStateHistory localEntry;
  private final String transitionInstance;

  private final String fromVersion;
  private final String toVersion;

  private final Time effectivityStart;
  private final Time effectivityEnd;

  private final IMESSignature assignedSignature;
  /**
   * Stays null in the short constructor; the long one sets it to the entry's user name whether or
   * not a revision was found.
   */
  private String approvedBy;

  /**
   * Constructor for a local version history entry, stored in the database.
   * 
   * @param localVersionHistoryEntry version history entry from the local {@link ObjectStateHistory}.
   * @param sequenceIndex in combination with timestamp creates the unique ID.
   */
  public LocalTransitionHistoryEntry(ObjectStateHistory localVersionHistoryEntry, Long sequenceIndex) {
    super(localVersionHistoryEntry, sequenceIndex);
    this.localEntry = localVersionHistoryEntry;
    this.transitionInstance = initTransitionInstance(localVersionHistoryEntry);
    this.fromVersion = null;
    this.toVersion = null;
    this.effectivityEnd = null;
    this.effectivityStart = null;
    // Here the signature comes from the e-signature service by the state history's class type and
    // key; a second signature for the same entry raises MESRuntimeException and aborts
    // construction.
    this.assignedSignature = getUniqueSignature(localVersionHistoryEntry);
    this.approvedBy = null;
  }

  /**
   * p9Handler answers both revision lookups; versionObjectKeyed is used only to name the object in
   * the error log when no revision matches.
   */
  public LocalTransitionHistoryEntry(ObjectStateHistory localVersionHistoryEntry, long sequenceIndex,
      Keyed versionObjectKeyed, IAuditTrail p9Handler) {
    super(localVersionHistoryEntry, sequenceIndex);

    this.localEntry = localVersionHistoryEntry;
    this.transitionInstance = initTransitionInstance(localVersionHistoryEntry);

    // The revision is looked up by the adjusted time from ObjectStateHistoryHelper, not by the raw
    // entry time.
    final Time adjustedObjectStateHistoryTime =
        ObjectStateHistoryHelper.getAdjustedObjectStateHistoryTime(localVersionHistoryEntry);
    final IObjectRevisionInfo oriEntry = getRevisionInfo(adjustedObjectStateHistoryTime, p9Handler);
    if (oriEntry != null) {
      IVPVersionObject iVPVersionObject = (IVPVersionObject) oriEntry.getCoreObject();
      // The from version comes from the revision found 10000 before the adjusted time, the to
      // version from the revision at that time itself, so the two can differ when the transition
      // created a new version.
      this.fromVersion = getVersion(getVersionObjectBeforeEntry(adjustedObjectStateHistoryTime, p9Handler));
      this.toVersion = getVersion(iVPVersionObject);

      // The revision may carry no core object; effectivity then stays null, and getVersion also
      // yields a null to version.
      if (iVPVersionObject != null) {
        this.effectivityStart = iVPVersionObject.getEffectivityStart();
        this.effectivityEnd = iVPVersionObject.getEffectivityEnd();
      } else {
        this.effectivityStart = null;
        this.effectivityEnd = null;
      }
      // Here the signature is the last of the revision's signatures, so several signatures are not
      // an error, unlike in the other constructor.
      this.assignedSignature = getUniqueSignature(oriEntry);
    } else {
      // Every final field still has to be assigned on this path, hence the explicit nulls below.
      logErrorLogForMissingRevisionInfo(localVersionHistoryEntry, (IVPVersionObject) versionObjectKeyed);
      this.fromVersion = null;
      this.toVersion = null;
      this.effectivityStart = null;
      this.effectivityEnd = null;
      this.assignedSignature = null;
    }
    this.approvedBy = localVersionHistoryEntry.getEntryUserName();
  }

  /**
   * Returns null when the entry has no transition or no previous state, as for an object's first
   * entry; otherwise the versioning service turns the FSM transition instance between the previous
   * state and the transition into display text.
   */
  private static String initTransitionInstance(ObjectStateHistory localVersionHistoryEntry) {
    Transition trans = localVersionHistoryEntry.getTransition();
    if (trans == null) {
      return null;
    }
    State fromState = localVersionHistoryEntry.getPreviousState();
    if (fromState == null) {
      return null;
    }

    final TransitionInstance ti = FSMHelper.getTransitionInstance(fromState, trans);
    IVersioningService versioningService = ServiceFactory.getService(IVersioningService.class);
    return versioningService.getTransitionInstanceMessage(ti, trans);
  }

  private IObjectRevisionInfo getRevisionInfo(Time objectStateHistoryTime, IAuditTrail auditTrail) {
    return auditTrail.getRevision(objectStateHistoryTime);
  }

  /**
   * Returns null when the audit trail has no revision at the earlier time, which makes the from
   * version null.
   */
  private IVPVersionObject getVersionObjectBeforeEntry(Time objectStateHistoryTime, IAuditTrail auditTrail) {
    // revision valid shortly before the state history entry
    Time dateBefore = objectStateHistoryTime.add(-10000L);
    IObjectRevisionInfo newVersionRevision = auditTrail.getRevision(dateBefore);
    if (newVersionRevision == null) {
      return null;
    }
    return (IVPVersionObject) newVersionRevision.getCoreObject();
  }

  private String getVersion(IVPVersionObject versObj) {
    if (versObj == null) {
      return null;
    }
    // A blank extended revision, such as only spaces, is reported as null rather than as text.
    return StringUtils.isBlank(versObj.getExtendedRevision()) ? null : versObj.getExtendedRevision();
  }

  @SuppressWarnings("unchecked")
  private IMESSignature getUniqueSignature(final ObjectStateHistory stateHistory) {
    IESignatureService esignature = ServiceFactory.getService(IESignatureService.class);
    List<IMESSignature> signatureList =
        (List<IMESSignature>) esignature.getESignatureListForContext(stateHistory.getClassType(), stateHistory.getKey());
    if (CollectionUtility.isEmpty(signatureList)) {
      return null;
    }
    // Exactly one signature is returned as is; none gives null.
    if (signatureList.size() > 1) {
      throw new MESRuntimeException("More than one signature for an object state history found.");
    }
    return signatureList.get(0);
  }

  private IMESSignature getUniqueSignature(final IObjectRevisionInfo revisionInfo) {
    if (revisionInfo == null) {
      return null;
    }
    @SuppressWarnings("unchecked")
    Collection<IMESSignature> sigList = revisionInfo.getSignatures();
    if (CollectionUtility.isEmpty(sigList)) {
      return null;
    }
    // The last element is taken, so with two signatures on a revision the earlier one is ignored.
    return CollectionUtility.getLastElement(sigList);
  }

  private void logErrorLogForMissingRevisionInfo(ObjectStateHistory localEntry, IVPVersionObject versObj) {
    State previousState = localEntry.getPreviousState();
    // "Unknown status" fills in when there is no previous state so the message can still be built.
    String fromStateName = previousState != null ? previousState.getLocalizedName() : "Unknown status";
    String toStateName = localEntry.getState().getLocalizedName();
    LOGGER.error("No matching object revision info found in audit trail for state history entry (Status: from '"
        + fromStateName + "' to '" + toStateName + "')" + localEntry.getEntryTime() + " of " + versObj.getUniqueName()
        + " [" + versObj.getExtendedRevision() + "].");
  }

  /**
   * @return the localEntry
   */
  public ObjectStateHistory getLocalHistory() {
    return this.localEntry;
  }

  /** {@inheritDoc} */
  @Override
  public String getTransitionInstance() {
    return this.transitionInstance;
  }

  /** {@inheritDoc} */
  @Override
  public Time getEffectivityStart() {
    return this.effectivityStart;
  }

  /** {@inheritDoc} */
  @Override
  public Time getEffectivityEnd() {
    return this.effectivityEnd;
  }

  /** {@inheritDoc} */
  @Override
  public String getFromVersion() {
    return this.fromVersion;
  }

  /** {@inheritDoc} */
  @Override
  public String getToVersion() {
    return this.toVersion;
  }

  @Override
  public IMESSignature getAssignedSignature() {
    return this.assignedSignature;
  }

  @Override
  public String getApprovedBy() {
    return this.approvedBy;
  }

  @Override
  public String toString() {
    // The prefix starts the base text, giving "Local transtition history entry from ..." followed
    // by time, states, versions and key.
    return super.toString("Local");
  }

  @Override
  public int hashCode() {
    // Only the wrapped state history is hashed; equals requires both the same key and the same
    // state history, so equal entries always share a hash.
    return Objects.hashCode(this.localEntry);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The base check already rejects null, other classes and a different key before the state
    // histories are compared.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    LocalTransitionHistoryEntry other = (LocalTransitionHistoryEntry) obj;
    return Objects.equals(this.localEntry, other.localEntry);
  }

}
