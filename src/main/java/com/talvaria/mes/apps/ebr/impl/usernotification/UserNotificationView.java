/*
 * Shows user notifications from a table model in a grid, and mirrors the model's alarm count onto
 * a status bar label taken from the production execution client service. The constructor only
 * stores the model, and createUI must run next: it builds the grid, the status label and the
 * scheduled timer that refresh, setPreferredWidth, getSelectedRow, getScrollPane,
 * registerPropertyChangeListener and shutdown all dereference. Each refresh pulls the alarm count
 * and the sorted rows from the model, replaces the grid contents, tries to restore the previous
 * selection and restarts the timer. The lastRefresh time stamp carries over between refreshes and
 * limits how often the selection is restored in large tables.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class UserNotificationView extends JPanel {

  private static final long serialVersionUID = 1L;
  
  private static final Log LOGGER = LogFactory.getLog(UserNotificationView.class);

  private UserNotificationGrid userNotificationGrid;
  /**
   * Shared with the grid, which listens to its changes, and with the scheduled timer.
   */
  private final transient UserNotificationTableModel model;
  private JLabel statusLabel;
  /**
   * Fully transparent, so the status label stays in the layout but shows nothing when there is no
   * alarm.
   */
  private static final Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);
  /**
   * Captured after stylesheet styling so that updateStatusBar can bring back the styled colors
   * once alarms appear again.
   */
  private Color statusLabelForeground;
  private Color statusLabelBackground;
  /**
   * Stays null until createUI runs, so refresh and shutdown fail if they are called before it.
   */
  private transient UserNotificationScheduledTimer scheduledTimer;

  /** Time stamp of the last refresh that restored the row selection */
  private long lastRefresh = System.nanoTime();

  /**
   * Carries the "USER_NOTIFICATION_GRID_REFRESHED" event fired by refresh.
   */
  private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /**
   * No child components are created here; createUI builds them.
   */
  UserNotificationView(final UserNotificationTableModel theModel) {

    setLayout(new BorderLayout());

    this.model = theModel;

  }

  /**
   * Creates user interface elements for UserNotificationView
   * 
   * @param preferredSize
   *          The preferred size of this view panel.
   */
  void createUI(final Dimension preferredSize) {

    setPreferredSize(preferredSize);
    setOpaque(false);

    /* Create user notification grid */
    add(createUserNotificationGrid(), BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder());

    /* Create status bar label indicating an alarm when unacknowledged alarms are existing */
    configureStatusPanel();
    
    // Created last because it needs the grid that createUserNotificationGrid has just assigned.
    scheduledTimer = new UserNotificationScheduledTimer(model, userNotificationGrid);
  }

  /**
   * When the service has no status panel, statusLabel stays null and updateStatusBar does nothing.
   * removeAll clears earlier content, so a second call replaces the label instead of adding
   * another one.
   */
  private void configureStatusPanel() {

    final IProductionExecutionClient service = ServiceFactory.getService(IProductionExecutionClient.class);

    final Panel userNotificationStatusPanel = service.getUserNotificationStatusPanel();

    if (userNotificationStatusPanel != null) {

      userNotificationStatusPanel.removeAll();

      // The cast requires the panel's native component to be a JPanel.
      final JPanel nativeComponent = (JPanel) userNotificationStatusPanel.getNativeComponent();

      nativeComponent.setLayout(new BorderLayout());

      nativeComponent.setBorder(BorderFactory.createEmptyBorder());

      this.statusLabel = new JLabel();

      this.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
      this.statusLabel.setName("UserNotificationStatusBarAlarmLabel");

      nativeComponent.add(statusLabel, BorderLayout.CENTER);

      nativeComponent.validate();

      StyleSheetUtility.style(statusLabel);

      // Read only after StyleSheetUtility.style, so these are the styled colors and not the Swing
      // defaults.
      statusLabelForeground = statusLabel.getForeground();
      statusLabelBackground = statusLabel.getBackground();

    }
  }

  /**
   * Keeps the current preferred height and changes only the width, e.g. a panel with preferred
   * size 500x300 becomes 420x300 for width 420. The table is then reconfigured for the new width.
   */
  void setPreferredWidth(final int width) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("setPreferredWidth " + width + " this " + this);
    }
    setPreferredSize(new Dimension(width, (int) getPreferredSize().getHeight()));
    userNotificationGrid.configureTable();
  }

  @SuppressWarnings("unchecked")
  private UserNotificationGrid createUserNotificationGrid() {
    try (AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility("createUserNotificationGrid", LOGGER,
        Level.DEBUG)) {
      // The grid's columns come from the properties introspected from the row model class.
      final List<String> propertyNames = Arrays.asList(
          (MESExtendedBeanIntrospectionSupport.initIntrospection(UserNotificationTableRowModel.class)).getPropertyNames());

      userNotificationGrid = UserNotificationGrid.createUserNotificationGrid();

      PhaseSwingHelper.configureStandardGridWithIntroSpection(userNotificationGrid, UserNotificationTableRowModel.class, propertyNames);

      // The grid starts empty and gets its first rows from refresh.
      userNotificationGrid.setObjects(Collections.<UserNotificationTableRowModel> emptyList());

      // Lets the grid's table follow changes to the shared model.
      model.addTableModelListener(userNotificationGrid.getGrid());

      userNotificationGrid.startup();

      userNotificationGrid.getViewport().setBackground(UserNotificationConfiguration.getViewportBackgroundColor());

      return userNotificationGrid;
    }
  }

  void refresh() {
    try (AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility("refreshView()", LOGGER, Level.DEBUG)) {
      try (AutoWaitCursor waitCursor = new AutoWaitCursor(this, true)) {

        /* Store values required to restore the selected row after view refresh */
        final UserNotificationTableRowModel selectedRow = userNotificationGrid.getSelectedRow();
        final int rowCountBeforeRefresh = userNotificationGrid.getGrid().getRowCount();
        final int selectedRowBeforeRefresh = userNotificationGrid.getGrid().getSelectedRow();

        /*
         * Check for alarm in model and show label on status bar based upon this
         */
        updateStatusBar(model.getAlarmCount());

        userNotificationGrid.refreshTableModel(model.toSortedArray());

        userNotificationGrid.configureTable();

        int newRowCount = restoreSelectionAfterRefresh(selectedRow, selectedRowBeforeRefresh, rowCountBeforeRefresh);

        /* Notify listeners about the grid refresh */
        pcs.firePropertyChange("USER_NOTIFICATION_GRID_REFRESHED", rowCountBeforeRefresh, newRowCount);

        // Timer updates are restarted after every refresh.
        scheduledTimer.startTimerUpdates();
      }
    }
  }

  /**
   * Restore selection after refresh
   * 
   * @param selectedRow
   *          The selected row as was before refresh
   * @param selectedRowBeforeRefresh
   *          The selection index as was before refresh
   * @param rowCountBeforeRefresh
   *          The number of rows before refresh
   * @return The number of rows after refresh
   */
  private int restoreSelectionAfterRefresh(final UserNotificationTableRowModel selectedRow, final int selectedRowBeforeRefresh,
      final int rowCountBeforeRefresh) {
    // The selection is restored only if a row was selected and either the table has fewer than 100
    // rows or more than 100 ms have passed since the last restore. For example, with 250 rows and
    // a refresh 50 ms after the last restore, the delta is 50,000,000 ns, the restore is skipped
    // and lastRefresh stays unchanged.
    final long nanoTimeCurrentRefresh = System.nanoTime();
    final long currentDelta = nanoTimeCurrentRefresh - lastRefresh;
    final int rowCount = userNotificationGrid.getGrid().getRowCount();
    if (selectedRow != null && (isManageableRowCount(rowCount) || isGracePeriodOver(currentDelta))) {
      /*
       * For small row counts, restore the selection after every refresh; for larger row counts, only once the grace
       * period since the last restore is over.
       */

      /*
       * Remember new time stamp
       */
      lastRefresh = nanoTimeCurrentRefresh;

      // When the count is unchanged or has grown, the same row object is selected again. When it
      // has shrunk, the old index is clamped to the last row: going from 10 to 6 rows with index 8
      // selected gives min(8, 5) = 5.
      if (rowCountBeforeRefresh == rowCount) {
        /*
         * Restore selection when the number of rows remain unchanged
         */
        userNotificationGrid.setSelectedRowObjects(Collections.singletonList(selectedRow));
      } else if (rowCountBeforeRefresh > rowCount) {
        /*
         * Keep the selection index, limited to the last row, when rows were removed by the refresh
         */
        userNotificationGrid.setSelectedRow(Math.min(selectedRowBeforeRefresh, (rowCount - 1)));
      } else {
        /*
         * Restore selection when rows were added by the refresh
         */
        userNotificationGrid.setSelectedRowObjects(Collections.singletonList(selectedRow));
      }
    }
    return rowCount;
  }

  private boolean isGracePeriodOver(final long currentDelta) {
    // The delta is measured in nanoseconds, so this threshold is 100 ms.
    return currentDelta > 100_000_000L;
  }

  private boolean isManageableRowCount(final int rowCount) {
    return rowCount < 100;
  }

  /**
   * Does nothing when configureStatusPanel found no status panel.
   */
  private void updateStatusBar(final long alarmCount) {

    if (statusLabel == null) {
      return;
    }

    final boolean alarmOccurred = alarmCount > 0;

    // A null text empties the label when there are no alarms; otherwise the alarm count fills the
    // localized message.
    statusLabel.setText(alarmOccurred ? I18nMessageUtility.getLocalizedMessage("pec_UIMessage",
        "userNotificationStatusBar_Alarm_Label", new Object[] { alarmCount }) : null);

    statusLabel.setForeground(alarmOccurred ? statusLabelForeground : TRANSPARENT_COLOR);
    statusLabel.setBackground(alarmOccurred ? statusLabelBackground : TRANSPARENT_COLOR);
    // The label is made opaque only while alarms exist, so its background is painted only then.
    statusLabel.setOpaque(alarmOccurred);
  }

  UserNotificationTableModel getModel() {
    return model;
  }

  UserNotificationTableRowModel getSelectedRow() {
    return userNotificationGrid.getSelectedRow();
  }

  JScrollPane getScrollPane() {
    return userNotificationGrid.getScrollPane();
  }

  /**
   * The same listener receives this view's refresh events and the grid's own property changes.
   */
  void registerPropertyChangeListener(final PropertyChangeListener l) {
    pcs.addPropertyChangeListener(l);
    userNotificationGrid.registerPropertyChangeListener(l);
  }

  @SuppressWarnings("unchecked")
  public boolean isFocused() {
    // Returns true as soon as any descendant collected from this panel owns the keyboard focus.
    for (Component component : (List<Component>) (List) SwingUtilitiesEx.getDescendants(Component.class, this, true)) {
      if (component.isFocusOwner()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stops the timer that createUI created.
   */
  void shutdown() {
    scheduledTimer.shutdown();
  }
}
