/*
 * Base for persistent objects owned by a runtime phase. The parent reference lives in a field
 * handler bound to the X_parent column. The copy constructor copies it, save writes it into the
 * row, and a row refresh reads it back.
 */
package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

public abstract class MESRtPhaseDependent extends BulkSaveableMESATObject implements IMESRtPhaseDependent {

  /**
   * Column name for phase reference.
   */
  public static final String COL_NAME_PARENT = "X_parent";

  /**
   * Reference to parent phase
   */
  private final MESATObjectReferenceFieldHandler<IMESRtPhase> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtPhase.class, COL_NAME_PARENT);

  public MESRtPhaseDependent() {
  }

  public MESRtPhaseDependent(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseDependent(long key) {
    super(key);
  }

  public MESRtPhaseDependent(MESRtPhaseDependent source) {
    super(source);
    // The handler is a per-instance field, so the copy must take over the source's parent
    // reference explicitly.
    this.refParent.initFromCopyConstructor(source.refParent);
  }

  @Override
  public IMESRtPhase getParent() {
    return this.refParent.getReference();
  }

  @Override
  public void setParent(IMESRtPhase value) {
    this.refParent.setReference(value, pcs, PROP_NAME_PARENT);
  }

  @Override
  protected Response prepareATRowForSave() {
    Response response = super.prepareATRowForSave();
    // Runs after the superclass has prepared the row and gives the handler the same Response.
    this.refParent.prepareATRowForSave(response);
    return response;
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
    this.refParent.synchronizeAfterATRowRefresh();
  }
}
