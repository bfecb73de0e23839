/*
 * Keeps the cockpit's startable items, current items and user notifications in step with user and
 * station changes, and detaches running operations on logout. A user change refreshes everything
 * synchronously on the calling thread. A station change or a logout first terminates the current
 * operation and unit procedure items. It then hands a wait to a single background thread, which
 * blocks on a shared latch that rememberPendingDeinitOperation and removePendingDeinitOperation
 * count up and down. Only after that wait does the follow-up work run, posted to the Swing event
 * dispatch thread.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorPhaseHistory;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.concurrent.CountUpDownLatch;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>refresh cockpit model and user notifications</b>.
 * <br>
 * reacts on user or station changes.
 *
 */
public class CockpitRefresher implements IChangeUserOrStationService.IUserOrStationChangeListener {

    /**
     * logger
     */
    private static final Log LOGGER = LogFactory.getLog(CockpitRefresher.class);

    private final CockpitController cockpitController;
    private final IProductionExecutionClient pec;
    private final ICockpitModel cockpitModel;
    /**
     * One worker thread runs the wait tasks one at a time in submission order, so the caller is
     * not blocked by the wait.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts deinit operations still pending; raised by rememberPendingDeinitOperation, lowered by
     * removePendingDeinitOperation and awaited by the background tasks.
     */
    private final CountUpDownLatch latchUpDown = new CountUpDownLatch();

    /**
     * @param theCockpitController the controller to delegate to
     */
    public CockpitRefresher(final CockpitController theCockpitController)
    {
        // Fails fast here because the model and all later calls go through the controller.
        Objects.requireNonNull(theCockpitController, "CockpitController must not be null");
        cockpitController = theCockpitController;
        cockpitModel = cockpitController.getModel();
        pec = ServiceFactory.getService(IProductionExecutionClient.class);
    }

