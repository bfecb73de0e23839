package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *         This class is the abstract implementation of an executor for weigh phases of version 0500. <br>
 */
public abstract class WDAbstractWeighPhaseExecutor0500<ModelType extends IWDCommonWeighModel0500, //
ViewType extends WDOWAbstractWeighPhaseView0500<ModelType>, //
ExceptionViewType extends WDOWAbstractWeighExceptionView0500<ModelType>, //
ActionViewType extends WDOWAbstractWeighActionView0500<ModelType>>
    extends WDOWAbstractWeighPhaseBaseExecutor0500<ModelType, ViewType, ExceptionViewType, ActionViewType> implements
    IWeighViewEventListener0500, IPhaseUIExtensionConfiguration
{
  static final Log LOGGER = LogFactory.getLog(WDAbstractWeighPhaseExecutor0500.class);

  protected static final String VERSION = Version0500.WD_SHARED;

  private static final String PARAMETER_RETURN_TO_PHASE = "Return to material identification";

  /**
   * @param phaseCompleter The phase completer associated with the phase executor
   * @param rtPhase The runtime phase
   */
  public WDAbstractWeighPhaseExecutor0500(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase)
  {
    super(phaseCompleter, rtPhase);
  }

  /**
   * The constructor without IPhaseCompleter.
   * 
   * @param phase The parent phase
   * @param activitySetStep The corresponding step
   */
  public WDAbstractWeighPhaseExecutor0500(IMESPhase phase, ActivitySetStep activitySetStep)
  {
    super(phase, activitySetStep);
  }

  /**
   * Stores the key of the selected OSI in the runtime phase data.
   */
  protected void setSelectedOSIToRtPhaseData()
  {
    // Assumes the model's runtime phase data implements IMESRtPhaseOSIData. Otherwise the cast
    // fails.
    IMESRtPhaseOSIData phaseData = (IMESRtPhaseOSIData) getModel().getRtPhaseData();
    OrderStepInput selectedOSI = getModel().getSelectedOSI();
    // With no selected OSI, the previously stored key is left unchanged.
    if(selectedOSI != null)
    {
      phaseData.setOrderStepInputKey(selectedOSI.getKey());
    }
  }

  protected OrderStepInput getSelectedOSIFromRtPhaseData()
  {
    IMESRtPhaseOSIData phaseData = (IMESRtPhaseOSIData) getModel().getRtPhaseData();
    // Returns null when no key is stored or when no OSI of the current order step has that key.
    Long key = phaseData.getOrderStepInputKey();
    if(key == null)
    {
      return null;
    }
    long longKey = key.longValue();
    Vector<OrderStepInput> vec = getModel().getOrderStep().getOrderStepInputItems();
    for(OrderStepInput o : vec)
    {
      if(o.getKey() == longKey)
      {
        return o;
      }
    }
    return null;
  }

  /**
   * Phase is completed
   */
  @Override
  public final Response performComplete()
  {
    // If an OSI should be hidden but an exception shouldn't be raised, show a waiting cursor to indicate that there is
    // an automatic processing instead of showing a mouse pointer whishing the user to click something.
    if(getRtPhase().getHiddenWithException())
    {
      // Started before completion work so the cursor already shows during automatic processing.
      WDHelper0500.startWaitCursor();
    }

    // Completion runs first. Listeners are unregistered and the OSI key is stored only afterwards,
    // and the operation context is notified last.
    performPhaseCompletion();

    ((WDOWAbstractWeighPhaseView0500<?>) view).unregisterListeners();

    // Store the current OSI if it is not null
    setSelectedOSIToRtPhaseData();

    // In case of an unforeseen resume with fall through, hide the phase with exception and keep it visible after
    // completion.
    if(isUnforeseenResume() && getModel().isFallThrough())
    {
      // Hides the phase with exception but keeps it visible after completion.
      getRtPhase().setHiddenWithException(true);
      getRtPhase().setHideAfterCompletion(false);
    }

    OperationContext0500.onPhaseComplete(this);

    return new Response();
  }

  @Override
  public String getReturnToPhaseExceptionParameterName()
  {
    return PARAMETER_RETURN_TO_PHASE;
  }
}
