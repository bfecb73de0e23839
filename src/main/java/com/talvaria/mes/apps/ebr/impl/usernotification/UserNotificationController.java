/*
 * Drives the notification panel inside the active form. onStartup builds the table model for the
 * current device, the view, the cockpit adapter and the event listener, embeds the view in the
 * form's "gridPanelUserNotification" panel, and registers the two control bars as listeners on the
 * view. A full refresh loads notifications for the orders open in the cockpit, keeps those that
 * match an active S88 cockpit item, and rebuilds the model. It then switches the listener to
 * incremental mode, after which cockpit events patch the model through the package-private hooks.
 * Most methods dereference view, model, adapter or refresher, so onStartup must run first;
 * shutdown tolerates a controller that never started.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.clientfw.pec.ifc.view.UserNotificationControlBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationBean;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationsService;
import com.talvaria.mes.services.usernotifications.ifc.UserNotificationViewBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Controller of the user notification view, implementing {@link IUserNotificationController}.
 */
public class UserNotificationController implements IUserNotificationController {

  private static final Log LOGGER = LogFactory.getLog(UserNotificationController.class);

  /**
   * These four fields stay null until onStartup assigns them. Only shutdown and setPreferredWidth
   * check for null.
   */
  private UserNotificationView view;

  private UserNotificationTableModel model;

  private UserNotificationCockpitAdapter cockpitAdapter;

  private UserNotificationEventListener refresher;

  /**
   * Looked up once when the controller is constructed. Every panel-presence check goes through it.
   */
  private final IProductionExecutionClient pec =
      ServiceFactory.getService(IProductionExecutionClient.class);

  /**
   * Return the {@link UserNotificationView}.
   *
   * @return {@link UserNotificationView}
   */
  public UserNotificationView getUserNotificationView() {
    return view;
  }

  @Override
  public void onStartup() {

    // The device identifier is fetched first because the table model is built for that device.
    final String currentDeviceidentifier = getCurrentDeviceidentifier();
    model = new UserNotificationTableModel(currentDeviceidentifier);
    // Initialize the table view
    view = new UserNotificationView(model);
    cockpitAdapter = new UserNotificationCockpitAdapter();
    // The listener registers itself on the cockpit model here, but it ignores events until refresh
    // enables incremental mode.
    refresher = new UserNotificationEventListener(this);

    // The form must contain a control with this name, and it must be a Panel whose native
    // component is a JPanel; otherwise a NullPointerException or ClassCastException ends startup.
    @SuppressWarnings("deprecation") final Component nativeComponent = ((Panel) PCContext
        .getFunctions().getActiveDsForm()
        .findNamedControl("gridPanelUserNotification")).getNativeComponent();

    JPanel panel = (JPanel) nativeComponent;
    final Dimension preferredSize = panel.getPreferredSize();
    // The view is sized from the panel's preferred size, read before the layout is replaced.
    view.createUI(preferredSize);
    // The panel's layout is swapped for a BorderLayout so the view fills the center. validate then
    // lays it out at once.
    panel.setLayout(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder());
    panel.add(view, BorderLayout.CENTER);
    panel.validate();

    // enable scrolling support for the view
    final ScrollSupport scrollSupport = new ScrollSupport();
    scrollSupport.initializeScrolling(view.getScrollPane());

    // This must run after the view exists, because each bar is registered as a listener on the
    // view.
    initializeUserNotificationControlBar();
  }

  /**
   * A null current device throws NullPointerException with "No current device", and a
   * DatasweepException is rethrown as MESRuntimeException. Called at startup and again after each
   * successful removal.
   */
  private String getCurrentDeviceidentifier() {
    try {
      final IMESDeviceService ds = ServiceFactory.getService(IMESDeviceService.class);
      final IMESDevice currentDevice = ds.getCurrentDevice();
      return Objects.requireNonNull(currentDevice, "No current device").getDeviceIdentifier();
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Cannot fetch current device", e);
    }
  }

  private void initializeUserNotificationControlBar() {
    // The intermediate cast to Object lets the compiler accept the cast to
    // UserNotificationControlBar. At runtime the control must still be of that type.
    UserNotificationControlBar userNotificationControlBar =
        (UserNotificationControlBar) (Object) PCContext.getFunctions().getActiveDsForm()
            .findNamedControl("userNotificationControlBar");
    UserNotificationControlBar legacyUserNotificationControlBar =
        (UserNotificationControlBar) (Object) PCContext.getFunctions().getActiveDsForm()
            .findNamedControl("userNotificationLegacyControlBar");

    registerPropertyChangeListener(userNotificationControlBar);
    registerPropertyChangeListener(legacyUserNotificationControlBar);
  }

