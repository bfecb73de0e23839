/*
 * Listens to the current cockpit model for runtime unit procedure, operation and operation
 * template additions and removals, and patches the controller's notification model instead of
 * reloading it. Events are dropped until the controller enables incremental mode, which its
 * refresh does after the first full load. Each handled event is reduced to order, unit procedure,
 * operation and instance-count keys. A removal drops the matching notifications, and drops every
 * notification of the order when no non-legacy active item remains for it; an addition reloads the
 * notifications of that one order. The constructor registers the listener and shutdown removes it,
 * each against the cockpit that is current at that moment.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

class UserNotificationEventListener implements PropertyChangeListener {

  private static final Log LOGGER = LogFactory.getLog(UserNotificationEventListener.class);

  private final UserNotificationController controller;

  /**
   * Starts false, so events arriving before the controller's first full refresh are dropped.
   */
  private boolean incrementalRefresh = false;

  private final IProductionExecutionClient pec =
      ServiceFactory.getService(IProductionExecutionClient.class);

  UserNotificationEventListener(final UserNotificationController userNotificationController) {

    // A null controller throws NullPointerException with this message. Registration is skipped
    // when the cockpit has no model.
    Objects.requireNonNull(userNotificationController, "UserNotificationController must not be null");
    this.controller = userNotificationController;

    final ICockpitModel cockpitModel = getCockpitModel();
    if(cockpitModel != null) {
      cockpitModel.addPropertyChangeListener(this);
    }
  }

  private ICockpitModel getCockpitModel() {
    // The current cockpit must be an ICockpitController. A null cockpit throws
    // NullPointerException, while a null model is handled by the callers.
    return ((ICockpitController) this.pec.getCurrentCockpit()).getModel();
  }

  void shutdown() {
    // The cockpit model is looked up again here rather than reusing the one used at registration.
    final ICockpitModel cockpitModel = getCockpitModel();
    if(cockpitModel != null) {
      cockpitModel.removePropertyChangeListener(this);
    }
  }

  @Override
  public void propertyChange(final PropertyChangeEvent evt) {

    if (this.isIncrementalRefresh()) {

      // A null property name would throw NullPointerException from this string switch. Names not
      // listed below fall through to the default and are ignored.
      switch (evt.getPropertyName()) {
        case "RT_UNITPROCEDURE_ADDED":
          refreshRtUnitProcedure(evt, ActionEnum.ADDED);
          break;
        case "RT_UNITPROCEDURE_REMOVED":
          refreshRtUnitProcedure(evt, ActionEnum.REMOVED);
          break;
        case "RT_OPERATION_ADDED":
          refreshRtOperation(evt, ActionEnum.ADDED);
          break;
        case "RT_OPERATION_REMOVED":
          refreshRtOperation(evt, ActionEnum.REMOVED);
          break;
        case "RT_TEMPLATE_ADDED":
          refreshOperationRtTemplate(evt, ActionEnum.ADDED);
          break;
        case "RT_TEMPLATE_REMOVED":
          refreshOperationRtTemplate(evt, ActionEnum.REMOVED);
          break;
        default:
          // ignoring unsupported events
      }
    }
  }

  private void refreshRtUnitProcedure(final PropertyChangeEvent evt,
      final ActionEnum action) {
    final IMESRtUnitProcedure rtUnitProcedure = action.getValue(evt);
    // Operation and instance count are passed as null, so only the order and unit procedure name
    // identify the change.
    refreshIncremental(evt.getPropertyName(),
        rtUnitProcedure.getProcessOrderItem().getOrderName(),
        rtUnitProcedure.getUnitProcedure().getName(), null, null);
  }

  private void refreshOperationRtTemplate(final PropertyChangeEvent evt,
      final ActionEnum action) {
    final IMESOperationRtTemplate rtOperationTemplate = action.getValue(evt);
    // The unit procedure name comes from the operation's parent. The instance count is null.
    refreshIncremental(evt.getPropertyName(),
        rtOperationTemplate.getProcessOrderItem().getOrderName(),
        rtOperationTemplate.getOperation().getParent().getUnitProcedureName(),
        rtOperationTemplate.getOperationName(), null);
  }

  private void refreshRtOperation(final PropertyChangeEvent evt,
      final ActionEnum action) {
    final IMESRtOperation rtOperation = action.getValue(evt);
    final Long templateIC = rtOperation.getOperationRtTemplate() != null ? rtOperation.getOperationRtTemplate().getInstanceCount() : null;
    final Long rtOpIC = rtOperation.getInstanceCount() != null ? rtOperation.getInstanceCount() : null;
    // Example: template count 2 and operation count 3 give "2.3". No template gives null, and a
    // null operation count with template 2 gives "2.null".
    final String instanceCount = templateIC == null ? null : templateIC.toString() + "." + rtOpIC;
    refreshIncremental(evt.getPropertyName(),
        rtOperation.getProcessOrderItem().getOrderName(),
        rtOperation.getUnitProcedure().getName(),
        rtOperation.getOperationName(),
        instanceCount);
  }

  private void refreshIncremental(final String propertyName,
      final String orderName,
      final String upName,
      final String opName,
      final String instanceCount) {

    // The panel is checked again here, so events produce no model or view work when the client has
    // no notification panel.
    if(!this.pec.hasUserNotificationPanel()) {
      return;
    }

    try (AutoTimeMeasurementUtility ignored =
        new AutoTimeMeasurementUtility("refreshIncremental()", LOGGER, Level.DEBUG)) {

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format(
            "refreshSmart() property=%s, orderName=%s, upName=%s, opName=%s, instanceCount=%s",
            propertyName,
            orderName,
            upName,
            opName,
            instanceCount));
      }

      refreshModel(propertyName, orderName, upName, opName, instanceCount);

      // The view is refreshed once, after the model patch, inside the timed block.
      controller.refreshView();
    }
  }

  private void refreshModel(final String propertyName, final String orderName, final String upName,
      final String opName, final String instanceCount) {

    // Infos are refreshed before the switch, so both the remaining-items check and the relevance
    // filter see the cockpit after the event.
    final List<ActiveItemInfo> infos = controller.refreshActiveCockpitItemInfos();
    final UserNotificationTableModel model = controller.getModel();

    switch (propertyName) {

      case "RT_OPERATION_REMOVED":
      case "RT_TEMPLATE_REMOVED":
      case "RT_UNITPROCEDURE_REMOVED":
        removeUserNotificationsFromModel(orderName, upName, opName, instanceCount, infos, model);
        break;

      case "RT_OPERATION_ADDED":
      case "RT_TEMPLATE_ADDED":
      case "RT_UNITPROCEDURE_ADDED":
        addUserNotificationsFromModel(orderName, infos, model);
        break;

      // propertyChange forwards only the six names above, so this branch is not reached from
      // there.
      default:
        throw new IllegalArgumentException(String.format(
            "UserNotificationController.refreshModel() for property '%s' not supported",
            propertyName));
    }

  }

  private void removeUserNotificationsFromModel(final String orderName, final String upName,
      final String opName, final String instanceCount, final List<ActiveItemInfo> infos,
      final UserNotificationTableModel model) {
    // Example: removing OP1 of order O1 first drops notifications matching O1 with the given unit
    // procedure, operation and instance. If no non-legacy item for O1 remains, a second call with
    // null keys drops all O1 notifications.
    model.removeUserNotifications(orderName, upName, opName, instanceCount);
    if (!controller.existsActiveItemsForOrder(orderName, infos)) {
      model.removeUserNotifications(orderName, null, null, null);
    }
  }

  private void addUserNotificationsFromModel(final String orderName,
      final List<ActiveItemInfo> infos,
      final UserNotificationTableModel model) {
    // Only the event's order is reloaded, and the results are filtered for relevance against the
    // fresh infos before they are added.
    final List<String> list = Collections.singletonList(orderName);
    model.addUserNotificationList(controller.loadUserNotifications(list, infos));
  }

  private boolean isIncrementalRefresh() {
    return incrementalRefresh;
  }

  void setIncrementalRefresh(final boolean value) {
    incrementalRefresh = value;
  }

  /**
   * ADDED reads the event's new value and REMOVED its old value. T is inferred from the caller's
   * assignment, so the unchecked cast fails as a ClassCastException there if the payload has
   * another type.
   */
  private enum ActionEnum {
    ADDED, REMOVED;

    private <T> T getValue(final PropertyChangeEvent evt)
    {
      return this == ADDED ? (T) evt.getNewValue() : (T) evt.getOldValue();
    }
  }
}
