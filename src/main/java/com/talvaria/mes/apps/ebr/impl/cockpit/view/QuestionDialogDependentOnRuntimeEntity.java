package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.Objects;

/**
 * Special version of the QuestionDialog, that implements the
 * IDependentOnRuntimeEntity-Interface.
 */
public class QuestionDialogDependentOnRuntimeEntity extends QuestionDialog
    implements IDependentOnRuntimeEntity {

  private static final long serialVersionUID = 1L;

  /**
   * The field is transient, so it is null after deserialization.
   */
  private final transient IRuntimeEntity isDependentOnEntity;

  public QuestionDialogDependentOnRuntimeEntity(final IRuntimeEntity dependentOnEntity) {
    super();
    this.isDependentOnEntity = dependentOnEntity;
  }

  /**
   * Returns whether this dialog is dependent on the given runtime entity.
   * 
   * @param entity the runtime entity to check
   * @return true if dependent, otherwise false.
   */
  @Override
  public boolean isDependentOn(final IRuntimeEntity entity) {
    // Objects.equals tolerates null. A null entity matches only when this dialog was built with a
    // null entity.
    return Objects.equals(entity, this.isDependentOnEntity);
  }
}
