package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Frequently used order management mappers, getters, constants, etc.
 */
public class OrderManagementUtil {

  
  
  /**
   * completedStates List with all completed states.
   */
  private static List<String> completedStates = new Vector<String>();
 
  static {
	  // These are internal English state names. They are compared with State.getName, not with
	  // localized names, so spelling must match exactly.
	  completedStates.add("Finished");
	  completedStates.add("Annulled");
	  completedStates.add("Cancelled");
	  completedStates.add("Reviewed");
  }
  
  /**
   * Order states with shows that order is startet oder higher.
   */
  private static List<String> inProcessOrHigherOrderStates;
  static {
    // Reactivated counts as in process or higher, but Annulled does not.
    inProcessOrHigherOrderStates = new Vector<String>();
    inProcessOrHigherOrderStates.add("In process");
    inProcessOrHigherOrderStates.add("Finished");
    inProcessOrHigherOrderStates.add("Cancelled");
    inProcessOrHigherOrderStates.add("Reviewed");
    inProcessOrHigherOrderStates.add("Reactivated");
  }
  
  /**
   * Order states that shows that order is startet oder finished.
   */
  private static List<String> inProcessOrFinishedStates;
  static {
    // A narrower set than the previous list: Cancelled and Reviewed are excluded.
    inProcessOrFinishedStates = new Vector<String>();
    inProcessOrFinishedStates.add("In process");
    inProcessOrFinishedStates.add("Reactivated");
    inProcessOrFinishedStates.add("Finished");
  }
  
  /**
   * The allowed order step states for upper level.<br />
   * <i>Notes: Keep method isStateOfCachedOrderStepOutdated in mind, if you change this list.</i>
   */
  static final Collection<String> ALLOWED_ORDER_STEP_STATES;
  static {
    // Unmodifiable so package code cannot alter it. isStateOfCachedOrderStepOutdated depends on
    // these states.
    final List<String> l = new ArrayList<String>();
    l.add("Finished");
    l.add("Reactivated");
    ALLOWED_ORDER_STEP_STATES = Collections.unmodifiableList(l);
  }

  /**
   * Sql select column statement with the state name of an order step.
   */
  private static final String SQL_COLUMN_STATE_NAME = "STATE1.state_name";

  /**
  * Rest of SQL Statement.
  * Notes: Return 0 or 1 rows. 0 rows if a REV order step was loaded.
  */
  @SuppressWarnings("nls")
  private static final String SQL_STATEMENT_ORDER_STEP_STATUS =
          " FROM ORDER_STEP "
          + " LEFT OUTER JOIN OBJECT_STATE OBJECT_STATE1 "
          + "   ON ORDER_STEP.order_step_key = OBJECT_STATE1.object_key "
          + " LEFT OUTER JOIN STATE STATE1 ON OBJECT_STATE1.state_key = STATE1.state_key "
          + "WHERE ORDER_STEP.order_step_key = %s";
  /**
   * private constructor
   */
  private OrderManagementUtil() {
    // nothing to do here
  }
  
  /**
   * Find a node for the given OrderStepInput key. 
   * @param orderStepNode DataNode for the order step 
   * @param osiKey Key to be searched 
   * @return {@code null} if nod node was found.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static IDataNode findOSINode(final IDataNode orderStepNode, final long osiKey) {
    // Only direct children are searched, and children whose data is not an order step input model
    // are skipped. The first match wins.
    for (final IDataNode node : (List<IDataNode>) (List) orderStepNode.getChildren()) {
      final Object data = node.getData();
      if (data instanceof IOrderStepInputModel) {
        if (((IOrderStepInputModel) data).getOsi().getKey() == osiKey) {
          return node;
        }
      }
    }
    return null;
  }

  /**
   * @return An instance of the OSI service.
   */
  public static IWDOrderStepInputService getOSIService() {
    return ServiceFactory.getService(IWDOrderStepInputService.class);
  }


  /**
   * @param orderModel order model
   * @return order status mapped into an english string.
   */
  public static String getOrderStatus(final IOrderModel orderModel) {
    // The status must be non-null. Its internal name is returned, which the state lists above rely
    // on.
    final State state = orderModel.getStatus();
    final String status = state.getName();

    return status;
  }

  /**
   * @param orderModel order model
   * @return the real status of an order
   */
  public static boolean isOrderFinished(final IOrderModel orderModel) {
    final String status = getOrderStatus(orderModel);
    return "Finished".equals(status);
  }

