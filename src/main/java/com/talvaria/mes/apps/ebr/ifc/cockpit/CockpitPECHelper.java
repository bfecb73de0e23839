/*
 * Static lookups for cockpit code: a named embedded form near the production execution client's
 * work-area activity, and the runtime operation and parent unit procedure keys of an activity set
 * step.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class CockpitPECHelper {

  private CockpitPECHelper() {
    // do nothing
  }

  public static EmbeddedForm getEmbeddedFormOfPEC(String nameEmbeddedFormControl) {
    IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
    ActivityControl theActivity = (ActivityControl) (Object) pec.getWorkAreaActivity();

    if (theActivity == null) {
      return null;
    }

    // The form is searched in the panel three levels above the activity, and each parent is cast
    // to Panel, so a layout with a non-Panel ancestor throws ClassCastException.
    Panel theActivityPanel = (Panel) theActivity.getParent();
    Panel theOuterPanel = (Panel) theActivityPanel.getParent();
    Panel theOuterOuterPanel = (Panel) theOuterPanel.getParent();

    EmbeddedForm taskEmbeddedForm = null;

    // Only direct children of that panel are checked, and the first EmbeddedForm with an equal
    // name wins; with no match the result is null.
    for (CComponent comp : theOuterOuterPanel.getControls()) {
      if ((comp instanceof EmbeddedForm) && comp.getName().equals(nameEmbeddedFormControl)) {
        taskEmbeddedForm = (EmbeddedForm) comp;
        break;
      }
    }
    return taskEmbeddedForm;
  }

  public static Long getRtUnitProcedureKey(RuntimeActivitySetStep rass) {
    Long rtOpKey = getRtOperationKey(rass);

    if (rtOpKey == null) {
      return null;
    }

    IS88ExecutionService s88ExecSvc = ServiceFactory.getService(IS88ExecutionService.class);
    // The S88 execution service resolves the key to the operation so that its parent unit
    // procedure key can be read.
    IMESRtOperation rtOp = s88ExecSvc.getRtOperation(rtOpKey);
    return rtOp.getParentRtUnitProcedureKey();
  }

  public static Long getRtOperationKey(RuntimeActivitySetStep rass) {
    if (rass == null) {
      return null;
    }

    // The operation comes from the activity set's rtOperation value; an absent value or one of
    // another type gives null.
    Object value = rass.getRuntimeActivitySet().getValue("rtOperation");
    if (value instanceof IMESRtOperation) {
      return ((IMESRtOperation) value).getKey();
    }

    return null;
  }

}
