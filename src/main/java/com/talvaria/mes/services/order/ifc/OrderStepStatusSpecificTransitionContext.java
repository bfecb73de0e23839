/*
 * Lazily resolves and caches the ControlRecipe and ProcessOrderItem for the OrderStep behind an
 * FSM transition. The process order item is reached through the cached control recipe, so both are
 * read from the same stateful object. The static variants do the same lookup without caching.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrderStepStatusSpecificTransitionContext {

  private static final Log LOGGER = LogFactory
      .getLog(OrderStepStatusSpecificTransitionContext.class);

  /**
   * Both fields start null and are filled on the first getter call; after that, the fsmContext
   * passed to later calls is ignored.
   */
  private ControlRecipe controlRecipe;
  private ProcessOrderItem processOrderItem;

  /**
   * The arguments are only logged at debug level and are not stored.
   */
  public OrderStepStatusSpecificTransitionContext(final IStatefulObject statefulObject,
      final String transitionName) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("new OrderStepStatusTransitionContext " + statefulObject + " "
          + transitionName);
    }
  }

  public ControlRecipe getControlRecipe(final IFSMContext fsmContext) {
    initializeControlRecipe(fsmContext);
    return this.controlRecipe;
  }

  public ProcessOrderItem getProcessOrderItem(final IFSMContext fsmContext) {
    initializeProcessOrderItem(fsmContext);
    return this.processOrderItem;
  }

  /**
   * If the lookup yields null, the field stays null and the lookup runs again on the next call.
   */
  private synchronized void initializeControlRecipe(final IFSMContext fsmContext) {
    if (this.controlRecipe == null) {
      this.controlRecipe = getControlRecipeStatic(fsmContext);
    }
  }

  private synchronized void initializeProcessOrderItem(final IFSMContext fsmContext) {
    if (this.processOrderItem == null) {
      // Calls the synchronized control recipe getter while holding this object's monitor, which
      // Java allows because monitors are reentrant.
      this.processOrderItem = getControlRecipe(fsmContext).getProcessOrderItem();
    }
  }

  public static ControlRecipe getControlRecipeStatic(final IFSMContext fsmContext) {
    // Casts the stateful object to OrderStep, so a ClassCastException follows if the FSM holds any
    // other type.
    return ((OrderStep) fsmContext.getStatefulObject()).getControlRecipe();
  }

  public static ProcessOrderItem getProcessOrderItemStatic(final IFSMContext fsmContext) {
    return getControlRecipeStatic(fsmContext).getProcessOrderItem();
  }

}
