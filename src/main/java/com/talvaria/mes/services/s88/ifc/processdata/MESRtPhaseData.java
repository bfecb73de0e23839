package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class of persistent data for an {@link IMESRtPhase}.
 * <p>
 * The data part is additionally to the reference to its parent {@link IMESRtPhase}.
 * And it contains a special column for sorting: the explicit sequence index.
 * <p>
 * Object identity is determined only by its parent and its key.
 */
public abstract class MESRtPhaseData extends MESRtPhaseDependent implements IMESRtPhaseData {

  /**
   * One in-memory counter is shared by all subclasses in this process and starts at 1. It is reset
   * on restart, so indices are only ordered within one process lifetime.
   */
  private static final AtomicLong SEQ_INDEX = new AtomicLong(1);

  public MESRtPhaseData() {
  }

  public MESRtPhaseData(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseData(final long key) {
    super(key);
  }

  public MESRtPhaseData(final MESRtPhaseData source) {
    super(source);
  }

  /*
   * New objects get the next value of a process-wide counter as creation sequence index,
   * if the column exists.
   */

  @Override
  protected Response prepareATRowForSave() {
    final Response response = super.prepareATRowForSave();
    // Only new rows get an index, so an already saved row keeps its original one. Types whose AT
    // definition lacks the column are skipped.
    if (this.isNew() && this.supportsSortingByCreationTimeWithSeqIndex()) {
      this.dgtATRow.setValue("X_creationSeqIndex", SEQ_INDEX.getAndIncrement());
    }
    return response;
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  @Override
  public boolean supportsSortingByCreationTimeWithSeqIndex() {
    return this.getATDefinition().getATColumnDefinition("X_creationSeqIndex") != null;
  }
}
