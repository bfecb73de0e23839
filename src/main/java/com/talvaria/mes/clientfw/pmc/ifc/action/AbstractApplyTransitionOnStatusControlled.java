package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatusControlledObject;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

/**
 * Specialisation of the abstract implementation of the action change current state for status controlled objects.
 * <p>
 * Only affects status controlled objects. {@link IStatefulObject}s are not affected.
 * 
 */
public abstract class AbstractApplyTransitionOnStatusControlled extends AbstractApplyTransition<IStatusControlled, IIntermediateStatusControlledObject> {

  /** Standard serial version UID. */
  private static final long serialVersionUID = 1L;

  @Override
  public Object executeAction() throws ActionFailedException {
    // The unsaved check uses the persistent view of the affected object; the dialog uses its
    // IStatusControlled view.
    IPersistentMESObject focusedObject = getAffectedObject(IPersistentMESObject.class);

    // inform user unchecked changes exists
    boolean hasChanges = focusedObject.isChanged() || focusedObject.isNew();
    // handleUnsavedChanges always throws, so the dialog opens only for saved objects.
    if (hasChanges) {
      handleUnsavedChanges();
    }

    popUpDialog(getAffectedObject(IStatusControlled.class));
    return NO_NEW_OBJECT;
  }
}