  @Override
  public void shutdown() {
    if (refresher != null) {
      refresher.shutdown();
    }
    if (view != null) {
      view.shutdown();
    }
  }

  @Override
  public boolean isNotificationRelevant(final IUserNotificationBean userNotification) {
    final List<ActiveItemInfo> activeCockpitItemInfos = getActiveCockpitItemInfos();
    return isNotificationRelevant(activeCockpitItemInfos, userNotification);
  }

  /**
   * Returns true as soon as one info passes the filter. An empty info list means no notification
   * is relevant.
   */
  boolean isNotificationRelevant(final List<ActiveItemInfo> infos,
      final IUserNotificationBean userNotification) {
    final String orderName = userNotification.getOrderName();
    final String unitProcedureName = userNotification.getUnitProcedureName();
    final String operationName = userNotification.getOperationName();
    final String instanceOfOperation = userNotification.getInstanceOfOperation();
    for (final ActiveItemInfo info : infos) {
      if (filter(info, orderName, unitProcedureName, operationName, instanceOfOperation)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The order must match exactly, while an empty unit procedure, operation or instance acts as a
   * wildcard. Because && binds tighter than ||, isEnabled is checked only when an operation name
   * is given. Example: a notification for O1/UP1 with no operation matches an S88 item O1/UP1 even
   * when it is disabled. With operation OP1, the item must have operation number OP1 and be
   * enabled. A null notification order never matches.
   */
  boolean filter(final ActiveItemInfo info, final String orderName,
      final String unitProcedureName, final String operationName,
      final String instanceOfOperation) {
    return info.isS88Item()
        && info.getOrderNumber().equals(orderName)
        && (StringUtils.isEmpty(unitProcedureName) || unitProcedureName
            .equals(info.getUnitProcedureNumber()))
        && (StringUtils.isEmpty(operationName) || operationName.equals(info
            .getOperationNumber()) && info.isEnabled())
        && (StringUtils.isEmpty(instanceOfOperation) || instanceOfOperation.equals(info
            .getOperationInstanceCount()));
  }

  /**
   * The active item infos are refreshed first, so the relevance filter sees the current cockpit.
   * With no open orders, the notification service is not called at all.
   */
  private List<IUserNotification> loadUserNotifications() {
    List<ActiveItemInfo> infos = cockpitAdapter.refreshActiveCockpitItemInfos();
    final List<String> orderNamesFromCockpit = cockpitAdapter.getCurrentOrderNamesFromCockpit();
    return orderNamesFromCockpit.isEmpty() ? Collections.emptyList()
        : loadUserNotifications(orderNamesFromCockpit, infos);
  }

  /**
   * Queries the service for all given orders in one call, drops notifications that fail the
   * relevance rule, and wraps each survivor in a UserNotificationViewBean. The event listener also
   * calls this with a single order.
   */
  List<IUserNotification> loadUserNotifications(final List<String> orderNamesFromCockpit,
      final List<ActiveItemInfo> infos) {
    final IUserNotificationsService service =
        ServiceFactory.getService(IUserNotificationsService.class);
    final List<IMESUserNotification> userNotifications =
        service.getUserNotificationsByOrder(orderNamesFromCockpit);
    return userNotifications
        .stream()
        .filter(un -> isNotificationRelevant(infos, un))
        .map(UserNotificationViewBean::new)
        .collect(Collectors.toList());
  }

  /**
   * Unlike loadUserNotifications, this does not call refreshActiveCockpitItemInfos first.
   */
  private List<ActiveItemInfo> getActiveCockpitItemInfos() {
    return cockpitAdapter.getActiveCockpitItemInfos();
  }

  @Override
  public void refresh() {
    // Without a panel the method returns early and leaves incremental mode unchanged.
    if (!pec.hasUserNotificationPanel()) {
      return;
    }
    // The try-with-resources block logs the elapsed time of the whole refresh at DEBUG level when
    // it closes.
    try (AutoTimeMeasurementUtility ignored =
        new AutoTimeMeasurementUtility("refresh()", LOGGER, Level.DEBUG)) {
      final List<IUserNotification> userNotifications = loadUserNotifications();
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("refresh() - full refresh");
      }
      model.initModel(userNotifications);
      view.refresh();

      // Incremental mode is enabled only after the model has been rebuilt, so cockpit events that
      // arrive before the first full refresh are ignored.
      setIncrementalRefresh(true);
    }
  }

  /**
   * Legacy workflow items are skipped. Example: with only a legacy item for O1, the method returns
   * false for O1, and the listener then removes every O1 notification.
   */
  boolean existsActiveItemsForOrder(final String orderName, final List<ActiveItemInfo> infos) {
    for (final ActiveItemInfo info : infos) {
      if (info.isLegacyWorkflow()) {
        continue;
      }
      if (info.getOrderNumber().equals(orderName)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setPreferredWidth(final int width) {
    // Before onStartup the view is null and this call does nothing.
    if (view != null) {
      LOGGER.debug("setPreferredWidth " + width);
      view.setPreferredWidth(width);
      view.validate();
      view.repaint();
    }
  }

  @Override
  public boolean addNewUserNotification(final IUserNotification userNotification) {

    if (!isUserNotificationPanelActive()) {
      return false;
    }

    try (AutoTimeMeasurementUtility ignored =
        new AutoTimeMeasurementUtility("addNewUserNotification()", LOGGER, Level.DEBUG)) {
      // The notification is added without an isNotificationRelevant check, and the view is
      // refreshed each time.
      model.addUserNotification(userNotification);
      view.refresh();
      return true;
    }
  }

  @Override
  public boolean updateUserNotificationIfAvailable(final IUserNotification userNotification) {

    if (!isUserNotificationPanelActive()) {
      return false;
    }

    try (AutoTimeMeasurementUtility ignored =
        new AutoTimeMeasurementUtility("updateUserNotificationIfAvailable()", LOGGER, Level.DEBUG)) {
      // Returns true and refreshes the view only when the model reports that it replaced an
      // existing row.
      if (model.replaceUserNotification(userNotification)) {
        view.refresh();
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public boolean removeUserNotificationIfAvailable(IUserNotification userNotification) {
    if (!isUserNotificationPanelActive()) {
      return false;
    }

    try (AutoTimeMeasurementUtility ignored =
        new AutoTimeMeasurementUtility("removeUserNotificationIfAvailable()", LOGGER, Level.DEBUG)) {
      // Device settings are deleted only after the model has actually removed the row. The device
      // lookup here can throw as in startup.
      if (model.removeUserNotification(userNotification)) {
        view.refresh();
        userNotification.deleteDeviceSettings(getCurrentDeviceidentifier());
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Toggles the hidden state of the selected row.
   */
  public void onRemove() {
    final UserNotificationTableRowModel row = view.getSelectedRow();
    if (row != null) {
      // Unlike pin and read, the hidden toggle is also written back through
      // replaceUserNotification before the refresh.
      row.setHidden(!row.isHidden());
      model.replaceUserNotification(row);
      view.refresh();
    }
  }

  /**
   * Toggles the pinned state of the selected row.
   */
  public void onPin() {
    // Only the row object is changed before the refresh; the model is not called. With no
    // selection nothing happens.
    final UserNotificationTableRowModel row = view.getSelectedRow();
    if (row != null) {
      row.setPinned(!row.isPinned());
      view.refresh();
    }
  }

  /**
   * Toggles the read state of the selected row.
   */
  public void onRead() {
    final UserNotificationTableRowModel row = view.getSelectedRow();
    if (row != null) {
      row.setRead(!row.isRead());
      view.refresh();
    }
  }

  @Override
  public boolean isUserNotificationPanelActive() {
    return pec.hasUserNotificationPanel();
  }

  private void registerPropertyChangeListener(
      final PropertyChangeListener propertyChangeListener) {
    view.registerPropertyChangeListener(propertyChangeListener);
  }

  /**
   * @return true, if the selected row is read
   */
  public boolean isSelectedRowRead() {
    final UserNotificationTableRowModel row = view.getSelectedRow();
    // Returns false when no row is selected.
    return row != null && row.isRead();
  }

  /**
   * Method checks whether the selected row is pinned.
   *
   * @return true, if the selected row is pinned
   */
  public boolean isSelectedRowPinned() {
    final UserNotificationTableRowModel row = view.getSelectedRow();
    return row != null && row.isPinned();
  }

  @Override
  public void setIncrementalRefresh(final boolean value) {
    // Requires onStartup to have created the refresher.
    refresher.setIncrementalRefresh(value);
  }

  /**
   * Package-private hooks for UserNotificationEventListener: they return fresh cockpit item infos,
   * the model to patch, and a view refresh.
   */
  List<ActiveItemInfo> refreshActiveCockpitItemInfos() {
    return cockpitAdapter.refreshActiveCockpitItemInfos();
  }

  UserNotificationTableModel getModel() {
    return model;
  }

  void refreshView() {
    view.refresh();
  }

  @Override
  public String getHelpMessageId() {
    return "userNotificationView";
  }

  @Override
  public boolean isUserNotificationViewFocused() {
    return view.isFocused();
  }
}
