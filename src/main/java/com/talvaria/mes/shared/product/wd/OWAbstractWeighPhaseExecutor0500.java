/*
 * Concrete output-weighing phase executors build on this base, which forwards its two constructor
 * forms to the shared weighing executor base. It supplies the exception parameter name used to
 * return to the phase, and it writes the key of the model's order step output into runtime phase
 * data.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

public abstract class OWAbstractWeighPhaseExecutor0500<ModelType extends IOWCommonWeighModel0500, ViewType extends WDOWAbstractWeighPhaseView0500<ModelType>, ExceptionViewType extends WDOWAbstractWeighExceptionView0500<ModelType>,ActionViewType extends WDOWAbstractWeighActionView0500<ModelType>>
      extends WDOWAbstractWeighPhaseBaseExecutor0500<ModelType, ViewType, ExceptionViewType,ActionViewType> 
      implements IWeighViewEventListener0500, IPhaseUIExtensionConfiguration {

   protected static final String VERSION = "0500";

   /**
    * This text is what getReturnToPhaseExceptionParameterName returns.
    */
   private static final String PARAMETER_RETURN_TO_PHASE = "Return to material management";

   public OWAbstractWeighPhaseExecutor0500(IPhaseCompleter completer, IMESRtPhase rtPhase) {
      super(completer, rtPhase);
   }

   public OWAbstractWeighPhaseExecutor0500(IMESPhase phase, ActivitySetStep activitySetStep) {
      super(phase, activitySetStep);
   }

   @Override
   public String getReturnToPhaseExceptionParameterName() {
      return PARAMETER_RETURN_TO_PHASE;
   }

   /**
    * Stores the key of the model's order step output in the given phase data.
    * 
    * @param rtPhaseData the phase data to update
    */
   public void setOSOinPhaseData(IMESRtPhaseOSOData rtPhaseData) {
      // The key comes from the model's provider through the non-refreshing accessor, so the model
      // has to exist before this is called.
      rtPhaseData.setOrderStepOutputKey(getModel().getOrderStepOutput().getKey());
   }
   
}
