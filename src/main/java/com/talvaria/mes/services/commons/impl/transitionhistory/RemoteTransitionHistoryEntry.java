/*
 * Wraps a version history record received from a remote system. The base constructor copies the
 * common fields once, while the version, effectivity, transition-instance, approver and signature
 * getters read through to the wrapped record on every call, so later changes to that record show
 * through them. Equality and hashing stay those of the base class, by key alone.
 */
package com.talvaria.mes.services.commons.impl.transitionhistory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;

class RemoteTransitionHistoryEntry extends AbstractTransitionHistoryEntry {

  private final IMESVersionHistory remoteEntry;

  /**
   * Constructor with a version history entry sent from a remote system.
   * 
   * @param remoteVersionHistoryEntry version history entry sent from a remote system.
   */
  public RemoteTransitionHistoryEntry(IMESVersionHistory remoteVersionHistoryEntry) {
    super(remoteVersionHistoryEntry);
    this.remoteEntry = remoteVersionHistoryEntry;
  }

  /**
   * @return the remoteEntry
   */
  public IMESVersionHistory getRemoteHistory() {
    return this.remoteEntry;
  }

  /** {@inheritDoc} */
  @Override
  public String getTransitionInstance() {
    // Nothing is derived here, unlike the local entry; the text stored in the remote record is
    // returned as it came.
    return this.remoteEntry.getTransitionInstance();
  }

  /** {@inheritDoc} */
  @Override
  public Time getEffectivityStart() {
    return this.remoteEntry.getEffectivityStart();
  }

  /** {@inheritDoc} */
  @Override
  public Time getEffectivityEnd() {
    return this.remoteEntry.getEffectivityEnd();
  }

  /** {@inheritDoc} */
  @Override
  public String getFromVersion() {
    return this.remoteEntry.getFromVersion();
  }

  /** {@inheritDoc} */
  @Override
  public String getToVersion() {
    return this.remoteEntry.getToVersion();
  }

  @Override
  public String getApprovedBy() {
    return this.remoteEntry.getApprovedBy();
  }

  @Override
  public IMESSignature getAssignedSignature() {
    return this.remoteEntry.getAssignedSignature();
  }

  @Override
  public String toString() {
    // The prefix marks the entry as remote in log text.
    return super.toString("Remote");
  }

}
