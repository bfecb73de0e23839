package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;

import java.text.MessageFormat;

/**
 * Base listener for the "orderStatus" category. The static helpers check semantic properties on
 * the process order item's current state.
 */
public abstract class AbstractProcessOrderItemStatusTransitionEventListener extends AbstractTransitionEventListener
{
  /**
   * The message pack of the {@link ProcessOrderItem} status state machine.
   */
  protected static final String MESSAGE_PACK = "fsm_ProcessOrderItemStatus";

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
   * Creates a listener for the order status category.
   */
  public AbstractProcessOrderItemStatusTransitionEventListener()
  {
    // The semantic property checks below use this same category string, so keep them in step.
    super("orderStatus");
  }

  /**
   * Retrieves the message pack of the {@link AbstractProcessOrderItemStatusTransitionEventListener}.
   * @return the message pack {@link #MESSAGE_PACK}.
   */
  @Override
  public final String getMessagePack()
  {
    // Final, so subclasses cannot report a different message pack.
    return MESSAGE_PACK;
  }

  /**
   * Semantic property which allows an order step of the order to be started.
   */
  public static final boolean allowOrderStepStart(ProcessOrderItem processOrderItem)
  {
    // 112 is the object type number of ProcessOrderItem
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItem.getKey(), "orderStatus", "processOrderItem.allow.OrderStep.start");
  }
  /**
   * Semantic property which allows an operation to reactivate aborted execution
   */
  public static final boolean allowOrderStepReactivate(ProcessOrderItem processOrderItem)
  {
    // Checks by object type 112 and key, the same way allowOrderStepStart does. A null
    // processOrderItem throws NullPointerException.
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItem.getKey(), "orderStatus", "processOrderItem.allow.OrderStep.reactivate");
  }

  /**
   * Semantic property which allows an operation to abort current execution.
   */
  public static final boolean allowOrderStepAbort(ProcessOrderItem processOrderItem)
  {
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItem.getKey(), "orderStatus", "processOrderItem.allow.OrderStep.abort");
  }

  /**
   * Semantic property which allows the assignment of orders.
   */
  public static final boolean allowAssignmentOfOrders(ProcessOrderItem processOrderItem)
  {
    // Delegates to the shared constants class instead of naming the property here.
    return ProcessOrderItemFSMConstants.allowAssignmentOfOrders(processOrderItem);
  }

  /**
   * Semantic property which allows the assignment of work centers.
   */
  public static final boolean allowAssignmentOfWorkCenters(ProcessOrderItem processOrderItem)
  {
    return ProcessOrderItemFSMConstants.allowAssignmentOfWorkCenters(processOrderItem);
  }

  /**
   * Semantic property which allows the ORS to offer the adding of comments to the order execution.
   */
  public static final boolean allowCommentToExecution(ProcessOrderItem processOrderItem)
  {
    // Unlike the start, reactivate and abort checks, this passes the object itself rather than its
    // type and key.
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(processOrderItem, "orderStatus", "processOrderItem.allow.commentToExecution");
  }
}
