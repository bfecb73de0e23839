package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.commons.ifc.order.OrderStepFSMConstants;

import java.text.MessageFormat;

/**
 * Base listener for the "orderStepStatus" category. The static helpers below ask whether the order
 * step's current state carries a given semantic property.
 */
public abstract class AbstractOrderStepStatusTransitionEventListener extends AbstractTransitionEventListener
{
  /**
   * The message pack of the {@link OrderStep} status state machine.
   */
  public static final String MESSAGE_PACK = "fsm_OrderStep";

  /**
   * Message format with two arguments.
   */
  @Deprecated
  public static final MessageFormat FSM_TRANS_LISTENER_FORMAT = new MessageFormat("IMESOrderService.{0}.{1}"); //$NON-NLS-1$

  /**
   * Apply-transition-comment "MES Order Service".
   */
  @Deprecated
  public static final String FSM_APPLY_TRANS_COMMENT = "MES Order Service"; //$NON-NLS-1$


  /**
   * Creates a listener for the order step status category.
   */
  public AbstractOrderStepStatusTransitionEventListener()
  {
    // The same category string is passed to the semantic property checks in this class, so change
    // both together or the checks will read a different state machine.
    super("orderStepStatus");
  }

  /**
   * Retrieves the message pack of the {@link AbstractOrderStepStatusTransitionEventListener}.
   * @return the message pack {@link #MESSAGE_PACK}.
   */
  @Override
  public final String getMessagePack()
  {
    // Final, so every subclass reports the same message pack.
    return MESSAGE_PACK;
  }

  /**
   * Semantic property which allows the process order item to be finished.
   */
  public static final boolean allowProcessOrderItemFinish(final OrderStep orderStep)
  {
    return allowProcessOrderItemFinish(orderStep, "orderStep.allow.ProcessOrderItem.finish");
  }

  /**
   * Semantic property which allows the process order item to be finished with aborted order steps.
   */
  public static final boolean allowProcessOrderItemFinishWithAborted(final OrderStep orderStep)
  {
    return allowProcessOrderItemFinish(orderStep, "orderStep.allow.ProcessOrderItem.finishWithAborted");
  }

  /**
   * Shared by both finish checks, which differ only in the semantic property name.
   */
  private static boolean allowProcessOrderItemFinish(final OrderStep orderStep, final String semanticPropertyName)
  {
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(orderStep, "orderStepStatus", semanticPropertyName);
  }

  /**
   * Semantic property which allows an operation to process the order step.
   */
  public static final boolean allowProcessingOfOperation(final OrderStep orderStep)
  {
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(orderStep, "orderStepStatus", "orderStep.allow.Operation.process");
  }

  /**
   * Semantic property which allows the assignment of orders.
   */
  public static final boolean allowAssignmentOfOrders(final OrderStep orderStep)
  {
    // Delegates to the shared constants class instead of naming the property here.
    return OrderStepFSMConstants.allowAssignmentOfOrders(orderStep);
  }

  /**
   * Semantic property which allows the assignment of work centers.
   */
  public static final boolean allowAssignmentOfWorkCenters(final OrderStep orderStep)
  {
    return OrderStepFSMConstants.allowAssignmentOfWorkCenters(orderStep);
  }

  /**
   * Semantic property which allows the ORS to offer the adding of comments to the order step execution.
   */
  public static final boolean allowCommentToExecution(final OrderStep orderStep)
  {
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(orderStep, "orderStepStatus", "orderStep.allow.commentToExecution");
  }

  /**
   * Returns the OrderStep that is represented by the {@link StatefulObject} stored in the IFSMContext.
   * @param fsmContext an instance of IFSMContext
   * @return the OrderStep behind the statefulObject of the FSMContext
   */
  protected final OrderStep getOrderStep(final IFSMContext fsmContext)
  {
    // Unchecked cast, which throws ClassCastException if the context's stateful object is not an
    // OrderStep.
    return (OrderStep) fsmContext.getStatefulObject();
  }

  /**
   * Returns the ControlRecipe that is linked via the {@link StatefulObject} stored in the IFSMContext.
   * Note that the StatefulObject may not be a link and this function may return null.
   *
   * @param fsmContext an instance of IFSMContext
   * @return the ControlRecipe linked by the FSMContext
   */
  protected final ControlRecipe getControlRecipe(final IFSMContext fsmContext)
  {
    // A specific transition context, when one is attached, resolves the recipe. Otherwise the
    // static lookup works from the FSM context alone. Either path may return null.
    final OrderStepStatusSpecificTransitionContext specificContext = fsmContext.getSpecificContext(OrderStepStatusSpecificTransitionContext.class);
    return specificContext != null ?
        specificContext.getControlRecipe(fsmContext) :
          OrderStepStatusSpecificTransitionContext.getControlRecipeStatic(fsmContext);
  }

  /**
   * Returns the ProcessOrderItem that is connected with the {@link StatefulObject} stored in the IFSMContext.
   * Note that the StatefulObject may not be connected to an ProcessOrderItem and this function may return null.
   * @param fsmContext an instance of IFSMContext
   * @return the ProcessOrderItem linked by the FSMContext
   */
  protected final ProcessOrderItem getProcessOrderItem(final IFSMContext fsmContext)
  {
    // Same resolution order as getControlRecipe, and the result may be null.
    final OrderStepStatusSpecificTransitionContext specificContext = fsmContext.getSpecificContext(OrderStepStatusSpecificTransitionContext.class);
    return specificContext != null ?
        specificContext.getProcessOrderItem(fsmContext) :
          OrderStepStatusSpecificTransitionContext.getProcessOrderItemStatic(fsmContext);
  }
}