    @Override
    public void userChanged(final String oldUserName, final String newUserName)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("userChanged: old=" + oldUserName + " new=" + newUserName);
        }
        
        // Incremental user notification refresh is switched off before either handler rebuilds the
        // lists.
        disableSmartRefresh();
        // Unlike stationChanged, nothing is terminated or awaited here; startable items are
        // reloaded first, then current items and notifications, all on the calling thread.
        refreshStartableItems();
        refreshCurrentItemsAndUserNotifications();
    }

    @Override
    public void stationChanged(final String oldStationName, final String newStationName)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("stationChanged: old=" + oldStationName + " new=" + newStationName);
        }
        
        disableSmartRefresh();
        // Returns at once, and the current items refresh follows later on the event dispatch
        // thread, while the buttons below are disabled right away.
        stopAndRefreshCurrentItemsWithUserNotifications();
        disableControlBarButtonsForChangeStation();
    }

    private void disableControlBarButtonsForChangeStation()
    {
        ControlBar controlBar = pec.getControlBar();
        controlBar.enableCockpitBtnAndAction(false);
        controlBar.enableNavigatorBtnAndAction(false);
        controlBar.enableExceptionBtnAndAction(false);
        controlBar.enableToggleBtnAndAction(false);            
    }

    private void refreshStartableItems()
    {
        // Dropping all barcode listeners first keeps listeners of the previous startable items
        // from staying registered next to the new ones.
        cockpitController.removeAllBarcodeListener();
        cockpitModel.refreshStartableItems();
        cockpitController.initCockpitEventListeners(cockpitModel.getStartableItems());
    }

    private void refreshUserNotifications()
    {
        cockpitController.refreshUserNotifications();
        int userNotificationPanelWidth = pec.getUserNotificationPanelWidth();
        // Applies the panel width reported by the production execution client after the
        // notification refresh.
        cockpitController.userNotificationController.setPreferredWidth(userNotificationPanelWidth);
    }

    /**
     * Detach all {@link IMESRtOperation}s on logout.<br>
     * Terminates the current operation and unit procedure items, then waits in the background until all pending
     * deinit operations are finished and notifies the controller on the event dispatch thread.
     */
    public void detachAllRtOperationsOnLogout()
    {
        // Termination runs first on the calling thread; the wait task is queued only afterwards.
        detachAllRtOperationsAndTerminateWorkflows();
        executor.execute(() ->  // background thread: wait for finish and then notify the controller
        {
            waitUntilAllPendingDeinitOperationTerminated();
            // The controller callback runs on the event dispatch thread, also when the wait was
            // interrupted.
            SwingUtilities.invokeLater(cockpitController::afterDetachingAllRtOperationsOnLogout);
        });
    }

    /**
     * Terminates the current items, waits in the background for pending deinit operations and then refreshes
     * current items and user notifications.
     */
    private void stopAndRefreshCurrentItemsWithUserNotifications()
    {
        // Startable items are refreshed before terminating, and the current list is cleared right
        // after termination and before the wait is queued.
        refreshStartableItems();
        detachAllRtOperationsAndTerminateWorkflows();
        cockpitModel.clearCurrentItems();
        executor.execute(() ->  // background thread: wait for finish and then refresh
        {
            LOGGER.debug("wait for pending deinit operations...");
            waitUntilAllPendingDeinitOperationTerminated();
            LOGGER.debug("... wait finished");

            SwingUtilities.invokeLater(() ->
            {
                // Runs on the event dispatch thread only after the latch wait returned: holds
                // running activity sets, drops all navigator phase histories, then rebuilds
                // current items and notifications.
                pec.holdRunningActivitySets();
                NavigatorPhaseHistory.freeAllInstances();
                refreshCurrentItemsAndUserNotifications();
            });
        });
    }

    /**
     * Closes any embedded form and terminates all operation and unit procedure items
     * of the current item list, if there are any.
     */
    private void detachAllRtOperationsAndTerminateWorkflows()
    {
        CockpitItemTerminator.CockpitItemsAllOperationsAndUPFilter filter = new CockpitItemTerminator.CockpitItemsAllOperationsAndUPFilter();
        // With no matching operation or unit procedure item in the current list, returns before
        // closeAnyEmbeddedForm, so no view call is made.
        if (!CockpitModelHelper.existsItems(cockpitModel.getCurrentItems(), filter)) // skip view call below
        {
            return;
        }
        cockpitController.closeAnyEmbeddedForm();
        cockpitModel.terminateCockpitItemsAndActivitySets(filter, 4);
    }

    private void refreshCurrentItems()
    {
        pec.detectResumableRuntimeActivitySetsForLegacyWorkflows();
        try
        {
            // If this throws JMSException, removeOrphanRunningItems is skipped and the localized
            // messaging error goes to handleLogoutOnException together with the exception.
            cockpitController.initResumableCockpitItemsOfStation();
            cockpitModel.removeOrphanRunningItems();
        }
        catch (JMSException e)
        {
            final String msgId = "MessagingCommunicationProblem_ErrorMsg";
            final String msg = I18NHelper.getUIExceptionMessage(msgId, new Object[0]);
            CockpitControllerHelper.handleLogoutOnException(msg, e);
        }
    }

    private void refreshCurrentItemsAndUserNotifications()
    {
        refreshCurrentItems();
        refreshUserNotifications();
    }

    public void rememberPendingDeinitOperation(IMESRtOperation rtOperation)
    {
        // Pair each call with removePendingDeinitOperation for the same operation. The background
        // tasks await this latch, and on the single worker thread any later task waits behind a
        // blocked one.
        latchUpDown.countUp();
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(String.format("rememberPendingDeinitOperation: %s, latch count: %s", rtOperation, latchUpDown.getCount()));
        }
    }

    public void removePendingDeinitOperation(IMESRtOperation rtOperation)
    {
        latchUpDown.countDown();
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(String.format("removePendingDeinitOperation: %s, latch count: %s", rtOperation, latchUpDown.getCount()));
        }
    }

    private void waitUntilAllPendingDeinitOperationTerminated()
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(String.format("waitUntilAllPendingDeinitOperationTerminated started. %s Pending Deinit Operations.", latchUpDown.getCount()));
        }
        try
        {
            // Blocks the worker thread, never the event dispatch thread, since this method is only
            // called from executor tasks.
            latchUpDown.await();
        }
        catch (InterruptedException e)
        {
            LOGGER.error("waitUntilAllPendingDeinitOperationTerminated interrupted.", e);
            // Restores the interrupt flag that catching InterruptedException cleared. The method
            // still returns normally, so the caller's follow-up work is still posted.
            Thread.currentThread().interrupt();
        }
        LOGGER.debug(String.format("waitUntilAllPendingDeinitOperationTerminated ended. %s Pending Deinit Operations.", latchUpDown.getCount()));
    }

    private void disableSmartRefresh()
    {
        // disable refresh
        cockpitController.setUserNotificationIncrementalRefresh(false);
    }
}