  /**
   * @param orderModel order model
   * @return the real status of an order
   */
  public static boolean isOrderCompleted(final IOrderModel orderModel) {
    final String status = getOrderStatus(orderModel);
    if (completedStates.contains(status)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * @param orderModel order model
   * @return true if order is in defined state
   */
  public static boolean isOrderDefined(final IOrderModel orderModel) {
    return "Defined".equals(orderModel.getStatus().getName());
  }

  /**
   * @param orderModel order model
   * @return true if order is in exploded state
   */
  public static boolean isOrderExploded(final IOrderModel orderModel) {
    return "Exploded".equals(orderModel.getStatus().getName());
  }
  
  /**
   * @param orderModel order model
   * @return true if order is in process or higher state
   */
  public static boolean isOrderAtLeastInProcess(final IOrderModel orderModel) {
    final String status = getOrderStatus(orderModel);
    return inProcessOrHigherOrderStates.contains(status);
  }
  
  /**
   * Evaluates if an order step is finished or reactivated.
   * @param os A tagged order step, which was load by the mapper.
   * @return <code>true</code> if the order step is <i>finished</i> or <i>reactivated</i>
   */
  public static boolean isOrderStepFinishedOrReactivated(final OrderStep os) {
    final String status = getOrderStepStatus(os);
    
    // Any other status, including null, gives false.
    if (!OrderManagementUtil.ALLOWED_ORDER_STEP_STATES.contains(status)) { 
      return false;
    }
    
    return true;
  }
  
  /**
   * Checks if the cached state of the order step differs from the state stored in the database.
   * 
   * @param orderStep order step to be checked for an outdated status!
   * @return <code>true</code> if in between the status has changed, otherwise <code>false</code>
   */
  public static boolean isStateOfCachedOrderStepOutdated(final OrderStep orderStep) {
    final String loadedStatus = getOrderStepStatus(orderStep); // From cache
    
    // Load the real stated of the order step from the database
    final ColumnDescriptor[] columnStmnts = { new ColumnDescriptor(SQL_COLUMN_STATE_NAME) };
    // The query returns the state name stored for the step. The outer joins keep the step row even
    // when it has no state, in which case the column is null.
    final List<String[]> results = new FastLaneReader().executeQueryUnformatted(columnStmnts, true, 
            String.format(SQL_STATEMENT_ORDER_STEP_STATUS, orderStep.getKey()));
    // Exactly one row with one column is accepted. Zero rows, as for a REV order step, or several
    // rows throw instead of returning false. A null state from the database counts as outdated.
    if (results != null && results.size() == 1  
        && results.get(0) != null && results.get(0).length == 1) {
      // Compare the loaded state from database with the cached status
      return !loadedStatus.equals(results.get(0)[0]);
    } else {
      throw new MESRuntimeException();
    }
  }
  
  
  /**
   * Return the status name for order step.
   * @param os order step
   * @return Status name for order step
   */
  public static String getOrderStepStatus(final OrderStep os) {
    final IWDOrderStepInputService osiService = getOSIService();
    return osiService.getCurrentState(os);
  }
  
  /**
   * @param os order step
   * @return true, if order step state is "In process", "Reactivated" or "Finished".
   */
  public static boolean isOrderStepInProcessOrFinished(final OrderStep os) {
    // Uses the same service state as getOrderStepStatus, checked against In process, Reactivated
    // and Finished.
    final IWDOrderStepInputService osiService = getOSIService();
    final String status = osiService.getCurrentState(os);
    if (inProcessOrFinishedStates.contains(status)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks if an OSI is completed.
   * @param osi An order step input.
   * @return <code>true</code> only if the OSI service reports the OSI as completed.
   */
  public static boolean isOSICompleted(final OrderStepInput osi) {
    return getOSIService().isCompleted(osi);
  }
  
  /**
   * Return the localized error message for order creation, when the order was already purged.
   * @param orderIdentifier Identifier of the order.
   * @param displayOrderType Display order type the service generates. E.g. 'Refill order' or 'Appended order'.
   * @return A composed error message with order identifier and give order type.
   */
  public static String getOrderCreationErrorMessageWhenOrderWasAlreadyPurged(final String orderIdentifier, 
      final String displayOrderType) {
    // Message arguments are positional: the order identifier first, then the display order type.
    return I18nMessageUtility.getLocalizedMessage(
        "ui_Order", "OrderWithIdentifierWasAlreadyPurged_ErrorMsg", 
            new String[] {orderIdentifier, displayOrderType});
  }
}
